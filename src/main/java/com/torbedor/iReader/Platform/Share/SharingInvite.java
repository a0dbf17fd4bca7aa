/*
 * Turns a book or link share request into an invite message and hands it to the shared share
 * screen. onShare chooses a title, message, call-to-action text and deep link by request subtype.
 * It stores the built InviteParams in a static field on ShareActivity, then starts that activity
 * with the "invite" share type. Session checks and authorization do nothing here.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.util.StringUtils;

import invite.InviteParams;

import app.util3.LanguageManager;

public class SharingInvite extends ShareBase {
    public SharingInvite(Context context, MessageReq req) {
        super(context, req);
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

    @Override
    public void author() {
    }

    /**
     * The parameter is concatenated as is, without URL encoding; for book id 42 the result carries
     * param={"Action":"bdetail","bid":42} followed by the endkey suffix.
     */
    public static String getDeepLink(String param) {
        return "bookshelf://oversea?param=" + param + "&endkey=0";
    }

    @Override
    public void onShare() {
        if (null == mReq) {
            return;
        }
        try {
            InviteParams mInviteMsgBean = new InviteParams();
            String callText;
            // Only book and link requests build an invite; any other subtype returns before the
            // activity is started.
            if (mReq instanceof MessageReqBook) {
                MessageReqBook mReqBook = (MessageReqBook) mReq;
                String link = getDeepLink("{\"Action\":\"bdetail\",\"bid\":" + mReqBook.mBookId + "}");
                String content = APP.getString(R.string.invite_book_message);
                String title = APP.getString(R.string.invite_book_title);
                String country = LanguageManager.detectAppLanguage();
                // A language code starting with "zh" makes quoteTitle use Chinese-style quoting,
                // and the quoted name is substituted into the message format string.
                boolean isChinese = country.startsWith("zh");
                String bookname = StringUtils.quoteTitle(mReqBook.mBookName, isChinese);
                mInviteMsgBean.setTitle(title);
                mInviteMsgBean.setMessage(String.format(content, bookname));

                mInviteMsgBean.setLink(link);
                callText = APP.getString(R.string.invite_book_calltext);
            } else if (mReq instanceof MessageReqLink) {
                MessageReqLink mReqLink = (MessageReqLink) mReq;
                // Link invites wrap the request URL in a web action and are the only ones that
                // carry an image URL.
                String link = getDeepLink("{\"Action\":\"web\",\"url\":\"" + mReqLink.mLinkURL + "\"}");
                mInviteMsgBean.setTitle(mReqLink.mTitle);
                mInviteMsgBean.setMessage(mReqLink.mContent);
                mInviteMsgBean.setLink(link);
                mInviteMsgBean.setImage(mReqLink.mImageURL);
                callText = APP.getString(R.string.invite_app_calltext);
            } else {
                return;
            }
            mInviteMsgBean.setCallText(callText);
            Intent mIntent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            mIntent.putExtra("shareType", "invite");
            // The message travels through a static field rather than the intent, so it must be
            // assigned before startAppActivityWithLog launches the activity.
            ShareActivity.mInviteMsgBean = mInviteMsgBean;
            startAppActivityWithLog(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 记录日志后通过 APP 启动 Activity，intent 为空时不处理
    public static void startAppActivityWithLog(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
