/*
 * Receives the start of an authentication attempt and its outcome, error code, token and message.
 */
package app.account;

import com.torbedor.iReader.account.AuthToken;

/**
 * 验证结果
 */
public interface AuthListener { 

	void onStart();
	
	void onAuthResult(boolean result, int errorCode, AuthToken authToken, String msg);
}
