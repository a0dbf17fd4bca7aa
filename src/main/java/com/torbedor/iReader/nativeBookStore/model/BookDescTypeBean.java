package com.torbedor.iReader.nativeBookStore.model;

/**
 * A row of the book detail page's description list: type picks the view (2 description, 3 tags,
 * 15 word count, ...) and data holds what that view shows (text, tags, comments...).
 */
public class BookDescTypeBean {
    public int type;
    public Object data;
}
