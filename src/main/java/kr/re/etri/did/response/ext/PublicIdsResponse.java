/*
 * Response tagged PublicIdsResponse that pairs a corporation's CorpInfo record with a DidDoc. Both
 * start null and are filled independently through their own setters, so either one may be absent
 * when the message is read.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.data.DidDoc;
import kr.re.etri.did.data.ext.CorpInfo;
import kr.re.etri.did.message.ext.ServiceRootResponse;

public class PublicIdsResponse extends ServiceRootResponse {

    private CorpInfo corporationInfo = null;
    private DidDoc document = null;

    public PublicIdsResponse() {
        super.msgType = "PublicIdsResponse";
    }

    public CorpInfo getCorporationInfo() {
        return corporationInfo;
    }

    public void setCorporationInfo(CorpInfo corporationInfo) {
        this.corporationInfo = corporationInfo;
    }

    public DidDoc getDocument() {
        return document;
    }

    public void setDocument(DidDoc document) {
        this.document = document;
    }
}
