package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** A block of books each shown with one reader's comment on it. */
public class CommentBookBean extends BaseStoreItemBean {
    public List<CommentBookItemBean> items;

    /** A book and the comment shown with it. */
    public static class CommentBookItemBean {
        public String bookId;
        public String bookName;
        public String cover;
        public String userName;
        public String userPortrait;
        public String userComment;
        public String author;
        public float score;

        public String getAuthor() {
            return author;
        }

        public float getScore() {
            return score;
        }

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public String getUserComment() {
            return userComment;
        }
    }
}
