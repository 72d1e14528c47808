/*
 * Response to a credential-issuance acceptance step. It carries the requester's DID, the
 * credential's DID, the claim and certificate, an accept flag, an encoded form of the acceptance
 * and optional device details. It sets no msgType, and each field is a plain getter/setter pair
 * with no validation and no link to the other fields.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.data.ext.Certificate;
import kr.re.etri.did.data.ext.Claim;
import kr.re.etri.did.data.ext.Device;
import kr.re.etri.did.message.ext.ServiceRootResponse;

public class VcIssueAcceptResponse extends ServiceRootResponse {

    private String did;        // 요청 주체 DID
    private String vcDid;
    private Claim claim;
    private Certificate certificate;
    /**
     * Primitive boolean that defaults to false, so an unset response reads as not accepted; under
     * JavaBeans naming its accessors expose it as property issueAccept.
     */
    private boolean isIssueAccept;
    /**
     * Opaque string; this class only stores it and neither encodes nor decodes it.
     */
    private String vcIssueAcceptEncoded;
    /**
     * device, deviceDid and deviceVCId are independent, so setting one does not fill in the
     * others.
     */
    private Device device;
    private String deviceDid;
    private String deviceVCId;


    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getVcDid() {
        return vcDid;
    }

    public void setVcDid(String vcDid) {
        this.vcDid = vcDid;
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

    public boolean isIssueAccept() {
        return isIssueAccept;
    }

    public void setIssueAccept(boolean issueAccept) {
        isIssueAccept = issueAccept;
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

    public String getDeviceDid() {
        return deviceDid;
    }

    public void setDeviceDid(String deviceDid) {
        this.deviceDid = deviceDid;
    }

    public String getDeviceVCId() {
        return deviceVCId;
    }

    public void setDeviceVCId(String deviceVCId) {
        this.deviceVCId = deviceVCId;
    }
}
