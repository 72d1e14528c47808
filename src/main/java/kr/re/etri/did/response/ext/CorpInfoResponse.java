/*
 * Response whose constructor sets the inherited msgType to CorpInfoResponse and which carries
 * corporation information as one string.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class CorpInfoResponse extends ServiceRootResponse {
    /**
     * Held as a plain string and left null until setCorporationInfo is called.
     */
    private String corporationInfo;

    public CorpInfoResponse() {
        super.msgType = "CorpInfoResponse";
    }

    public String getCorporationInfo() {
        return corporationInfo;
    }

    public void setCorporationInfo(String corporationInfo) {
        this.corporationInfo = corporationInfo;
    }
}
