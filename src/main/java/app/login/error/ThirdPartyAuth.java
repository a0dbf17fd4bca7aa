package app.login.error;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torbedor.iReader.app.APP;

import java.util.HashMap;
import java.util.Map;

import account.DecimalCounter;
import auth.ThirdPartyAuthListener;

/**
 * Third-party sign-in (Facebook, Google, LINE, WeChat, Weibo ...): the login screens register a
 * listener for a platform, the platform's own flow then reports success, error or cancel here and
 * the listener hears it once. Also the platforms' app ids, the stored authorisations and the
 * messages for the server's error codes.
 */
public class ThirdPartyAuth {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = 0;
    public static final int RESULT_CANCEL = -1;

    private static final Map<String, ThirdPartyAuthListener> listeners = new HashMap<>();

    public static synchronized void registerListener(Context context, String platform, ThirdPartyAuthListener listener) {
        listeners.put(platform, listener);
    }

    public static void notifySuccess(String platform, AuthResult result) {
        dispatch(platform, RESULT_SUCCESS, result, null);
    }

    public static void notifyError(String platform, String msg) {
        dispatch(platform, RESULT_FAILURE, null, msg);
    }

    public static void notifyCancel(String platform) {
        dispatch(platform, RESULT_CANCEL, null, null);
    }

    private static void dispatch(String platform, int result, AuthResult authResult, String msg) {
        ThirdPartyAuthListener listener;
        synchronized (ThirdPartyAuth.class) {
            listener = listeners.remove(platform);
        }
        if (listener != null) {
            listener.onAuthResult(platform, result, authResult, msg);
        }
    }

    /** The platform's app id, from the string resource "<platform>_app_id"; empty when there is none. */
    public static String getAppId(Context context, String platform) {
        int id = context.getResources().getIdentifier(platform + "_app_id", "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /** The stored access token of the platform, or null. */
    public static String getAuthUrl(Context context, String platform) {
        AuthResult result = AccountStore.load(context, platform);
        return result == null ? null : result.url;
    }

    /** Whether an authorisation of the platform is stored and not expired. */
    public static boolean isPlatformEnabled(Context context, String platform) {
        AuthResult result = AccountStore.load(context, platform);
        return result != null && !TextUtils.isEmpty(result.url)
                && (result.timestamp == 0 || result.timestamp > System.currentTimeMillis());
    }

    public static void resetAuthState(Context context, String platform) {
        AccountStore.clear(context, platform);
    }

    /** The message for a server error code (string "login_errno_<code>"), or empty when none is known. */
    public static String getLoginErrorMessage(DecimalCounter request, int code) {
        Context context = APP.getAppContext();
        int id = context.getResources().getIdentifier("login_errno_" + code, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static String getErrorMessage(DecimalCounter request, int code) {
        return getLoginErrorMessage(request, code);
    }

    /** Takes WeChat's answer to a SendAuth request; other answers (shares, payments) are left to the caller. */
    public static boolean handleWeixinResponse(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp)) {
            return false;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AuthResult result = new AuthResult("weixin");
            result.url = ((SendAuth.Resp) resp).code;
            notifySuccess("weixin", result);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            notifyCancel("weixin");
        } else {
            notifyError("weixin", resp.errStr);
        }
        return true;
    }
}
