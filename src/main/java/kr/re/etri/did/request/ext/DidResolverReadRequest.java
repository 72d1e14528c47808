/*
 * Service request whose constructor sets operation to Constans.Read, the string "read". Unlike the
 * CorpInfo requests, it sets operation, not msgType.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.message.ext.Constans;
import kr.re.etri.did.message.ext.ServiceRootRequest;

/**
 *
 * Read       : DID Resolver에서 사용하는 메시지
 *
 */
public class DidResolverReadRequest extends ServiceRootRequest {
	public DidResolverReadRequest() {
		super.operation = Constans.Read;
	}
}
