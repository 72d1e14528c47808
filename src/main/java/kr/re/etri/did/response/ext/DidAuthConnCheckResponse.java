/*
 * Holds one encrypted-message string alongside the inherited fields; it declares no constructor,
 * so it sets no msgType of its own.
 */
package kr.re.etri.did.response.ext;

import kr.re.etri.did.message.ext.ServiceRootResponse;

public class DidAuthConnCheckResponse extends ServiceRootResponse {
    String encryptMessage;

    public String getEncryptMessage() {
        return encryptMessage;
    }

    public void setEncryptMessage(String encryptMessage) {
        this.encryptMessage = encryptMessage;
    }
}
