package com.torbedor.iReader.feedback.model;

/** A picture of the feedback form: the local file and, once uploaded, its address. */
public class FeedbackPictureBean {
    /** FeedbackPhotoAdapter.TYPE_PHOTO unless this is the add tile. */
    public int feedbackType = 1;
    private String imagePath;
    private String imageUrl;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
