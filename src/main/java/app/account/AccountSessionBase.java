/*
 * Shared base for account requests that parses a login reply, applies it to the Account singleton,
 * and signs request parameter maps. A class-wide lastRefreshTime lets only the most recently
 * started request stay valid. onStart stamps both it and the instance's refreshTime, and
 * isStillValid compares the two under the class lock, so a later onStart or resetTimer makes
 * earlier requests stale. parseLoginResponse updates the solution config and lets changeListener
 * veto the switch. It then writes the account and calls checkAccountState, which may start
 * registration, token refresh or login requests.
 */
package app.account;

import android.os.SystemClock;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import java.util.Map;

import org.json.JSONObject;

import account2.AccountRefresher;
import app.util.StringUtils;

abstract public class AccountSessionBase implements RequestTracker {

    /**
     * The negative codes are set locally; otherwise responseCode holds the server's code.
     * ERROR_USER_CHANGED marks a ChangePwd or BundPhone reply that names a different user.
     */
    public static final int ERROR_FAILED = -1;
    public static final int ERROR_SERVER = -10;
    public static final int ERROR_USER_CHANGED = -2;

    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String SIGN_KEY = "sign";


    /**
     * refreshTime is this instance's start stamp, and lastRefreshTime is the newest stamp across
     * all instances, both from SystemClock.uptimeMillis.
     */
    public long refreshTime;
    public static long lastRefreshTime = 0;

    public int responseCode;
    public boolean mergedFlag;

    public LoginType loginType;
    public String phoneNumber;
    public String defaultNick;
    public String defaultAvatar;
    public boolean newlyBound;
    public String pcodeSid;
    public AccountChangeListener changeListener;

    public static String getProfileName() {
        return SolutionLanguageConfig.getInstance().getSolutionId();
    }

    /**
     * Without an account this only registers one. Otherwise a missing token and a missing device
     * id each start their own request, so both can run at once.
     */
    public static void checkAccountState() {
        if (!Account.getInstance().hasAccount()) {
            new AccountRegister().registerAccount();
        } else {
            if (!Account.getInstance().hasToken()) {
                new AccountRefresher().refreshAccount(Account.getInstance().getUserName());
            }
            if (!Account.getInstance().hasDeviceId()) {
                new LoginRequester().requestLogin(Account.getInstance().getUserName());
            }
        }
    }

