/*
 * Response that names a credential by vcId and the requester by did, and carries an encoded
 * completion payload as a string. No msgType is set and no field is validated.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class VcPresentCompleteResponse extends ServiceRootResponse {

    private String vcId;
    private String did;        // 요청 주체 DID
    /**
     * Opaque to this class, which only stores and returns it.
     */
    private String vcPresentCompleteEncoded;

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

    public String getVcPresentCompleteEncoded() {
        return vcPresentCompleteEncoded;
    }

    public void setVcPresentCompleteEncoded(String vcPresentCompleteEncoded) {
        this.vcPresentCompleteEncoded = vcPresentCompleteEncoded;
    }
}
