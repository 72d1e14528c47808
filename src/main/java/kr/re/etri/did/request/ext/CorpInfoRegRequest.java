/*
 * Registration message that the constructor tags with msgType "CorpInfoRegRequest". It carries a
 * CorpInfo, a Proof and two strings, corpProofType and corpProofInfo. All four start null and are
 * filled only through setters, which store the references as given, so later changes to the passed
 * CorpInfo show through the request.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.data.ext.CorpInfo;
import kr.re.etri.did.message.ext.ServiceRootRequest;
import kr.re.etri.ezid.vc.core.Proof;

/**
 * @class  CorpInfoRegRequest
 * @brief  기관 정보 등록 Request Message 정의
 *
 */
public class CorpInfoRegRequest extends ServiceRootRequest {
	
	private String corpProofType;
	private String corpProofInfo;
	
    private CorpInfo corpInfo;
    private Proof    proof;
    
    public CorpInfoRegRequest() {
    	super.msgType = "CorpInfoRegRequest";
    }

	public String getCorpProofType() {
		return corpProofType;
	}
	public void setCorpProofType(String corpProofType) {
		this.corpProofType = corpProofType;
	}
	public String getCorpProofInfo() {
		return corpProofInfo;
	}
	public void setCorpProofInfo(String corpProofInfo) {
		this.corpProofInfo = corpProofInfo;
	}
	public CorpInfo getCorpInfo() {
		return corpInfo;
	}
	public void setCorpInfo(CorpInfo corpInfo) {
		this.corpInfo = corpInfo;
	}
	public Proof getProof() {
		return proof;
	}
	public void setProof(Proof proof) {
		this.proof = proof;
	}
	
	
}
