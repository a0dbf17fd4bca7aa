package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** The second new-reader block: a title bar over a horizontal list of book cards. */
public class NewUserSectionV2Bean extends BaseStoreItemBean {
    public StoreItemBarBean mBarBean;
    public List<NewUserSection> newUserSectionV2;
}
