/*
 * Stand-in for the core DID library, which no registry serves: only the members that the ext layer calls.
 */
package kr.re.etri.did.data;

/**
 * An authentication entry of a DID document: a reference to a key by its id, or an embedded key.
 */
public class Authentication {

	private String id;
	private PublicKey publicKey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public PublicKey getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(PublicKey publicKey) {
		this.publicKey = publicKey;
	}
}
