/*
 * Service request with a policyName, a Claim, a Device and a Certificate, all null until their
 * setters run; it assigns no msgType or operation itself. Compared with VcIssueAcceptRequest, it
 * carries no issuer details and no encoded string.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.data.ext.Certificate;
import kr.re.etri.did.data.ext.Claim;
import kr.re.etri.did.data.ext.Device;
import kr.re.etri.did.message.ext.ServiceRootRequest;

public class VcIssuePrepareRequest extends ServiceRootRequest {
    private String policyName;
    private Claim claim;
    private Device device;
    private Certificate certificate;

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public Claim getClaim() {
        return claim;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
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

    @Override
    public String toString() {
        // Built by string concatenation, so null fields print as "null" and nested objects appear
        // through their own toString. Inherited request fields are left out.
        return "VcIssuePrepareRequest [policyName=" + policyName + ", claim=" + claim + ", device=" + device+ ", certificate=" + certificate +"]";
    }
}
