package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/** An activity of the store's activity list: id, title, text, image and what opening it does. */
public class SubjectHomeBean extends LoadMoreBean {
    public String id;
    public String title;
    public String content;
    public String image;
    public String valueType;

    public String getID() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getValueType() {
        return valueType;
    }

    public static SubjectHomeBean json2Obj(JSONObject obj) {
        SubjectHomeBean bean = new SubjectHomeBean();
        bean.id = obj.optString("id");
        bean.title = obj.optString("title");
        bean.content = obj.optString("content");
        bean.image = obj.optString("image");
        bean.valueType = obj.optString("value_type");
        return bean;
    }
}
