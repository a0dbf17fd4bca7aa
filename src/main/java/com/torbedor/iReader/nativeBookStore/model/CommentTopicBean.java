package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * What a comment is about (a book or a story) at the head of a comment's detail page.
 * topicType 0 is a book, else a story.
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
        if (obj == null) {
            return null;
        }
        CommentTopicBean bean = new CommentTopicBean();
        bean.id = obj.optString("id");
        bean.name = obj.optString("name");
        bean.author = obj.optString("author");
        bean.cover = obj.optString("cover");
        bean.desc = obj.optString("desc");
        bean.isKrForbid = obj.optBoolean("is_kr_forbid");
        return bean;
    }
}
