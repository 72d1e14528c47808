/*
 * Response reporting a credential's status as a string, with an optional VcRevoke record; both
 * fields are null until their own setters run, and they are set independently.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.data.ext.VcRevoke;
import kr.re.etri.did.message.ext.ServiceRootResponse;

public class VcStatusResponse extends ServiceRootResponse {

    private String vcStatus;
    private VcRevoke vcRevoke;

    public VcRevoke getVcRevoke() {
        return vcRevoke;
    }

    public void setVcRevoke(VcRevoke vcRevoke) {
        this.vcRevoke = vcRevoke;
    }

    public String getVcStatus() {
        return vcStatus;
    }

    public void setVcStatus(String vcStatus) {
        this.vcStatus = vcStatus;
    }

}
