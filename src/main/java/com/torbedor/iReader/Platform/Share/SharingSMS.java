package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.app.APP;

import app.util.StringUtils;

/** Shares the request's text (and link) through the phone's SMS app. */
public class SharingSMS extends ShareBase {
    public SharingSMS(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

    @Override
    public void author() {
    }

    @Override
    public void onShare() {
        String content = StringUtils.isNullString(mReq.mContent) ? mReq.mSummary : mReq.mContent;
        if (mReq instanceof MessageReqLink) {
            content = content + " " + ((MessageReqLink) mReq).mLinkURL;
        }
        try {
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            i.putExtra("sms_body", content);
            SharingOther.startContextActivityWithLog(mCtx, i);
            onSuccess();
        } catch (Exception e) {
            onFail(2, APP.getString(com.torbedor.read.R.string.no_app_for_share));
        }
    }
}
