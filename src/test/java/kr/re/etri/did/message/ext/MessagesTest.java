/*
 * Each test builds service messages, sends them through roundTrip and checks that every field,
 * nested document and map survives. Some tests also check that toString shows the chosen values.
 * The shared didDoc helper gives a document whose authentication list mixes an entry by id with
 * one that embeds a key, so both JSON forms of Authentication are exercised inside messages. One
 * test also carries an RSA-encrypted session key as Base64 text.
 */
package kr.re.etri.did.message.ext;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import kr.re.etri.did.data.Authentication;
import kr.re.etri.did.data.DidDoc;
import kr.re.etri.did.data.PublicKey;
import kr.re.etri.did.data.PublicKeyJwk;
import kr.re.etri.did.data.ext.Certificate;
import kr.re.etri.did.data.ext.Claim;
import kr.re.etri.did.data.ext.Company;
import kr.re.etri.did.data.ext.CorpInfo;
import kr.re.etri.did.data.ext.Device;
import kr.re.etri.did.data.ext.PublicIDs;
import kr.re.etri.did.data.ext.VcRevoke;
import kr.re.etri.did.request.ext.*;
import kr.re.etri.did.response.ext.*;
import kr.re.etri.did.utility.ext.ExtHelper;
import kr.re.etri.did.utility.ext.RSAHelper;
import kr.re.etri.ezid.crypto.AsymmKeySet;
import kr.re.etri.ezid.vc.core.Proof;

/**
 * The service's messages through ExtHelper's JSON and back.
 */
class MessagesTest {

	@SuppressWarnings("unchecked")
	private static <T> T roundTrip(T message) {
		// Parses with the message's runtime class, so a subclass comes back as itself even where
		// the static type is the base; getClass is typed by the erasure, hence the unchecked cast.
		return (T) ExtHelper.getDidGson().fromJson(ExtHelper.getDidGson().toJson(message), message.getClass());
	}

	@Test
	void didAuthenticationCarriesTheDiffieHellmanValues() {
		// p has 39 digits, far past the range of long, so an exact match after the round trip
		// shows the value is not narrowed or rounded.
		BigInteger p = new BigInteger("170141183460469231731687303715884105727");
		// build takes the DID, the key id, p, g, y and the signature in that order; the
		// signature's second byte is negative as a Java byte.
		DidAuthenticationRequest request = DidAuthenticationRequest.build("did:ex:a", "did:ex:a#key-1", p, BigInteger.TWO, BigInteger.TEN, new byte[] { 1, (byte) 0xab });
		DidAuthenticationRequest readRequest = roundTrip(request);
		// The operation is set inside the class, not by the caller.
		assertEquals("didAuthentication", readRequest.getOperation());
		assertEquals("did:ex:a", readRequest.getDid());
		assertEquals("did:ex:a#key-1", readRequest.getPublicKeyId());
		assertEquals(p, readRequest.getP());
		assertEquals(BigInteger.TWO, readRequest.getG());
		assertEquals(BigInteger.TEN, readRequest.getY());
		assertArrayEquals(new byte[] { 1, (byte) 0xab }, readRequest.getSignature());
		assertTrue(request.toString().contains("p='" + p + "'"), request.toString());
		// The signature shows as lowercase hex with two digits a byte, so 1 gives 01 and 0xab
		// gives ab.
		assertTrue(request.toString().contains("signature=01ab"), request.toString());

		DidAuthenticationResponse response = DidAuthenticationResponse.build("did:ex:server", "did:ex:server#key-1", p, BigInteger.TWO, BigInteger.ONE);
		DidAuthenticationResponse readResponse = roundTrip(response);
		assertEquals("didAuthentication", readResponse.getOperation());
		assertEquals("did:ex:server", readResponse.getResponder());
		assertEquals(BigInteger.ONE, readResponse.getY());
		assertTrue(response.toString().contains("responder='did:ex:server'"), response.toString());
	}

