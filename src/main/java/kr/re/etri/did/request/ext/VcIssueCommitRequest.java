/*
 * Service request carrying only a vcId string, null until set; it assigns no msgType or operation
 * itself.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.message.ext.ServiceRootRequest;

public class VcIssueCommitRequest extends ServiceRootRequest {

    private String vcId;

    public String getVcId() {
        return vcId;
    }

    public void setVcId(String vcId) {
        this.vcId = vcId;
    }
}
