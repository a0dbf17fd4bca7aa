/*
 * Sends a share request to WeChat through its open SDK, to a chat session or, for WEIXIN_FRIEND,
 * to the timeline. onShare checks install and API support and calls onFail with code 6 when either
 * is lacking. initWxMessageReq then fills a SendMessageToWX.Req by request subtype: a book link or
 * attached file, a web link, a note or image picture, or plain text. The request is sent only if
 * building succeeded, and timeline shares call onCallBackServerNew first.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.util.BitmapUtils;
import app.util.StringUtils;

import app.login.error.WxApiFactory;

/**
 * 微信分享
 */
public class SharingWX extends ShareBase {

    /**
     * Thumbnails are scaled to a 106 by 106 square regardless of the source aspect ratio.
     */
    public static final int THUMB_WIDTH = 106;

    public SharingWX(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    @Override
    public void onShare() {
        IWXAPI api = WxApiFactory.createRawWxApi(mCtx);
        boolean wxLogin = WxApiFactory.isLoginApiSupported(mCtx, api);
        boolean wxShare = WxApiFactory.isShareApiSupported(mCtx, api);
        boolean wxInstall = WxApiFactory.isWxInstalled(mCtx, api);
        if (!wxInstall) {
            onFail(6, mCtx.getString(R.string.WXAppInstalled_noSpace));
            return;
        }

        if (!wxShare) {
            onFail(6, mCtx.getString(R.string.WXAppInstalled_api_low_friend_fail));
            return;
        }

        // Timeline sharing also needs login API support; wxShare is already known to be true here.
        if (wxShare && mReq.mEnum == ShareEnum.WEIXIN_FRIEND && !wxLogin) {
            onFail(6, mCtx.getString(R.string.WXAppInstalled_api_low_friend_fail));
            return;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (initWxMessageReq(req)) {
            if (mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
                onCallBackServerNew();
            }
            api.sendReq(req);
        }
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

    @Override
    public void author() {
    }

    /**
     * 初始化发送微信的消息
     */
    private boolean initWxMessageReq(SendMessageToWX.Req req) {
        WXMediaMessage msg = new WXMediaMessage();
        req.message = msg;
        // WEIXIN_FRIEND maps to the timeline scene and every other enum value to the chat session
        // scene.
        req.scene = mReq.mEnum == ShareEnum.WEIXIN_FRIEND ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;

        msg.title = mReq.mTitle;
        msg.description = mReq.mContent;
        boolean isImageValid = false;
        if (mReq instanceof MessageReqBook) { // 书籍
            isImageValid = sendBook(req, msg);
        } else if (mReq instanceof MessageReqLink) {// 分享链接
            isImageValid = sendLink(req, msg);
        } else if (mReq instanceof MessageReqNote) {// 分享截屏
            boolean isSucc = sendNote(req, msg);
            if (!isSucc) {
                return false;
            } else {
                return true;
            }
        } else if (mReq instanceof MessageReqImage) {// 分享图片
            isImageValid = sendImage(req, msg);
        } else {// 默认
            WXTextObject textObj = new WXTextObject();
            textObj.text = mReq.mContent;
            // Plain text messages use the summary as description, replacing the content set above.
            req.transaction = buildTransaction("text");
            msg.description = mReq.mSummary;
            msg.mediaObject = textObj;
            isImageValid = true;
        }
        return isImageValid;
    }

    private boolean sendBook(SendMessageToWX.Req req, WXMediaMessage msg) {
        try {
            MessageReqBook reqBook = (MessageReqBook) mReq;
            Bitmap src = reqBook.getImage();
            // Falls back to the cached default cover when the book has no usable bitmap.
            if (BitmapUtils.isBitmapInvalid(src)) {
                src = VolleyLoader.getInstance().get(ShareUtil.getDefaultCoverPath(), 0, 0);
            }
            Bitmap thumb = Bitmap.createScaledBitmap(src, THUMB_WIDTH, THUMB_WIDTH, true);
            // For timeline shares a book with a local file but no link gets the default share URL,
            // so only chat shares can attach the file itself.
            if (reqBook.hasFile() && StringUtils.isNullString(reqBook.mLinkURL) && mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
                reqBook.mLinkURL = ShareUtil.getDefaultShareURL();
            }
            if (reqBook.hasFile() && StringUtils.isNullString(reqBook.mLinkURL) && mReq.mEnum == ShareEnum.WEIXIN) {
                // 微信好友分享容量大小限制设为10M
                if (FILE.getSize(reqBook.mFilePath) > 10 * 1024 * 1024) {
                    mIShareStatus.onShareStatus(mReq, 5, "");
                    return false;
                }
                WXAppExtendObject webpage = new WXAppExtendObject();
                req.transaction = buildTransaction("appdata");
                webpage.filePath = reqBook.mFilePath;
                webpage.extInfo = FILE.getName(reqBook.mFilePath);
                msg.setThumbImage(thumb);
                msg.mediaObject = webpage;
            } else {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = reqBook.mLinkURL;
                req.transaction = buildTransaction("webpage");

                msg.thumbData = BitmapUtils.bitmapToPngBytes(thumb, true);
                // The thumbnail is recycled only after its PNG bytes are taken; the file branch
                // keeps it because setThumbImage is given the bitmap.
                thumb.recycle();
                msg.mediaObject = webpage;
                msg.title = mReq.mTitle;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean sendImage(SendMessageToWX.Req req, WXMediaMessage msg) {
        try {
            WXImageObject imgObj = new WXImageObject();
            MessageReqImage reqImg = (MessageReqImage) mReq;
            Bitmap src = reqImg.getImage();
            if (BitmapUtils.isBitmapInvalid(src)) {
                src = VolleyLoader.getInstance().get(ShareUtil.getDefaultCoverPath(), 0, 0);
            }
            Bitmap thumb = Bitmap.createScaledBitmap(src, THUMB_WIDTH, THUMB_WIDTH, true);
            // Local images go through setImagePath, while remote ones assign imagePath directly.
            if (reqImg.isLocal()) {
                imgObj.setImagePath(reqImg.mImageURL);
            } else {
                imgObj.imagePath = reqImg.mImageURL;
            }
            msg.thumbData = BitmapUtils.bitmapToPngBytes(thumb, true);
            req.transaction = buildTransaction("img");
            BitmapUtils.recycleBitmap(thumb);
            msg.mediaObject = imgObj;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean sendLink(SendMessageToWX.Req req, WXMediaMessage msg) {
        try {
            MessageReqLink reqLink = (MessageReqLink) mReq;
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = reqLink.mLinkURL;
            req.transaction = buildTransaction("webpage");
            Bitmap src = reqLink.getImage();
            // Without a valid source bitmap no thumbData is set, and recycleBitmap receives the
            // original bitmap.
            Bitmap thumb = src;
            if (!BitmapUtils.isBitmapInvalid(src)) {
                thumb = Bitmap.createScaledBitmap(src, THUMB_WIDTH, THUMB_WIDTH, true);
                msg.thumbData = BitmapUtils.bitmapToPngBytes(thumb, true);
            }
            BitmapUtils.recycleBitmap(thumb);
            msg.mediaObject = webpage;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean sendNote(SendMessageToWX.Req req, WXMediaMessage msg) {
        try {
            WXImageObject imgObj = new WXImageObject();
            // Any exception here, including from the cast, is printed and returns false, so
            // nothing is sent.
            MessageReqImage reqImg = (MessageReqImage) mReq;
            Bitmap src = reqImg.getImage();
            if (BitmapUtils.isBitmapInvalid(src)) {
                src = VolleyLoader.getInstance().get(ShareUtil.getDefaultCoverPath(), 0, 0);
            }
            Bitmap thumb = Bitmap.createScaledBitmap(src, THUMB_WIDTH, THUMB_WIDTH, true);
            imgObj.setImagePath(reqImg.mImageURL);
            msg.thumbData = BitmapUtils.bitmapToPngBytes(thumb, true);
            req.transaction = buildTransaction("img");
            BitmapUtils.recycleBitmap(thumb);
            msg.mediaObject = imgObj;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private String buildTransaction(final String type) {
        // The transaction id is the type followed by the current time in milliseconds, and a null
        // type yields just the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

}
