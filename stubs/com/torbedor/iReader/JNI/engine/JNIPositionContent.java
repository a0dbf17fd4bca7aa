// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.engine;

/**
 * Stand-in for the native engine's piece of book text with the positions where it starts and
 * ends, as handed to text-to-speech.
 */
public class JNIPositionContent {
    public String posStart;
    public String posEnd;
    public String content;

    public JNIPositionContent(String posStart, String posEnd, String content) {
        this.posStart = posStart;
        this.posEnd = posEnd;
        this.content = content;
    }
}
