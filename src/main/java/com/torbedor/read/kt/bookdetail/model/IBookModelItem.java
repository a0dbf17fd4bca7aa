package com.torbedor.read.kt.bookdetail.model;

/**
 * A row of the book detail page; its type picks the view: 1 summary, 2 tags, 3 title, 4 divider, 6 status,
 * 8 title with action, 9 comment, 13 comment list, 14 trial content, 15 recommendations loading,
 * 16 recommended book, 17 tab bar, 18 threshold hint, 19 release hint, 20 no comments, 21 pager.
 */
public interface IBookModelItem {

    int getType();
}
