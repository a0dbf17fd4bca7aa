package com.torbedor.iReader.feedback.model;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import java.util.List;

/** One feedback record: its id, first text and date, its status and the thread of replies. */
public class FeedbackItemBean extends LoadMoreBean {
    public int fb_id;
    public String content;
    public String create_date;
    public int status;
    public List<FeedbackReplyItemBean> reply_list;
}
