/*
 * Stand-in for the core DID library, which no registry serves: only the members that the ext layer calls.
 */
package kr.re.etri.did.utility;

import com.google.gson.Gson;

public class JsonHelper {

	/**
	 * Plain Gson for the DID data classes.
	 */
	public static Gson bidGson = new Gson();
}
