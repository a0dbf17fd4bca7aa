/*
 * Shows a book cover inside a frame of four edge-shadow bitmaps and fades from a bundled
 * placeholder to a supplied bitmap. onMeasure adds the shadow insets to a requested or default
 * 123x164dp cover size and lays out the shadow and cover rectangles. onDraw paints the shadows,
 * then the placeholder and cover with complementary alpha taken from coverAlpha, then an optional
 * corner tag. FadeAnimation moves coverAlpha from 0 to 1 over 500ms, while setBitmapNoAnim and
 * reset set it directly.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.bookstore.TagDrawableUtil;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 书封面渐现带阴影封面
 */
public class ShadowBookCoverImageView extends View {
    public Bitmap leftShadow, rightShadow, topShadow, bottomShadow;
    /**
     * A value of zero means not yet computed. onDraw fills these from the view size minus the
     * insets on the first draw.
     */
    public int coverWidth, coverHeight;

    public BitmapDrawable defaultCover;
    public BitmapDrawable coverDrawable;
    /**
     * 0 shows only the placeholder and 1 shows only the cover.
     */
    public float coverAlpha;

    public ShadowBookCoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initShadows();
    }

    public ShadowBookCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadows();
    }

    public ShadowBookCoverImageView(Context context) {
        super(context);
        initShadows();
    }

    private void initShadows() {
        // Each instance decodes its own copies of the placeholder and shadow bitmaps with
        // BitmapFactory.
        defaultCover = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.book_detail_def_cover));
        fadeAnimation = new FadeAnimation();
        leftShadow = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_left);
        rightShadow = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_right);
        topShadow = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_top);
        bottomShadow = BitmapFactory.decodeResource(getResources(), R.drawable.book_shadow_bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (coverWidth == 0) {
            coverWidth = getWidth() - sideInset * 2;
        }
        if (coverHeight == 0) {
            coverHeight = getHeight() - topInset - bottomInset;
        }

        canvas.drawBitmap(leftShadow, null, leftShadowRect, null);
        canvas.drawBitmap(rightShadow, null, rightShadowRect, null);
        canvas.drawBitmap(topShadow, null, topShadowRect, null);
        canvas.drawBitmap(bottomShadow, null, bottomShadowRect, null);
        if (coverAlpha <= 1) {
            // The placeholder alpha mirrors the cover alpha. At coverAlpha 0.3 the placeholder
            // gets 178 and the cover gets 76, and at 1 the placeholder becomes invisible.
            defaultCover.setAlpha((int) (255 * (1 - coverAlpha)));
            defaultCover.setBounds(sideInset, topInset, getWidth() - sideInset, getHeight() - bottomInset);
            defaultCover.draw(canvas);
        }
        // The cover is skipped at alpha 0, when no drawable is set, or when its bitmap has been
        // recycled.
        if (coverAlpha > 0 && coverDrawable != null && !coverDrawable.getBitmap().isRecycled()) {
            coverDrawable.setAlpha((int) (255 * coverAlpha));
            coverDrawable.setBounds(coverRect);
            coverDrawable.draw(canvas);
        }
        // In the layout editor, the placeholder is drawn at its current alpha on top of everything
        // as a preview.
        if (this.isInEditMode()) {
            defaultCover.setBounds(coverRect);
            defaultCover.draw(canvas);
        }
        // A cornerType of -1 means no tag.
        if (cornerType != -1) {
            TagDrawableUtil.drawTag(canvas, coverRect, cornerType);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec size is used only when the layout params give an exact positive pixel size;
        // MATCH_PARENT and WRAP_CONTENT fall back to the defaults. The insets are then added, so
        // the requested size is the cover, not the whole view. With the defaults the width is 123
        // + 2*4 = 131dp and the height is 164 + 2.5 + 6 = 172.5dp.
        int w = defaultWidth;
        int h = defaultHeight;

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (null != layoutParams) {
            if (layoutParams.width > 0) {
                w = MeasureSpec.getSize(widthMeasureSpec);
            }
            if (layoutParams.height > 0) {
                h = MeasureSpec.getSize(heightMeasureSpec);
            }
        }
        w = w + sideInset * 2;
        h = h + topInset + bottomInset;
        leftShadowRect.set(0, 0, sideInset, h);
        // sideInset + w - 2*sideInset simplifies to w - sideInset, the right edge of the cover.
        rightShadowRect.set(sideInset + w - sideInset * 2, 0, w, h);
        topShadowRect.set(sideInset, 0, sideInset + w - sideInset * 2, topInset);
        bottomShadowRect.set(sideInset, h - bottomInset, sideInset + w - sideInset * 2, h);
        coverRect.set(sideInset, topInset, sideInset + w - sideInset * 2, h - bottomInset);

        setMeasuredDimension(w, h);
    }

    public FadeAnimation fadeAnimation;

    public void setBitmap(Bitmap bitmap) {
        coverDrawable = new BitmapDrawable(getResources(), bitmap);
        // startAnimation restarts the fade from 0, so even a replaced cover fades in again over
        // the placeholder.
        startAnimation(fadeAnimation);
        invalidate();
    }

    public void setBitmapNoAnim(Bitmap bitmap) {
        coverAlpha = 1;
        coverDrawable = new BitmapDrawable(getResources(), bitmap);
        defaultCover.setAlpha(0);
        invalidate();
    }

    public void setCornerType(int type) {
        cornerType = type;
        invalidate();
    }

    /**
     * Clearing the animation stops any running fade before the view falls back to the placeholder.
     */
    public void reset() {
        coverAlpha = 0;
        coverDrawable = null;
        clearAnimation();
        invalidate();
    }

    public class FadeAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The duration is set in initialize, so it applies every time the animation starts.
            setDuration(500);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // The interpolated time runs from 0 to 1 and becomes the cover alpha. The
            // Transformation is left unchanged, so the view itself is not moved or scaled.
            coverAlpha = interpolatedTime;
            ShadowBookCoverImageView.this.invalidate();
        }
    }

    /**
     * These instance initializers can call getContext because field initializers run after the
     * superclass constructor.
     */
    public final int topInset = Util.dipToPixel(getContext(), 2.5f);
    public final int sideInset = Util.dipToPixel(getContext(), 4);
    public final int bottomInset = Util.dipToPixel(getContext(), 6);
    public final int defaultWidth = Util.dipToPixel(getContext(), 123);
    public final int defaultHeight = Util.dipToPixel(getContext(), 164);
    public Rect leftShadowRect = new Rect(), rightShadowRect = new Rect(), topShadowRect = new Rect(), bottomShadowRect = new Rect();
    public Rect coverRect = new Rect();
    public int cornerType = -1;
}