	@Test
	void corporationMessagesCarryTheirTagsCorpInfoAndProof() {
		// Only the default constructor sets the tag here, and reading back by runtime class checks
		// that msgType equals the simple name of each class.
		for (ServiceRootRequest request : List.of(new CorpInfoRegRequest(), new CorpInfoUpdateRequest(), new CorpInfoDeleteRequest(),
				new CorpInfoRequest(), new PublicIdsRequest())) {
			assertEquals(request.getClass().getSimpleName(), roundTrip(request).getMsgType());
		}
		for (ServiceRootResponse response : List.of(new CorpInfoRegResponse(), new CorpInfoUpdateResponse(), new CorpInfoDeleteResponse(),
				new CorpInfoResponse(), new PublicIdsResponse(), new StockCropVcIssueResponse())) {
			assertEquals(response.getClass().getSimpleName(), roundTrip(response).getMsgType());
		}

		CorpInfo corpInfo = new CorpInfo();
		corpInfo.setCorpName("ETRI");
		corpInfo.setVidRand("r-1");
		Proof proof = new Proof();
		proof.setType("RsaSignature2018");
		proof.setJws("eyJhbGciOiJSUzI1NiJ9..c2ln");
		CorpInfoRegRequest reg = new CorpInfoRegRequest();
		reg.setCorpInfo(corpInfo);
		reg.setProof(proof);
		// corpProofType is a field of the request itself, beside corpInfo and proof.
		reg.setCorpProofType("bizRegNo");
		CorpInfoRegRequest readReg = roundTrip(reg);
		assertEquals("ETRI", readReg.getCorpInfo().getCorpName());
		assertEquals("r-1", readReg.getCorpInfo().getVidRand());
		assertEquals("eyJhbGciOiJSUzI1NiJ9..c2ln", readReg.getProof().getJws());
		assertEquals("bizRegNo", readReg.getCorpProofType());

		PublicIDs ids = new PublicIDs();
		ids.setCorpRegNo("123-45-67890");
		PublicIdsRequest idsRequest = new PublicIdsRequest();
		idsRequest.setPublicIDs(ids);
		assertEquals("123-45-67890", roundTrip(idsRequest).getPublicIDs().getCorpRegNo());
		PublicIdsResponse idsResponse = new PublicIdsResponse();
		idsResponse.setCorporationInfo(corpInfo);
		// The nested DidDoc must come back with its id, so the document's JSON form works inside
		// another message.
		idsResponse.setDocument(didDoc());
		PublicIdsResponse readIds = roundTrip(idsResponse);
		assertEquals("ETRI", readIds.getCorporationInfo().getCorpName());
		assertEquals("did:ex:1", readIds.getDocument().getId());
	}

	@Test
	void vcIssuingMessagesCarryClaimDeviceCertificateCompanyAndDocument() {
		Claim claim = new Claim();
		// The map subclasses take any keys; string values come back as String, so they compare
		// equal to the literals.
		claim.put("name", "Hong");
		Device device = new Device();
		device.put("serial", "D-1");
		Certificate certificate = new Certificate();
		certificate.put("grade", "A");
		Company company = new Company();
		company.put("corpName", "ETRI");

		VcIssuePrepareRequest prepare = new VcIssuePrepareRequest();
		prepare.setPolicyName("policy-1");
		prepare.setClaim(claim);
		prepare.setDevice(device);
		prepare.setCertificate(certificate);
		VcIssuePrepareRequest readPrepare = roundTrip(prepare);
		assertEquals("Hong", readPrepare.getClaim().get("name"));
		assertEquals("D-1", readPrepare.getDevice().get("serial"));
		assertEquals("A", readPrepare.getCertificate().get("grade"));
		// The text follows AbstractMap's {key=value} form, which Claim inherits from
		// LinkedHashMap.
		assertTrue(prepare.toString().contains("claim={name=Hong}"), prepare.toString());

		VcIssueRequest issue = new VcIssueRequest();
		issue.setCompany(company);
		issue.setDidDoc(didDoc());
		VcIssueRequest readIssue = roundTrip(issue);
		assertEquals("ETRI", readIssue.getCompany().get("corpName"));
		// The first authentication entry names its key by id alone, and that id must survive
		// inside the nested document.
		assertEquals("did:ex:1#key-1", readIssue.getDidDoc().getAuthentication().get(0).getId());

		VcIssueAcceptResponse accept = new VcIssueAcceptResponse();
		accept.setClaim(claim);
		accept.setIssueAccept(true);
		VcIssueAcceptResponse readAccept = roundTrip(accept);
		assertTrue(readAccept.isIssueAccept());
		assertEquals("Hong", readAccept.getClaim().get("name"));
	}

