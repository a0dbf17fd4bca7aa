/*
 * Shares through the system share sheet using a plain-text ACTION_SEND intent. onShare fills the
 * subject with the request title or the app name. The text is the content or summary, plus the
 * link for link requests. It starts the intent from the stored context and posts a success result;
 * a caught exception goes to onFail, which also posts a failure result event. The share singleton
 * is recycled after either outcome.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.read.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.kt.model.EventShareResult;

import app.eventbus.SetWrapper;

import app.util.StringUtils;

public class SharingOther extends ShareBase
{
    public SharingOther(Context ctx, MessageReq req)
    {
        super(ctx, req);
    }

    @Override
    public boolean isSessionValid()
    {
        return true;
    }

    @Override
    public void author()
    {
    }

    @Override
    public void onFail(int errorcode, String errormsg)
    {
        super.onFail(errorcode, errormsg);
        SetWrapper.post(new EventShareResult("other", 1));
    }


    @Override
    public void onShare()
    {
        try
        {
            Intent i = new Intent(Intent.ACTION_SEND);
            String itemType = "text/plain";
            i.setType(itemType);
            // An empty title falls back to the app name, which is also used as the chooser title.
            String title = StringUtils.isNullString(mReq.mTitle) ? mCtx.getString(R.string.app_name) : mReq.mTitle;
            i.putExtra(Intent.EXTRA_SUBJECT, title);

            // Content wins over summary; the link is appended after a space and one trailing space
            // is always added, so "Hello" with link L gives "Hello L ".
            String content = StringUtils.isNullString(mReq.mContent) ? mReq.mSummary : mReq.mContent;
            StringBuilder builder = new StringBuilder();
            builder.append(content);
            if (mReq != null && mReq instanceof MessageReqLink)
            {
                builder.append(" " + ((MessageReqLink) mReq).mLinkURL);
            }
            i.putExtra(Intent.EXTRA_TEXT, builder.append(" ").toString());
            Intent choice = Intent.createChooser(i, title);
            if (choice == null)
            {
                onFail(2, APP.getString(com.torbedor.read.R.string.no_app_for_share));
                return;
            }
            // The send intent itself is started, not the chooser built above.
            startContextActivityWithLog(mCtx, i);
            SetWrapper.post(new EventShareResult("other", 0));
        }
        catch (Exception e)
        {
            onFail(2, APP.getString(com.torbedor.read.R.string.no_app_for_share));
        }
        // Runs after success and after a caught exception, but not after the early return when the
        // chooser is null.
        Share.getInstance().recycle();
    }

    // 记录日志后通过 context 启动 Activity，intent 为空时不处理
    public static void startContextActivityWithLog(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        context.startActivity(intent);
    }

}
