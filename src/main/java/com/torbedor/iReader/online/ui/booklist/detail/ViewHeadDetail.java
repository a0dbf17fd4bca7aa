/*
 * Draws the book-list header: a solid colour fill with a background bitmap, a full-size fifth
 * badge, and up to four badges laid side by side with overlaps, all sized from the screen width in
 * initSizes. setBadge stores a drawable by index and calls startBadgeAnimation, which restarts
 * ProgressAnimation. Each animation frame writes progress and requests a redraw, and onDraw sets
 * each badge's alpha from progress plus that badge's entry in badgeProgress. setContentOffset
 * shifts the badge group so the given number of badges is centred.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 书单详情头部自定义View，绘制书角和背景等。
 */
public class ViewHeadDetail extends AppCompatImageView {


    /**
     * Static, so it is computed once when the class loads, from the application context rather
     * than the view's context.
     */
    public static final int sidePadding = Util.dipToPixel2(APP.getAppContext(), 20);
    public float totalHeight;
    public float gap;
    public float screenWidth;
    public float progress;
    public ProgressAnimation progressAnimation;

    //书角由上到下
    public float badgeY0;
    public float badgeY1;
    public float badgeY2;
    public float badgeY3;
    public float bitmapOffsetX;
    public float tabOffset;    //书签上下突出本书5/11宽

    public float unitWidth;

    //资源
    public BitmapDrawable badgeOne;
    public BitmapDrawable badgeTwo;
    public BitmapDrawable badgeThree;
    public BitmapDrawable badgeFour;
    public BitmapDrawable badgeFive;
    public float badgeWidth0;
    public float badgeWidth1;
    public float badgeWidth2;
    public float badgeWidth3;
    public float badgeHeight0;
    public float badgeHeight1;
    public float badgeHeight2;
    public float badgeHeight3;

    public Bitmap backgroundBitmap;
    //从底部到1到5的动画时间
    public float[] badgeProgress = new float[]{-1, -1, -1, -1, -1};
    public Paint paint;
    public int contentOffsetX;

    public ViewHeadDetail(Context context) {
        super(context);
        progressAnimation = new ProgressAnimation();
        initSizes(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs: always screen width by totalHeight as computed in initSizes.
        setMeasuredDimension((int) screenWidth, (int) totalHeight);
    }

    public float getTotalHeight() {
        return totalHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //先画背景
        if (backgroundBitmap != null) {
            // The fill and background bitmap are drawn only while the fifth badge is below full
            // opacity; once progress plus its offset reaches 1 they are skipped.
            if (progress + badgeProgress[4] < 1) {
                paint.setARGB(255, 0xee, 0x6e, 0x59);
                canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), paint);
                // Centred horizontally through bitmapOffsetX; its top sits 1.5 bitmap heights
                // above the bottom, using integer division on the height.
                canvas.drawBitmap(backgroundBitmap, bitmapOffsetX, totalHeight - backgroundBitmap.getHeight() * 3/2, paint);
            }
        }
        //再画书角
        if (badgeFive != null) {
            // Alpha is min(progress + offset, 1) × 255; for example progress 0.5 with offset 0
            // gives 127.
            if (progress + badgeProgress[4] > 1) {
                badgeFive.setAlpha(255);
            } else {
                badgeFive.setAlpha((int) ((progress + badgeProgress[4]) * 255));
            }
            badgeFive.setBounds(0, 0, getWidth(), getHeight());
            badgeFive.draw(canvas);
        }

