// Stand-in for the native reading/layout engine behind com.torbedor.iReader.JNI, which can't be had here.
package com.torbedor.iReader.JNI.runtime;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;

import com.torbedor.iReader.read.Core.Class.TwoPointF;

import java.util.ArrayList;

import app.reader.BookMark;

/**
 * Stand-in for the native engine's selection painter of the page: where the user touched, the
 * two ends of the selection, the areas that turn the page while selecting, the page's picture
 * for the magnifier, and the bookmarks of the book to tell whether the current page has one.
 */
public class HighLighter {
    public enum SelectMode {
        line, rect
    }

    public static float sColorLightPercent;

    public final LayoutCore mCore;
    public SelectMode mSelectMode = SelectMode.line;
    public final PointF mTouchPoint = new PointF();
    public final TwoPointF mTwoPoint = new TwoPointF();
    public ArrayList<BookMark> mBookMarks = new ArrayList<>();
    public boolean mBookMarkAniming;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighLighter(LayoutCore core) {
        mCore = core;
    }

    public static void setColorLightPercent(float percent) {
        sColorLightPercent = percent;
    }

    public SelectMode getSelectMode() {
        return mSelectMode;
    }

    public void setSelectMode(SelectMode mode) {
        mSelectMode = mode;
    }

    public PointF getTouchPointF() {
        return mTouchPoint;
    }

    public TwoPointF getTwoPointF() {
        return mTwoPoint;
    }

    /** The top tenth of the page turns back, the bottom tenth forward. */
    public RectF getTurnPageAreaNext() {
        return new RectF(0, mCore.mHeight * 0.9f, mCore.mWidth, mCore.mHeight);
    }

    public RectF getTurnPageAreaPrev() {
        return new RectF(0, 0, mCore.mWidth, mCore.mHeight * 0.1f);
    }

    public Picture getPicture() {
        return mCore.getPagePicture();
    }

    public void drawPicture(Canvas canvas) {
        mCore.drawPage(canvas);
    }

    /** The two selection handles. */
    public void drawHand(Canvas canvas) {
        mPaint.setColor(0xFF4488FF);
        canvas.drawCircle(mTwoPoint.mPoint1.x, mTwoPoint.mPoint1.y, mCore.mFontSize / 4f, mPaint);
        canvas.drawCircle(mTwoPoint.mPoint2.x, mTwoPoint.mPoint2.y, mCore.mFontSize / 4f, mPaint);
    }

    public void drawTurnPageArea(Canvas canvas) {
        mPaint.setColor(0x22000000);
        canvas.drawRect(getTurnPageAreaNext(), mPaint);
        canvas.drawRect(getTurnPageAreaPrev(), mPaint);
    }

    public ArrayList<BookMark> getBookMarks() {
        return mBookMarks;
    }

    public void setBookMarks(ArrayList<BookMark> bookMarks) {
        mBookMarks = bookMarks == null ? new ArrayList<BookMark>() : bookMarks;
    }

    public boolean currPageIsHasBookMark() {
        for (BookMark mark : mBookMarks) {
            if (mCore.isPositionInCurPage(mark.url)) {
                return true;
            }
        }
        return false;
    }

    public boolean getBookMarkAniming() {
        return mBookMarkAniming;
    }

    public void setBookMarkAniming(boolean animing) {
        mBookMarkAniming = animing;
    }
}
