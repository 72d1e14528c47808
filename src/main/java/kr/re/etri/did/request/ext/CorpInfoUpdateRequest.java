/*
 * Update message tagged with msgType "CorpInfoUpdateRequest" that carries a CorpInfo and a Proof,
 * like the registration request but without corpProofType or corpProofInfo. Both fields start
 * null.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.data.ext.CorpInfo;
import kr.re.etri.did.message.ext.ServiceRootRequest;
import kr.re.etri.ezid.vc.core.Proof;

public class CorpInfoUpdateRequest extends ServiceRootRequest {

	private CorpInfo corpInfo;
	private Proof    proof;
	
	public CorpInfoUpdateRequest() {
		super.msgType = "CorpInfoUpdateRequest";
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
