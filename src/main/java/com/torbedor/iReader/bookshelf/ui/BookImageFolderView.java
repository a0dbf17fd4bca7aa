/*
 * Folder cell view whose vertical layout is worked out from the padding and cover sizes of its
 * parent class. The first measure of any instance stores topY, bottomY, gap and paddingBottom in
 * static fields, and every later measure copies them instead of recomputing. The single-book
 * bounds still take each measure's width. The measured height is always the cached bottom,
 * whatever height spec is passed in.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * Folder variant whose sizes are worked out on the first measure, then
 * reused by every instance.
 */
public class BookImageFolderView extends BookImageView {

    /**
     * Null until the first onMeasure of this instance, so getSingleBookBounds returns null before
     * then.
     */
    public Rect singleBookBounds2 = null; // 单本封面区域
    public int bottomY = -1, topY = -1, gap = -1, paddingBottom = -1;

    /**
     * Shared by all instances. -1 means no instance has been measured yet, so getImagePaddingTop
     * returns -1 until the first measure.
     */
    public static int imagePaddingTop2 = -1;
    public static int cachedHeight = -1, cachedTop = -1, cachedGap = -1, cachedPaddingBottom = -1;

    /**
     * 13 dp converted to pixels by Util.dipToPixel2, worked out separately for each instance.
     */
    public int imagePadding = Util.dipToPixel2(APP.getAppContext(), 13);

    public BookImageFolderView(Context context) {
        super(context);
    }

    public BookImageFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public float getImagePaddingTop() {
        return imagePaddingTop2;
    }

    @Override
    public Rect getSingleBookBounds() {
        return singleBookBounds2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // 尺寸只在首次测量时计算, 之后使用缓存值
        if (cachedHeight == -1) {
            // Example: with topPadding 10, imagePadding 26, coverHeight 200 and a title area of
            // 40, topY is 10+26+100 = 136, bottomY is 10+26+40+200 = 276 and gap is 140.
            imagePaddingTop2 = imagePadding;
            topY = topPadding + imagePadding + (coverHeight >> 1);

            cachedTop = topY;
            bottomY = topPadding + imagePadding + TITLE_AREA_HEIGHT + coverHeight;
            cachedHeight = bottomY;
            gap = cachedGap = bottomY - topY;
            paddingBottom = cachedPaddingBottom = (topPadding + folderPaddingTop + imagePadding + (childCoverHeight >> 1));

            singleBookBounds2 = new Rect(
                COVER_PADDING_LEFT,
                topPadding + imagePadding,
                viewWidth - COVER_PADDING_RIGHT,
                bottomY - TITLE_AREA_HEIGHT
            );
        } else {
            // The heights come from the first measured instance, even if this instance's own
            // padding would give other values.
            topY = cachedTop;
            bottomY = cachedHeight;
            gap = cachedGap;
            paddingBottom = cachedPaddingBottom;
            // Built on the first measure of this instance and updated in place after that, so it
            // is not allocated again.
            if (singleBookBounds2 == null) {
                singleBookBounds2 = new Rect(
                    COVER_PADDING_LEFT,
                    topPadding + imagePadding,
                    viewWidth - COVER_PADDING_RIGHT,
                    bottomY - TITLE_AREA_HEIGHT
                );
            } else {
                singleBookBounds2.set(
                    COVER_PADDING_LEFT,
                    topPadding + imagePadding,
                    viewWidth - COVER_PADDING_RIGHT,
                    bottomY - TITLE_AREA_HEIGHT
                );
            }

        }
        updateCoverBounds();
        // The height spec is ignored; the height is the cached bottomY and the width is the size
        // from the width spec.
        setMeasuredDimension(viewWidth, bottomY);
    }

}
