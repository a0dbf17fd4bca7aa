/*
 * Dispatches share requests to per-channel ShareBase handlers and keeps the channel list read from
 * the share.cfg asset. shareWeb turns a JSON payload into a MessageReq and a ShareEnum, then calls
 * the public onShare. On the UI thread, onShare picks the handler class, logs an analytics event,
 * stores the handler in mBase and runs the private onShare. That step authorizes, asks the caller
 * to edit (status 8 from ShareBase.onEdit) or sends; onEditedShare resumes after editing with the
 * same mBase. The success hooks, called for example from ShareActivity, forward to mBase only when
 * its request belongs to that channel.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.share.TwitterShare;
import app.share.WhatsAppShare;
import app.share.CopyLinkShare;

/**
 * 分享的调度类
 *
 */
public class Share {
    /**
     * Handler of the share in progress. Each dispatched share replaces it, and onEditedShare and
     * the success hooks read whichever handler was stored last.
     */
    public ShareBase mBase;
    public static Share mInstance;
    /**
     * Channels parsed from share.cfg, sorted by mSort ascending. Stays null until init reads a
     * non-empty asset.
     */
    public List<ShareType> mShareTypes;
    /**
     * Orders by mSort ascending, and equal values compare as 0. Because Collections.sort is
     * stable, ties keep their file order; sort values 3, 1, 2 end up as 1, 2, 3.
     */
    public Comparator<ShareType> mComparator = (lhs, rhs) -> lhs.mSort > rhs.mSort ? 1 : (lhs.mSort < rhs.mSort ? -1 : 0);

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static Share getInstance() {
        if (mInstance == null) {
            synchronized (Share.class) {
                mInstance = new Share();
            }
        }
        return mInstance;
    }

    /**
     * 初始化share.cfg数据
     */
    public synchronized void init(Context c) {
        // Reads the whole asset into memory in 4096-byte chunks, decodes it as UTF-8 and rebuilds
        // mShareTypes from the JSON array.
        InputStream is = null;
        ByteArrayOutputStream out = null;
        try {
            String json = "";
            try {
                // json starts empty, so this branch always runs and the asset is always read.
                if (StringUtils.isNullString(json)) {
                    is = c.getAssets().open("share.cfg");
                    byte[] buffer = new byte[4096];
                    out = new ByteArrayOutputStream();
                    int len;
                    // The loop ends when read returns -1 at end of stream, and also on a 0 return.
                    while ((len = is.read(buffer, 0, buffer.length)) > 0) {
                        out.write(buffer, 0, len);
                    }
                    if (out.size() > 0) {
                        json = new String(out.toByteArray(), "UTF-8");
                    }
                }
                // An empty asset returns here and leaves mShareTypes as it was, possibly null.
                if (StringUtils.isNullString(json)) {
                    return;
                }
                // Expects an array of objects, each with a required string 'type', a required int
                // 'sort', and optional 'name' and 'iconUrl'. A missing required key throws, and
                // the empty catch swallows it. mShareTypes then keeps only the entries added
                // before the bad element, and they are left unsorted.
                JSONArray array = new JSONArray(json);
                int shareTypeCount = array.length();
                // A new list replaces the old one, so calling init again reloads the channels
                // instead of appending to them.
                mShareTypes = new ArrayList<>(shareTypeCount);
                LOG.I("TEST", array.toString());
                for (int type = 0; type < shareTypeCount; type++) {
                    JSONObject object = array.getJSONObject(type);
                    String name = object.optString("name", "");
                    String icon = object.optString("iconUrl", "");
                    String typeStr = object.getString("type");
                    int sort = object.getInt("sort");
                    ShareType mShareType = new ShareType();
                    // Lower-casing the type lets 'OTHER' and 'other' both match the check below.
                    mShareType.mType = typeStr.toLowerCase();
                    // The 'other' channel takes its display name from a string resource and
                    // ignores the file's 'name'.
                    if (mShareType.mType.equals("other")) {
                        mShareType.mName = APP.getAppContext().getString(R.string.public_more);
                    } else {
                        mShareType.mName = name;
                    }
                    mShareType.mSort = sort;
                    mShareType.mIconUrl = icon;
                    mShareTypes.add(mShareType);
                }
                if (mShareTypes.size() > 0) Collections.sort(mShareTypes, mComparator);
            } catch (Exception ignored) {
            }
        } finally {
            // Both streams are closed whether reading succeeded, returned early or threw; is is
            // still null if opening the asset failed.
            FILE.close(is);
            FILE.close(out);
        }
    }

