/*
 * Draws one book tile straight onto the canvas: a 3:4 cover area that cross-fades from a
 * placeholder to the loaded cover, a corner tag, one ellipsized title line, stretched edge-shadow
 * bitmaps, and optional download and forbidden icons. initLayout works out the cover, corner and
 * badge geometry once from dimension resources when the view is built. onSizeChanged then derives
 * the text and download rectangles from that geometry. onDraw runs the draw steps in a fixed order
 * and passes the text cursor textY from the cover bottom down to the title baseline. Cover setters
 * reset and restart the inherited cover animation, and ellipsized titles are memoized in a shared
 * ItemCache map keyed by the raw string.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.bookstore.ItemCache;
import app.bookstore.TagDrawableUtil;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

public class RelativeBookItem extends BaseStoreItemView {

    public RelativeBookItem(Context context) {
        super(context);
        initLayout();
    }

    public RelativeBookItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {

        // The placeholder is wrapped in a BitmapDrawable so drawCover can set its alpha and bounds
        // on each frame. The four shadows stay plain bitmaps that are stretched into strips.
        defaultCover2 = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.store_item_book_default_cover));
        leftShadow = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_left);
        rightShadow = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_right);
        topShadow = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_top);
        bottomShadow = VolleyLoader.getInstance().get(getContext(), R.drawable.book_shadow_bottom);

        itemWidth = getResources().getDimension(R.dimen.relative_book_item_width);
        itemHeight = getResources().getDimension(R.dimen.relative_book_item_height);
        textMargin = getResources().getDimension(R.dimen.store_item_text_margin);
        leftBottomPadding = (int) getResources().getDimension(R.dimen.store_item_padding_left_bottom);

        // The cover is inset by sideInset left and right and by topInset at the top, and its
        // height is 4/3 of its width. For example, itemWidth 100 with sideInset 8 gives left 8,
        // right 92 and width 84, so bottom = 84*4/3 + topInset = 112 + topInset.
        coverRect.left = sideInset;
        coverRect.right = (int) (itemWidth - sideInset);
        coverRect.top = topInset;
        coverRect.bottom = coverRect.width() * 4 / 3 + topInset;
        cornerRect.top = coverRect.top;
        // The chained assignment anchors a 35dp square at the cover's top-left corner. The next
        // line moves it 2dp up and 2dp left so it overhangs the cover edge.
        cornerRect.right = (cornerRect.left = coverRect.left) + Util.dipToPixel(getContext(), 35);
        cornerRect.bottom = cornerRect.top + Util.dipToPixel(getContext(), 35);
        cornerRect.offset(-Util.dipToPixel(getContext(), 2.0F), -Util.dipToPixel(getContext(), 2.0F));

        // The cover's offset and width are exposed as view tags, so code that only holds this View
        // can find where the cover sits inside it.
        setTag(R.id.book_detail_tag_offset_left, Integer.valueOf(sideInset));
        setTag(R.id.book_detail_tag_offset_top, Integer.valueOf(topInset));
        setTag(R.id.book_detail_tag_width, Integer.valueOf(coverRect.width()));

        //下载区域
        int padding = Util.dipToPixel(getContext(), 5);
        int size = Util.dipToPixel(getContext(), 18);
        downloadIcon = new BitmapDrawable(VolleyLoader.getInstance().get(getContext(), R.drawable.icon_store_download_shadow));
        // The badge is an 18dp square, inset 5dp from the cover's bottom-right corner, and the
        // clip path is the circle inscribed in it.
        badgeRect.right = coverRect.right - padding;
        badgeRect.bottom = coverRect.bottom - padding;
        badgeRect.top = badgeRect.bottom - size;
        badgeRect.left = badgeRect.right - size;
        badgeClipPath.addCircle(badgeRect.centerX(), badgeRect.centerY(), badgeRect.width() / 2.0f, Path.Direction.CW);
    }

    /**
     * The top strip spans the cover width with height topInset, and the bottom strip is the last
     * bottomPadding pixels. The side strips fill the full height in the sideInset columns. A null
     * source rect stretches each whole bitmap into its strip.
     */
    public void drawShadows(Canvas canvas) {
        Rect rect = new Rect(sideInset, 0, getWidth() - sideInset, topInset);
        Rect rect2 = new Rect(sideInset, getHeight() - bottomPadding, getWidth() - sideInset, getHeight());
        Rect rect3 = new Rect(0, 0, sideInset, getHeight());
        Rect rect4 = new Rect(getWidth() - sideInset, 0, getWidth(), getHeight());
        canvas.drawBitmap(topShadow, null, rect, shadowPaint2);
        canvas.drawBitmap(bottomShadow, null, rect2, shadowPaint2);
        canvas.drawBitmap(leftShadow, null, rect3, shadowPaint2);
        canvas.drawBitmap(rightShadow, null, rect4, shadowPaint2);
    }

    public int getCornerType() {
        return cornerType;
    }

    public int getItemHeight() {
        return (int) itemHeight;
    }

    public int getItemWidth() {
        return (int) itemWidth;
    }

    /**
     * textY arrives as cover bottom plus textMargin, as set in drawCover. Adding the line height
     * gives the baseline, and the second step moves past another line height plus margin for any
     * line drawn below. For example, textY 120 with line height 13 puts the baseline at 133, then
     * moves textY to 146 + textMargin.
     */
    public void drawBookName(Canvas canvas) {
        ItemCache.TextStyle textStyle = getTextLayout(bookName, titlePaint, ItemCache.primaryStyles);
        if (textStyle != null) {
            textY = textY + textStyle.textSize;
            canvas.drawText(textStyle.text, textRect.left + leftBottomPadding + textMargin, textY, titlePaint);
            textY = textY + textStyle.textSize + textMargin;
        }
    }

    /**
     * onCallDraw runs before mInterpolatedTime is read. Once a cover exists and no animation is
     * running or it has ended, the time is pinned to 1, so the cover draws opaque and the
     * placeholder is skipped.
     */
    public void drawCover(Canvas canvas) {
        if (mCoverAnimation != null) {
            mCoverAnimation.onCallDraw(this);
        }
        if (cover2 != null && (mCoverAnimation == null || mCoverAnimation.hasEnded())) {
            mInterpolatedTime = 1;
        }
        // The two layers use complementary alpha: at t = 0.4 the cover gets 102 and the
        // placeholder gets 153. The isRecycled check matters because Canvas refuses to draw
        // recycled bitmaps.
        if (mInterpolatedTime > 0 && cover2 != null && cover2.getBitmap() != null && !cover2.getBitmap().isRecycled()) {
            cover2.setAlpha((int) (mInterpolatedTime * 255));
            cover2.setBounds(coverRect);
            cover2.draw(canvas);
        }
        if (mInterpolatedTime < 1) {
            defaultCover2.setAlpha((int) ((1.0f - mInterpolatedTime) * 255));
            defaultCover2.setBounds(coverRect);
            defaultCover2.draw(canvas);
        }

        // The title position depends on this line, so drawCover must run before drawBookName.
        textY = coverRect.bottom + textMargin;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The order sets the stacking: the tag goes over the cover, the title reads the textY that
        // drawCover sets, and the shadows and both icons are painted last, on top.
        textY = 0;
        drawCover(canvas);
        TagDrawableUtil.drawTag(canvas, coverRect, cornerType);
        drawBookName(canvas);
        drawShadows(canvas);
        drawDownloadIcon(canvas);
        drawCenterIcon(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored. The measured size is always the resource width and
        // height, truncated to whole pixels.
        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec((int) itemWidth, MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // textRect is the view minus the side insets and bottom padding, and its width bounds
        // title ellipsizing in getTextLayout. downloadRect is a 25dp strip across the bottom of
        // the cover.
        super.onSizeChanged(w, h, oldw, oldh);
        infoRect.left = coverRect.left;
        infoRect.top = coverRect.bottom;
        infoRect.right = coverRect.right;
        infoRect.bottom = h;
        textRect.left = sideInset;
        textRect.top = topInset;
        textRect.right = w - sideInset;
        textRect.bottom = h - bottomPadding;
        downloadRect.top = coverRect.bottom - Util.dipToPixel(getContext(), 25);
        downloadRect.left = coverRect.left;
        downloadRect.right = coverRect.right;
        downloadRect.bottom = coverRect.bottom;
    }

    public void drawDownloadIcon(Canvas canvas) {
        // The download icon is drawn only when the item is flagged as downloaded and a real cover
        // is set.
        if (isDownload && cover2 != null) {
            downloadIcon.setBounds(downloadRect);
            downloadIcon.draw(canvas);
        }
    }

    public void setAuthor(String author) {
        this.author = author;
        invalidate();
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
        invalidate();
    }

    /**
     * No invalidate is issued here, so a new tag appears only on the next redraw.
     */
    public void setCornerType(int type) {
        cornerType = type;
    }

    @Override
    public void setCover(Bitmap bitmap) {
        // Resetting first means a replaced cover starts its fade from the beginning instead of
        // continuing an earlier one.
        resetAnimation();
        cover2 = new BitmapDrawable(bitmap);
        startAnimation();
    }

    @Override
    public void setCoverNoAnimation(Bitmap bitmap) {
        resetAnimation();
        // Pinning the time to 1 makes drawCover paint the cover fully opaque on the very next
        // frame, with no fade.
        mInterpolatedTime = 1f;
        cover2 = new BitmapDrawable(bitmap);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * A null or empty string returns null, and each draw method skips on null. The cache key is
     * the string alone, so an entry keeps the width and paint from its first use. For example,
     * textRect width 92, leftBottomPadding 4 and textMargin 3 give 92 - 8 - 3 = 81px for
     * ellipsizing. textSize stores the line height, not the font size.
     */
    public ItemCache.TextStyle getTextLayout(String str, TextPaint textPaint, HashMap<String, ItemCache.TextStyle> cache) {
        if (TextUtils.isEmpty(str))
            return null;
        ItemCache.TextStyle textStyle;
        if ((textStyle = cache.get(str)) == null) {
            textStyle = new ItemCache.TextStyle();
            textStyle.text = TextUtils.ellipsize(str, textPaint, textRect.width() - leftBottomPadding * 2 - textMargin, TextUtils.TruncateAt.END).toString();
            textStyle.textSize = measureTextHeight(textPaint);
            cache.put(str, textStyle);
        }
        return textStyle;
    }

    /**
     * Unlike clearCover, this neither resets the animation nor invalidates.
     */
    public void clearBookData() {
        bookName = null;
        author = null;
        cover2 = null;
    }

    @Override
    public void clearCover() {
        cover2 = null;
        resetAnimation();
    }

    public float measureTextHeight(TextPaint paint) {
        // ascent is negative, so the result is the full line height. For example, ascent -10.5 and
        // descent 2.8 give 13.3.
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }

    public void drawAuthor(Canvas canvas) {
        // The current textY is used directly as the baseline, so the author lands at the position
        // drawBookName leaves after the title. Its x offset does not include textRect.left.
        ItemCache.TextStyle textStyle = getTextLayout(author, authorPaint, ItemCache.secondaryStyles);
        if (textStyle != null) {
            canvas.drawText(textStyle.text, leftBottomPadding + textMargin, textY, authorPaint);
        }
    }

    public void drawCenterIcon(Canvas canvas) {
        if (forbidden) {
            // centre the icon on the cover once, then reuse its bounds
            if (clipRect == null) {
                clipRect = new Rect();
                // The shift by one halves the leftover space to centre the icon. A cover 84px wide
                // and an icon 40px wide put left at coverRect.left + 22. The bounds are computed
                // only once, so later changes to coverRect are not reflected.
                clipRect.left = coverRect.left + ((coverRect.width() - forbidTag.getIntrinsicWidth()) >> 1);
                clipRect.right = clipRect.left + forbidTag.getIntrinsicWidth();
                clipRect.top = coverRect.top + ((coverRect.height() - forbidTag.getIntrinsicHeight()) >> 1);
                clipRect.bottom = clipRect.top + forbidTag.getIntrinsicHeight();
                forbidTag.setBounds(clipRect);
            }
            forbidTag.draw(canvas);
        }
    }

    /**
     * These paints are static and shared by every item, with the title at 10dp and the author at
     * 8dp. Cached ellipsis results depend on them, so changing one affects all tiles.
     */
    public static TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static TextPaint authorPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public static Paint shadowPaint2 = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    static {
        shadowPaint2.setColor(Color.BLACK);
        shadowPaint2.setStyle(Paint.Style.FILL);
        shadowPaint2.setAntiAlias(true);

        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 10));
        titlePaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
        authorPaint.setAntiAlias(true);
        authorPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 8));
        authorPaint.setColor(APP.getResources().getColor(R.color.store_text_color_bookname));
    }

    public Rect coverRect = new Rect();

    public String author;
    public String bookName;

    public BitmapDrawable cover2;
    public BitmapDrawable defaultCover2;
    public Bitmap leftShadow, rightShadow, topShadow, bottomShadow;

    public RectF infoRect = new RectF();
    public RectF textRect = new RectF();

    public float itemWidth = 0;
    public float itemHeight = 0;
    public float textMargin = 0;
    /**
     * Running vertical text cursor, reset at the start of each onDraw and advanced by the draw
     * steps.
     */
    public float textY = 0;
    public int leftBottomPadding = 0;

    public int cornerType;
    public final int bottomPadding = Util.dipToPixel2(APP.getAppContext(), 6);
    public Bitmap spareBitmap, spareBitmapAlt, spareBitmapExtra;
    /**
     * The static insets are shared by all instances and fixed when the class loads.
     */
    public static final int topInset = Util.dipToPixel(APP.getAppContext(), 1.5f);
    public static final int sideInset = Util.dipToPixel2(APP.getAppContext(), 4);
    public BitmapDrawable downloadIcon;
    public Rect badgeRect = new Rect();
    public Rect downloadRect = new Rect();
    public Rect cornerRect = new Rect();
    public Path badgeClipPath = new Path();
}
