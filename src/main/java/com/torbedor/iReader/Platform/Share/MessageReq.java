/*
 * Holds the text and tracking fields of a share request, and getAttractMap turns the tracking
 * fields plus a user name and open id into a sorted parameter map.
 */
package com.torbedor.iReader.Platform.Share;

import java.util.Map;
import java.util.TreeMap;

import app.util.StringUtils;

import org.json.JSONObject;

public class MessageReq {

	public String mTitle;
	
	public String mSummary;
	public String mSpeaker;
	
	public String mMsgType;
	public String mPos;
	public String mAttract;
	public String mAttrShareId;
	public String mAttrShareType;
	public String mBookID;
	public String mBookName;
	
	public boolean isHideEdit;
	public ShareEnum mEnum;

	/**
	 * Note the parameter order: content comes second and summary third, then pos, then msgType.
	 * Share controls are hidden by default (isHideEdit is true).
	 */
	public MessageReq(String mTitle, String mContent, String summary, String pos, String msgType) {
		this.mPos = pos;
		this.mMsgType = msgType;
		
		this.mContent = mContent;
		this.mSummary = summary;
		isHideEdit = true;
		this.mTitle = mTitle;
	}
	
	
	public void add(String attract) {
		mAttract = attract;
	}
	/**
	 * 生成统计参数
	 */
	public Map<String, String> getAttractMap( String uName, String oId) {
		
		Map<String, String> map = new TreeMap<String, String>();
		try {
		    map.put("user_name", uName);
		    map.put("open_uid", oId);
		   
			String type = mMsgType;
			String pos = mPos;
			
			type = StringUtils.isNullString(type) ? "" : type;
			pos = StringUtils.isNullString(pos) ? "" : pos;
			map.put("type", type);
			map.put("pos", pos);
			map.put("way", String.valueOf(mEnum).toLowerCase());
			map.put("attr", StringUtils.isNullString(mAttract) ? new JSONObject().toString() : mAttract);
			 
		} catch (Exception e) {
		}

		return map;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}
	
	/**
	 * 分享文本
	 */
	public String mContent = null;
	
	
}
