package com.torbedor.iReader.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import app.account.LoginType;
import app.util3.RsaCipherUtils;

/**
 * The signed-in user: name, token, nick, avatar and keys, kept in the "account" preferences.
 * Nobody is signed in until a login stores a name and a token.
 */
public class Account {

    private static final String PREFS = "account";
    private static Account sInstance;

    private final SharedPreferences mPrefs;

    private Account() {
        mPrefs = APP.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized Account getInstance() {
        if (sInstance == null) {
            sInstance = new Account();
        }
        return sInstance;
    }

    private String get(String key) {
        return mPrefs.getString(key, "");
    }

    private void put(String key, String value) {
        mPrefs.edit().putString(key, value == null ? "" : value).apply();
    }

    public String getUserName() {
        return get("name");
    }

    /** The name, read the same way: the preferences are loaded once they are first asked for. */
    public String getUserNameBlocking() {
        return getUserName();
    }

    public String getPendingUserName() {
        return getUserName();
    }

    public String getUserId() {
        return getUserName();
    }

    public int getUserNameHash() {
        return getUserName().hashCode();
    }

    public String getNickName() {
        return get("nick");
    }

    public void setNickName(String nick) {
        put("nick", nick);
    }

    public String getUserAvatar() {
        return get("avatar");
    }

    public void setUserAvatar(String avatar) {
        put("avatar", avatar);
    }

    public String getThirdPartyEmail() {
        return get("email");
    }

    public String getSessionId() {
        return get("token");
    }

    public String getPrivateKey() {
        return get("key");
    }

    /** The query part that names the user to the server. */
    public String getCookie() {
        return "usr=" + getUserName() + "&sid=" + getSessionId();
    }

    public boolean hasAccount() {
        return !TextUtils.isEmpty(getUserName());
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(getSessionId());
    }

    public boolean isLoginSuccess() {
        return hasAccount() && hasToken();
    }

    public boolean hasDeviceId() {
        return !TextUtils.isEmpty(get("device"));
    }

    public String getDeviceId() {
        return get("device");
    }

    public void setDeviceId(String deviceId) {
        put("device", deviceId);
    }

    public void setLoginType(int type) {
        mPrefs.edit().putInt("login_type", type).apply();
    }

    public void setVipType(int type) {
        mPrefs.edit().putInt("vip_type", type).apply();
    }

    public void saveLastLogin(String phone, LoginType type) {
        mPrefs.edit().putString("last_login", phone == null ? "" : phone)
                .putString("last_login_type", type == null ? "" : type.name()).apply();
    }

    /** The data to send is signed with the user's private key; no key gives "". */
    public String signData(String data) {
        String key = getPrivateKey();
        if (TextUtils.isEmpty(key) || data == null) {
            return "";
        }
        try {
            return RsaCipherUtils.signData(data.getBytes("UTF-8"), key);
        } catch (Exception e) {
            LOG.E("Account", "signData " + e);
            return "";
        }
    }

    /** A per-app sign of the user for the account service's clients. */
    public String getUserSign(String appId) {
        return signData(appId + "|" + getUserName());
    }

    public void updateAccount(String name, String type, String nick, String token, String avatar, String email,
                              int mergeFlag) {
        mPrefs.edit().putString("name", name).putString("type", type).putString("nick", nick == null ? "" : nick)
                .putString("token", token == null ? "" : token).putString("avatar", avatar == null ? "" : avatar)
                .putString("email", email == null ? "" : email).putInt("merge_flag", mergeFlag).apply();
        setReady(true);
    }

    public void loginSimple(String name, String session, String nick, String token) {
        updateAccount(name, "", nick, TextUtils.isEmpty(token) ? session : token, getUserAvatar(), getThirdPartyEmail(), -1);
    }

    public void changeAccount(String name, String session) {
        loginSimple(name, session, getNickName(), session);
    }

    /** A login answer's body ({"name", "token", "nick", "avatar", ...}) becomes the account. */
    public void applyLoginData(String json) {
        try {
            JSONObject o = new JSONObject(json);
            updateAccount(o.optString("name", getUserName()), o.optString("reg_type"), o.optString("nick"),
                    o.optString("token"), o.optString("avatar"), o.optString("third_bind_email"), -1);
        } catch (Exception e) {
            LOG.E("Account", "applyLoginData " + e);
        }
    }

    /** The user-info answer's body updates nick and avatar. */
    public void updateUserInfo(String json) {
        try {
            JSONObject o = new JSONObject(json);
            mPrefs.edit().putString("nick", o.optString("nick", getNickName()))
                    .putString("avatar", o.optString("avatar", getUserAvatar())).apply();
        } catch (Exception e) {
            LOG.E("Account", "updateUserInfo " + e);
        }
    }

    /** Writes the account's preferences out at once. */
    public void saveAccountInfo() {
        mPrefs.edit().commit();
    }

    /** Account known: tasks waiting for it run. false asks for a refresh. */
    public void setReady(boolean ready) {
        if (ready) {
            APP.onAccountReady();
        }
    }

    public void logout() {
        mPrefs.edit().clear().apply();
    }
}
