package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.tools.Util;

import org.json.JSONObject;

/**
 * A book comment: its text, stars (vote), likes (agree), reply counts, time and author. status "0"
 * marks a deleted comment.
 */
public class CommentBean {
    public String mId;
    public String mContent;
    public int mVote;
    public int mAgree;
    public boolean mIsCanAgree = true;
    public int mReply;
    public int mReplyAll;
    public String mCreateTime;
    public String mStatus;
    public String mUserName;
    public String mUserNick;
    public String mUserAvatar;
    public boolean mIsVip;
    public boolean mIsBookDetailDeleted;

    public static CommentBean parse(JSONObject obj) {
        CommentBean bean = new CommentBean();
        if (obj == null) {
            return bean;
        }
        bean.mId = obj.optString("id");
        bean.mContent = obj.optString("content");
        bean.mVote = obj.optInt("vote");
        bean.mAgree = obj.optInt("agree");
        bean.mIsCanAgree = obj.optBoolean("can_agree", true);
        bean.mReply = obj.optInt("reply");
        bean.mReplyAll = obj.optInt("reply_all");
        bean.mCreateTime = obj.optString("create_time");
        bean.mStatus = obj.optString("status");
        JSONObject user = obj.optJSONObject("user");
        if (user != null) {
            bean.mUserName = user.optString("name");
            bean.mUserNick = user.optString("nick");
            bean.mUserAvatar = user.optString("avatar");
            bean.mIsVip = user.optBoolean("is_vip");
        }
        return bean;
    }

    public boolean isDeleted() {
        return "0".equals(mStatus);
    }

    /** The comment's time as month and day. */
    public String getShowTime() {
        return Util.getMD(mCreateTime);
    }
}