    /**
     * Loads lazily with the application context. If the list is null or empty, every call re-reads
     * the asset. A missing or empty asset then returns null, and an empty JSON array returns an
     * empty list.
     */
    public synchronized List<ShareType> getShareTypes() {
        if (mShareTypes == null || mShareTypes.isEmpty()) {
            init(APP.getAppContext());
        }
        return mShareTypes;
    }

    /**
     * Has an empty body. ShareBase.onSuccess and onFail call it.
     */
    public final synchronized void recycle() {
    }

    /**
     * 调用分享的功能
     *
     * @param a       调用的Activity
     * @param req     分享的bean
     * @param eStatus 回调
     */
    public final synchronized void onShare(final Activity a, final ShareEnum shareEnum, final MessageReq req, final IShareStatus eStatus) {
        // A null activity drops the request without notifying eStatus.
        if (a == null) return;
        // The enum is stored on the request because the success hooks and
        // ShareBase.onCallBackServer decide by req.mEnum.
        req.mEnum = shareEnum;
        // Dispatch runs later on the UI thread, so this method returns before mBase is assigned.
        a.runOnUiThread(() -> {
            // The analytics event is share_click, or book_read_click when the current activity is
            // the TXT reader. pageName is 'share' either way.
            String bEvent = "share_click";
            String pageName = "share";
            if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
                bEvent = "book_read_click";
                pageName = "share";
            }
            // shareType is only the analytics label. WEIBO and SMS leave it empty.
            String shareType = "";
            switch (req.mEnum) {
                case WEIXIN:
                case WEIXIN_FRIEND:
                    // WEIXIN and WEIXIN_FRIEND share the label and the handler class.
                    shareType = "timeline";
                    mBase = new SharingWX(a, req);
                    break;
                case WEIBO:
                    mBase = new SharingSina(a, req);
                    break;
                case SMS:
                    mBase = new SharingSMS(a, req);
                    break;
                case OTHER:
                    mBase = new SharingOther(a, req);
                    shareType = "more";
                    break;
                case QQ:
                case QQ_ZONE:
                case ALIPAY:
                    // QQ, QQ_ZONE and ALIPAY get no handler here. They report status 7 to eStatus
                    // and leave mBase unchanged.
                    if (eStatus != null) {
                        eStatus.onShareStatus(req, 7, "请选择分享的类型");
                    }
                    return;
                case FB:
                    shareType = "facebook";
                    mBase = new SharingFB(a, req);
                    break;
                case INVITE:
                    shareType = "invite";
                    mBase = new SharingInvite(a, req);
                    break;
                case LINE:
                    shareType = "line";
                    mBase = new SharingLine(a, req);
                    break;
                case COPYLINK:
                    mBase = new CopyLinkShare(a, req);
                    shareType = "copylink";
                    break;
                case WHATSAPP:
                    mBase = new WhatsAppShare(a, req);
                    shareType = "whatsapp";
                    break;
                case TW:
                    mBase = new TwitterShare(a, req);
                    shareType = "twitter";
                    break;
                default:
                    // Values without a case, such as NONE from shareWeb or GPLUS, end the same way
                    // as the QQ group.
                    if (eStatus != null) {
                        eStatus.onShareStatus(req, 7, "请选择分享的类型");
                    }
                    return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("share_type", shareType);
            // The event is sent only when shareType passes StringUtils.isNotNullLiteral.
            if (StringUtils.isNotNullLiteral(shareType))
                BEvent.firebaseEvent(bEvent, pageName, req.mBookID, req.mBookName, map);
            // The callback is set before the flow starts, so author, onEdit and onShare can report
            // through it.
            mBase.setIShareStatus(eStatus);
            onShare();
        });
    }

