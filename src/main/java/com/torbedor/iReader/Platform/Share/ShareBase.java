/*
 * Abstract channel handler holding one share request, its context and the status callback.
 * Subclasses supply author, onShare and isSessionValid. The base reports the edit prompt (status
 * 8), success (status 0, followed by a server report) and failure codes. onCallBackServer signs
 * parameters built from the request, the user name and a per-channel app id, clears the handler
 * and posts them to URL.SHARE_CALLBACK.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import app.account.AccountSessionBase;

import java.util.Map;

import app.http.monitor.HttpRequest;

import app.login.error.ThirdPartyAuth;

import app.net2.UrlRewritingClient;

/**
 * 分享的基类
 *
 */
public abstract class ShareBase {
    /**
     * recycle() sets this to null, and Share's success hooks check for that.
     */
    public MessageReq mReq;
    public Context mCtx;
    public IShareStatus mIShareStatus;

    public ShareBase(Context c, MessageReq req) {
        mCtx = c;
        mReq = req;
    }

    public abstract void author();

    public abstract void onShare();

    public abstract boolean isSessionValid();

    public void onEdit() {
        ((Activity) mCtx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIShareStatus != null) {
                    mIShareStatus.onShareStatus(mReq, 8, "");
                }
            }
        });
    }

    /**
     * The callback runs first while mReq is set. onCallBackServer then reads mReq and mCtx before
     * clearing them.
     */
    public void onSuccess() {
        if (mIShareStatus != null) {
            mIShareStatus.onShareStatus(mReq, 0, "");
        }
        onCallBackServer();
        Share.getInstance().recycle();
    }

    /**
     * Passes code and desc through unchanged, then clears request, context and callback at once.
     */
    public void onFail(int code, String desc) {
        if (mIShareStatus != null) {
            mIShareStatus.onShareStatus(mReq, code, desc);
        }
        Share.getInstance().recycle();
        recycle();
    }

    public void setIShareStatus(IShareStatus call) {
        mIShareStatus = call;
    }

    private void recycle() {
        mReq = null;
        mCtx = null;
        mIShareStatus = null;
    }

    /**
     * 新版分享的返回接口的调用的
     */
    public void onCallBackServer() {
        // WEIXIN_FRIEND shares are not reported, and this early return also skips recycle().
        if (mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
            return;
        }
        String username = Account.getInstance().getUserName();
        // appid stays empty for channels with no mapping, such as SMS, OTHER or INVITE.
        String appid = "";
        if (mReq.mEnum == ShareEnum.QQ || mReq.mEnum == ShareEnum.QQ_ZONE) {
            appid = ThirdPartyAuth.getAppId(mCtx, "qq");
        } else if (mReq.mEnum == ShareEnum.WEIBO) {
            appid = ThirdPartyAuth.getAppId(mCtx, "weibo");
        } else if (mReq.mEnum == ShareEnum.WEIXIN || mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
            appid = ThirdPartyAuth.getAppId(mCtx, "weixin");
        } else if (mReq.mEnum == ShareEnum.ALIPAY) {
            appid = ThirdPartyAuth.getAppId(mCtx, "ap_share");
        } else if (mReq.mEnum == ShareEnum.FB) {
            appid = ThirdPartyAuth.getAppId(mCtx, "facebook");
        } else if (mReq.mEnum == ShareEnum.GPLUS) {
            appid = ThirdPartyAuth.getAppId(mCtx, "google_plus");
        } else if (mReq.mEnum == ShareEnum.LINE) {
            appid = ThirdPartyAuth.getAppId(mCtx, "line");
        }
        // The parameters are built and signed before recycle() nulls mReq and mCtx, so recycle()
        // must stay after these lines.
        final Map<String, String> map = mReq.getAttractMap(username, appid);
        AccountSessionBase.signParams(map);
        recycle();
        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest task, int eventType, Object msg) {
                if (eventType == 0) {
                    // Event type 0 calls recycle() again, and the fields are already null by then.
                    recycle();
                }
            }
        });
        client.fetchWithParams(URL.applyEnvAndParams(URL.SHARE_CALLBACK), map);
    }


    /**
     * 新的分享接口的调用
     */
    public void onCallBackServerNew() {
        // Sends the same signed report without the WEIXIN_FRIEND skip. Fewer channels are mapped
        // to an app id, and the handler is never cleared.
        String username = Account.getInstance().getUserName();
        String appid = "";
        if (mReq.mEnum == ShareEnum.QQ || mReq.mEnum == ShareEnum.QQ_ZONE) {
            appid = ThirdPartyAuth.getAppId(mCtx, "qq");
        } else if (mReq.mEnum == ShareEnum.WEIBO) {
            appid = ThirdPartyAuth.getAppId(mCtx, "weibo");
        } else if (mReq.mEnum == ShareEnum.WEIXIN || mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
            appid = ThirdPartyAuth.getAppId(mCtx, "weixin");
        }
        Map<String, String> map = mReq.getAttractMap(username, appid);
        AccountSessionBase.signParams(map);
        UrlRewritingClient client = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest task, int eventType, Object msg) {
            }
        });
        client.fetchWithParams(URL.applyEnvAndParams(URL.SHARE_CALLBACK), map);
    }
}
