package com.torbedor.iReader.feedback.model;

/** The address the server gave an uploaded feedback picture. */
public class FeedbackUploadResultBean {
    public String image_url;
}
