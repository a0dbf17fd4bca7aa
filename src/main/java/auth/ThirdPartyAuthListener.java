package auth;

import app.login.error.AuthResult;

/** Told the outcome of a third-party authorisation: result 1 is success, 0 failure, -1 cancelled. */
public interface ThirdPartyAuthListener {
    void onAuthResult(String authorType, int result, AuthResult authResult, String msg);
}
