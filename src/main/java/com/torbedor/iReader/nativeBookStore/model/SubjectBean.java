package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/** A topic (subject) of the store's topic list: its id, title, text and banner. */
public class SubjectBean extends LoadMoreBean {
    public String id;
    public String title;
    public String content;
    public String bannerUrl;

    public String getID() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public static SubjectBean json2Obj(JSONObject obj) {
        SubjectBean bean = new SubjectBean();
        bean.id = obj.optString("id");
        bean.title = obj.optString("title");
        bean.content = obj.optString("content");
        bean.bannerUrl = obj.optString("banner_url");
        return bean;
    }
}
