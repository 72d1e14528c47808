/*
 * Response carrying one verifiable credential as a string; it sets no msgType and leaves the
 * inherited value untouched.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class VcIssuePrepareResponse extends ServiceRootResponse {
    private String verifiableCredential;

    public String getVerifiableCredential() {
        return verifiableCredential;
    }

    public void setVerifiableCredential(String verifiableCredential) {
        this.verifiableCredential = verifiableCredential;
    }
}
