package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;

/** A banner or image slot of the store: mId its id, image its picture, value its target. */
public class StoreImageBean extends BaseEntity implements BannerLayout.BannerItem {
    public String mId;
    public int mPopularCountShow;

    public String getID() {
        return mId;
    }

    public String getImageUrl() {
        return image;
    }

    /** The banner picture (BannerLayout.BannerItem's getUrl). */
    public String getUrl() {
        return image;
    }
}
