/*
 * Response to a presentation request that carries the requester's DID, a verifiable presentation
 * as a string, an acceptance flag and an encoded payload; it sets no msgType.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class VcPresentResponse extends ServiceRootResponse {

    private String did;        // 요청 주체 DID
    private String vpString;
    /**
     * Primitive boolean, so an unset response reads as not accepted; under JavaBeans naming the
     * accessor pair exposes it as property vcPresentApccept.
     */
    private boolean isVcPresentApccept;
    private String vcPresentEncoded;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getVpString() {
        return vpString;
    }

    public void setVpString(String vpString) {
        this.vpString = vpString;
    }

    public boolean isVcPresentApccept() {
        return isVcPresentApccept;
    }

    public void setVcPresentApccept(boolean vcPresentApccept) {
        isVcPresentApccept = vcPresentApccept;
    }

    public String getVcPresentEncoded() {
        return vcPresentEncoded;
    }

    public void setVcPresentEncoded(String vcPresentEncoded) {
        this.vcPresentEncoded = vcPresentEncoded;
    }
}
