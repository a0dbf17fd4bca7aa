/*
 * Base class for book store item views that draw themselves on a canvas. It holds the cover
 * drawables, flags, progress and hot-count text that subclasses render, and it shares static
 * paints and a typeface across every instance. Both constructors run initView, which builds the
 * rounded default cover and sizes the hot icon. setCover and setCoverNoAnimation wrap a bitmap in
 * a rounded drawable that uses the current cornerRadius. The first restarts the inherited
 * animation, and the second moves mInterpolatedTime straight to its end. Several setters
 * invalidate, so the next draw picks up the new value.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util.StringUtils;

public abstract class BaseStoreItemView extends CustomAnimationView {

    public float scale, offset;
    public RoundedBitmapDrawable cover, defaultCover;
    public boolean isDownload;
    /**
     * PADDING_SMALL also serves as the corner radius that initView gives the covers.
     */
    public static final int PADDING_SMALL = Util.dipToPixel2(APP.getAppContext(), 6);
    public static final int ICON_SIZE = Util.dipToPixel2(APP.getAppContext(), 15);
    public int cornerRadius;
    public int itemStyle;
    public float progress;
    public static final int STROKE_WIDTH = Util.dipToPixel2(APP.getAppContext(), 1);

    public boolean selected;
    public boolean forbidden;
    public Drawable forbidTag;
    public Rect clipRect;
    /**
     * These paints are static and shared by every item view, so changing one from any instance
     * changes drawing for all of them.
     */
    public static TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static Paint shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    /**
     * defaultPaint is static, but every constructor sets its colour again from that view's
     * context, so the most recently created view decides the colour for all views.
     */
    public static Paint defaultPaint;

    public String hotCount;
    public Drawable hotIcon;
    public float hotCountWidth;
    public Rect textBounds = new Rect();
    public RectF textRectF = new RectF();

    /**
     * The typeface is loaded once from the app assets when the class loads, not once per view.
     */
    public static Typeface numberTypeface = Typeface.createFromAsset(IreaderApplication.getInstance().getAssets(), "CherryDin.OTF");

    public long lastTime = 0;
    public boolean showHot = false;

    static {
        // This block runs once at class load, before any constructor. shadowPaint fills with a
        // transparent colour, so only its shadow layer shows.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(Util.dipToPixel(APP.getCurrentContext(), 5), 0,
                Util.dipToPixel(APP.getCurrentContext(), 3), Color.parseColor("#19000000"));

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 12));
        textPaint.setColor(APP.getColor(R.color.font_gray_666));
        defaultPaint = new Paint();
    }

    public BaseStoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseStoreItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Hardware acceleration draws setShadowLayer on non-text shapes only from API 28, so older
        // versions use a software layer for this view.
        if (Util.isAndroidVersionAtMost(27)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        defaultPaint.setColor(getContext().getResources().getColor(R.color.md_text_color));
        // Each view wraps its own RoundedBitmapDrawable around the default bitmap, so setting the
        // radius on one view leaves the others unchanged.
        defaultCover = RoundedBitmapDrawableFactory.create(APP.getResources(),
                VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover));
        // This call must come after defaultCover is created so the radius reaches it. cover is
        // still null at this point.
        setRoundedRadius(PADDING_SMALL);
        hotIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_hot);
        hotIcon.setBounds(0, 0, ICON_SIZE, ICON_SIZE);
    }
    
    public void onRecycle() {
    	
    }

    public boolean isForbidden() {
        return forbidden;
    }

    /**
     * Resets the inherited animation state and drops the cover. defaultCover is kept.
     */
    public void clearCover() {
        resetAnimation();
        cover = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Each call builds a new rounded drawable and applies the current cornerRadius. Later
     * setRoundedRadius calls reach it through the cover field.
     */
    public void setCover(Bitmap cover) {
        resetAnimation();
        this.cover = RoundedBitmapDrawableFactory.create(APP.getResources(), cover);
        this.cover.setCornerRadius(cornerRadius);
        startAnimation();
        invalidate();
    }

    public void setCoverNoAnimation(Bitmap cover) {
        resetAnimation();
        // A value of 1 puts the inherited animation at its end state, so the cover shows at once
        // without startAnimation.
        mInterpolatedTime = 1.f;
        this.cover = RoundedBitmapDrawableFactory.create(APP.getResources(), cover);
        this.cover.setCornerRadius(cornerRadius);
        invalidate();
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
        // The width is recomputed only when the text passes isNotNullLiteral. Otherwise
        // hotCountWidth keeps the width measured for the previous value.
        if (StringUtils.isNotNullLiteral(this.hotCount)) {
            // The width is measured with the shared textPaint at its 12dp size. It is valid only
            // while that paint keeps the size.
            hotCountWidth = textPaint.measureText(this.hotCount, 0, this.hotCount.length());
        }
        invalidate();
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public void setKrForbid(boolean forbid) {
        this.forbidden = forbid;
        // The tag drawable is loaded on the first forbidden call and kept afterwards, even if
        // forbid later becomes false.
        if (this.forbidden && forbidTag == null) {
            this.forbidTag = getResources().getDrawable(R.drawable.nineteen_forbid_tag);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setRoundedRadius(int cornerRadius) {
        this.cornerRadius=cornerRadius;
        // Either drawable may still be null. Each one that exists gets the same radius.
        if (cover != null) {
            cover.setCornerRadius(cornerRadius);
        }
        if (defaultCover != null) {
            defaultCover.setCornerRadius(this.cornerRadius);
        }
    }

    public void setShowHot(boolean show) {
        // Layout is requested only when the flag actually changes and no layout pass is running. A
        // redraw is requested every time.
        boolean needRequest = showHot != show;
        showHot = show;
        if (needRequest && !isInLayout()) {
            requestLayout();
        }
        invalidate();
    }

    public void setSelectedState(boolean state, boolean showAnimation) {
        selected = state;
    }

    public void setDownloadClickLis(DownloadClickListener lis) {

    }

    public static interface DownloadClickListener {
        void onDownloadClick();
    }
}
