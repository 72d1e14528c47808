/*
 * Carries no fields of its own; the constructor only stamps the inherited msgType with the string
 * CorpInfoDeleteResponse.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class CorpInfoDeleteResponse extends ServiceRootResponse {

    public CorpInfoDeleteResponse() {
        super.msgType = "CorpInfoDeleteResponse";
    }
}
