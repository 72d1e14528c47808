/*
 * Makes fresh key pairs with makeKey and checks encryptRSA and decryptRSA in both directions. It
 * uses encoded key bytes, key objects, and a public key rebuilt from JWK fields. It also checks
 * that text too long for one block is refused.
 */
package kr.re.etri.did.utility.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.IllegalBlockSizeException;

import org.junit.jupiter.api.Test;

import kr.re.etri.did.data.PublicKey;
import kr.re.etri.did.data.PublicKeyJwk;
import kr.re.etri.ezid.crypto.AsymmKeySet;

/**
 * RSA with RSAHelper.
 */
class RSAHelperTest {

	private final RSAHelper rsa = RSAHelper.getInstance();

	@Test
	void eitherHalfDecryptsWhatTheOtherEncrypts() throws Exception {
		AsymmKeySet keys = rsa.makeKey();
		byte[] byPublic = rsa.encryptRSA(RSAHelper.TYPE_PUBLIC_KEY, "비밀 secret", keys.getPublicKey());
		assertEquals("비밀 secret", rsa.decryptRSA(RSAHelper.TYPE_PRIVATE_KEY, byPublic, keys.getPrivateKey()));
		// The private half encrypts as well, and the public half decrypts that.
		byte[] byPrivate = rsa.encryptRSA(RSAHelper.TYPE_PRIVATE_KEY, "signed", keys.getPrivateKey());
		assertEquals("signed", rsa.decryptRSA(RSAHelper.TYPE_PUBLIC_KEY, byPrivate, keys.getPublicKey()));

		KeyFactory factory = KeyFactory.getInstance("RSA");
		// The key set's bytes parse as PKCS#8 for the private half and as X.509 for the public
		// half, which lets the overloads taking key objects be tested on the same pair.
		PrivateKey privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(keys.getPrivateKey()));
		java.security.PublicKey publicKey = factory.generatePublic(new X509EncodedKeySpec(keys.getPublicKey()));
		assertEquals("key objects", rsa.decryptRSA(rsa.encryptRSA("key objects", publicKey), privateKey));
	}

	@Test
	void keyRestoredFromJwkEncryptsForThePrivateHalf() throws Exception {
		AsymmKeySet keys = rsa.makeKey();
		RSAPublicKey made = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keys.getPublicKey()));
		PublicKeyJwk jwk = new PublicKeyJwk();
		jwk.setKty("RSA");
		// The JWK is filled from the made key's own modulus and exponent, so the restored key must
		// act as that key.
		jwk.setN(base64Url(made.getModulus()));
		jwk.setE(base64Url(made.getPublicExponent()));
		PublicKey didKey = new PublicKey();
		didKey.setPublicKeyJwk(jwk);

		java.security.PublicKey restored = rsa.restorePublicKeyWithJWK(didKey);
		byte[] encrypted = rsa.encryptRSA("from a DID document", restored);
		assertEquals("from a DID document", rsa.decryptRSA(RSAHelper.TYPE_PRIVATE_KEY, encrypted, keys.getPrivateKey()));
	}

	@Test
	void overLongTextThrows() throws Exception {
		AsymmKeySet keys = rsa.makeKey();
		// The text is 246 ASCII characters, so 246 bytes, which the test expects to be more than
		// one RSA block takes.
		assertThrows(IllegalBlockSizeException.class, () -> rsa.encryptRSA(RSAHelper.TYPE_PUBLIC_KEY, "x".repeat(246), keys.getPublicKey()));
	}

	/** The unsigned big-endian bytes, as a JWK holds them. */
	private static String base64Url(BigInteger value) {
		byte[] bytes = value.toByteArray();
		// toByteArray is two's complement and adds a zero byte when the top bit is set, e.g. 128
		// gives 00 80; the JWK form drops it. A value such as 65537, 01 00 01, keeps all its bytes
		// and encodes as AQAB.
		if (bytes[0] == 0) {
			bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
		}
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}
}
