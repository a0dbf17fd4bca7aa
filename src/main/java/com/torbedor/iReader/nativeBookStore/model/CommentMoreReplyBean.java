package com.torbedor.iReader.nativeBookStore.model;

/**
 * The "more replies" row under a comment: the next page of replies to load, out of pageCount
 * (negative when unknown), pageSize replies a page, for the comment parentId.
 */
public class CommentMoreReplyBean {
    public String parentId;
    public int page;
    public int pageSize;
    public int pageCount = -1;
    public boolean isLoadingMore;

    /** Folds the replies back: the next load starts again from the second page. */
    public void resetMoreReply() {
        page = 2;
        pageCount = -1;
        isLoadingMore = false;
    }
}
