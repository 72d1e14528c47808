/*
 * Service request with a policyName, a Claim, a Device, a Company and a DidDoc, all null until
 * set; it assigns no msgType or operation itself. It differs from VcIssuePrepareRequest by holding
 * a Company and a DidDoc in place of a Certificate.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.data.DidDoc;
import kr.re.etri.did.data.ext.Claim;
import kr.re.etri.did.data.ext.Company;
import kr.re.etri.did.data.ext.Device;
import kr.re.etri.did.message.ext.ServiceRootRequest;

public class VcIssueRequest extends ServiceRootRequest {

    private String policyName;
    private Claim claim;
    private Device device;
    private Company company;
    private DidDoc didDoc;

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public Claim getClaim() {
        return claim;
    }

    public void setClaim(Claim claim) {
        this.claim = claim;
    }

    public DidDoc getDidDoc() {
        return didDoc;
    }

    public void setDidDoc(DidDoc didDoc) {
        this.didDoc = didDoc;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as "null" and nests each object's own toString,
        // including the whole DidDoc. Inherited request fields are not included.
        return "VcIssueRequest [policyName=" + policyName + ", claim=" + claim + ", device=" + device+ ", company="+ company +", didDoc=" + didDoc + "]";
    }
}
