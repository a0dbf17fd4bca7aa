package com.torbedor.iReader.Platform.Share;

/** A share of a reading note: its text, the book's name and author, and the icon shown in the editor. */
public class MessageReqNote extends MessageReqImage {
    public String mAuthor;
    public String mIconPath;

    public MessageReqNote(String title, String content, String summary, String pos, String msgType, String image) {
        super(title, content, summary, pos, msgType, image);
    }
}
