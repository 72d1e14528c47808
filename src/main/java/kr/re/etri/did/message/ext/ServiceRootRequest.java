/*
 * Both tags are plain mutable fields with no checks, so a caller can overwrite the tag a subclass
 * set in its constructor.
 */
package kr.re.etri.did.message.ext;

/**
 * Base of the service's request messages. A subclass tags itself through msgType or operation in
 * its constructor.
 */
public class ServiceRootRequest {

	protected String msgType;
	protected String operation;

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
}
