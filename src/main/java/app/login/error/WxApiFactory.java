package app.login.error;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Makes the WeChat API objects with the app's WeChat app id and tells what the installed WeChat can do. */
public class WxApiFactory {

    /** An API object registered with the app id, for sign-in and payment. */
    public static IWXAPI createWxApiForLogin(Context context) {
        String appId = ThirdPartyAuth.getAppId(context, "weixin");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    /** An API object registered with the app id, for shares and WeChat's answers to them. */
    public static IWXAPI createWxApiForShare(Context context) {
        String appId = ThirdPartyAuth.getAppId(context, "weixin");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
        return api;
    }

    /** An API object that is not registered, only to ask what WeChat supports. */
    public static IWXAPI createRawWxApi(Context context) {
        return WXAPIFactory.createWXAPI(context, ThirdPartyAuth.getAppId(context, "weixin"));
    }

    public static boolean isWxInstalled(Context context, IWXAPI api) {
        return api != null && api.isWXAppInstalled();
    }

    public static boolean isShareApiSupported(Context context, IWXAPI api) {
        return api != null && api.getWXAppSupportAPI() >= Build.MIN_SDK_INT;
    }

    public static boolean isLoginApiSupported(Context context, IWXAPI api) {
        return api != null && api.getWXAppSupportAPI() >= Build.OPENID_SUPPORTED_SDK_INT;
    }
}
