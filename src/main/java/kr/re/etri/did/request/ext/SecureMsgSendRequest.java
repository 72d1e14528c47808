package kr.re.etri.did.request.ext;

import kr.re.etri.did.message.ext.ServiceRootRequest;

/**
 * @class  SecureMsgSendRequest
 * @brief  서비스 에이전트 간의 보안 채널 구성을 위한 시크릿키 교환 메시지
 */
public class SecureMsgSendRequest extends ServiceRootRequest {
	/**
	 * Both values are plain strings here. No encoding or decryption happens in this class.
	 */
	private String msgEncKey;
	private String sercureMsg;
	
	public String getMsgEncKey() {
		return msgEncKey;
	}

	public void setMsgEncKey(String msgEncKey) {
		this.msgEncKey = msgEncKey;
	}

	public String getSercureMsg() {
		return sercureMsg;
	}

	public void setSercureMsg(String sercureMsg) {
		this.sercureMsg = sercureMsg;
	}

	
}
