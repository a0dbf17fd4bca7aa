package com.torbedor.iReader.nativeBookStore.model;

/**
 * A store book's facts. bookType 0 ebk3, 1 epub, 2 comic; feeUnit 10 sells by chapter;
 * cornerType the corner badge (0 and 1 none); weeklyUpdate seven "1"/"0" flags, Monday first.
 */
public class BookExt {
    public String fullName;
    public String author;
    public String description;
    public int cornerType;
    public String popularCount;
    public String categoryName;
    public String weeklyUpdate;
    public int bookType;
    public int feeUnit;
    public String cartoonUrl;
    public String cartoonTitle;
    public CommentBean comment;
    public UserLikeInfo userLikeInfo;
    /** How many readers viewed the item, as shown. */
    public String viewNum;

    public String getViewNum() {
        return viewNum;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public int getCornerType() {
        return cornerType;
    }

    public String getPopularCount() {
        return popularCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getWeeklyUpdate() {
        return weeklyUpdate;
    }

    public int getBookType() {
        return bookType;
    }

    public int getFeeUnit() {
        return feeUnit;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public String getCartoonTitle() {
        return cartoonTitle;
    }

    public CommentBean getComment() {
        return comment;
    }

    public UserLikeInfo getUserLikeInfo() {
        return userLikeInfo;
    }

    /** How many readers liked the book, and whether this reader did. */
    public static class UserLikeInfo {
        public int count;
        public boolean isLike;
    }
}
