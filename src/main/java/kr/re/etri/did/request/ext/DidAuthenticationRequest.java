/*
 * Request for the didAuthentication operation, carrying key values p, g and y plus a sesionId and
 * a serviceCode. All three build factories go through the private constructor, which sets
 * operation, did, publicKeyId, p, g, y and signature. build() with no arguments leaves all of
 * these but operation null, the five-argument form leaves only signature null, and the
 * six-argument form sets it too. No factory or constructor sets sesionId or serviceCode, so they
 * must be assigned through their setters. The public no-argument constructor sets only operation.
 */
package kr.re.etri.did.request.ext;

import java.math.BigInteger;

import kr.re.etri.did.message.RootRequest;
import kr.re.etri.did.utility.TypeHelper;

public class DidAuthenticationRequest extends RootRequest {

	private BigInteger p;
	private BigInteger g;
	private BigInteger y;
	private byte[]     sesionId;
	
	private String serviceCode;

	public DidAuthenticationRequest() {
		super.operation = "didAuthentication";
	}

	/**
	 * Assigns references as given, so the signature array is shared with the caller and later
	 * changes to it change this request.
	 */
	private DidAuthenticationRequest(String did,    String pubKeyId,  BigInteger p, BigInteger g, BigInteger y,		
							byte[] signature)
	{		
		super.operation = "didAuthentication";
		
		super.did         = did;
		super.publicKeyId = pubKeyId;
		
		// Diffie-Hellman key
		this.p = p;
		this.g = g;
		this.y = y;
		
		super.signature = signature;		
	}
	
	public static DidAuthenticationRequest build() {
		
		return new DidAuthenticationRequest(null, null, null, null, null, null);
	}

	/**
	 * Use this form when no signature exists yet; signature stays null until set on the inherited
	 * field.
	 */
	public static DidAuthenticationRequest build(String did, String pubKeyId, BigInteger p, BigInteger g, BigInteger y)
	{
		return new DidAuthenticationRequest(did, pubKeyId,p, g, y, null);
	}

	public static DidAuthenticationRequest build(String did, String pubKeyId, BigInteger p, BigInteger g, BigInteger y, 
							byte[] signature)
	{
		return new DidAuthenticationRequest(did, pubKeyId, p, g, y, signature);
	}	

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public BigInteger getP() {
		return p;
	}

	public void setP(BigInteger p) {
		this.p = p;
	}

	public BigInteger getG() {
		return g;
	}

	public void setG(BigInteger g) {
		this.g = g;
	}

	public BigInteger getY() {
		return y;
	}

	public void setY(BigInteger y) {
		this.y = y;
	}
	
	public byte[] getSesionId() {
		return sesionId;
	}
	
	/**
	 * Stores the array reference itself, and the getter returns that same array, not a copy.
	 */
	public void setSesionId(byte[] sesionId) {
		this.sesionId = sesionId;
	}
	/**
	 * sesionId, nonce and signature are printed as hex through TypeHelper. p, g and y print in
	 * BigInteger's decimal form, and a null value prints as "null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("DidAuthenticationRequest{");
		sb.append("operation='").append(operation).append('\'');
		sb.append(", did='").append(did).append('\'');
		sb.append(", publicKeyId='").append(publicKeyId).append('\'');
		sb.append(", p='").append(p).append('\'');
		sb.append(", g='").append(g).append('\'');
		sb.append(", y='").append(y).append('\'');
		sb.append(", sesionId='").append(TypeHelper.byteArrayToHexString(sesionId)).append('\'');
		sb.append(", nonce=").append(TypeHelper.byteArrayToHexString(nonce));
		sb.append(", submitterId='").append(submitterId).append('\'');
		sb.append(", signature=").append(TypeHelper.byteArrayToHexString(signature));
		sb.append('}');
		return sb.toString();
	}
}
