/*
 * Stand-in for the core DID library, which no registry serves: only the members that the ext layer calls.
 */
package kr.re.etri.did.data;

/**
 * A public key of a DID document, given as a JWK.
 */
public class PublicKey {

	private String id;
	private PublicKeyJwk publicKeyJwk;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public PublicKeyJwk getPublicKeyJwk() {
		return publicKeyJwk;
	}

	public void setPublicKeyJwk(PublicKeyJwk publicKeyJwk) {
		this.publicKeyJwk = publicKeyJwk;
	}
}
