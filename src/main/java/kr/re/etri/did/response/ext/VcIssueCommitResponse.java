/*
 * Adds nothing to ServiceRootResponse; it is a distinct type that carries only inherited fields.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class VcIssueCommitResponse extends ServiceRootResponse {

}
