/*
 * Builds a book share request from a BookItem and routes its status callbacks, adding invite and
 * copy-link options to the channel picker. onShareBook checks the book type and id, picks a share
 * image, and packs the request with an id JSON. It logs a "share" event, then either shows
 * ShareMenuPopup or hands off to Share.onShare with channel NONE and itself as listener.
 * onShareStatus handles status 7 for book requests with its own UIShare and this object as
 * listener, sends everything else to ShareStatus, and then calls the onOther hook.
 * mIsContainInvite and mIsContainCopyLink are copied into each request before sharing.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.action.ShareMenuPopup;

import app.util.BitmapUtils;
import app.util.StringUtils;

import app.book2.CartoonBookUtil;

import org.json.JSONObject;

import app.launcher.WeixinLinkHandler;

public class ShareStatusBook extends ShareStatus
{
	/**
	 * Empty hook called after every status, whether handled here or by the parent; subclasses
	 * override it to react to outcomes.
	 */
	public void onOther(MessageReq req, int status, String msg){
		
	}

    /**
    * 分享书籍，使用新版UI进行展示
    */
    public void onNewShareBook(BookItem book, Activity activity, String url, View shareView)
    {
        onShareBook(book, activity, url, true, shareView);
    }

    public void onShareBook(BookItem book, Activity activity, String url)
    {
        onShareBook(book, activity, url, false, null);
    }

    /**
     * Shared path for both public entry points; isShowNewShare picks the popup menu anchored on
     * shareView instead of the Share.onShare hand-off.
     */
    private void onShareBook(BookItem book, Activity activity, String url, boolean isShowNewShare, View shareView)
    {
        if (book == null)
            return;
        boolean isFinish = false;
        // Type 5 books need a server id, and isFinish is true only when the download flag is set
        // and mDownStatus is 0; types 8, 9 and 10 pass, and any other type is refused with the
        // local-book toast.
        if (book.mType == 5) {
			if (book.mBookID == 0) { //不能分享本地漫画
				APP.showToast(R.string.share_local_book_tips);
				return;
			}
			boolean download = CartoonBookUtil.isDownloadedFlag(book.mDownTotalSize);
			isFinish = download && book.mDownStatus == 0;
        } else if (book.mType != 8 
        		&& book.mType != 9
        		&&book.mType != 10
        		) {
        	APP.showToast(R.string.share_local_book_tips);
			return;
		}
        // Ids of 0 or below are refused for every type, so the code after this sees a positive
        // mBookID.
        if (book.mBookID <= 0)
        {
        	APP.showToast(R.string.share_local_book_tips);
        	return;
        }

        String bookName = PATH.getBookNameNoQuotation(book.mName);
        // 分享标题格式化
        String title = String.format(ShareUtil.getDefault(), bookName);
        String pos = url;
        String picPath = "";
        String coverPath = book.mCoverPath;
        if(book.mBookID != 0){
			// A finished download with an existing share picture uses that picture; otherwise the
			// cover path derived from mFile is used.
			String sharePicName = CartoonBookUtil.getSharePicPath(book.mReadPosition);
			if (isFinish && FILE.isExist(sharePicName)) {
				picPath = sharePicName;
			}
			else{
				picPath = PATH.getCoverPathForName(book.mFile);
			}
        }
        else
        {
	        if(!StringUtils.isNullString(coverPath) && coverPath.endsWith(".bmp"))
	        {
	        	coverPath = ShareUtil.getDefaultCoverPath();
	        }
	        
	        if (FILE.isExist(coverPath) && FILE.getSize(coverPath) > 500 * 1024)
	        {
	        	String path = PATH.getCacheDir() + MD5.getMD5(coverPath);
				Bitmap bitmap = VolleyLoader.getInstance().get(activity,
						R.drawable.cover);

	            Bitmap bitmapNew = VolleyLoader.getInstance().get(coverPath,
						bitmap.getWidth(), bitmap.getHeight());
				
				BitmapUtils.saveBitmapAsJpeg(bitmapNew,path);

	            coverPath = path; 
	        }
	        picPath = coverPath;
        }

        try
        {
        	MessageReqBook msgReq = new MessageReqBook(bookName, title, title, 
        			pos, ShareUtil.getTypeBook(), WeixinLinkHandler.buildBookUrl(book.mBookID), picPath, book.mFile);
        	// Copies the menu flags into the request so the status-7 picker in onShareStatus can
        	// read them back.
        	msgReq.mIsContainInvite = mIsContainInvite;
			msgReq.mIsContainCopyLink = mIsContainCopyLink;
        	msgReq.mAuthor = book.mAuthor;
        	msgReq.mBookName = book.mName;
        	msgReq.mBookId = book.mBookID;

			// Attaches a JSON such as {"id":"123"}, with the book id written as a string.
			JSONObject jo = new JSONObject();
			jo.put("id", String.valueOf(book.mBookID));
			msgReq.add(jo.toString());

        	JSONObject joBE = new JSONObject();
        	joBE.put(ShareUtil.PSOT_BODY_POS, pos);
			// For type 5 the resource fields are reloaded from the catalog row for book.mID; a
			// failed query leaves them as they were, and the cursor is closed in finally either
			// way.
			if (book.mType == 5) {
				Cursor c = null;
				try {
					c = DBAdapter.getInstance().queryCatalogItemById(
							book.mID);
					if (c.moveToFirst()) {
						book.mResourceType = c.getInt(c
								.getColumnIndex("resource_type"));
						book.mResourceName = c.getString(c
								.getColumnIndex("resource_name"));
						book.mResourceId = c.getInt(c
								.getColumnIndex("resource_id"));
						book.mResourceVersion = c
								.getInt(c
										.getColumnIndex("resource_version"));
					}
				} catch (Exception e) {
				}finally {
					Util.close(c);
				}
			}
			// The logged id is the resource id when mResourceType is 1, otherwise the book id.
			if(book.mResourceType == 1){
				joBE.put(ShareUtil.PSOT_BODY_ID, String.valueOf(book.mResourceId));
			} else {
				joBE.put(ShareUtil.PSOT_BODY_ID, String.valueOf(book.mBookID));
			}
        	BEvent.event(
					"share",
					joBE.toString()
			);
        	
        	boolean downLoadBookCover = false;
			// A request that is neither local nor net gets the default cover file as its image.
			if (!(msgReq.isLocal() || msgReq.isNet())) {
				downLoadBookCover = true;
			}
			if (downLoadBookCover) {
				msgReq.mImageURL = ShareUtil
						.getDefaultCoverPath();
			}
			if (isShowNewShare) {
				// The chosen channel is shared with a fresh ShareStatus rather than this object,
				// so its status codes bypass onOther and the book picker.
				ShareMenuPopup.showWithAnimation(shareView).setShareListener((shareEnum) -> {
					if (shareEnum == ShareEnum.WEIBO) {// 微博分享不隐藏编辑
						msgReq.isHideEdit = false;
					}
					Share.getInstance().onShare(APP.getCurrActivity(), shareEnum, msgReq, new ShareStatus());
				});
			} else {
				// 分享,回调onShareStatus
				Share.getInstance().onShare(activity, ShareEnum.NONE, msgReq, this);
			}

        }
        catch (Exception e)
        {
            // JSON errors or any other failure while building the request end the share after
            // printing the trace, with no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onShareStatus(MessageReq req, int status, String msg)
    {
        // At status 7 with no foreground activity nothing is shown; non-book requests at status 7
        // use the parent picker.
        if (status == 7)
        {
        	if(APP.getCurrActivity() != null){
				if (req instanceof MessageReqBook) {
					UIShare ui = new UIShare(APP.getCurrActivity());
					MessageReqBook reqBook = (MessageReqBook) req;
					ui.setIsContainInvite(reqBook.mIsContainInvite);
					ui.setIsContainCopyLink(reqBook.mIsContainCopyLink);
					// Each picker choice goes back through Share.onShare with this object, so its
					// status codes get the same handling; WEIBO always has the edit step shown.
					ui.setUIListenerShare(shareEnum -> {
						if(shareEnum == ShareEnum.WEIBO){
							req.isHideEdit = false;
						}
						Share.getInstance().onShare(APP.getCurrActivity(), shareEnum, req, ShareStatusBook.this);
					});
					ui.show();
				} else {
					super.onShareStatus(req, status, msg);
				}
        	}
        }else{
        	super.onShareStatus(req, status, msg);
        }
        
        // Runs for every status, including the case where no activity was available.
        onOther(req, status, msg);
    }
    
    public boolean mIsContainInvite = true;
    public boolean mIsContainCopyLink = true;

	public boolean mIsReadUmeng = false;
    
}
