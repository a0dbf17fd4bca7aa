/*
 * Registers an account automatically by posting device identifiers to the auto-login endpoint and,
 * on a code-0 reply, signing the returned user in through Account. registerAccount builds the
 * request. Its callback ignores replies that isStillValid rejects and hands completed replies to
 * parseRegisterResult. On an error or a rejected reply it posts retryTask to the app handler after
 * 2000 ms, which calls registerAccount again. On success it posts EventAccountReady, notifies the
 * callback, and stores new-user flags plus a per-user register date; retryCount and
 * lastRegisterTime are static and shared by every instance.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventAccountRegisterFailed;

import app.eventbus.SetWrapper;
import app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountRegister extends AccountSessionBase {

    public final static int LOGIN_INTERVAL_MS = 1000 * 60 * 2;
    public final static int MAX_RETRY_COUNT = 3;
    public static int retryCount = 0;
    public LoginCallback callback;
    public static long lastRegisterTime = 0;

    /**
     * Posted by scheduleRetry; running it starts a whole new registration request, including a
     * fresh parameter map.
     */
    public Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            LOG.logInfo("账号注册：重试-->注册");
            registerAccount();
        }
    };

    /**
     * Returns true only when the reply's code is 0, the body parses and any changeListener allows
     * the switch. responseCode keeps the reply's code even when false is returned, and any parse
     * exception, such as a missing body object, also yields false.
     */
    private boolean parseRegisterResult(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            responseCode = code;
            if (0 != code) {
                return false;
            }

            JSONObject body = json.getJSONObject("body");
            String userName = body.optString("name");
            String userSource = body.optString("reg_type");
            String token = body.optString("token", "");
            String nick = body.optString("nick", "");
            String deviceIdStr = body.optString("zyeid", "");
            int fid = body.optInt("fid", -1);
            String contentLanguage = body.optString("language", "");
            // The solution language is updated only when both fid (default -1) and a non-blank
            // language came back; for example fid 7 with a language set passes "7" as the id.
            if (fid != -1 && !StringUtils.isBlank(contentLanguage)) {
                SolutionLanguageConfig.getInstance().updateSolution(fid + "", contentLanguage);
            }
            // A listener returning false vetoes the switch from the current user name to the new
            // one, and the reply is then treated as failed, so registerAccount schedules a retry.
            if (changeListener != null && !changeListener.onBeforeAccountChange(Account.getInstance().getUserName(), userName, -1)) {
                return false;
            }

            // loginSimple runs before setDeviceId, both on the shared Account singleton.
            Account.getInstance().loginSimple(userName, userSource, nick, token);
            Account.getInstance().setDeviceId(deviceIdStr);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 注册失败时重试，超过次数则通知失败，目前未被调用
     */
    @Deprecated
    private void retryOrFail() {
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++;
            registerAccount();
        } else {
            SetWrapper.post(new EventAccountRegisterFailed());
            if (callback != null) callback.onComplete(false, -1);
        }
    }

    /**
     * 2秒后重试
     */
    private void scheduleRetry() {
        IreaderApplication.getInstance().getHandler().postDelayed(retryTask, 2000);
    }

    public void registerAccount() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastRegisterTime) >= LOGIN_INTERVAL_MS) {
            lastRegisterTime = now;
        }
        onStart();
        if (callback != null) {
            callback.onCancel();
        }

        // When no advertising id is cached yet, a fetch is triggered before the id is read into
        // the params below.
        if (TextUtils.isEmpty(DeviceInfor.getAdvertisingId())) {
            DeviceInfor.fetchAdvertisingId(APP.getAppContext());
        }

        Map<String, String> params = new HashMap<>();
        // Dev flavour builds send an empty parameter map, without either identifier.
        if (!Util.isDevFlavour()) {
            params.put("aaid", DeviceInfor.getAdvertisingId());
            params.put("device_id", DeviceInfor.getEncodedAndroidId());
        }

        LOG.logInfo("账号注册：开始请求");
        // event 0：请求出错；5：请求完成
        RequestUtil.onPostData("https://api.bookapp.example/user/login/auto", params, (request, event, msg) -> {
            switch (event) {
                case 0:
                    // Replies for a request that isStillValid no longer accepts are dropped, with
                    // no retry and no callback.
                    if (!isStillValid()) {
                        return;
                    }
                    LOG.logInfo("账号注册：EVENT_ON_ERROR，失败，延迟2s重试");
                    scheduleRetry();
                    break;
                case 5:
                    if (!isStillValid()) {
                        return;
                    }
                    boolean isOK = parseRegisterResult((String) msg);
                    if (!isOK) {
                        LOG.logInfo("账号注册：parseResultError, 失败，延迟2s重试");
                        scheduleRetry();

                    } else {
                        // The event is posted before the callback hears of it, and both happen
                        // before the new-user flags are written.
                        SetWrapper.post(new EventAccountReady());
                        if (callback != null) callback.onComplete(isOK, responseCode);

                        SPHelperTemp.getInstance().setBoolean("key_is_new_user", true);
                        SPHelperTemp.getInstance().setBoolean("key_is_new_user_above_920", true);
                        // The date is stored as yyyy-MM-dd under a key ending in the user name
                        // read back from Account after loginSimple.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = format.format(new Date());
                        String userName = Account.getInstance().getUserName();
                        SPHelperTemp.getInstance().setString("key_is_new_user_register_date_" + userName, dateStr);
                    }
                    break;
            }
        });
    }

    /**
     * A replaced callback also receives replies still in flight, since the request callback reads
     * this field only when it fires.
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }
}
