package com.torbedor.iReader.nativeBookStore.model;

/**
 * The "more replies" row under a comment: the next reply page to load (page 2 is the first one
 * after the preview), its size, and the page count once known (-1 before).
 */
public class CommentMoreReplyBean {
    public String parentId;
    public int page = 2;
    public int pageSize;
    public int pageCount = -1;
    public boolean isLoadingMore;

    /** Back to the collapsed state: only the preview replies are shown. */
    public void resetMoreReply() {
        page = 2;
        pageCount = -1;
        isLoadingMore = false;
    }
}
