package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate;

/** A section's title bar; tapping it opens the section (mGotoKey its keyword, mExtraData extra data). */
public class StoreItemBarBean extends BaseStoreItemBean {
    public String mGotoKey;
    public String mExtraData;
    public BookStoreItemAggregate mItemAggregate;
    /** Whether the bar offers a "more" entry. */
    public boolean more;
    /** 1 when the section shows its books' reader counts. */
    public int mPopularCountShow;
    /** Where the section opened from this bar was entered from (for the page statistics). */
    public String prePageInfo;

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getPrePageInfo() {
        return prePageInfo;
    }

    public void setPrePageInfo(String prePageInfo) {
        this.prePageInfo = prePageInfo;
    }
}