    public static void resetTimer() {
        synchronized (AccountSessionBase.class) {
            lastRefreshTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Returns the configured language, with a blank value turned into an empty string.
     */
    public static String getCurrentToken() {
        String token = SolutionLanguageConfig.getInstance().getLanguage();
        return StringUtils.isBlank(token) ? "" : token;
    }

    @Override
    public void onStart() {
        synchronized (AccountSessionBase.class) {
            lastRefreshTime = refreshTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * False only for the ChangePwd and BundPhone flows; a null loginType counts as regular.
     */
    public boolean isRegularState() {
        return loginType != LoginType.ChangePwd && loginType != LoginType.BundPhone;
    }


    @Override
    public boolean isStillValid() {
        // Shares the class lock with onStart and resetTimer, so the comparison never runs in the
        // middle of a stamp.
        synchronized (AccountSessionBase.class) {
            return lastRefreshTime == refreshTime;
        }
    }

    public void setChangeListener(AccountChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Has the same effect as setChangeListener; both replace the single stored listener.
     */
    public void setAccountChangeListener(AccountChangeListener listener) {
        changeListener = listener;
    }

    // 处理登陆返回
    public boolean parseLoginResponse(String str) {
        boolean success = false;
        // Starts at -1 (ERROR_FAILED), so a reply that fails to parse before the code is read
        // reports that value.
        responseCode = -1;
        try {
            JSONObject jObject = new JSONObject(str);

            // A missing code reads as 0 and goes on to the body. getJSONObject then throws if body
            // is absent, which lands in the catch and returns false.
            responseCode = jObject.optInt(AccountResponseKeys.codeKey);
            if (responseCode != 0) {
                return success;
            } else {
                JSONObject bodyObject = jObject.getJSONObject(AccountResponseKeys.bodyKey);
                String account = bodyObject.optString(AccountResponseKeys.nameKey);
                String type = bodyObject.optString(AccountResponseKeys.regTypeKey);
                String token = bodyObject.optString(AccountResponseKeys.tokenKey, "");
                String nick = bodyObject.optString(AccountResponseKeys.nickKey, "");
                String avatar = bodyObject.optString(AccountResponseKeys.avatarKey, "");
                String deviceId = bodyObject.optString(AccountResponseKeys.zyeIdKey, "");
                String email = bodyObject.optString(AccountResponseKeys.thirdBindEmailKey, "");
                // Defaults to null, unlike the other string fields, which default to empty.
                pcodeSid = bodyObject.optString(AccountResponseKeys.pcodeSidKey, null);
                newlyBound = bodyObject.optBoolean(AccountResponseKeys.isNewlyBindKey, false);
                mergedFlag = bodyObject.optBoolean(AccountResponseKeys.mergedFlagKey, false);
                int amount = bodyObject.optInt(AccountResponseKeys.amountKey, -1);
                int solutionId = bodyObject.optInt(AccountResponseKeys.fidKey, -1);
                String language = bodyObject.optString(AccountResponseKeys.languageKey, "");
                // Defaults to -1 when absent and is passed to both the listener and the stored
                // account.
                int mergeflag = bodyObject.optInt(AccountResponseKeys.mergeStatusKey,-1);

                // The solution is stored only when both fid and language are present; for example,
                // fid 3 with language "en" stores "3" and "en".
                if (solutionId != -1 && !StringUtils.isBlank(language)) {
                    SolutionLanguageConfig.getInstance().updateSolution(solutionId + "", language);
                }


                // In the password-change and bind flows, a reply for another user is rejected
                // before anything is stored.
                if (!isRegularState() && isUserChanged(account)) {
                    responseCode = ERROR_USER_CHANGED;
                    return success;
                }

                // The listener may veto only in regular flows; a false return leaves responseCode
                // at 0 but returns false and stores nothing.
                if (changeListener != null && isRegularState() &&
                        !changeListener.onBeforeAccountChange(Account.getInstance().getUserName(), account,mergeflag)) {
                    return success;
                }

                // Missing nick and avatar fall back to the defaults the caller put in defaultNick
                // and defaultAvatar.
                if (StringUtils.isNullString(nick)) {
                    nick = defaultNick;
                }
                if (StringUtils.isNullString(avatar)) {
                    avatar = defaultAvatar;
                }

                Account.getInstance().updateAccount(account, type, nick, token, avatar, email,mergeflag);
                Account.getInstance().setDeviceId(deviceId);
                Account.getInstance().saveLastLogin(phoneNumber, loginType);
                Account.getInstance().setLoginType(amount);

                // Runs after the account, device id and last login are stored, so its checks see
                // the new values and may start follow-up requests.
                AccountSessionBase.checkAccountState();

                success = true;

            }

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public boolean isUserChanged(String userName) {
        // A null argument counts as a changed user, since String.equals(null) is false.
        return !Account.getInstance().getUserName().equals(userName);
    }

    public static class AccountResponseKeys {
        public static final String nameKey = "name";
        public static final String nickKey = "nick";
        public static final String tokenKey = "token";
        public static final String zyeIdKey = "zyeid";
        public static final String regTypeKey = "reg_type";
        public static final String thirdBindEmailKey = "third_bind_email";
        public static final String pcodeSidKey = "pcode_sid";
        public static final String codeKey = "code";
        public static final String bodyKey = "body";
        public static final String messageKey = "msg";
        public static final String newPhoneKey = "newphone";
        public static final String avatarKey = "avatar";
        public static final String fidKey = "fid";
        public static final String languageKey = "language";
        public static final String isNewlyBindKey = "is_newly_bind";
        public static final String mergedFlagKey = "merged_flag";
        public static final String mergeStatusKey = "mergeStatus";
        public static final String amountKey = "amount";
    }

    /**
     * Adds the current time, hashes the sorted parameter string that now includes it, then stores
     * the hash under sign. The sign is added after hashing, so it is not part of the hashed
     * string. The given map is modified in place.
     */
    public static void signParams(Map<String, String> map) {
        map.put(TIMESTAMP_KEY, String.valueOf(System.currentTimeMillis()));
        String sortedStr = Util.getSortedParamStr(map);
        String sign = Security.hash(sortedStr);
        map.put(SIGN_KEY, sign);
    }

}
