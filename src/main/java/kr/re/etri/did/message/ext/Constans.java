/*
 * Operation names for create, revoke and read; DidResolverReadRequest uses Read.
 */
package kr.re.etri.did.message.ext;

public class Constans {
	public static final String Create = "create";
	public static final String Revoke = "revoke";
	public static final String Read   = "read";

}
