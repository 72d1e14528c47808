/*
 * Service request carrying two strings, orderMapJson and vpString, both explicitly initialised to
 * null. It assigns no msgType or operation itself.
 */
package kr.re.etri.did.request.ext;

import kr.re.etri.did.message.ext.ServiceRootRequest;

public class IngredientOrderRequest extends ServiceRootRequest {
	private String orderMapJson = null;
	private String vpString     = null;

	public String getOrderMapJson() {
		return orderMapJson;
	}

	public void setOrderMapJson(String orderMapJson) {
		this.orderMapJson = orderMapJson;
	}

	public String getVpString() {
		return vpString;
	}

	public void setVpString(String vpString) {
		this.vpString = vpString;
	}
}
