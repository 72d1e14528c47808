/*
 * Stand-in for the core DID library, which no registry serves: only the members that the ext layer calls.
 */
package kr.re.etri.did.data;

import java.util.List;

import kr.re.etri.did.utility.JsonHelper;

/**
 * A DID document: its id, its public keys and the keys that may authenticate for it.
 */
public class DidDoc {

	private String id;
	private List<PublicKey> publicKey;
	private List<Authentication> authentication;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<PublicKey> getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(List<PublicKey> publicKey) {
		this.publicKey = publicKey;
	}

	public List<Authentication> getAuthentication() {
		return authentication;
	}

	public void setAuthentication(List<Authentication> authentication) {
		this.authentication = authentication;
	}

	/**
	 * The document as JSON.
	 */
	@Override
	public String toString() {
		return JsonHelper.bidGson.toJson(this);
	}
}
