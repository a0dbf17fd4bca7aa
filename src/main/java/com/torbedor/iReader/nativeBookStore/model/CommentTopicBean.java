package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * The book (topicType 0) or other topic a comment list belongs to, with its cover and text, and
 * the comment shown under it.
 */
public class CommentTopicBean {
    public String id;
    public String name;
    public String author;
    public String cover;
    public String desc;
    public boolean isKrForbid;
    public int topicType;
    public CommentBean mCommentBean;

    public static CommentTopicBean parse(JSONObject obj) {
        CommentTopicBean bean = new CommentTopicBean();
        if (obj == null) {
            return bean;
        }
        bean.id = obj.optString("id");
        bean.name = obj.optString("name");
        bean.author = obj.optString("author");
        bean.cover = obj.optString("cover");
        bean.desc = obj.optString("desc");
        bean.isKrForbid = obj.optBoolean("kr_forbid");
        return bean;
    }
}
