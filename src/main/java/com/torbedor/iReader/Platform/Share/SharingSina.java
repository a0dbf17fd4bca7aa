/*
 * Posts a request to a Weibo account through its HTTP API. onShare picks a link from book or link
 * requests, with books falling back to the default share URL. When there is a link, it first calls
 * the URL-shortening endpoint, and mEventListener stores the short URL in mLinkURL and calls
 * share; otherwise share runs directly. share trims the status text to the 140-character limit,
 * appends the signature and link, picks the plain, image-URL or local-file endpoint from the image
 * path, and maps the reply to onSuccess or onFail. author starts the third-party login, and the
 * binding callback resumes with edit or share once the session is valid.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.account.AccountChangeListener;
import app.account.AuthorLoginHelper;
import app.account.BindingListener;
import app.account.ThirdPartyBinder;

import java.util.LinkedHashMap;

import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.monitor.HttpRequest;

import app.login.error.ThirdPartyAuth;

import app.net2.UrlRewritingClient;

public class SharingSina extends ShareBase {

    // 参数定义

    /**
     * 授权给微博用户的key
     */
    public final static String PARAMS_TOKEN = "access_token";
    /**
     * 网页的url，格式为: http(s)://xxx 字符最长为256
     */
    public final static String PARAMS_LONGURL = "url_long";
    /**
     * 微博内容
     */
    public final static String PARAMS_STATUS = "status";

    /**
     * 发送到新浪微博
     */
    public static final String SINA_UPDATE_URL       = "https://api.weibo.com/2/statuses/update.json";

    /**
     * 长文本转短文本
     */
    public static final String SINA_SHORT_URL        = "https://api.weibo.com/2/short_url/shorten.json";

    /**
     * 发送带图片信息到新浪微博
     */
    public static final String SINA_UPLOAD_URL       = "https://upload.api.weibo.com/2/statuses/upload.json";

    /**
     * 发送带图片URL内容到新浪微博
     */
    public static final String SINA_UPLOAD_URL_TEXT  = "https://api.weibo.com/2/statuses/upload_url_text.json";

    // 微博内容的最大字数
    public static final int SHARE_CONTENT_MAX_LENGTH = 140;

    /**
     * Holds the link for the current share; when a link exists it is replaced by the shortened URL
     * before share reads it.
     */
    public String mLinkURL;

    public SharingSina(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    @Override
    public boolean isSessionValid() {
        // Validity only reflects whether the weibo platform is enabled for this context in
        // ThirdPartyAuth.
        return ThirdPartyAuth.isPlatformEnabled(mCtx, "weibo");
    }

    /**
     * 加载授权界面
     */
    @Override
    public void author() {
        ThirdPartyBinder binder = new ThirdPartyBinder();
        binder.setListener(mIBundingAccountCallback);
        binder.setChangeListener(mAccountChangeCallback);
        AuthorLoginHelper authorHelper = new AuthorLoginHelper(binder);
        // The result arrives through mIBundingAccountCallback, and account switches are vetted by
        // mAccountChangeCallback.
        authorHelper.startAuth(mCtx, "weibo");
    }

    @Override
    public void onShare() {
        if (mReq instanceof MessageReqBook) {// 书籍
            MessageReqBook reqBook = (MessageReqBook) mReq;
            mLinkURL = reqBook.mLinkURL;
            // Only book requests fall back to the default URL; a link request with an empty URL
            // posts without a link, and notes and images leave the field's current value in place.
            if (StringUtils.isNullString(mLinkURL)) {
                mLinkURL = ShareUtil.getDefaultShareURL();
            }
        } else if (mReq instanceof MessageReqLink) {// 链接
            MessageReqLink reqLink = (MessageReqLink) mReq;
            mLinkURL = reqLink.mLinkURL;
        } else if (mReq instanceof MessageReqNote) {// 书摘
        } else if (mReq instanceof MessageReqImage) {// 图片
        }
        // 新浪微博需要先将长地址转化成短地址
        if (StringUtils.isNullString(mLinkURL)) {
            share();
        } else {
            parserURL(mLinkURL);
        }
    }

    /**
     * Reads the first entry of "urls"; returns url_short when result is the string "true", null
     * for any other result, and "" when parsing fails or a key is missing, and the caller treats
     * both null and "" as failure.
     */
    private String parserFinishURL(String json) {
        String urlShort = "";
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray urls = obj.getJSONArray("urls");
            JSONObject url_short = urls.getJSONObject(0);
            String result = url_short.getString("result"); // 成功，返回字符串
            // "true"
            if ("true".equals(result)) {
                urlShort = url_short.getString("url_short");
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return urlShort;
    }

    /**
     * 生成发送微博请求的表单参数
     */
    private LinkedHashMap<String, String> handlerResult(Context context, String shareContent) {
        // LinkedHashMap keeps the token ahead of the status in the form's insertion order.
        LinkedHashMap<String, String> formData = new LinkedHashMap<String, String>();
        String token = ThirdPartyAuth.getAuthUrl(mCtx, "weibo");
        formData.put(PARAMS_TOKEN, token);
        formData.put(PARAMS_STATUS, shareContent);
        return formData;
    }

    /**
     * 检查输入分享内容的长度，防止超出最大长度，微博内容的最大字数为140字
     *
     * @param addLen 内容之外另需占用的字数
     */
    private String checkContentLength(String orgContent, int addLen) {
        int orgLen = orgContent.length();
        StringBuilder builder = new StringBuilder();
        // With a 20-character link addLen is 31, so content over 109 characters is cut to 106 and
        // gets "..." for a total of 109; orgContent must not be null.
        if (orgLen > (SHARE_CONTENT_MAX_LENGTH - addLen)) {
            orgContent = orgContent.substring(0, (SHARE_CONTENT_MAX_LENGTH - addLen) - 3);
            builder.append(orgContent);
            builder.append("...");
        } else {
            builder.append(orgContent);
        }
        return builder.toString();
    }

    /**
     * 新浪微博分享结果处理，成功返回0，错误码20019返回1，其余返回2
     */
    private int handleResponse(String json) {
        // Any parse failure leaves 2, and a body without "error_code" counts as success whatever
        // else it holds.
        int result = 2;
        try {
            JSONObject obj = new JSONObject(json);

            if (obj.has("error_code")) {
                String error_code = obj.getString("error_code");
                // getString also converts a numeric error_code, so the number 20019 matches as
                // well.
                return (error_code.equals("20019") ? 1 : 2);
            }
            result = 0;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 分享URL，先将长地址转换成短地址
     */
    private void parserURL(String longUrl) {
        String[] finalUrl = {longUrl};
        LinkedHashMap<String, String> formData = new LinkedHashMap<String, String>();
        formData.put(PARAMS_TOKEN, ThirdPartyAuth.getAuthUrl(mCtx, "weibo"));
        formData.put(PARAMS_LONGURL, finalUrl[0]);
        UrlRewritingClient httpClient = new UrlRewritingClient(mEventListener);
        // The reply arrives on mEventListener, where event 5 carries the response body and event 0
        // a network failure.
        httpClient.fetchWithParams(SINA_SHORT_URL, formData);
    }

    private void share() {
        // 转换成短地址后调用
        if (mLinkURL == null) {
            // Normalised to "" so the signature can be concatenated without producing "null".
            mLinkURL = "";
        }
        int OFTEN_LENGTH = 0;// 非内容考虑
        if (!StringUtils.isNullString(mLinkURL)) {
            OFTEN_LENGTH = mLinkURL.length();
        }
        String speaker = "";
        // The default web speaker adds no prefix; an empty speaker is replaced by a localized
        // prefix string.
        if (!ShareUtil.isDefaultWebSpeaker(mReq.mSpeaker)) {
            if (StringUtils.isNullString(mReq.mSpeaker)) {
                speaker = mCtx.getString(R.string.read_share_content);
            } else {
                speaker = mReq.mSpeaker;
            }
        }
        String originalContent = speaker + mReq.mContent;
        // Reserves room for the 11-character signature plus the link, so text, signature and link
        // together stay within 140 characters.
        OFTEN_LENGTH += 11;// 末尾署名 "@BookShelf " 的长度
        originalContent = checkContentLength(originalContent, OFTEN_LENGTH);
        // The request's content is overwritten with the final status text that is posted.
        mReq.mContent = originalContent + "@BookShelf " + mLinkURL;
        LinkedHashMap<String, String> formData = handlerResult(mCtx, mReq.mContent);
        UrlRewritingClient httpClient = new UrlRewritingClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int event, Object param) {
                // Only events 0 and 5 are handled; failure messages are skipped when the context
                // is null.
                switch (event) {
                    case 0:
                        int code = 2;
                        if (mCtx != null) {
                            onFail(code, mCtx.getString(R.string.tip_net_error));
                        }
                        break;
                    case 5:
                        String json = (String) param;
                        LOG.I("LOG", json);
                        code = handleResponse(json);
                        if (code == 0) onSuccess();
                        else if (mCtx != null) {
                            onFail(code, mCtx.getString(R.string.tip_net_error));
                        }
                        break;
                }
            }
        });
        String path = "";
        if (mReq instanceof MessageReqBook) { // 书籍
            MessageReqBook reqB = (MessageReqBook) mReq;
            path = reqB.mImageURL;
        } else if (mReq instanceof MessageReqImage) {
            MessageReqImage reqImg = (MessageReqImage) mReq;
            path = reqImg.mImageURL;
        } else if (mReq instanceof MessageReqLink) {
            MessageReqLink reqL = (MessageReqLink) mReq;
            path = reqL.mImageURL;
        } else if (mReq instanceof MessageReqNote) {
            MessageReqNote reqN = (MessageReqNote) mReq;
            path = reqN.mImageURL;
        };
        // No image uses the plain update; an http or https path goes as a "url" field to the
        // image-URL endpoint; any other path is uploaded as a local file, with the last flag true
        // for every message type except book.
        if (StringUtils.isNullString(path)) {// 新浪微博的接口里如果图片为空，要调不同的接口
            httpClient.fetchWithParams(SINA_UPDATE_URL, formData);
        } else {
            if (path.toLowerCase().startsWith("http://") || path.toLowerCase().startsWith("https://")) {
                formData.put("url", path);
                httpClient.fetchWithParams(SINA_UPLOAD_URL_TEXT, formData);
            } else {
                httpClient.uploadForm(SINA_UPLOAD_URL, formData, path,
                        !mReq.mMsgType.equals(ShareUtil.getTypeBook()));
            }
        }
    }

    // web 事件回调函数
    public OnHttpEventListener mEventListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpRequest request, int event, Object param) {
            switch (event) {
                case 5:
                    String result = (String) param;
                    String longURL = parserFinishURL(result);

                    // A non-empty short URL replaces mLinkURL and starts the real post; null or ""
                    // falls through into the failure case below.
                    if (!StringUtils.isNullString(longURL)) {
                        mLinkURL = longURL;
                        share();
                        break;
                    }
                    // 短地址转换失败时按网络错误处理
                case 0:
                    String error = mCtx == null ? APP.getString(R.string.tip_net_error) : mCtx
                            .getString(R.string.tip_net_error);
                    onFail(2, error);
                    break;
            }
        }

    };

    // 账号改变的回调函数
    public AccountChangeListener mAccountChangeCallback = new AccountChangeListener() {
        @Override
        public boolean onBeforeAccountChange(String newAccountId, String oldAccountId, int platformType) {
            // Returns true for a blank new id or when the new id equals the old one, and false for
            // any other id.
            if (StringUtils.isBlank(newAccountId)) return true;
            return !StringUtils.isBlank(newAccountId) && newAccountId.equals(oldAccountId);
        }

        @Override
        public boolean onAfterAccountChange(String newAccountId, String oldAccountId) {
            return true;
        }
    };

    // 绑定新浪微博的回调
    public BindingListener mIBundingAccountCallback = new BindingListener() {
        @Override
        public void onBundStart() {
        }

        @Override
        public void onBundCancel() {
        }

        @Override
        public void onBundComplete(boolean result, int reslutCode) {
            // The failure toast needs both an invalid session and a failed binding; with an
            // invalid session but a true result nothing happens, and a valid session resumes with
            // the editor unless the request hides it.
            if (!isSessionValid() && !result) {
                APP.showToast(R.string.authorize_failure);
            } else if (isSessionValid()) {
                if (!mReq.isHideEdit) {
                    onEdit();
                } else {
                    onShare();
                }
            }
        }

    };
}
