// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.runtime;

/**
 * Stand-in for the native engine's highlight record: the marked text between two positions, its
 * colour, and an optional remark; a highlight with a remark is a note.
 */
public class BookHighLight implements java.io.Serializable {
    public long id;
    public long bookId;
    public int color;
    public String positionS;
    public String positionE;
    public long positionSL;
    public long positionEL;
    public String summary;
    public String remark;
    /** Time the highlight was made (ms). */
    public long style;

    /** 1 for a note (a non-empty remark), 0 for a plain highlight. */
    public static int getType(String remark) {
        return remark == null || remark.length() == 0 ? 0 : 1;
    }

    public int getType() {
        return getType(remark);
    }
}
