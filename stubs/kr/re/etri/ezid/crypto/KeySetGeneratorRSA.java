/*
 * Stand-in for the ezid library, which no registry serves: only the members that the ext layer calls.
 */
package kr.re.etri.ezid.crypto;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

public class KeySetGeneratorRSA {

	public static AsymmKeySet generateRSA(int bits) throws NoSuchAlgorithmException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(bits);
		KeyPair pair = generator.generateKeyPair();
		return new AsymmKeySet(pair.getPublic().getEncoded(), pair.getPrivate().getEncoded());
	}
}
