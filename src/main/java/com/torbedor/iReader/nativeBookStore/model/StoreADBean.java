package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import java.util.List;

/** A banner block: the images (or books) it rotates through. */
public class StoreADBean<T extends BannerLayout.BannerItem> extends BaseStoreItemBean {
    public List<T> items;
    /** The page the banner showed last, where it starts again when bound anew. */
    public int mRecordPosition;

    public List<T> getItems() {
        return items;
    }
}
