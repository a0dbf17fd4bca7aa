/*
 * Holds the string keys, channel tags and position tags used for sharing, plus helpers for a
 * default share sentence, the default link and a default cover file. parserOldShare turns the
 * "Data" object of an older web event into a link or book request. It passes that request to
 * Share.onShare with a new ShareStatusBook. getDefaultCoverPath renders a drawable into a cached
 * JPEG whose path stands in where a request has no usable image.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import java.util.Random;

import app.util.BitmapUtils;
import app.util.StringUtils;

import org.json.JSONObject;

public final class ShareUtil
{
	
	public static final String WEB_ISEDIT = "isEdit";
	public static final String WEB_TITLE = "title";
	public static final String WEB_SUMMARY = "summary";
	public static final String WEB_PICURL = "picUrl";
	public static final String WEB_SPEAKER = "Speaker";
	public static final String WEB_URL = "url";
	public static final String WEB_TYPE = "type";
	public static final String WEB_POS = "pos";
	public static final String WEB_ID = "id";
	public static final String WEB_SHARE_TYPE = "shareType";

	public static final String WEB_ATTRACT = "attract";
    
    /**
     * Keys of the posted share body; PSOT_BODY_POS and PSOT_BODY_ID are also the keys of the
     * "share" event JSON built in ShareStatusBook.
     */
    public static final String PSOT_BODY_USERNAME = "user_name";
    public static final String PSOT_BODY_OPENUID = "open_uid";
    public static final String PSOT_BODY_TIMESTAMP = "timestamp";
    public static final String PSOT_BODY_SIGN = "sign";
    public static final String PSOT_BODY_MSGTYPE = "type";
    public static final String PSOT_BODY_POS = "pos";
    public static final String PSOT_BODY_ATTRACT = "attr";
    public static final String PSOT_BODY_ID = "id";
    public static final String PSOT_BODY_WAY = "way";

    /**
     * 站点
     */
	public static final String TYPE_SINA = "sina"; //新浪微博
	/**
	 * Channel tags; TYPE_FB and TYPE_GPLUS are the values put in the shareType extra when
	 * SharingFB and SharingGPlus start ShareActivity.
	 */
	public static final String TYPE_WX = "weixin"; // 微信朋友圈
	public static final String TYPE_WXP = "weixin_friend"; // 微信朋友
	public static final String TYPE_QQ = "qq"; // qq
	public static final String TYPE_QQZONE = "qq_zone"; //qq空间
	public static final String TYPE_INVITE = "invite"; //邀请好友
	public static final String TYPE_COPY = "copylink"; // 复制链接
	public static final String TYPE_SMS = "sms";//短信
	public static final String TYPE_MORE = "more";//更多
	public static final String TYPE_OTHER = "other";//其他

    /**
     * 海外版站点
     */
    public static final String TYPE_FB = "facebook";  //Facebook
    public static final String TYPE_TW = "twitter";   //Twitter
    public static final String TYPE_AP = "alipay";   //Alipay
    public static final String TYPE_LINE = "line";   //Line
    public static final String TYPE_WHATSAPP = "whatsapp";   //Whatsapp
    public static final String TYPE_GPLUS = "google_plus";   //google plus
    
	/**
	 * 分享类型
	 */
	public static final String SHARE_TYPE_NAME = "name";
	public static final String SHARE_TYPE_SORT = "sort";
	public static final String SHARE_TYPE_TYPE = "type";
	public static final String SHARE_TYPE_ICONURL = "iconUrl";
    
    public static String getDefualtCoverStore(){
    	return "http://book.img.books.example/i/l/jpg/200266/0000000.jpg";
    }

    /**
     * nextInt(29) yields 0 to 28 and index/10 maps that to 0, 1 or 2, so only the first three
     * sentences can be picked; for example, 17 gives sentence[1]. An empty array falls back to
     * share_default_text.
     */
    public static String getDefault(){
    	String[] sentence = APP.getResources().getStringArray(R.array.sinaShareSentence);
    	int index = new Random().nextInt(29);
    	return sentence.length == 0 ? APP.getString(R.string.share_default_text) : sentence[index/10] ;
    }
     
    public static String defaultWebSpeaker(){
    	return "NONE";
    }
    
    /**
     * Null or empty input never counts as the default; otherwise the match ignores case, so "none"
     * returns true.
     */
    public static boolean isDefaultWebSpeaker(String str){
    	return (StringUtils.isNullString(str)) ? false : "NONE".equalsIgnoreCase(str);
    }
    
    public static String getDefaultShareURL(){
    	return URL.ABS_HOST_ROOT;
    }
    
    public static String getTypeBook(){
    	return "book";
    }
    
    public static String getTypeNote(){
    	return "note";
    }
    
    public static String getTypeImage(){
    	return "image";
    }
    
    public static String getPosBookViewMenu(){
    	return "bookviewmenu";
    }
    
    public static String getPosBookViewDrawMenu(){
    	return "drawmenu";
    }
    
    public static String getPosCloudnote(){
    	return "cloudnote";
    }
    
    public static String getPosReadingMenu(){
    	return "readingmenu";
    }
    
    public static String getPosExp(){
    	return "exp";
    }
    
    public static String getPosBookDetail() {
		return "bookdetail";
	}
    
    public static String getPosReading() {
		return "reading";
	}

	public static String getPosShelf() {
		return "bookshelf";
	}

    public static String getPosReadinglast(){
    	return "readinglast";
    }
    
    public static String getTypeExp(){
    	return "readexp";
    }

    public static void parserOldShare(String event, JSONObject object){
    	// A null or empty event, a null object, or a missing Data object returns without sharing
    	// anything.
    	if(StringUtils.isNullString(event) || object == null){
			return;
		}
		
		JSONObject jData = object.optJSONObject("Data");
		if(jData == null){
			return;
		}
		
		try {
			MessageReq mReq = null;
			if(event.equalsIgnoreCase("weiboshare")){
				String msg = jData.optString("content","");
				String url = jData.optString("contenturl","");
				String sharetype = jData.optString("sharetype", "");
				String subType = "";
				// sharetype "1" maps to sub_type "sign", "2" maps to "dashi", and anything else
				// gives an empty sub_type.
				if(sharetype.equals("1")){
					subType="sign";
				}else if(sharetype.equals("2")){
					subType="dashi";
				}
				mReq = new MessageReqLink("书城分享", msg, msg, "bookshop", "activity", url, "");
				JSONObject jo = new JSONObject();
				jo.put("sub_type", subType);
				mReq.add(jo.toString());
			}else if(event.equalsIgnoreCase("weixinshare")){

				// Integer.valueOf throws on a missing or non-numeric bid; the catch below then
				// drops the whole share without a message.
				int bookId = Integer.valueOf(jData.optString("bid", ""));
				String bookName = jData.optString("bookName", "");
				String bookAuthor = jData.optString("bookAuthor", "");
				String bookPicUrl = jData.optString("bookPicUrl", "");
				String bookUrl = jData.optString("bookUrl", "");
				// The book name serves as the title, content and summary, with "bookshop" as the
				// position and "book" as the type.
				mReq = new MessageReqBook(bookName, bookName, bookName, "bookshop", "book",
						bookUrl, bookPicUrl, "");
				((MessageReqBook)mReq).mBookName = bookName;
				((MessageReqBook)mReq).mAuthor = bookAuthor;

				JSONObject jo = new JSONObject();
				// The extra JSON carries the numeric id together with a fixed version tag.
				jo.put("id", bookId);
				jo.put("version", "3.3_ed");
				mReq.add(jo.toString());
			}

			// 分享出去
			Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, mReq, new ShareStatusBook());
		} catch (Exception e) {
		}


	}

	//返回默认封面图片地址
	public static String getDefaultCoverPath(){
		// Stays an empty path when the drawable decodes to an invalid bitmap or saving throws.
		String filePath = "";
		try
		{
			Bitmap bitmap = BitmapFactory.decodeResource(APP.getResources(), R.drawable.notification_cover);
			if (!BitmapUtils.isBitmapInvalid(bitmap)){
				// Each call rewrites the same cache file, so every caller receives the same path.
				String path = PATH.getCacheDir() + "share_" + "DefaultBitmap";
				BitmapUtils.saveBitmapAsJpeg(bitmap,path);
				filePath = path;
			}
		} catch (Exception e)
		{
		}
		return filePath;
	}
}
