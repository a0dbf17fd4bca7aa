package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/** A tag filter of a category's book list: its label and the value sent back when picked. */
public class CategoryTagBean {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public static CategoryTagBean parse(JSONObject obj) {
        CategoryTagBean bean = new CategoryTagBean();
        bean.name = obj.optString("name");
        bean.value = obj.optString("value");
        return bean;
    }
}
