/*
 * Request tagged with msgType "PublicIdsRequest" that wraps one PublicIDs object. The object stays
 * null until setPublicIDs stores the reference, not a copy.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.data.ext.PublicIDs;
import kr.re.etri.did.message.ext.ServiceRootRequest;

/**
 * @class  PublicIdsRequest
 *
 */
public class PublicIdsRequest extends ServiceRootRequest {

	private PublicIDs publicIDs;
	
	public PublicIdsRequest() {
		super.msgType = "PublicIdsRequest";
	}

	public PublicIDs getPublicIDs() {
		return publicIDs;
	}

	public void setPublicIDs(PublicIDs publicIDs) {
		this.publicIDs = publicIDs;
	}
	
	
}