    /**
     * 分享WEB的数据
     *
     * @param a       调用的Activity
     * @param params  Json:{"title":"","":"","summary":"","shareType":"weixin"}
     * @param eStatus 回调
     */
    public void shareWeb(Activity a, JSONObject params, IShareStatus eStatus) {
        try {
            // title and shareType are required. If either is missing, a JSONException is caught
            // below, nothing is shared and eStatus is never called.
            String title = params.getString("title");
            String summary = params.optString("summary", "");
            String imgUrl = params.optString("picUrl", "");
            String url = params.optString("url", "");
            String type = params.getString("shareType");
            boolean isEdit = params.optBoolean("isEdit", false);
            // Only the presence of 'Speaker' matters here. If it is present but empty,
            // ShareUtil.defaultWebSpeaker() is used; if it is absent, mSpeaker is not touched.
            boolean haveSpeaker = params.has("Speaker");
            String mSpeaker = params.optString("Speaker", "");

            JSONObject attractObject = params.optJSONObject("attract");
            // A missing 'attract' becomes an empty object, so the optString reads below fall back
            // to empty strings.
            if (attractObject == null) attractObject = new JSONObject();

            String attractType = attractObject.optString("type", "");
            String pos = attractObject.optString("pos", "");
            String attractShareType = attractObject.optString("shareType", "");//其它UI页面的名字
            String attractShareId = attractObject.optString("shareId", "");//分享的ID

            MessageReq mReq;
            // The request class is chosen first by attract type (book, then image) and then by
            // whether url is empty. With an unmatched type and a non-empty url, the result is a
            // MessageReqLink. summary fills both the second and third constructor arguments.
            if (attractType.equalsIgnoreCase(ShareUtil.getTypeBook())) {//书籍类型的分享link分享的
                mReq = new MessageReqBook(title, summary, summary, pos, attractType, url, imgUrl, "");
            } else if (attractType.equalsIgnoreCase(ShareUtil.getTypeImage())) {
                mReq = new MessageReqImage(title, summary, summary, pos, attractType, imgUrl);
            } else if (StringUtils.isNullString(url)) {
                mReq = new MessageReq(title, summary, summary, pos, attractType);
            } else {
                mReq = new MessageReqLink(title, summary, summary, pos, attractType, url, imgUrl);
            }
            mReq.mAttrShareType = attractShareType;
            mReq.mAttrShareId = attractShareId;
            if (haveSpeaker) {
                mReq.mSpeaker = StringUtils.isNullString(mSpeaker) ? ShareUtil.defaultWebSpeaker() : mSpeaker;
            }
            JSONObject attrObject = attractObject.optJSONObject("attr");
            if (attrObject != null) {
                // 'attract.attr' is handed to the request as raw JSON text.
                mReq.add(attrObject.toString());
            }
            // Matching ignores case, and 'more' and 'other' both map to OTHER. An unmatched string
            // stays NONE, which onShare answers with status 7.
            ShareEnum mEnum = ShareEnum.NONE;
            if (type.equalsIgnoreCase("weixin")) {
                mEnum = ShareEnum.WEIXIN;
            } else if (type.equalsIgnoreCase("weixin_friend")) {
                mEnum = ShareEnum.WEIXIN_FRIEND;
            } else if (type.equalsIgnoreCase("sms")) {
                mEnum = ShareEnum.SMS;
            } else if (type.equalsIgnoreCase("more") || type.equalsIgnoreCase("other")) {
                mEnum = ShareEnum.OTHER;
            } else if (type.equalsIgnoreCase("facebook")) {
                mEnum = ShareEnum.FB;
            } else if (type.equalsIgnoreCase("line")) {
                mEnum = ShareEnum.LINE;
            } else if (type.equalsIgnoreCase("invite")) {
                mEnum = ShareEnum.INVITE;
            } else if (type.equalsIgnoreCase("whatsapp")) {
                mEnum = ShareEnum.WHATSAPP;
            } else if (type.equalsIgnoreCase("twitter")) {
                mEnum = ShareEnum.TW;
            } else if (type.equalsIgnoreCase("copylink")) {
                mEnum = ShareEnum.COPYLINK;
            }
            mReq.mEnum = mEnum;
            onShare(a, mEnum, mReq, eStatus);
        } catch (Exception ignored) {
        }
    }

