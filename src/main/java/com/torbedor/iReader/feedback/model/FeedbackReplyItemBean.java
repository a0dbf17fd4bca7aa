package com.torbedor.iReader.feedback.model;

import java.util.List;

/** One message of a feedback thread: type 0 from the user, otherwise from the app's staff. */
public class FeedbackReplyItemBean {
    public int type;
    public String content;
    public String create_time;
    public List<String> pic_list;
}
