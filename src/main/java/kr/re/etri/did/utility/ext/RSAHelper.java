/*
 * Encrypts and decrypts UTF-8 strings with RSA under PKCS#1 v1.5 padding, makes 2048-bit RSA key
 * sets and rebuilds an RSA public key from a JWK's modulus and exponent. The byte-array entry
 * points first turn raw key bytes into a Key, reading public keys as X.509 and private keys as
 * PKCS#8. They then hand off to the Key-based encryptRSA and decryptRSA, which do the cipher work.
 * The methods keep no state, and getInstance hands out one shared instance.
 */
package kr.re.etri.did.utility.ext;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kr.re.etri.did.data.PublicKeyJwk;
import kr.re.etri.ezid.crypto.AsymmKeySet;
import kr.re.etri.ezid.crypto.KeySetGeneratorRSA;
import kr.re.etri.ezid.utils.Base64Url;

public class RSAHelper {
	
	public static final int TYPE_PUBLIC_KEY	= 0;
	public static final int TYPE_PRIVATE_KEY = 1;
	
	private static RSAHelper RSAHelperInstance;
	
	/**
	 * The instance is created on the first call; synchronized keeps concurrent first calls from
	 * building two instances.
	 */
	static public synchronized RSAHelper getInstance() {
		if(RSAHelperInstance == null ) {
			RSAHelperInstance = new RSAHelper();
		}		
		return RSAHelperInstance;
	}

	public AsymmKeySet makeKey() throws NoSuchAlgorithmException {
		// A 2048-bit key caps encryptRSA input at 245 UTF-8 bytes: the 256-byte modulus minus 11
		// bytes of PKCS#1 padding.
		return KeySetGeneratorRSA.generateRSA(2048);
	}
	
	public byte[] encryptRSA(int keyType, String plainText, byte[] keyBytes) throws NoSuchPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, InvalidKeyException, UnsupportedEncodingException {

		// Only TYPE_PUBLIC_KEY picks the X.509 path; 1 and any other value, say 7, take the PKCS#8
		// private key path.
		return  (keyType == TYPE_PUBLIC_KEY ) ? encryptPulbicKeyByteToKey(plainText, keyBytes) :
			encryptPrivateKeyByteToKey(plainText, keyBytes);
	}
	
	public String decryptRSA(int keyType, byte[] encrypted, byte[] keyBytes) throws NoSuchPaddingException, IllegalBlockSizeException, UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, InvalidKeyException {

		// The key must pair with the one used to encrypt, e.g. data encrypted with public key
		// bytes (type 0) needs the private key bytes (type 1) here.
		return (keyType == TYPE_PUBLIC_KEY) ? decryptPulbicKeyByteToKey(encrypted, keyBytes) :
			decryptPrivateKeyByteToKey(encrypted, keyBytes);
	}	
	
	public  byte[] encryptRSA(String plainText, Key key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding"); //RSA transformation 이용
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// ECB here means one RSA block: longer text, e.g. 246 UTF-8 bytes under a 2048-bit key,
		// throws IllegalBlockSizeException instead of being split.
		return cipher.doFinal(plainText.getBytes("UTF-8"));
	}
	public  String decryptRSA(byte[] encrypted, Key key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding"); //RSA transformation 이용
		cipher.init(Cipher.DECRYPT_MODE, key);
		// A key that does not match the encrypting one usually fails the padding check with
		// BadPaddingException.
		byte[] bytePlain = cipher.doFinal(encrypted);
		return new String(bytePlain, "UTF-8"); //평문의 원래 형태
	}
	
	public PublicKey restorePublicKeyWithJWK(kr.re.etri.did.data.PublicKey publicKey) throws NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeySpecException {
	    // Only the n and e members are read; kty and any other member are not checked.
	    PublicKeyJwk publicKeyJwk = publicKey.getPublicKeyJwk();

		// Signum 1 reads the decoded big-endian bytes as unsigned, so a leading byte of 0x80 or
		// above adds to the value instead of making it negative.
		BigInteger modulus = new BigInteger(1, Base64Url.decode(publicKeyJwk.getN()));
	    BigInteger exponent = new BigInteger(1, Base64Url.decode(publicKeyJwk.getE()));
	    RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
	    
	    KeyFactory keyFac = KeyFactory.getInstance("RSA");
	    return keyFac.generatePublic(rsaPublicKeySpec);
	}

	
	private byte[] encryptPulbicKeyByteToKey(String plainText, byte[] publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, UnsupportedEncodingException {

		KeyFactory kf = KeyFactory.getInstance("RSA");
		    
		// The bytes must be a DER SubjectPublicKeyInfo, the form PublicKey.getEncoded returns;
		// other layouts raise InvalidKeySpecException.
		PublicKey key = kf.generatePublic(new X509EncodedKeySpec(publicKey));
  
		return encryptRSA(plainText, key);
	}
	
	private byte[] encryptPrivateKeyByteToKey(String plainText, byte[] privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, UnsupportedEncodingException {

		KeyFactory kf = KeyFactory.getInstance("RSA");
		    
		// The bytes must be DER PKCS#8, the form an RSA PrivateKey.getEncoded returns.
		PrivateKey key = kf.generatePrivate(new PKCS8EncodedKeySpec(privateKey));
  
		return encryptRSA(plainText, key);
	}
	
	private String decryptPulbicKeyByteToKey(byte[] encrypted, byte[] publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, UnsupportedEncodingException {

		KeyFactory kf = KeyFactory.getInstance("RSA");
		    
		PublicKey key = kf.generatePublic(new X509EncodedKeySpec(publicKey));
  
		return decryptRSA(encrypted, key);
	}
	
	private String decryptPrivateKeyByteToKey(byte[] encrypted, byte[] privateKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, UnsupportedEncodingException {

		KeyFactory kf = KeyFactory.getInstance("RSA");
		    
		PrivateKey key = kf.generatePrivate(new PKCS8EncodedKeySpec(privateKey));

		return decryptRSA(encrypted, key);
	}
	

}
