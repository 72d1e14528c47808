/*
 * Drives the library end to end. It takes a pooled ledger client, creates two DID documents and
 * reads the first one back. It then builds two service messages and prints them through the DID
 * JSON of ExtHelper, round-trips a short text through RSA, and prints a fresh id. The client goes
 * back to the pool before the later steps, which need no network.
 */
package example;

import java.math.BigInteger;

import kr.re.etri.did.blockchain.ext.BlockChainClient;
import kr.re.etri.did.blockchain.ext.PooledBlockChainFactory;
import kr.re.etri.did.data.ext.CorpInfo;
import kr.re.etri.did.request.ext.CorpInfoRegRequest;
import kr.re.etri.did.request.ext.DidAuthenticationRequest;
import kr.re.etri.did.utility.ext.ExtHelper;
import kr.re.etri.did.utility.ext.RSAHelper;
import kr.re.etri.did.utility.ext.UUID;
import kr.re.etri.ezid.crypto.AsymmKeySet;
import kr.re.etri.ezid.vc.core.Proof;

/**
 * Uses the library as a caller would, against the Fabric network stand-in.
 */
public class DidExample {

	public static void main(String[] args) throws Exception {
		// Each run makes new ids, so neither create meets a DID that is already on the ledger,
		// which would make it fail.
		String first = "did:ex:" + UUID.generateId("EX");
		String second = "did:ex:" + UUID.generateId("EX");
		BlockChainClient client = PooledBlockChainFactory.getClient();
		System.out.println("create " + first + ": " + client.invokeModule("create", new String[] { first, "{\"id\":\"" + first + "\"}" }));
		System.out.println("create " + second + ": " + client.invokeModule("create", new String[] { second, "{\"id\":\"" + second + "\"}" }));
		System.out.println("read " + first + ": " + client.queryModule("read", new String[] { first }));
		// Hands the client back, so a later getClient can give out this same instance, as
		// BlockChainClientTest checks.
		PooledBlockChainFactory.releaseClient(client);

		// Small values keep the printed JSON short: with p 23 and g 5, the y of 8 equals 5^6 mod
		// 23.
		DidAuthenticationRequest auth = DidAuthenticationRequest.build(first, first + "#key-1", BigInteger.valueOf(23), BigInteger.valueOf(5), BigInteger.valueOf(8), new byte[] { 1, 2, 3 });
		System.out.println("DidAuthenticationRequest: " + ExtHelper.getDidGson().toJson(auth));
		CorpInfo corpInfo = new CorpInfo();
		corpInfo.setCorpName("Example Corp.");
		Proof proof = new Proof();
		proof.setType("RsaSignature2018");
		proof.setVerificationMethod(first + "#key-1");
		// The JWS is only serialised here; nothing in this program checks it.
		proof.setJws("eyJhbGciOiJSUzI1NiJ9..c2lnbmF0dXJl");
		CorpInfoRegRequest corpReg = new CorpInfoRegRequest();
		corpReg.setCorpInfo(corpInfo);
		corpReg.setProof(proof);
		System.out.println("CorpInfoRegRequest: " + ExtHelper.getDidGson().toJson(corpReg));

		RSAHelper rsa = RSAHelper.getInstance();
		AsymmKeySet keys = rsa.makeKey();
		// Encrypts with the public half, so the private half passed below is the one that decrypts
		// it.
		byte[] encrypted = rsa.encryptRSA(RSAHelper.TYPE_PUBLIC_KEY, "a short secret", keys.getPublicKey());
		System.out.println("RSA decrypted: " + rsa.decryptRSA(RSAHelper.TYPE_PRIVATE_KEY, encrypted, keys.getPrivateKey()));

		System.out.println("UUID: " + UUID.generateId("ML"));
	}
}
