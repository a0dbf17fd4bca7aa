/*
 * Callback with a start notice and a result Bundle. Its fields, including error number and
 * message, are read through the key constants declared here.
 */
package app.account;

import android.os.Bundle;

public interface UserInfoCallback {

    String KEY_PHONE = "phone";
    String KEY_NICK = "nick";
    String KEY_SEX = "sex";
    String KEY_AVATAR = "avatar";
    String KEY_ERR_NO = "errno";
    String KEY_ERR_MSG = "errmsg";

    /**
     * @param bSucc 是否获取成功
     */
    void onResult(boolean bSucc, Bundle bundle);

    void onStart();
}
