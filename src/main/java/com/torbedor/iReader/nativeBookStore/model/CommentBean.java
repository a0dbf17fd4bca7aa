package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment;

import org.json.JSONObject;

/** A top-level comment on a book or channel, as the comment list answers it. */
public class CommentBean implements java.io.Serializable {
    public String mId;
    public String mContent;
    public int mAgree;
    public int mReplyAll;
    public int mVote;
    public int mReply;
    public String mCreateTime;
    /** "delete" once the comment is deleted. */
    public String mStatus;
    public String mUserNick;
    public String mUserAvatar;
    public String mUserName;
    public boolean mIsVip;
    /** False once this user agreed to it. */
    public boolean mIsCanAgree = true;
    public boolean mIsBookDetailDeleted;

    public boolean isDeleted() {
        return "delete".equals(mStatus);
    }

    public String getShowTime() {
        return Util.getMD(mCreateTime);
    }

    public static CommentBean parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        CommentBean bean = new CommentBean();
        bean.mContent = obj.optString("content");
        bean.mId = obj.optString("id");
        bean.mAgree = obj.optInt("agree");
        bean.mReplyAll = obj.optInt("reply_all");
        bean.mVote = obj.optInt("vote");
        bean.mReply = obj.optInt("reply");
        bean.mCreateTime = obj.optString("create_time");
        bean.mStatus = obj.optString("status");
        JSONObject user = obj.optJSONObject("user");
        if (user != null) {
            bean.mUserNick = user.optString("nick");
            bean.mUserAvatar = user.optString("avatar");
            bean.mUserName = user.optString("name");
            bean.mIsVip = user.optBoolean("is_vip", false);
        }
        return bean;
    }

    /** The book detail page's comment as a CommentBean, for the comment detail page. */
    public static CommentBean parse(BookModelItemComment comment) {
        CommentBean bean = new CommentBean();
        bean.mId = comment.getId();
        bean.mContent = comment.getContent();
        bean.mAgree = comment.getAgree();
        bean.mReplyAll = comment.getReply_all();
        bean.mVote = comment.getVote();
        bean.mReply = comment.getReply();
        bean.mCreateTime = comment.getCreate_time();
        bean.mStatus = comment.getStatus();
        if (comment.getUser() != null) {
            bean.mUserNick = comment.getUser().getNick();
            bean.mUserAvatar = comment.getUser().getAvatar();
            bean.mUserName = comment.getUser().getName();
            bean.mIsVip = comment.getUser().isVip();
        }
        return bean;
    }
}
