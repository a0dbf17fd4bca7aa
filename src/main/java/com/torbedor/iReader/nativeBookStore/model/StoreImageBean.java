package com.torbedor.iReader.nativeBookStore.model;

/** A banner or image slot of the store: mId its id, image its picture, value its target. */
public class StoreImageBean extends BaseEntity {
    public String mId;

    public String getID() {
        return mId;
    }

    public String getImageUrl() {
        return image;
    }
}
