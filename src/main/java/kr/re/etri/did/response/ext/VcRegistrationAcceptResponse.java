/*
 * Response to a credential registration request that carries the requester's DID, the credential
 * as a string, an acceptance flag and an encoded payload; it sets no msgType.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class VcRegistrationAcceptResponse extends ServiceRootResponse {

    private String did;        // 요청 주체 DID
    private String verifiableCredential;
    /**
     * Defaults to false, so a response whose setter was never called reports the registration as
     * not accepted.
     */
    private boolean isRegAccept;
    private String vcRegistrationEncoded;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getVerifiableCredential() {
        return verifiableCredential;
    }

    public void setVerifiableCredential(String verifiableCredential) {
        this.verifiableCredential = verifiableCredential;
    }

    public boolean isRegAccept() {
        return isRegAccept;
    }

    public void setRegAccept(boolean regAccept) {
        isRegAccept = regAccept;
    }

    public String getVcRegistrationEncoded() {
        return vcRegistrationEncoded;
    }

    public void setVcRegistrationEncoded(String vcRegistrationEncoded) {
        this.vcRegistrationEncoded = vcRegistrationEncoded;
    }
}
