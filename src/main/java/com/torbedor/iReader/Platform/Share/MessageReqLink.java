package com.torbedor.iReader.Platform.Share;

/** A share of a web link, with an optional picture (URL, or a cached file in mImageFilePath). */
public class MessageReqLink extends MessageReqImage {
    public String mLinkURL;
    public String mImageFilePath;

    public MessageReqLink(String title, String content, String summary, String pos, String msgType, String url, String image) {
        super(title, content, summary, pos, msgType, image);
        mLinkURL = url;
    }
}
