/*
 * Builds one shared Gson that writes byte arrays as lowercase hex, dates as UTC strings, proofs in
 * the core proof JSON layout and authentications as a bare id or a public key object, and reads
 * those forms back. The nested adapters are registered on it when the class loads, and getDidGson
 * hands it out. The proof adapter calls back into the same instance, while the authentication
 * adapter delegates public keys to JsonHelper.bidGson.
 */
package kr.re.etri.did.utility.ext;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import kr.re.etri.did.data.Authentication;
import kr.re.etri.did.data.PublicKey;
import kr.re.etri.did.utility.JsonHelper;
import kr.re.etri.did.utility.TypeHelper;
import kr.re.etri.ezid.didprops.proof.Proof;

public class ExtHelper {
	/**
	 * Hierarchy adapters also match subclasses of Date and Proof; the Authentication adapter
	 * matches that exact type only.
	 */
	static private Gson didGson = new GsonBuilder().registerTypeHierarchyAdapter(byte[].class, new ByteArrayToHexStringTypeAdapter())
			.registerTypeHierarchyAdapter(Date.class, new DateToUTCStringTypeAdapter()).registerTypeHierarchyAdapter(Proof.class, new ProofAdaptor())
			.registerTypeAdapter(Authentication.class, new AuthenticatorTypeAdaptor()).create();
	
    private static class ByteArrayToHexStringTypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return TypeHelper.hexStringTobyteArray(json.getAsString());
        }
     
        public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
            // Lowercasing makes the output independent of the letter case TypeHelper produces.
            return new JsonPrimitive(TypeHelper.byteArrayToHexString(src).toLowerCase());
        }
    }
    
    private static class DateToUTCStringTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        	// Any failure from the UTC parser becomes a JsonParseException with a fixed message,
        	// and the original cause is not attached.
        	try {
        		return DidUtility.getDatefromUTCString(json.getAsString());
        	}
        	catch(Exception e) {
                throw new JsonParseException("Date Not in UTC format.");
        	}
        }
     
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(DidUtility.getUTCTimeString(src));
        }
    }    
    
    
    private static class ProofAdaptor implements JsonSerializer<Proof>, JsonDeserializer<Proof> {
        public Proof deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The element is turned back into text so that the shared didGson, with its byte array
            // and date adapters, can bind it to the core Proof class.
            String jsonStr = json.toString();
            // The JSON is read as the core Proof type, then copied into a new Proof, its jws
            // becoming the signature.
            kr.re.etri.ezid.vc.core.Proof proof =  didGson.fromJson(jsonStr,  kr.re.etri.ezid.vc.core.Proof.class);

            Proof newProof = new Proof();
            newProof.setType(proof.getType());
            newProof.setCreated(proof.getCreated());
            newProof.setDomain(proof.getDomain());
            newProof.setChallenge(proof.getChallenge());
            newProof.setProofPurpose(proof.getProofPurpose());
            newProof.setVerificationMethod(proof.getVerificationMethod());
            newProof.setSignature(proof.getJws());

            return newProof;
        }
     
        public JsonElement serialize(Proof src, Type typeOfSrc, JsonSerializationContext context) {
        	
        	// This mirrors deserialize: signature goes back into jws and the creation time is
        	// passed as a string, so the written JSON has the layout deserialize reads.
        	kr.re.etri.ezid.vc.core.Proof proof = new kr.re.etri.ezid.vc.core.Proof();
        	proof.setType(src.getType());
        	proof.setCreated(src.getCreatedAsString());
        	proof.setDomain(src.getDomain());
        	proof.setChallenge(src.getChallenge());
        	proof.setProofPurpose(src.getProofPurpose());
        	proof.setVerificationMethod(src.getVerificationMethod());
        	proof.setJws(src.getSignature());

        	String jsonStr = didGson.toJson(proof);
        	
        	// A serializer must return an element, so didGson's text output is parsed back into
        	// one.
        	return new JsonParser().parse(jsonStr);
        }
    }       

    
    private static class AuthenticatorTypeAdaptor implements JsonSerializer<Authentication>, JsonDeserializer<Authentication> {
        public Authentication deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if(json == null) 
            	throw new JsonParseException("Authentication is null");
            
            Authentication authenticator = new Authentication();
            // A primitive sets only the id; anything else is bound as an embedded PublicKey, so
            // the result carries one or the other.
            if(json.isJsonPrimitive()) {
                String id = null;
            	try {
                    id = json.getAsString();
            	}
            	catch(Exception e) {
            		throw new JsonParseException("Authentication value is in valid");
            	}
                authenticator.setId(id);
            }
            else {
            	PublicKey publicKey = JsonHelper.bidGson.fromJson(json.toString(), PublicKey.class);
            	authenticator.setPublicKey(publicKey);
            }
         	
            return authenticator;
        }
     
        public JsonElement serialize(Authentication src, Type typeOfSrc, JsonSerializationContext context) {
            // An id wins when both are set, which drops the public key from the output; with
            // neither set the method returns null.
            if(src.getId() != null) 
            	return new JsonPrimitive(src.getId());
            else if(src.getPublicKey() != null) {
            	String jsonStr = JsonHelper.bidGson.toJson(src.getPublicKey());
            	return new JsonParser().parse(jsonStr);
            }            
            else return null;
        }
    }      
    
    /**
     * Returns the same instance on every call; since a Gson is immutable once built, the adapters
     * cannot be changed afterwards.
     */
    public static Gson getDidGson() {
    	return didGson;
    }
}
