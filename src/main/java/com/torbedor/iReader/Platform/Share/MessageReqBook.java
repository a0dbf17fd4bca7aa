/*
 * Describes a book shared as a link, adding book metadata and an optional local file path; hasFile
 * reports whether that path points to an existing file.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;

import com.torbedor.iReader.tools.FILE;

import app.util.StringUtils;

public class MessageReqBook extends MessageReqLink {
	/** 书名 */
	public String mBookName;
	/** 作者 */
	public String mAuthor;
	/** 书id */
	public int mBookId;
	/** 文件路径 */
	public String mFilePath;
	/**
	 * Whether an invite option is offered; it defaults to true.
	 */
	public boolean mIsContainInvite=true;
	/**是否有复制链接*/
	public boolean mIsContainCopyLink=true;
	
	public MessageReqBook(String mTitle, String mSummary, String mContent,
			String mImage, String url, String mBookName, String mAuthor,
			String mFilePath) {
		super(mTitle, mSummary, mContent, mImage, url, mBookName, mAuthor);
		this.mFilePath = mFilePath;

	}

	// 是否有文件
	public boolean hasFile() {

		if (StringUtils.isNullString(mFilePath)) {
			return false;
		} else {

			return FILE.isExist(mFilePath);
		}

	}

	/**
	 * Delegates unchanged to the parent's image loading.
	 */
	@Override
	public Bitmap getImage() {
		return super.getImage();
	}

}
