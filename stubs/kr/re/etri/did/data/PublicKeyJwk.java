/*
 * Stand-in for the core DID library, which no registry serves: only the members that the ext layer calls.
 */
package kr.re.etri.did.data;

/**
 * An RSA key as a JWK: key type, modulus n and exponent e, both base64url without padding.
 */
public class PublicKeyJwk {

	private String kty;
	private String n;
	private String e;

	public String getKty() {
		return kty;
	}

	public void setKty(String kty) {
		this.kty = kty;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

	public String getE() {
		return e;
	}

	public void setE(String e) {
		this.e = e;
	}
}
