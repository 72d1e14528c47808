/*
 * Serialises and parses single values with the shared Gson to pin down each custom form. It covers
 * byte arrays as hex, dates as UTC text, the proof with its signature under jws, and an
 * authentication entry as a bare id or as an object.
 */
package kr.re.etri.did.utility.ext;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import kr.re.etri.did.data.Authentication;
import kr.re.etri.did.data.PublicKey;
import kr.re.etri.ezid.didprops.proof.Proof;

/**
 * The DID JSON of ExtHelper.getDidGson().
 */
class ExtHelperTest {

	private final Gson gson = ExtHelper.getDidGson();

	@Test
	void bytesAreLowercaseHexAndBack() {
		// Each byte gives two lowercase digits, so 0x0a keeps its leading zero and the negative
		// byte 0xff gives ff, not -1.
		assertEquals("\"0aff\"", gson.toJson(new byte[] { 0x0a, (byte) 0xff }));
		// Parsing accepts uppercase digits too.
		assertArrayEquals(new byte[] { 0x0a, (byte) 0xff }, gson.fromJson("\"0AFF\"", byte[].class));
	}

	@Test
	void datesAreUtcStringsAndBack() {
		// 1580463000000 ms is 1580463000 s; subtracting 1580428800 s, the start of that UTC day,
		// leaves 34200 s, which is 09:30:00.
		Date date = new Date(1580463000000L);
		assertEquals("\"2020-01-31T09:30:00Z\"", gson.toJson(date));
		assertEquals(date, gson.fromJson("\"2020-01-31T09:30:00Z\"", Date.class));
		// Text with a space and no seconds or Z is refused as a JsonParseException, not as a
		// DateTimeParseException.
		JsonParseException e = assertThrows(JsonParseException.class, () -> gson.fromJson("\"2020-01-31 09:30\"", Date.class));
		assertEquals("Date Not in UTC format.", e.getMessage());
	}

	@Test
	void proofIsWrittenInTheCoreFormAndReadBackWhole() {
		Proof proof = new Proof();
		proof.setType("RsaSignature2018");
		proof.setCreated("2020-01-31T09:30:00Z");
		proof.setDomain("example.com");
		proof.setChallenge("c-1");
		proof.setProofPurpose("authentication");
		proof.setVerificationMethod("did:ex:1#key-1");
		proof.setSignature("eyJhbGciOiJSUzI1NiJ9..c2ln");

		String json = gson.toJson(proof);
		JsonObject written = gson.fromJson(json, JsonObject.class);
		// The signature is written under the key jws and nowhere else, and it is read back from
		// there into the signature field.
		assertEquals("eyJhbGciOiJSUzI1NiJ9..c2ln", written.get("jws").getAsString());
		assertFalse(written.has("signature"));

		Proof back = gson.fromJson(json, Proof.class);
		assertEquals(proof.getType(), back.getType());
		assertEquals(proof.getCreatedAsString(), back.getCreatedAsString());
		assertEquals(proof.getDomain(), back.getDomain());
		assertEquals(proof.getChallenge(), back.getChallenge());
		assertEquals(proof.getProofPurpose(), back.getProofPurpose());
		assertEquals(proof.getVerificationMethod(), back.getVerificationMethod());
		assertEquals(proof.getSignature(), back.getSignature());
	}

	@Test
	void authenticationIsItsIdOrItsEmbeddedKey() {
		Authentication byId = new Authentication();
		byId.setId("did:ex:1#key-1");
		// An entry that has only an id is written as the bare string, not as an object.
		assertEquals("\"did:ex:1#key-1\"", gson.toJson(byId));
		assertEquals("did:ex:1#key-1", gson.fromJson("\"did:ex:1#key-1\"", Authentication.class).getId());

		PublicKey key = new PublicKey();
		key.setId("did:ex:1#key-2");
		Authentication embedded = new Authentication();
		embedded.setPublicKey(key);
		Authentication back = gson.fromJson(gson.toJson(embedded), Authentication.class);
		// An entry written with an embedded key reads back as an object with no id.
		assertNull(back.getId());
		assertEquals("did:ex:1#key-2", back.getPublicKey().getId());
	}
}
