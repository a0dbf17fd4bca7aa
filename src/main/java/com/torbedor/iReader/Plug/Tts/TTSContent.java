package com.torbedor.iReader.Plug.Tts;

/** A piece of text to read aloud, with where it is in the book (mPos). */
public class TTSContent {
    public Object mPos;
    public String mContent;

    public TTSContent(Object pos, String content) {
        mPos = pos;
        mContent = content;
    }
}
