/*
 * Reacts to share outcome codes by showing toasts, reopening a channel picker, or opening an edit
 * dialog before sending the request again. onShareStatus is the single entry point. Status 0
 * toasts success except for a few channels, and 1, 2, 5, 6 and 10 show a toast. Status 7 shows a
 * UIShare picker whose choice goes back to Share.onShare, and 8 builds a UIShareEdit bundle whose
 * callback rewrites the request and calls Share.onEditedShare with this object. mIsHide is the
 * only state and matters only when WEIBO is chosen in the picker.
 */
package com.torbedor.iReader.Platform.Share;

import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.util.StringUtils;

public class ShareStatus implements IShareStatus
{
	/**
	 * Read by the status-7 picker listener when a channel is chosen; while true, a WEIBO share
	 * leaves req.isHideEdit untouched.
	 */
	public boolean mIsHide = true;
	
    public ShareStatus()
    {}
    
    @Override
    public void onShareStatus(final MessageReq req, int status, String msg)
    {
        switch (status)
        {
            case 0:
            {
            	// Channels OTHER, SMS, WEIXIN and WEIXIN_FRIEND get no success toast; every other
            	// channel gets the generic one.
            	if (req.mEnum == ShareEnum.OTHER || req.mEnum == ShareEnum.SMS || req.mEnum == ShareEnum.WEIXIN || req.mEnum == ShareEnum.WEIXIN_FRIEND){
            		//来源为更多 不提示任何内容。
				}else{
					APP.showToast(R.string.share_share_success);
				}
            }
            	break;
            case 2:
                APP.showToast(msg);
                break;
            case 6:
            {
            	APP.showToast(msg);
                break;
            }
            case 10:
            {
            	APP.showToast(msg);
                break;
            }
            case 1:
            {
				APP.showToast(APP.getString(R.string.share_shareto_repeat));
                break;
            }
            case 7:
            {
            	// With no foreground activity the picker cannot be shown, so the status is
            	// dropped.
            	if(APP.getCurrActivity() == null){
            		return;
            	}
            	UIShare ui = new UIShare(APP.getCurrActivity());
            	ui.setUIListenerShare(new UIListenerShare() {
					@Override
					public void onUIShare(ShareEnum e) {
						if(e == ShareEnum.WEIBO){
							// This only ever clears the flag: with mIsHide false a WEIBO share
							// gets isHideEdit false, and with true the request keeps whatever
							// value it had.
							if(!mIsHide){
								req.isHideEdit = mIsHide;
							}
						}
						// The new ShareStatus starts with mIsHide true, so statuses from this
						// share do not inherit this object's setting.
						Share.getInstance().onShare(APP.getCurrActivity(), e, req, new ShareStatus());
					}
				});
				ui.show();
                break;
            }
            case 5:
            {
            	APP.showToast(APP.getString(R.string.weixin_share_file_max));
            	break;
            }
            // 直接分享图片和文字
            case 8:
            {
            	Bundle bundle;
            	if (req instanceof MessageReqNote) // 读书笔记分享
		        {
            		MessageReqNote mMessageReqNote = (MessageReqNote) req;
		        	// For notes, the fourth and fifth bundle values are the note icon and a book
		        	// line made of the name, a newline, then the author label plus author; missing
		        	// name or author become empty strings.
		        	String title = StringUtils.isNullString(mMessageReqNote.mBookName) ? "" : mMessageReqNote.mBookName ; 
		        	String author = StringUtils.isNullString(mMessageReqNote.mAuthor) ? "" : APP.getString(R.string.book_detail_author) + mMessageReqNote.mAuthor;
					title += "\n";
		            bundle = UIShareEdit.initBundle(req.mTitle, req.mContent, req.mSummary, mMessageReqNote.mIconPath, title + author, "", true); 
		        }
            	else if (req instanceof MessageReqBook) // 书籍分享
				{
            		// Books and every other request type fill the bundle the same way, with only
            		// the title and the content in the sixth slot.
            		bundle = UIShareEdit.initBundle(req.mTitle, "", "", "", "", req.mContent, false);
				}
            	else
				{
            		bundle = UIShareEdit.initBundle(req.mTitle, "", "", "", "", req.mContent, false);
				}
            	
            	if(APP.getCurrActivity() == null){
            		return;
            	}
		            
		        new UIShareEdit(APP.getCurrActivity(), com.torbedor.read.R.array.alert_btn_share, new IShareEdit()
				{
					@Override
					public void onEdit(String editedContent1, String mImagePath)
					{
						// The text falls back from the edited text to the summary and then to the
						// content; for example, an empty edit and an empty summary leave
						// req.mContent as the text.
						String editedContent = StringUtils.isNullString(editedContent1) ?  req.mSummary :  editedContent1;
						// 分享内容为空时 使用第二个 
						editedContent = StringUtils.isNullString(editedContent) ? req.mContent : editedContent;
						
						// A note with an image gets mContent rebuilt from the raw edited text, the
						// image-origin label, the old content, book name, author and a footer; the
						// fallback text is not used on this path.
						if (req instanceof MessageReqNote && !StringUtils.isBlank(mImagePath))
						{
							MessageReqNote mRequest = ((MessageReqNote) req);
							
							((MessageReqNote)req).mImageURL = mImagePath;
							
					        mRequest.mContent = 
					        		  editedContent1
					        		+ "\n"
					        		+ APP.getString(R.string.share_reader_image_origin)
					        		+ "\n"
					        		+ mRequest.mContent
					        		+ "\n\n"
					        		+ mRequest.mBookName
					        		+ "\n"
					        		+ APP.getString(R.string.book_detail_author)
					        		+ mRequest.mAuthor
					        		+ "\n\n"
					        		+ APP.getString(R.string.share_image_bottom_str);
						}
						else
						{
							req.mContent = editedContent;
						}
				        
				        // Passes this object as the status listener, so codes from the edited
				        // share come back into onShareStatus here.
				        Share.getInstance().onEditedShare(APP.getCurrActivity(), req, ShareStatus.this);
					}
				}, bundle).show();
            	
            	break;
            }
               
        }
        
    }
    
    /**
     * Sets mIsHide; it applies to any picker choice made after the call, since the flag is read
     * when a channel is picked.
     */
    public void setBookShelfMoreBookHideEdit(boolean isHide){
    	mIsHide = isHide;
    }

}
