package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** A first-level category and its second-level ones. */
public class CategoryBean {
    public int categoryId;
    public String name;
    public List<CategoryDetailBean> categoryDetailBeanList;

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public List<CategoryDetailBean> getCategoryDetailBeanList() {
        return categoryDetailBeanList;
    }
}
