/*
 * Callback that receives an authorized login's result, tagged with its login type.
 */
package account;

import app.account.LoginType;

public interface AuthResultCallback {
    /**
     * 授权登录回调接口
     * @param loginType qq,微信等
     */
    void onAuthResult(LoginType loginType, String data, String other);
}
