/*
 * Stand-in for the core DID library, which no registry serves: only the members that the ext layer calls.
 */
package kr.re.etri.did.utility;

import java.util.HexFormat;

public class TypeHelper {

	/**
	 * Two hex digits a byte; null gives null.
	 */
	public static String byteArrayToHexString(byte[] bytes) {
		return (bytes == null) ? null : HexFormat.of().formatHex(bytes);
	}

	/**
	 * Reads digits of either case; null gives null, and an odd count or a non-hex digit throws
	 * IllegalArgumentException.
	 */
	public static byte[] hexStringTobyteArray(String hex) {
		return (hex == null) ? null : HexFormat.of().parseHex(hex);
	}
}
