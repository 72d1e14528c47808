/*
 * Plain mutable fields with no checks; MessagesTest round-trips subclasses through JSON and finds
 * msgType equal to each subclass's simple name.
 */
package kr.re.etri.did.message.ext;

/**
 * Base of the service's response messages: the tag of the reply and its result.
 */
public class ServiceRootResponse {

	protected String msgType;
	protected String operation;
	/**
	 * A primitive, so a response whose code was never set reads 0 rather than null.
	 */
	protected int    resultCode;
	protected String resultMsg;

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
