/*
 * Stand-in for the ezid library, which no registry serves: only the members that the ext layer calls.
 */
package kr.re.etri.ezid.crypto;

/**
 * An asymmetric key pair as encoded bytes: X.509 SubjectPublicKeyInfo and PKCS#8.
 */
public class AsymmKeySet {

	private byte[] publicKey;
	private byte[] privateKey;

	public AsymmKeySet(byte[] publicKey, byte[] privateKey) {
		this.publicKey = publicKey;
		this.privateKey = privateKey;
	}

	public byte[] getPublicKey() {
		return publicKey;
	}

	public byte[] getPrivateKey() {
		return privateKey;
	}
}
