package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** A first-level category and its second-level ones. */
public class CategoryBean {
    public int categoryId;
    public String name;
    /** The category's picture (pic_url), shown in the category tab strip. */
    public String imageUrl;
    public List<CategoryDetailBean> categoryDetailBeanList;

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<CategoryDetailBean> getCategoryDetailBeanList() {
        return categoryDetailBeanList;
    }
}