    /**
     * 分享前的流程的控制
     */
    private void onShare() {
        // There are three outcomes. Without a valid session it calls author(). With a valid
        // session and an editable request (isHideEdit false), it calls onEdit and stops, leaving
        // the send to onEditedShare. Otherwise it sends at once.
        if (!mBase.isSessionValid()) {
            mBase.author();
        } else {
            if (mBase.isSessionValid()) {
                if (!mBase.mReq.isHideEdit) {
                    mBase.onEdit();
                    return;
                }
            }
            if (mBase.isSessionValid()) {
                mBase.onShare();
            }
        }
    }

    /**
     * Each success hook forwards only when mBase's request matches its channel. A callback for
     * another channel, or one after ShareBase cleared mReq, is ignored.
     */
    public synchronized void onInviteSuccess() {
        if (mBase != null && mBase.mReq != null && mBase.mReq.mEnum == ShareEnum.INVITE) {
            mBase.onSuccess();
        }
    }

    /**
     * One hook serves both WEIXIN and WEIXIN_FRIEND.
     */
    public synchronized void onShareWxSuccess() {
        if (mBase != null && mBase.mReq != null && (mBase.mReq.mEnum == ShareEnum.WEIXIN || mBase.mReq.mEnum == ShareEnum.WEIXIN_FRIEND)) {
            mBase.onSuccess();
        }
    }

    public synchronized void onShareFBSuccess() {
        if (mBase != null && mBase.mReq != null && mBase.mReq.mEnum == ShareEnum.FB) {
            mBase.onSuccess();
        }
    }

    public synchronized void onShareLineSuccess() {
        if (mBase != null && mBase.mReq != null && mBase.mReq.mEnum == ShareEnum.LINE) {
            mBase.onSuccess();
        }
    }

    
    /**
     * Called by ShareActivity when its GPLUS request returns RESULT_OK.
     */
    public synchronized void onShareGPLUSSuccess() {
        if (mBase != null && mBase.mReq != null && mBase.mReq.mEnum == ShareEnum.GPLUS) {
            mBase.onSuccess();
        }
    }

    
    public synchronized void onShareApSuccess() {
        if (mBase != null && mBase.mReq != null && mBase.mReq.mEnum == ShareEnum.ALIPAY) {
            mBase.onSuccess();
        }
    }

    /**
     *     在编辑页面控制分享流程
     *
     */
    public final synchronized void onEditedShare(Activity a, MessageReq req, IShareStatus callback) {
        // mBase must already be set by an earlier onShare, otherwise this throws
        // NullPointerException. The edited request replaces the handler's, and the flow resumes
        // without the edit step.
        mBase.mReq = req;
        mBase.setIShareStatus(callback);
        if (!mBase.isSessionValid()) {
            mBase.author();
        } else {
            if (mBase.isSessionValid()) {
                mBase.onShare();
            }
        }
    }

    public void shareApp2FB() {
        // Builds an app-promotion link from string resources and URL.SHARE_APP_IMAGE and sends it
        // to FB. If there is no current activity, onShare drops it.
        String shareId = ShareUtil.getPosExp();
        String shareType = ShareUtil.getTypeExp();
        String title = APP.getString(R.string.share_text_title);
        String summary = APP.getString(R.string.share_text_content);
        String shareContent = APP.getString(R.string.share_text_summary);
        String url = APP.getString(R.string.facebook_home_share_url);
        String img = URL.SHARE_APP_IMAGE;
        MessageReqLink req = new MessageReqLink(title, summary, shareContent, shareId, shareType, url, img);
        Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.FB, req, new ShareStatus());
    }

}
