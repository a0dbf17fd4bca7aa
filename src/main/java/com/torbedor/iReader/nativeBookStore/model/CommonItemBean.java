package com.torbedor.iReader.nativeBookStore.model;

import android.text.StaticLayout;

/**
 * What a drawn list item measured once and keeps for the next draws: its text layout and x, and
 * the book name, author and user name cut to fit.
 */
public class CommonItemBean {
    private StaticLayout layout;
    private int textX;
    private String bookNameEllipsize;
    private String authorEllipsize;
    private String userNameEllipsize;

    public StaticLayout getLayout() {
        return layout;
    }

    public void setLayout(StaticLayout layout) {
        this.layout = layout;
    }

    public int getTextX() {
        return textX;
    }

    public void setTextX(int textX) {
        this.textX = textX;
    }

    public String getBookNameEllipsize() {
        return bookNameEllipsize;
    }

    public void setBookNameEllipsize(String bookNameEllipsize) {
        this.bookNameEllipsize = bookNameEllipsize;
    }

    public String getAuthorEllipsize() {
        return authorEllipsize;
    }

    public void setAuthorEllipsize(String authorEllipsize) {
        this.authorEllipsize = authorEllipsize;
    }

    public String getUserNameEllipsize() {
        return userNameEllipsize;
    }

    public void setUserNameEllipsize(String userNameEllipsize) {
        this.userNameEllipsize = userNameEllipsize;
    }
}
