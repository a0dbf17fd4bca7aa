/*
 * Share request with one image reference that can be either a local path or an http(s) URL, and
 * loads it as a Bitmap by choosing the source from the reference's form.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;

import app.util.BitmapUtils;
import app.util.StringUtils;

/**
 *分享图片实体类 
 *属性为图片网址
 */
public class MessageReqImage extends MessageReq {

	public String mImageURL;  // 图片的URL

	/**
	 *@param image 图片信息 链接地址或本地地址
	 */
	public MessageReqImage(String title,String summary, String content, String msgType,String user, String image) {
		super(title, summary, content, msgType, user);
		mImageURL = image;
	}

	/**
	 * Returns null for an empty reference or on any exception. For an http(s) reference on a
	 * MessageReqLink with a non-empty mImageFilePath, it loads that path through VolleyLoader
	 * instead. For other http(s) references it decodes from the URL, and any other reference goes
	 * to VolleyLoader as is.
	 */
	public Bitmap getImage() {
		Bitmap bmp = null;
		try {
			if (StringUtils.isNullString(mImageURL)) {
				return null;
			}
			if (isNet()) {
				if(this instanceof MessageReqLink && !TextUtils.isEmpty(((MessageReqLink) this).mImageFilePath)){
					bmp = VolleyLoader.getInstance().get(((MessageReqLink)this).mImageFilePath, 0, 0);
				}else{
					bmp = BitmapUtils.decodeUrlBitmap(mImageURL);
				}
			} else {
				bmp = VolleyLoader.getInstance().get(mImageURL, 0, 0);
			}
		} catch (Exception e) {
		}
		return bmp;
	}

	/**
	 * True when the reference is an existing local file or begins with an http(s) scheme. A remote
	 * image is not checked for reachability.
	 */
	public boolean hasImage() {
		if (isLocal()) {
			return true;
		} else if (isNet()) {
			return true;
		}

		return false;
	}

	public boolean isLocal() {
		if (StringUtils.isNullString(mImageURL)) {
			return false;
		} else {

			return FILE.isExist(mImageURL);
		}

	}

	public boolean isNet() {
		if (StringUtils.isNullString(mImageURL)) {
			return false;
		} else {

			return mImageURL.startsWith("http://") || mImageURL.startsWith("https://");
		}

	}

	

}
