/*
 * Service request carrying issuer details (issuerName, issuserImg), a credentialType, a Claim, a
 * Certificate, a Device, the string vcIssueAcceptEncoded and didReqYn. It declares no constructor,
 * so unlike the CorpInfo requests it assigns no msgType or operation itself. Every field starts
 * null and is set only through its setter, which stores the value unchanged.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.data.ext.Certificate;
import kr.re.etri.did.data.ext.Claim;
import kr.re.etri.did.data.ext.Device;
import kr.re.etri.did.message.ext.ServiceRootRequest;

public class VcIssueAcceptRequest extends ServiceRootRequest {
    private String issuerName;
    private String issuserImg;
    private String credentialType;
    private Claim claim;
    private Certificate certificate;
    /**
     * Held as an opaque string; nothing in this class encodes or decodes it.
     */
    private String vcIssueAcceptEncoded;
    private Device device;
    /**
     * A String, not a boolean, and this class does not check which values it holds.
     */
    private String didReqYn;

    public String getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public String getIssuserImg() {
        return issuserImg;
    }

    public void setIssuserImg(String issuserImg) {
        this.issuserImg = issuserImg;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public Claim getClaim() {
        return claim;
    }

    public void setClaim(Claim claim) {
        this.claim = claim;
    }

    public Certificate getCertificate() {
        return certificate;
    }

    public void setCertificate(Certificate certificate) {
        this.certificate = certificate;
    }

    public String getVcIssueAcceptEncoded() {
        return vcIssueAcceptEncoded;
    }

    public void setVcIssueAcceptEncoded(String vcIssueAcceptEncoded) {
        this.vcIssueAcceptEncoded = vcIssueAcceptEncoded;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDidReqYn() {
        return didReqYn;
    }

    public void setDidReqYn(String didReqYn) {
        this.didReqYn = didReqYn;
    }
}
