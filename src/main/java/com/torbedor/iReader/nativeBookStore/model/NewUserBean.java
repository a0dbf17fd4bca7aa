package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** The new-reader block of a channel and its book cards. */
public class NewUserBean extends BaseStoreItemBean {
    public String id;
    public String name;
    public List<NewUserSection> newUserSection;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<NewUserSection> getNewUserSection() {
        return newUserSection;
    }
}
