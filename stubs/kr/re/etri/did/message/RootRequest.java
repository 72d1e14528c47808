/*
 * Stand-in for the core DID library, which no registry serves: only the members that the ext layer calls.
 */
package kr.re.etri.did.message;

/**
 * Base of the signed DID requests.
 */
public class RootRequest {

	protected String operation;
	protected String did;
	protected String publicKeyId;
	protected String submitterId;
	protected byte[] nonce;
	protected byte[] signature;

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getPublicKeyId() {
		return publicKeyId;
	}

	public void setPublicKeyId(String publicKeyId) {
		this.publicKeyId = publicKeyId;
	}

	public String getSubmitterId() {
		return submitterId;
	}

	public void setSubmitterId(String submitterId) {
		this.submitterId = submitterId;
	}

	public byte[] getNonce() {
		return nonce;
	}

	public void setNonce(byte[] nonce) {
		this.nonce = nonce;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}
}
