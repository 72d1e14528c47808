/*
 * Server reply in a Diffie-Hellman style DID authentication step: it carries the prime modulus p,
 * the generator g and the responder's public value y, together with the inherited responder DID,
 * public-key id and signature. Both constructors set operation to didAuthentication. All three
 * build factories go through the private constructor and give an empty message, an unsigned one or
 * a signed one. No constructor or factory sets sessionId, so it has to be filled later through
 * setSessionId.
 */
package kr.re.etri.did.response.ext;

import java.math.BigInteger;

import kr.re.etri.did.message.RootResponse;
import kr.re.etri.did.utility.TypeHelper;

public class DidAuthenticationResponse extends RootResponse {

    /**
     * p, g and y are stored by reference as passed, and any of them is null after the no-argument
     * build().
     */
    private BigInteger p;
    private BigInteger g;
    private BigInteger y;
    /**
     * Filled only by setSessionId, so it is null straight after any build(...) call or
     * constructor.
     */
    private byte[] sessionId;

    public DidAuthenticationResponse() {
        super.operation = "didAuthentication";
    }

    /**
     * Single construction path for every factory; a null signature leaves the inherited signature
     * field null.
     */
    private DidAuthenticationResponse(String serverDid, String pubKeyId, BigInteger p, BigInteger g, BigInteger y, byte[]
            signature) {
        super.operation = "didAuthentication";
        this.responder = serverDid;
        this.publicKeyId = pubKeyId;
        this.p = p;
        this.g = g;
        this.y = y;
        this.signature = signature;
    }

    /**
     * Same result as the public no-argument constructor, except that responder, publicKeyId and
     * signature are explicitly set to null.
     */
    public static DidAuthenticationResponse build() {
        return new DidAuthenticationResponse(null, null, null, null, null, null);
    }

    /**
     * Unsigned variant; use the six-argument build instead when the signature bytes are already
     * available.
     */
    public static DidAuthenticationResponse build(String serverDid, String pubKeyId, BigInteger p, BigInteger g, BigInteger y) {
        return new DidAuthenticationResponse(serverDid, pubKeyId, p, g, y, null);
    }

    public static DidAuthenticationResponse build(String serverDid, String pubKeyId, BigInteger p, BigInteger g, BigInteger y, byte[] signature) {
        return new DidAuthenticationResponse(serverDid, pubKeyId, p, g, y, signature);
    }

    /**
     Diffie hellman prime modulus
    */
    public BigInteger getP() {
        return p;
    }

    public void setP(BigInteger p) {
        this.p = p;
    }

    /**
     Diffie hellman generator
    */
    public BigInteger getG() {
        return g;
    }

    public void setG(BigInteger g) {
        this.g = g;
    }

    /**
     Generated Y value responder
    */
    public BigInteger getY() {
        return y;
    }

    public void setY(BigInteger y) {
        this.y = y;
    }

    /**
     Diffie Hellman generated sessionId value(hash) diffie hellman exchanged value
    */
    public byte[] getSessionId() {
        return sessionId;
    }

    public void setSessionId(byte[] sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // sessionId, nonce and signature are hex-encoded, while p, g and y print as decimal BigInteger text.
        return "DidAuthenticationResponse{" +
                "operation='" + operation + '\'' +
                ", responder='" + responder + '\'' +
                ", publicKeyId='" + publicKeyId + '\'' +
                ", p='" + p + '\'' +
                ", g='" + g + '\'' +
                ", y='" + y + '\'' +
                ", sesionId='" + TypeHelper.byteArrayToHexString(sessionId) + '\'' +
                ", status=" + status +
                ", errMsg='" + errMsg + '\'' +
                ", nonce=" + TypeHelper.byteArrayToHexString(nonce) +
                ", signature=" + TypeHelper.byteArrayToHexString(signature) +
                '}';
    }
}
