package com.torbedor.iReader.nativeBookStore.model;

/**
 * A comment row of a channel's comment block: a comment ("comment_item"), a reply
 * ("comment_item_reply") or a "more replies" row ("comment_item_more_reply").
 */
public class StoreCommentTypeBean extends BaseStoreItemBean {
    public CommentBean mCommentBean;
    public CommentReplyBean mCommentReplyBean;
    public CommentMoreReplyBean mCommentMoreReplyBean;

    public StoreCommentTypeBean(CommentBean comment) {
        mStyle = "comment_item";
        mCommentBean = comment;
    }

    public StoreCommentTypeBean(CommentReplyBean reply) {
        mStyle = "comment_item_reply";
        mCommentReplyBean = reply;
    }

    public StoreCommentTypeBean(CommentMoreReplyBean more) {
        mStyle = "comment_item_more_reply";
        mCommentMoreReplyBean = more;
    }
}
