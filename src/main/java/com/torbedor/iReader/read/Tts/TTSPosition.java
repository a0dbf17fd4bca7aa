package com.torbedor.iReader.read.Tts;

/**
 * Where a piece read aloud lies in the book. When it runs over the end of the page, acrossPage is
 * set and acrossProgressS..acrossProgressE is the part of its reading at which the page turns.
 */
public class TTSPosition {
    public String positionStart;
    public String positionEnd;
    public boolean acrossPage;
    public float acrossProgressS;
    public float acrossProgressE;

    public TTSPosition(String positionStart, String positionEnd) {
        this.positionStart = positionStart;
        this.positionEnd = positionEnd;
    }
}
