/*
 * Service request with four strings, spName, spImg, credentialType and vcPresentEncoded, each null
 * until its setter stores it unchanged. It declares no constructor and assigns no msgType or
 * operation itself. This class neither builds nor parses the encoded value.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.message.ext.ServiceRootRequest;

public class VcPresentRequest extends ServiceRootRequest {
    private String spName;
    private String spImg;
    private String credentialType;
    private String vcPresentEncoded;

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpImg() {
        return spImg;
    }

    public void setSpImg(String spImg) {
        this.spImg = spImg;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public String getVcPresentEncoded() {
        return vcPresentEncoded;
    }

    public void setVcPresentEncoded(String vcPresentEncoded) {
        this.vcPresentEncoded = vcPresentEncoded;
    }
}
