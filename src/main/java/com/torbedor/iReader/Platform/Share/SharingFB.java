/*
 * Shares a request through the Facebook SDK by building share content and opening ShareActivity to
 * present it. onShare checks the network, then sends notes to sharePhoto, which wraps the note's
 * image file as a photo. Every other request goes to shareImageAndText, which builds link content
 * from the link URL and summary. Both paths store the content in the static
 * ShareActivity.FB_SHARECONTENT and in mShareContent, and only then start ShareActivity with the
 * TYPE_FB tag.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import app.util.StringUtils;

import com.facebook.FacebookSdk;

public class SharingFB extends ShareBase {

	public ShareContent mShareContent;

	public SharingFB(Context context, MessageReq msg) {
		super(context, msg);
		// The SDK is initialized with the application context before any share content is built.
		FacebookSdk.sdkInitialize(context.getApplicationContext());
	}

	@Override
	public void onShare() {
		// Device type -1 is treated as no network: a toast is shown and nothing is shared.
		if (Device.getDeviceType(mCtx) == -1) {
			APP.showToast(R.string.tip_net_error);
			return;
		}
		
		String mLinkURL = "";
		String mPicURL = "";
		if (mReq instanceof MessageReqBook)// 书籍分享
		{
			MessageReqBook mMessageReqBook = (MessageReqBook) mReq;
			mLinkURL = mMessageReqBook.mLinkURL;
			// A book image is used only when it is an http URL; otherwise a cover URL is built
			// from a nonzero book id, and with id 0 the picture stays empty.
			if (!StringUtils.isBlank(mMessageReqBook.mImageURL)
					&& mMessageReqBook.mImageURL.startsWith("http")) {
				mPicURL = mMessageReqBook.mImageURL;
			} else if (mMessageReqBook.mBookId != 0) {
				mPicURL = "https://api.books.example/store/book/cover_pic?book_id="
						+ mMessageReqBook.mBookId;
			}
		} else if (mReq instanceof MessageReqLink) // 链接分享
		{
			MessageReqLink mMessageReqLink = (MessageReqLink) mReq;
			mLinkURL = mMessageReqLink.mLinkURL;
			mPicURL = mMessageReqLink.mImageURL;
		} else if (mReq instanceof MessageReqNote) // 笔记分享
		{
			// Notes skip the link path entirely and share their image file as a photo.
			sharePhoto(((MessageReqNote) mReq).mImageURL);
			return;
		} else if (mReq instanceof MessageReqImage) // 图片分享
		{
			mPicURL = ((MessageReqImage) mReq).mImageURL;
		}
		shareImageAndText(mLinkURL, mPicURL);
	}
	
	private void sharePhoto(String imagePath) 
	{
		try 
		{
			// decodeFile returns null for a missing or unreadable file; any exception here shows
			// the share_fail toast.
			Bitmap image = BitmapFactory.decodeFile(imagePath);
			SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
			ShareActivity.FB_SHARECONTENT = mShareContent = new SharePhotoContent.Builder().addPhoto(photo).build();
		    Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
			intent.putExtra("shareType", ShareUtil.TYPE_FB);
			startActivityWithLog(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			APP.showToast(R.string.share_fail);
		}
	}
	
	private void shareImageAndText(String mLinkURL, String mPicURL) {
		try {
			// Only null is replaced by the default URL; an empty link, such as the one left by
			// image requests, is parsed as it is.
			if (mLinkURL == null) {
				mLinkURL = ShareUtil.getDefaultShareURL();
			}
			Uri uri = Uri.parse(mLinkURL);
			// 分享内容为空时 使用第二个
			String mSummary1 = StringUtils.isNullString(mReq.mSummary) ? mReq.mContent : mReq.mSummary;
			// 分享内容
			ShareLinkContent.Builder shareLinkContent = new ShareLinkContent.Builder()
					.else__5(mSummary1)
					.while__7(uri);
			// The intent carries only the shareType tag, so the content is handed over through the
			// static field set just before it starts.
			ShareActivity.FB_SHARECONTENT = mShareContent = shareLinkContent.build();

			Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
			intent.putExtra("shareType", ShareUtil.TYPE_FB);
			startActivityWithLog(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 记录日志后启动 Activity
	public static void startActivityWithLog(Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
		// Logs first, then ignores a null intent.
		if (intent == null) {
			return;
		}
		APP.startActivity(intent);
	}

	@Override
	public void author() {
	}

	@Override
	public boolean isSessionValid() {
		return true;
	}
}