        canvas.save();
        canvas.translate(sidePadding + contentOffsetX, 0);
        // Drawn from four down to one, so each badge paints over the one to its right where they
        // overlap.
        if (badgeFour != null) {
            canvas.save();
            // Badge four starts where badge three ends (w0 + w1 + w2 − tabOffset − gap), pulled
            // left by one more gap.
            canvas.translate(badgeWidth0 + badgeWidth1 + badgeWidth2 - tabOffset -2* gap, badgeY3);
            badgeFour.setBounds(0, 0, (int) badgeWidth3, (int) badgeHeight3);
            if (progress + badgeProgress[3] > 1) {
                badgeFour.setAlpha(255);
            } else {
                badgeFour.setAlpha((int) ((progress + badgeProgress[3]) * 255));
            }
            badgeFour.draw(canvas);
            canvas.restore();
        }
        if (badgeThree != null) {
            canvas.save();
            // Badge three starts where badge two ends (w0 − gap + w1), pulled left by tabOffset.
            canvas.translate(badgeWidth0 + badgeWidth1 - tabOffset - gap, badgeY2);
            badgeThree.setBounds(0, 0, (int) badgeWidth2, (int) badgeHeight2);
            if (progress + badgeProgress[2] > 1) {
                badgeThree.setAlpha(255);
            } else {
                badgeThree.setAlpha((int) ((progress + badgeProgress[2]) * 255));
            }
            badgeThree.draw(canvas);
            canvas.restore();
        }
        if (badgeTwo != null) {
            canvas.save();
            // Badge two overlaps badge one by gap.
            canvas.translate(badgeWidth0 - gap, badgeY1);
            badgeTwo.setBounds(0, 0, (int) badgeWidth1, (int) badgeHeight1);
            if (progress + badgeProgress[1] > 1) {
                badgeTwo.setAlpha(255);
            } else {
                badgeTwo.setAlpha((int) ((progress + badgeProgress[1]) * 255));
            }
            badgeTwo.draw(canvas);
            canvas.restore();
        }
        if (badgeOne != null) {
            canvas.save();
            canvas.translate(0, badgeY0);
            badgeOne.setBounds(0, 0, (int) badgeWidth0, (int) badgeHeight0);
            if (progress + badgeProgress[0] > 1) {
                badgeOne.setAlpha(255);
            } else {
                badgeOne.setAlpha((int) ((progress + badgeProgress[0]) * 255));
            }
            badgeOne.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    private void initSizes(Context context) {
        paint = new Paint();
        screenWidth = DeviceInfor.DisplayWidth();    //整个屏幕的宽度
        // Shifting left by one doubles the padding, one for each side.
        float contentWidth = screenWidth - (sidePadding << 1);    //内容的宽度
        //4.125个空间单位
        unitWidth = contentWidth / 4.125f;
        float unitHeight = unitWidth * 1.125f * 1.33f;
        badgeWidth2 = unitWidth * 1.125f;
        badgeWidth0 = badgeWidth2;
        badgeHeight2 = unitHeight;
        badgeHeight0 = unitHeight;

        gap = unitWidth * 44 / 160;
        tabOffset = gap * 5 / 11;
        // Badges two and four are 16% larger in both directions, ≈ 303.7 by 403.9 in the example.
        badgeWidth1 = badgeWidth0 * 1.16f;
        badgeWidth3 = badgeWidth1;
        badgeHeight1 = unitHeight * 1.16f;
        badgeHeight3 = badgeHeight1;

        // The view height is 8.5/6 of the taller badge height, ≈ 572.2 in the example.
        totalHeight = badgeHeight1 * 8.5f / 6;

        // Each badge's y is totalHeight minus its height, so all badges share one bottom edge; in
        // the example badges one and three start ≈ 224.0 down, two and four ≈ 168.3.
        badgeY2 = totalHeight - badgeHeight0;
        badgeY3 = totalHeight - badgeHeight1;
        badgeY0 = totalHeight - badgeHeight0;
        badgeY1 = totalHeight - badgeHeight1;
        backgroundBitmap = VolleyLoader.getInstance().get(context, R.drawable.booklist_detail_head_bg);
        if (backgroundBitmap != null) {
            // Set only when the bitmap loaded; otherwise onDraw skips the background.
            bitmapOffsetX = (screenWidth - backgroundBitmap.getWidth()) / 2;
        }
    }

    public ViewHeadDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressAnimation = new ProgressAnimation();
        initSizes(context);
    }

    public ViewHeadDetail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progressAnimation = new ProgressAnimation();
        initSizes(context);
    }
    /**
     * Index 0 to 3 are the side-by-side badges and 4 is the full-size one; each call restarts the
     * shared animation.
     */
    public void setBadge(int index, BitmapDrawable bitmapDrawable){
        switch (index) {
            case 0:
                badgeOne = bitmapDrawable;
                break;
            case 1:
                badgeTwo = bitmapDrawable;
                break;
            case 2:
                badgeThree = bitmapDrawable;
                break;
            case 3:
                badgeFour = bitmapDrawable;
                break;
            case 4:
                badgeFive = bitmapDrawable;
                break;
        }
        startBadgeAnimation(progressAnimation, index);
    }

    public void setContentOffset(int count){
        // Count 1 centres badge one: (1080 − 261.8)/2 − 60 ≈ 349 in the example, leaving ≈ 409 on
        // each side. Counts 2 and 3 subtract the overlaps from the group width; any other count
        // leaves contentOffsetX unchanged.
        switch (count){
            case 1:
                contentOffsetX = (int) ((screenWidth - badgeWidth0) / 2 - sidePadding);
                break;
            case 2:
                contentOffsetX = (int)((screenWidth - badgeWidth0 - badgeWidth1 + gap)/2 - sidePadding);
                break;
            case 3:
                contentOffsetX = (int) ((screenWidth - badgeWidth0 - badgeWidth1 - badgeWidth2+tabOffset+gap)/2 - sidePadding);
                break;
        }
    }

    public void startBadgeAnimation(Animation animation,int index) {
        // badgeProgress holds each badge's alpha offset, with −1 meaning never started. Before
        // progress restarts at 0, each started badge adds the current progress: a badge cut off at
        // 0.4 gets offset 0.4 and resumes at alpha 0.4 × 255, and a finished badge reaches an
        // offset of at least 1 and stays opaque.
        for (int i=0;i<badgeProgress.length;i++) {
            if (badgeProgress[i] != -1) {
                //从底部到1到5的动画时间
                badgeProgress[i] += progress;
            }
        }
        // The new badge fades in from 0; calling again for the same index restarts its fade.
        badgeProgress[index] = 0;
        super.startAnimation(animation);
    }

    /**
     * Changes no view transform; it only feeds progress to onDraw, running 500 ms and keeping its
     * final value afterwards.
     */
    public class ProgressAnimation extends Animation{

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(500);
            setFillAfter(true);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            postInvalidate();
        }
    }
}