	@Test
	void presentRegistrationStatusAndRevokeMessagesCarryTheirFlags() {
		VcPresentResponse present = new VcPresentResponse();
		present.setVcPresentApccept(true);
		present.setVpString("vp");
		assertTrue(roundTrip(present).isVcPresentApccept());
		VcRegistrationAcceptResponse registration = new VcRegistrationAcceptResponse();
		registration.setRegAccept(true);
		assertTrue(roundTrip(registration).isRegAccept());

		VcRevoke revoke = new VcRevoke();
		revoke.put("reason", "expired");
		VcStatusResponse status = new VcStatusResponse();
		status.setVcStatus("revoked");
		status.setVcRevoke(revoke);
		VcStatusResponse readStatus = roundTrip(status);
		assertEquals("revoked", readStatus.getVcStatus());
		assertEquals("expired", readStatus.getVcRevoke().get("reason"));
		VcRevokeResponse revoked = new VcRevokeResponse();
		revoked.setResultCode(200);
		revoked.setResultMsg("revoked");
		assertEquals(200, roundTrip(revoked).getResultCode());
	}

	@Test
	void resolverReadCarriesAndPrintsTheDocument() {
		assertEquals(Constans.Read, roundTrip(new DidResolverReadRequest()).getOperation());
		DidResolverReadResponse response = new DidResolverReadResponse();
		response.setDocument(didDoc());
		DidResolverReadResponse read = roundTrip(response);
		assertEquals("read", read.getOperation());
		// AQAB sits three levels down, in the JWK of the first key, so every nested type has to be
		// written and read.
		assertEquals("AQAB", read.getDocument().getPublicKey().get(0).getPublicKeyJwk().getE());
		// The second entry embeds a whole key, so its id is on that key, not on the entry.
		assertEquals("did:ex:1#key-2", read.getDocument().getAuthentication().get(1).getPublicKey().getId());
		assertTrue(response.toString().contains("did:ex:1#key-2"), response.toString());
	}

	@Test
	void secureMessageAndIngredientOrderAreCarried() throws Exception {
		RSAHelper rsa = RSAHelper.getInstance();
		AsymmKeySet keys = rsa.makeKey();
		SecureMsgSendRequest secure = new SecureMsgSendRequest();
		// msgEncKey holds text, so the RSA bytes go in as Base64 and are decoded again before
		// decryption.
		secure.setMsgEncKey(Base64.getEncoder().encodeToString(rsa.encryptRSA(RSAHelper.TYPE_PUBLIC_KEY, "session-key", keys.getPublicKey())));
		secure.setSercureMsg("ciphertext");
		SecureMsgSendRequest readSecure = roundTrip(secure);
		assertEquals("session-key", rsa.decryptRSA(RSAHelper.TYPE_PRIVATE_KEY, Base64.getDecoder().decode(readSecure.getMsgEncKey()), keys.getPrivateKey()));
		DidAuthConnCheckResponse check = new DidAuthConnCheckResponse();
		check.setEncryptMessage("hello");
		assertEquals("hello", roundTrip(check).getEncryptMessage());

		IngredientOrderRequest order = new IngredientOrderRequest();
		// The order map is a JSON string inside the message and must come back unchanged, escapes
		// and all.
		order.setOrderMapJson("{\"rice\":3}");
		assertEquals("{\"rice\":3}", roundTrip(order).getOrderMapJson());
		HashMap<String, Integer> items = new HashMap<>();
		items.put("rice", 3);
		IngredientOrderResponse orderResponse = new IngredientOrderResponse();
		orderResponse.setPurIngredientMap(items);
		// Compared with an Integer: Gson reads a number as Integer only where the declared type
		// says so, while a map of Object would give Double.
		assertEquals(Integer.valueOf(3), roundTrip(orderResponse).getPurIngredientMap().get("rice"));
	}

	/**
	 * Builds the shared document: key-2 is listed once in publicKey and again embedded in the
	 * second authentication entry, after an entry that names key-1 by id. The JWK values are only
	 * carried, never used as a key.
	 */
	private static DidDoc didDoc() {
		PublicKeyJwk jwk = new PublicKeyJwk();
		jwk.setKty("RSA");
		jwk.setN("sXch");
		jwk.setE("AQAB");
		PublicKey key = new PublicKey();
		key.setId("did:ex:1#key-2");
		key.setPublicKeyJwk(jwk);
		Authentication byId = new Authentication();
		byId.setId("did:ex:1#key-1");
		Authentication embedded = new Authentication();
		embedded.setPublicKey(key);
		DidDoc doc = new DidDoc();
		doc.setId("did:ex:1");
		doc.setPublicKey(List.of(key));
		doc.setAuthentication(List.of(byId, embedded));
		return doc;
	}
}
