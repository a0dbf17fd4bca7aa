/*
 * Draws a store item whose text line shows a struck-through original price followed by a
 * discounted price in coins. Its onDraw replaces the parent's drawing with its own sequence.
 * setOriPrice and setDiscountPrice take integers, format them and repaint only the content area.
 * Positions come from fields inherited from StoreItemView, and the offset for each original-price
 * string is cached in ItemCache.tertiaryStyles so repeated draws skip measuring.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.ItemCache;
import app.bookstore.TagDrawableUtil;

public class StoreItemDiscountView extends StoreItemView {
    public TextPaint discountPaint = new TextPaint();
    public TextPaint oriPaint = new TextPaint();
    public String discountPrice;

    public String oriPrice;

    public StoreItemDiscountView(Context context, int itemWidth, boolean showCover) {
        super(context, itemWidth, showCover);
        initPaint();
    }

    public StoreItemDiscountView(Context context) {
        super(context);
        initPaint();
    }

    public StoreItemDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        discountPaint.setAntiAlias(true);
        discountPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 9.5f));
        discountPaint.setColor(getContext().getResources().getColor(R.color.store_text_color_discount));

        oriPaint.setTextSize(Util.dipToPixel(APP.getAppContext(), 9.5f));
        oriPaint.setColor(getContext().getResources().getColor(R.color.store_text_color_ori));
        // setFlags replaces the paint's flags, so strike-through and anti-aliasing are both set in
        // this one call.
        oriPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线、抗锯齿
    }

    public void drawDiscount(Canvas canvas) {
        // The discount is drawn only next to an original price, because its x position is derived
        // from the original price's width.
        if (TextUtils.isEmpty(discountPrice) || TextUtils.isEmpty(oriPrice)) {
            return;
        }
        // The cache is keyed by the price text, and lineSpacing holds the text width plus 1dp: a
        // 20px-wide "30" with 1dp equal to 3px gives 23px.
        ItemCache.TextStyle style = ItemCache.tertiaryStyles.get(oriPrice);
        if (style == null) {
            style = new ItemCache.TextStyle();
            style.lineSpacing = oriPaint.measureText(oriPrice) +  Util.dipToPixel(getContext(), 1);
            ItemCache.tertiaryStyles.put(oriPrice, style);
        }

        // Uses the same baseline drawY and starting x as the original price, shifted right by the
        // cached offset.
        canvas.drawText(discountPrice, contentRect.left + textPaddingHorizontal + textSpacing + style.lineSpacing, drawY, discountPaint);
    }

    public void drawOriPrice(Canvas canvas) {
        if (TextUtils.isEmpty(oriPrice)) {
            return;
        }
        canvas.drawText(oriPrice, contentRect.left + textPaddingHorizontal + textSpacing, drawY, oriPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only these steps paint, in this order.
        drawBackground(canvas);
        TagDrawableUtil.drawTag(canvas, textBounds, cornerType);
        drawBookName(canvas);
        drawOriPrice(canvas);
        drawDiscount(canvas);
    }

    public void setDiscountPrice(int discount) {
        // The leading space separates the number from the struck-through price, and
        // R.string.icoins follows the number.
        discountPrice = " " + String.valueOf(discount) + getContext().getResources().getString(R.string.icoins);
        // Invalidates only contentRect, the area the prices are drawn in.
        invalidate((int) contentRect.left, (int) contentRect.top, (int) contentRect.right, (int) contentRect.bottom);
    }

    public void setOriPrice(int ori) {
        oriPrice = String.valueOf(ori);
        invalidate((int) contentRect.left, (int) contentRect.top, (int) contentRect.right, (int) contentRect.bottom);
    }
}
