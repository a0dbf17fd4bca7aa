package com.torbedor.iReader.View.box;

/**
 * One item of an option row or context menu (Line_Aliquots, ZYContextMenu): its label, background,
 * icon, tip, and the id and value that the click listeners read back from the item's tag.
 */
public class Aliquot implements java.io.Serializable {
    public String mContent;
    public int mBackgroundId;
    public int mAliquotId;
    public int mAliquotValue;
    public int mAliquotColor;
    public int mSrcLeftDrawableId;
    /** The icon; drawn beside the label at mGravity, or as the label's background when mGravity is 0. */
    public int mSrcRightDrawableId;
    public int mGravity;
    public String mTipContent;
    public int mTipBackgroundId;

    public Aliquot(String content, int backgroundId, int aliquotId) {
        mContent = content;
        mBackgroundId = backgroundId;
        mAliquotId = aliquotId;
    }

    public Aliquot(int srcDrawableId, int backgroundId, int aliquotId) {
        mSrcRightDrawableId = srcDrawableId;
        mBackgroundId = backgroundId;
        mAliquotId = aliquotId;
    }

    public Aliquot(int backgroundId, String content, int aliquotId, int color) {
        this(content, backgroundId, aliquotId);
        mAliquotColor = color;
    }
}
