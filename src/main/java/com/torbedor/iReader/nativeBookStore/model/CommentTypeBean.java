package com.torbedor.iReader.nativeBookStore.model;

/**
 * One row of a comment list: a comment (0), reply (1), "more replies" (2), hot title (3), all
 * title (4), footer (5, mLoadingStatus its state), topic (6) or a reply under a topic (7).
 */
public class CommentTypeBean {
    public int mType;
    public int mLoadingStatus;
    public CommentBean mCommentBean;
    public CommentReplyBean mCommentReplyBean;
    public CommentMoreReplyBean mCommentMoreReplyBean;
    public CommentTopicBean mCommentTopicBean;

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

    public static CommentTypeBean create(CommentMoreReplyBean more) {
        CommentTypeBean bean = create(2);
        bean.mCommentMoreReplyBean = more;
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
