/*
 * Stand-in for the ezid library, which no registry serves: only the members that the ext layer calls.
 */
package kr.re.etri.ezid.utils;

import java.util.Base64;

public class Base64Url {

	/**
	 * Base64url text, with or without padding.
	 */
	public static byte[] decode(String text) {
		return Base64.getUrlDecoder().decode(text);
	}
}
