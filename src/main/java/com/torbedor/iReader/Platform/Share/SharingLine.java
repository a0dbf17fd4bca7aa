/*
 * Shares a request to the LINE app through ShareActivity. onShare first rejects an offline device
 * and a missing LINE install, posting a failure result event only in the second case. Notes and
 * images then take the image path, and books, links and other requests take the text path of
 * summary or content plus a link. Both paths end in shareLine, which writes the type and payload
 * into static ShareActivity fields before starting it with the "line" share type.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventShareResult;

import java.io.File;
import java.net.URLEncoder;

import app.eventbus.SetWrapper;

import app.util.PackageUtils;
import app.util.StringUtils;

public class SharingLine extends ShareBase {

    public SharingLine(Context context, MessageReq req) {
        super(context, req);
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
        // A device type of -1 is treated as no network; this case shows a toast but posts no
        // result event.
        if (Device.getDeviceType(mCtx) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        if (PackageUtils.getPackageInfo2(APP.getCurrActivity(), "jp.naver.line.android") == null) {
            // Result code 1 reports failure to event-bus subscribers under the "line" key.
            SetWrapper.post(new EventShareResult("line", 1));
            APP.showToast(R.string.tips_not_install_app);
            return;
        }
        String imageUrl = "";
        String url = "";
        if (mReq instanceof MessageReqBook) {
            MessageReqBook reqBook = (MessageReqBook) mReq;
            url = reqBook.mLinkURL;
            // Only image URLs starting with "http" are kept; otherwise a cover URL is built from a
            // nonzero book id, and with neither the image stays empty.
            if (!StringUtils.isBlank(reqBook.mImageURL) && reqBook.mImageURL.startsWith("http")) {
                imageUrl = reqBook.mImageURL;
            } else if (reqBook.mBookId != 0) {
                imageUrl = "https://api.bookshelf.example/store/book/cover_pic?book_id=" + reqBook.mBookId;
            }
        } else if (mReq instanceof MessageReqLink) {
            MessageReqLink reqLink = (MessageReqLink) mReq;
            url = reqLink.mLinkURL;
            imageUrl = reqLink.mImageURL;
        } else if (mReq instanceof MessageReqNote) {
            MessageReqNote reqNote = (MessageReqNote) mReq;
            String path = reqNote.mImageURL;
            shareImage(path);
            return;
        } else if (mReq instanceof MessageReqImage) {
            MessageReqImage reqImage = (MessageReqImage) mReq;
            String path = reqImage.mImageURL;
            shareImage(path);
            return;
        }
        // Books, links and any unmatched subtype end in a text share of url.
        shareText(url);
    }

    private void shareText(String contentURL) {
        String url = contentURL;
        // Only a null URL falls back to the default share URL; an empty string is kept as is.
        if (url == null) {
            url = ShareUtil.getDefaultShareURL();
        }
        // The summary takes precedence over the content; summary "Great read" and link U give
        // "Great read\nU" before encoding.
        String content = StringUtils.isNullString(mReq.mSummary) ? mReq.mContent : mReq.mSummary;
        content += "\n" + url;
        try {
            // Text is percent-encoded as UTF-8 before the handoff, while image shares pass the raw
            // file path.
            String params = URLEncoder.encode(content, "UTF-8");
            shareLine("text", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareImage(String imagePath) {
        if (imagePath == null) {
            return;
        }
        String originPath = imagePath;
        // A path without ".jpg" is renamed on disk to add the extension, and the new path is
        // passed on whatever renameTo returns.
        if (!imagePath.endsWith(".jpg")) {
            File file = new File(originPath);
            originPath += ".jpg";
            file.renameTo(new File(originPath));
        }
        shareLine("image", originPath);
    }

    private void shareLine(String type, String content) {
        // The static fields are overwritten by each share and must be set before the activity
        // starts.
        ShareActivity.LINE_SHARE_TYPE = type;
        ShareActivity.LINE_SHARE_CONTENT = content;
        Intent mIntent = new Intent(APP.getCurrActivity(), ShareActivity.class);
        mIntent.putExtra("shareType", "line");
        startAppActivityWithLog(mIntent);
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
