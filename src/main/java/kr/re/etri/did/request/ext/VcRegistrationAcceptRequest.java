/*
 * Service request holding verifiableCredential and vcRegistrationEncoded as plain strings, null
 * until set. It assigns no msgType or operation itself and checks neither string.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.message.ext.ServiceRootRequest;

public class VcRegistrationAcceptRequest extends ServiceRootRequest {
    /**
     * Kept as text; this class gives the credential no structure.
     */
    private String verifiableCredential;
    private String vcRegistrationEncoded;

    public String getVerifiableCredential() {
        return verifiableCredential;
    }

    public void setVerifiableCredential(String verifiableCredential) {
        this.verifiableCredential = verifiableCredential;
    }

    public String getVcRegistrationEncoded() {
        return vcRegistrationEncoded;
    }

    public void setVcRegistrationEncoded(String vcRegistrationEncoded) {
        this.vcRegistrationEncoded = vcRegistrationEncoded;
    }
}
