package com.torbedor.iReader.nativeBookStore.model;

/** The paging block of a list answer: the page returned and how many pages there are. */
public class PageInfoBean {
    public int current_page;
    public int page_count;
    public int total;
}
