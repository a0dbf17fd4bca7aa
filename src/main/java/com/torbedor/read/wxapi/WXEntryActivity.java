/*
 * Receives WeChat callbacks: the share-configured API from WxApiFactory parses each launch intent
 * and calls back onReq or onResp on this activity. Requests open WelcomeActivity, either plainly
 * or with a shared file whose name comes from extInfo. Responses not consumed by ThirdPartyAuth
 * become a share-success notice or an error toast, and Share is recycled. Every start goes through
 * a wrapper that logs the call and skips null intents.
 */
package com.torbedor.read.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.io.File;
import java.io.IOException;

import app.login.error.ThirdPartyAuth;
import app.login.error.WxApiFactory;

public class WXEntryActivity extends ActivityBase implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handleIntent parses the launch intent and dispatches the result to onReq or onResp on
        // this activity.
        WxApiFactory.createWxApiForShare(getApplicationContext()).handleIntent(getIntent(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent returns the new intent instead of the one that
        // created the activity.
        setIntent(intent);
        WxApiFactory.createWxApiForShare(getApplicationContext()).handleIntent(getIntent(), this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Other request types run neither helper, so the activity is not finished here.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                navigateToWelcome();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleShowMessage((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {

        // 是否授权结果响应
        boolean handled = ThirdPartyAuth.handleWeixinResponse(resp);

        // Responses that ThirdPartyAuth consumed skip message mapping and Share cleanup and go
        // straight to finish.
        if (!handled) {
            String result = "";

            // ERR_OK reports the share as successful and leaves result empty, so no toast appears
            // for it.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = APP.getString(R.string.weixin_error_denied);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = APP.getString(R.string.weixin_user_cancel);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Share.getInstance().onShareWxSuccess();
                    result = "";
                    break;
                default:
                    result = APP.getString(R.string.weixin_error_weizhi);
                    break;
            }

            // Share is recycled after every response that was not consumed, whatever its error
            // code.
            Share.getInstance().recycle();

            if (!TextUtils.isEmpty(result)) {
                APP.showToast(result);
            }
        }

        // Runs for every response, handled or not, so the activity never stays open after a reply.
        finish();
    }

    /**
     * 跳转到欢迎页
     */
    private void navigateToWelcome() {
        final Intent intent = new Intent(this, WelcomeActivity.class);
        // Finishing right after the start closes this transient entry screen.
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
        finish();
    }

    private void handleShowMessage(ShowMessageFromWX.Req req) {
        try {
            WXMediaMessage wxMsg = req.message;
            // A mediaObject of any other type throws ClassCastException here, which the catch
            // below prints before finally finishes.
            WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
            String fileName = obj.extInfo;
            // The file is used only when both filePath and extInfo are non-empty and the name
            // resolves inside the folder of filePath. A name such as "../x" that escapes that
            // folder falls through to a plain launch.
            if (!TextUtils.isEmpty(obj.filePath) && !TextUtils.isEmpty(fileName)
                    && isInsideFolder(FILE.getPath(obj.filePath), fileName)) {

                File file = new File(obj.filePath);
                if (file.exists()) {
                    // The new path keeps the original folder and replaces only the name with
                    // extInfo.
                    String newPath = FILE.getPath(obj.filePath) + fileName;
                    if (!obj.filePath.equals(newPath)) {
                        // The result of renameTo is not checked. If it fails, the existence test
                        // below falls back to a plain launch.
                        file.renameTo(new File(newPath));
                    }
                    File newFile = new File(newPath);
                    if (newFile.exists()) {
                        Intent intent = new Intent(this, WelcomeActivity.class);
                        // CLEAR_TOP reuses a WelcomeActivity already on the stack, and the file
                        // URI passes the opened file to it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.fromFile(newFile));
                        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
                    } else {
                        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, new Intent(this, WelcomeActivity.class));

                    }
                } else {
                    // The source file is gone, so the name taken from extInfo is tried directly,
                    // as when an earlier delivery already renamed it.
                    String newPath = FILE.getPath(obj.filePath) + fileName;
                    File newFile = new File(newPath);
                    if (newFile.exists()) {
                        Intent intent = new Intent(this, WelcomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.fromFile(newFile));
                        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
                    } else {
                        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, new Intent(this, WelcomeActivity.class));
                    }
                }
            } else {
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, new Intent(this, WelcomeActivity.class));
            }
        } catch (Exception e) {
            // A thrown exception is only printed, and finally finishes the activity either way.
            e.printStackTrace();
        } finally {
            finish();
        }

    }

    private static boolean isInsideFolder(String folder, String fileName) throws IOException {
        // Canonical paths resolve ".." and symlinks before comparing.
        String base = new File(folder).getCanonicalPath();
        String target = new File(folder + fileName).getCanonicalPath();
        // The trailing separator keeps a sibling such as "/a/books2/f" from matching the base
        // "/a/books". With folder "/a/books/" and name "../f", the target is "/a/f", so the method
        // returns false.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

	/**
	 * Logs each start request through Logger and returns without starting anything when the intent
	 * is null.
	 */
	public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
      if (intent == null)
      {
        return;
      }
		activity.startActivity(intent);
	}
}
