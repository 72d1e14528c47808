/*
 * Request with no fields of its own; the constructor only sets msgType to "CorpInfoRequest".
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.message.ext.ServiceRootRequest;

public class CorpInfoRequest extends ServiceRootRequest {

	public CorpInfoRequest() {
		super.msgType = "CorpInfoRequest";
	}
}
