/*
 * Result of reading a DID document. The constructor sets the inherited operation to Constans.Read,
 * and the response carries the resolved DidDoc alongside the inherited resultCode and resultMsg.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.data.DidDoc;
import kr.re.etri.did.message.ext.Constans;
import kr.re.etri.did.message.ext.ServiceRootResponse;

public class DidResolverReadResponse extends ServiceRootResponse {

    /**
     * Starts null and stays null unless setDocument is called.
     */
    private DidDoc document = null;

    public DidResolverReadResponse () {
        super.operation = Constans.Read;
    }

    public DidDoc getDocument() {
        return document;
    }

    public void setDocument(DidDoc document) {
        this.document = document;
    }

    /**
     * Prints the document through its own toString, then operation, resultCode and resultMsg;
     * msgType is not included.
     */
    @Override
    public String toString() {
        return "DidResolverReadResponse{" +
                "document=" + document +
                ", operation='" + operation + '\'' +
                ", resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                '}';
    }
}
