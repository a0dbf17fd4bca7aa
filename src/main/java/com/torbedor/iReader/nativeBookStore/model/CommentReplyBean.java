package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.tools.Util;

import org.json.JSONObject;

/**
 * A reply to a comment: its text, time and author, the comment it belongs to (parentCommentId),
 * the reply it answers (parentId, null for a direct reply) and that reply's author.
 */
public class CommentReplyBean {
    public String id;
    public String content;
    public String createTime;
    public String status;
    public String userName;
    public String nickName;
    public String userAvatar;
    public String parentCommentId;
    public String parentId;
    public String repliedUserName;
    public String repliedNickName;
    public boolean mIsBookDetailDeleted;

    public static CommentReplyBean parse(JSONObject obj) {
        CommentReplyBean bean = new CommentReplyBean();
        if (obj == null) {
            return bean;
        }
        bean.id = obj.optString("id");
        bean.content = obj.optString("content");
        bean.createTime = obj.optString("create_time");
        bean.status = obj.optString("status");
        bean.userName = obj.optString("user_name");
        bean.nickName = obj.optString("user_nick");
        bean.userAvatar = obj.optString("user_avatar");
        bean.parentCommentId = obj.optString("root_comment_id");
        bean.parentId = obj.has("parent_id") ? obj.optString("parent_id") : null;
        bean.repliedUserName = obj.optString("replied_user_name");
        bean.repliedNickName = obj.optString("replied_user_nick");
        return bean;
    }

    public boolean isDeleted() {
        return "0".equals(status);
    }

    public String getShowTime() {
        return Util.getMD(createTime);
    }
}
