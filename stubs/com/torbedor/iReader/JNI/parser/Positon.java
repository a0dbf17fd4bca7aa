// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.parser;

/**
 * Stand-in for the native engine's reading position. The stand-in engine writes a position as
 * "chapter:block:offset" (block is always 0 for its books).
 */
public class Positon {
    public int mChapIndex;
    public int mStreamBlockIndex;
    public int mOffset;

    public Positon() {
    }

    public Positon(int chapIndex, int offset) {
        mChapIndex = chapIndex;
        mOffset = offset;
    }

    /** A null or unreadable string gives the start of the book. */
    public static Positon createFromString(String position) {
        Positon p = new Positon();
        if (position == null) {
            return p;
        }
        String[] parts = position.split(":");
        try {
            p.mChapIndex = Integer.parseInt(parts[0].trim());
            if (parts.length == 3) {
                p.mStreamBlockIndex = Integer.parseInt(parts[1].trim());
                p.mOffset = Integer.parseInt(parts[2].trim());
            } else if (parts.length == 2) {
                p.mOffset = Integer.parseInt(parts[1].trim());
            }
        } catch (NumberFormatException e) {
            p.mChapIndex = 0;
            p.mOffset = 0;
        }
        return p;
    }

    public String getPositionString() {
        return mChapIndex + ":" + mStreamBlockIndex + ":" + mOffset;
    }

    /** Orders positions: chapter first, then block, then offset. */
    public long getPositionLong() {
        return ((long) mChapIndex << 40) | ((long) mStreamBlockIndex << 28) | (mOffset & 0xFFFFFFFL);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Positon)) {
            return false;
        }
        return ((Positon) o).getPositionLong() == getPositionLong();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getPositionLong());
    }
}
