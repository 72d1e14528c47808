/*
 * Service request whose constructor sets msgType to "CorpInfoDeleteRequest". Its only added field
 * is a Proof, which stays null until setProof runs.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.message.ext.ServiceRootRequest;
import kr.re.etri.ezid.vc.core.Proof;

public class CorpInfoDeleteRequest extends ServiceRootRequest {
	
	private Proof proof;
	
	public CorpInfoDeleteRequest() {
		super.msgType = "CorpInfoDeleteRequest";
	}
	
	public Proof getProof() {
		return proof;
	}

	public void setProof(Proof proof) {
		this.proof = proof;
	}

}
