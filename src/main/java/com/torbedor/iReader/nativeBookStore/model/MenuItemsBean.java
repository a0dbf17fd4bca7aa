package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** A row of labels (categories, tags) under a title bar. */
public class MenuItemsBean extends BaseStoreItemBean {
    public StoreItemBarBean mBarBean;
    public List<BaseEntity> mLabels;
}
