/*
 * Response tagged StockCropVcIssueResponse that returns one issued verifiable credential, held as
 * a string in vc.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class StockCropVcIssueResponse extends ServiceRootResponse {

    private String vc;

    public StockCropVcIssueResponse() {
        super.msgType = "StockCropVcIssueResponse";
    }

    public String getVc() {
        return vc;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }
}
