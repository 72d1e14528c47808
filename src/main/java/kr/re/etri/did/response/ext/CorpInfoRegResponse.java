/*
 * Has no fields of its own; the constructor only sets the inherited msgType to
 * CorpInfoRegResponse.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class CorpInfoRegResponse extends ServiceRootResponse {

    public CorpInfoRegResponse() {
        super.msgType = "CorpInfoRegResponse";
    }
}
