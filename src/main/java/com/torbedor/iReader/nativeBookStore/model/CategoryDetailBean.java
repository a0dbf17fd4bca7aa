package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONArray;
import org.json.JSONObject;

/** A second-level category: its id, name, picture and the names of its first three books. */
public class CategoryDetailBean {
    public int categoryId;
    public String name;
    public String imageUrl;
    public String firstBookName;
    public String secondBookName;
    public String thirdBookName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFirstBookName() {
        return firstBookName;
    }

    public String getSecondBookName() {
        return secondBookName;
    }

    public String getThirdBookName() {
        return thirdBookName;
    }

    public static CategoryDetailBean parse(JSONObject obj) {
        CategoryDetailBean bean = new CategoryDetailBean();
        bean.categoryId = obj.optInt("id");
        bean.name = obj.optString("name");
        bean.imageUrl = obj.optString("pic_url");
        JSONArray books = obj.optJSONArray("books");
        if (books != null) {
            bean.firstBookName = books.optString(0, "");
            bean.secondBookName = books.optString(1, "");
            bean.thirdBookName = books.optString(2, "");
        }
        return bean;
    }
}
