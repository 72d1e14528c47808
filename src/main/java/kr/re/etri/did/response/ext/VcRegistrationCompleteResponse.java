/*
 * Response that identifies a registered credential by vcId and the requester by did and carries an
 * encoded completion string; no msgType is set.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class VcRegistrationCompleteResponse extends ServiceRootResponse {

    private String vcId;
    private String did;        // 요청 주체 DID
    /**
     * Stored as given; this class neither builds nor checks the encoding.
     */
    private String vcRegistrationCompleteEncoded;

    public String getVcId() {
        return vcId;
    }

    public void setVcId(String vcId) {
        this.vcId = vcId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getVcRegistrationCompleteEncoded() {
        return vcRegistrationCompleteEncoded;
    }

    public void setVcRegistrationCompleteEncoded(String vcRegistrationCompleteEncoded) {
        this.vcRegistrationCompleteEncoded = vcRegistrationCompleteEncoded;
    }
}
