/*
 * Draws one fixed-size grid cell: a cover image with a centred title line and author line below
 * it. The cell width is half the display width less a 5 dp gap, and the cover has a 178:125 shape.
 * init derives the text baselines from those sizes and from the two paints. A new bitmap goes
 * through setCoverRectAndScale, which fills and centres it in the cover area. drawCover then
 * cross-fades it over a default cover using the inherited mInterpolatedTime, which either the
 * inherited animation drives or a setter sets straight to 1. layoutTexts ellipsizes and centres
 * both strings before they are drawn.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

 public class FullCartoonItemView extends CustomAnimationView {
    private static final int AUTHOR_TEXT_SIZE = 12;
    private static final int TITLE_TEXT_SIZE = 14;

    public BitmapDrawable defaultCover;
    public BitmapDrawable cover;
    public Rect coverRect;
    public Matrix coverMatrix;
    public String titleText;
    public String authorText;

    public TextPaint titlePaint;
    public TextPaint authorPaint;

    /**
     * Example: if the display is 1080 px and 5 dp is 15 px, width is (1080 − 15) / 2 = 532, and
     * coverHeight is 532 × 125 / 178 = 373 after integer division.
     */
    public int width = (DeviceInfor.DisplayWidth()  - Util.dipToPixel(APP.getResources(), 5))/ 2;
    public int coverHeight = width * 125 / 178;
    public int titleGap = Util.dipToPixel(APP.getResources(), 10);
    public int authorGap = Util.dipToPixel(APP.getResources(), 3);
    /**
     * Cached on the first measure and reused after that, since every input to it is fixed once
     * init has run.
     */
    public int measuredHeight ;
    public int titleX;
    public int titleBaseline;
    public int authorX;
    public int authorBaseline;

    public FullCartoonItemView(Context context) {
        super(context);
        init(context);
    }

    public FullCartoonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullCartoonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Shown while there is no cover, and faded out as a new cover fades in.
        defaultCover = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.full_cartoon_default_cover));

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(context.getResources().getColor(R.color.color_ff333333));
        titlePaint.setTextSize(Util.sp2px(APP.getAppContext(), TITLE_TEXT_SIZE));


        authorPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        authorPaint.setColor(context.getResources().getColor(R.color.book_detail_text_999999));
        authorPaint.setTextSize(Util.sp2px(APP.getAppContext(), AUTHOR_TEXT_SIZE));


        // The top of the title's ascent sits titleGap below the cover. The author baseline adds
        // the full title line height (descent minus ascent) and authorGap, then the author's own
        // ascent.
        titleBaseline = (int) (coverHeight + titleGap + Math.abs(titlePaint.ascent()));
        authorBaseline =(int) (coverHeight + titleGap + (titlePaint.descent() - titlePaint.ascent()) + authorGap + Math.abs(authorPaint.ascent()));
        coverRect = new Rect(0, 0, width, coverHeight);
        coverMatrix = new Matrix();


    }


    private void drawTexts(Canvas canvas) {
        if (!TextUtils.isEmpty(titleText)) {
            canvas.drawText(titleText, titleX, titleBaseline, titlePaint);
        }
        if (!TextUtils.isEmpty(authorText)) {
            canvas.drawText(authorText, authorX, authorBaseline, authorPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fills the cover area with the title paint's colour as a backdrop under both cover
        // layers.
        canvas.drawRect(0, 0, width, coverHeight, titlePaint);
        drawCover(canvas);
        drawTexts(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measuredHeight <= 0) {
            // Sums the cover, title gap, title line, author gap and author line, matching the
            // baselines set in init.
            measuredHeight = (int) (coverHeight + titleGap + (titlePaint.descent() - titlePaint.ascent()) + authorGap + (authorPaint.descent() - authorPaint.ascent()));
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    public void drawCover(Canvas canvas) {

        if (mCoverAnimation!= null){
            // Runs before mInterpolatedTime is read below, so this frame's fade level is whatever
            // it holds after the inherited animation's draw callback.
            mCoverAnimation.onCallDraw(this);
        }
        // A cover with no animation, or whose animation has ended, is drawn fully opaque.
        if (this.cover != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            mInterpolatedTime = 1;
        }
        if (mInterpolatedTime > 0.0f && cover != null && !cover.getBitmap().isRecycled()) {
            cover.setAlpha((int)(255 * mInterpolatedTime));
            canvas.save();
            canvas.clipRect(coverRect);
            canvas.concat(coverMatrix);
            cover.draw(canvas);
            canvas.restore();
        }
        // The default cover is drawn over the real one with the complementary alpha: at 0.4 the
        // cover gets 102 and the default gets 153. With no cover and a value of 1, neither layer
        // is drawn and only the backdrop shows.
        if (mInterpolatedTime < 1.0f) {
            defaultCover.setAlpha((int)(255 * (1 - mInterpolatedTime)));
            defaultCover.setBounds(coverRect);
            defaultCover.draw(canvas);
        }
    }

    public void clearCover() {
        this.cover = null;
        resetAnimation();
    }

    /**
     * Unlike clearCover, this leaves the animation state and mInterpolatedTime as they are and
     * requests no redraw.
     */
    public void clearContent() {
        this.cover = null;
        this.titleText = null;
        this.authorText = null;
    }

    /**
     * Scales the bitmap by one factor so it covers coverRect, centres it, and lets the clip in
     * drawCover cut off the excess. cover must already hold this bitmap, since its bounds are set
     * here.
     */
    private void setCoverRectAndScale(Bitmap bm) {
        cover.setBounds(0, 0, bm.getWidth(), bm.getHeight());
        coverMatrix.reset();
        float scale = 1.0f;
        float dx = 0.0f;
        float dy = 0.0f;
        // Example: coverRect 532×373 (ratio 0.70) and a 300×600 bitmap (ratio 2) take this branch.
        // The scale is 532/300 ≈ 1.773, the scaled height is 1064, and dy = (373 − 1064)/2 =
        // −345.5, so equal parts are cut from top and bottom.
        if (bm.getHeight() * 1.0f / bm.getWidth() > coverRect.height() * 1.0f / coverRect.width()) {
            scale = coverRect.width() * 1.0f / bm.getWidth();
            dy = (coverRect.height() - bm.getHeight() * scale) * 0.5f;
        } else {
            scale = coverRect.height() * 1.0f / bm.getHeight();
            dx = (coverRect.width() - bm.getWidth() * scale) * 0.5f;
        }
        coverMatrix.setScale(scale, scale);
        coverMatrix.postTranslate(dx, dy);
    }

    public void setCover(Bitmap bm) {
        resetAnimation();
        cover = new BitmapDrawable(bm);
        setCoverRectAndScale(bm);
        // Unlike setCoverNoAnimation, this leaves mInterpolatedTime to the inherited
        // startAnimation instead of setting it to 1.
        startAnimation();
    }

    public void setCoverNoAnimation(Bitmap bm) {
        resetAnimation();
        mInterpolatedTime = 1;
        cover = new BitmapDrawable(bm);
        setCoverRectAndScale(bm);
        invalidate();
    }

    public void setCoverAndTexts(Bitmap bm, String title, String author) {
        layoutTexts(title, author);
        cover = new BitmapDrawable(bm);
        setCoverRectAndScale(bm);
        // Leaves the animation state alone but sets full opacity, so the cover shows at once; the
        // redraw is posted for the next animation frame.
        mInterpolatedTime = 1;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setTexts(String title, String author) {
        layoutTexts(title, author);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void layoutTexts(String title, String author) {
        // Each string is cut to the cell width with an ending ellipsis and then centred, and the
        // clamp to 0 keeps it from starting left of the cell. Example: a width of 532 and a 200 px
        // title give titleX 166. An empty string leaves the old x in place, but drawTexts skips
        // that string.
        titleText = TextUtils.ellipsize(title, titlePaint, width, TextUtils.TruncateAt.END).toString();
        if (!TextUtils.isEmpty(titleText)) {
            int strWidth = (int) titlePaint.measureText(titleText);
            titleX = (width - strWidth) / 2;
            if (titleX < 0) {
                titleX = 0;
            }
        }
        authorText = TextUtils.ellipsize(author, authorPaint, width, TextUtils.TruncateAt.END).toString();
        if (!TextUtils.isEmpty(authorText)) {
            int strWidth = (int) authorPaint.measureText(authorText);
            authorX = (width - strWidth) / 2;
            if (authorX < 0) {
                authorX = 0;
            }
        }
    }
}
