/*
 * Response that returns an issued verifiable credential as a string, along with the issuer's
 * display name and logo. No msgType is set here, and all three fields start null.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class VcIssueResponse extends ServiceRootResponse {

    private String verifiableCredential;
    private String vcIssuerName;
    /**
     * Kept as a string; this class does not interpret its format, whether that is a link or
     * encoded image data.
     */
    private String vcIssuerLogo;

    public String getVerifiableCredential() {
        return verifiableCredential;
    }

    public void setVerifiableCredential(String verifiableCredential) {
        this.verifiableCredential = verifiableCredential;
    }

    public String getVcIssuerName() {
        return vcIssuerName;
    }

    public void setVcIssuerName(String vcIssuerName) {
        this.vcIssuerName = vcIssuerName;
    }

    public String getVcIssuerLogo() {
        return vcIssuerLogo;
    }

    public void setVcIssuerLogo(String vcIssuerLogo) {
        this.vcIssuerLogo = vcIssuerLogo;
    }

}
