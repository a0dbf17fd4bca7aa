/*
 * Shares a request through the Google Plus share builder by collecting a link and an image path
 * and then opening ShareActivity. onShare checks the network and chooses the link and picture by
 * request type, with notes and images supplying only a picture. shareImageAndText fills a
 * text/plain PlusShare builder and stores its intent in the static ShareActivity.GPLUS_INTENT. It
 * then starts ShareActivity with the TYPE_GPLUS tag.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.plus.PlusShare;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import java.io.File;

import app.util.StringUtils;

public class SharingGPlus extends ShareBase
{
	public SharingGPlus(Context context, MessageReq msg) {
		super(context, msg);
	}

	@Override
	public void onShare() {
		// Device type -1 is treated as no network, so only the error toast is shown.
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
			mPicURL = ((MessageReqNote) mReq).mImageURL;
		} else if (mReq instanceof MessageReqImage) // 图片分享
		{
			mPicURL = ((MessageReqImage) mReq).mImageURL;
		}
		shareImageAndText(mLinkURL, mPicURL);
	}
	
	private void shareImageAndText(String mLinkURL, String mPicURL)
	{
		try
		{
			PlusShare.Builder builder = new PlusShare.Builder(mCtx);

			builder.setType("text/plain");

			// Set the target URL.
			if (!StringUtils.isBlank(mLinkURL))
			{
				builder.setContentUrl(Uri.parse(mLinkURL));
			}

			// Only an existing local file is attached: it is inserted into MediaStore images and
			// the returned content URI becomes the stream. An http picture URL fails exists() and
			// is left out.
			if (!StringUtils.isBlank(mPicURL))
			{
				File file = new File(mPicURL);
				if (file.exists())
				{
					builder.setStream(Uri.parse(MediaStore.Images.Media.insertImage(mCtx.getContentResolver(), file.getAbsolutePath(), null, null)));
				}
			}
			
			ShareActivity.GPLUS_INTENT = builder.getIntent();
			Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
			intent.putExtra("shareType", ShareUtil.TYPE_GPLUS);
			startActivityWithLog(intent);
		}
		catch (Exception e)
		{
			// Any failure, including while inserting the image, shows the share_fail toast and
			// starts nothing.
			e.printStackTrace();
			APP.showToast(R.string.share_fail);
		}
	}

	// 记录日志后启动 Activity
	public static void startActivityWithLog(Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		APP.startActivity(intent);
	}

	@Override
	public void author()
	{
	}

	@Override
	public boolean isSessionValid()
	{
		return true;
	}
}
