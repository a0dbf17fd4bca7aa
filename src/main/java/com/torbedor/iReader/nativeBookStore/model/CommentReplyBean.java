package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.tools.Util;

import org.json.JSONObject;

/**
 * A reply under a comment. parentCommentId is the comment it sits under; parentId the reply or
 * comment it answers (null or equal to parentCommentId when it answers the comment itself).
 */
public class CommentReplyBean {
    public String id;
    public String content;
    public String createTime;
    public String userName;
    public String nickName;
    public String userAvatar;
    public String parentId;
    public String parentCommentId;
    public String repliedUserName;
    public String repliedNickName;
    /** "delete" once the reply is deleted. */
    public String status;
    public boolean mIsBookDetailDeleted;

    public boolean isDeleted() {
        return "delete".equals(status);
    }

    public String getShowTime() {
        return Util.getMD(createTime);
    }

    public static CommentReplyBean parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        CommentReplyBean bean = new CommentReplyBean();
        bean.id = obj.optString("id");
        bean.content = obj.optString("content");
        bean.createTime = obj.optString("create_time");
        bean.userName = obj.optString("user_name");
        bean.nickName = obj.optString("user_nick");
        bean.userAvatar = obj.optString("user_avatar");
        bean.parentId = obj.optString("parent_id", null);
        bean.repliedUserName = obj.optString("replied_user_name", null);
        bean.repliedNickName = obj.optString("replied_user_nick", null);
        bean.status = obj.optString("status");
        return bean;
    }
}
