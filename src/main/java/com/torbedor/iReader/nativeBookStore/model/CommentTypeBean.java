package com.torbedor.iReader.nativeBookStore.model;

/**
 * One row of a comment list. mType: 0 comment, 1 reply, 2 more replies, 3 hot comments title,
 * 4 all comments title, 5 footer (its load state in mLoadingStatus), 6 topic, 7 topic reply.
 */
public class CommentTypeBean {
    public int mType;
    public int mLoadingStatus;
    public CommentBean mCommentBean;
    public CommentReplyBean mCommentReplyBean;
    public CommentMoreReplyBean mCommentMoreReplyBean;
    public CommentTopicBean mCommentTopicBean;

    /** A row of the given type without data, as a title or the footer. */
    public static CommentTypeBean create(int type) {
        CommentTypeBean bean = new CommentTypeBean();
        bean.mType = type;
        return bean;
    }

    public static CommentTypeBean create(CommentBean comment) {
        CommentTypeBean bean = create(0);
        bean.mCommentBean = comment;
        return bean;
    }

    public static CommentTypeBean create(CommentReplyBean reply) {
        CommentTypeBean bean = create(1);
        bean.mCommentReplyBean = reply;
        return bean;
    }

    public static CommentTypeBean create(CommentMoreReplyBean moreReply) {
        CommentTypeBean bean = create(2);
        bean.mCommentMoreReplyBean = moreReply;
        return bean;
    }

    public static CommentTypeBean create(CommentTopicBean topic) {
        CommentTypeBean bean = create(6);
        bean.mCommentTopicBean = topic;
        return bean;
    }

    public static CommentTypeBean createTopicReply(CommentReplyBean reply) {
        CommentTypeBean bean = create(7);
        bean.mCommentReplyBean = reply;
        return bean;
    }
}
