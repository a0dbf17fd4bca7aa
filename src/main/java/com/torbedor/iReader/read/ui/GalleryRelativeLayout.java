/*
 * Draws a "current / count" page indicator in a translucent rounded box at the bottom-left, on top
 * of the children, when showIndicator is set. Callers supply the numbers through setPage.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbedor.iReader.tools.Util;

public class GalleryRelativeLayout extends RelativeLayout {
    public Paint paint;
    public int indicatorHeight = Util.dipToPixel(getContext(), 50);//指示器背景的右边界
    public int indicatorWidth = Util.dipToPixel(getContext(), 30);//指示器背景距离底部的高度，也是文字的中心横坐标
    public int indicatorMarginBottom = Util.dipToPixel(getContext(), 20);//文字中心距离底部的高度
    public int indicatorMargin = Util.dipToPixel(getContext(), 10);//指示箭头的左边距和距离下边的距离
    public int indicatorTextSize = Util.sp2px(getContext(), 12.0F);//指示箭头的文字大小
    public boolean showIndicator;
    public int currentPage;
    public int pageCount;

    public GalleryRelativeLayout(Context context) {
        super(context);
        initPaint();
    }

    public GalleryRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GalleryRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        // The indicator is drawn after the children so it overlays them. The box spans
        // indicatorMargin to indicatorHeight across and indicatorWidth to indicatorMargin above
        // the bottom, which is 10–50 dp and 30–10 dp.
        super.dispatchDraw(canvas);
        if (showIndicator) {
            //圆角箭头背景
            paint.setColor(0x55000000);
            RectF rectF = new RectF(indicatorMargin,
                    getHeight() - indicatorWidth,
                    indicatorHeight,
                    getHeight() - indicatorMargin);
            canvas.drawRoundRect(rectF, indicatorMargin, indicatorMargin, paint);

            TextPaint textPaint = new TextPaint();//文字画笔
            textPaint.setColor(0xffffffff);
            textPaint.setTextSize(indicatorTextSize);

            String text = currentPage + " / " + pageCount;
            int length = text.length();

            float charsWidth[] = new float[length];
            textPaint.getTextWidths(text, charsWidth);

            // 获取文字宽度
            float textWidth = 0;
            for (int i = 0; i < length; i++) {
                textWidth += charsWidth[i];
            }
            float textHeight = Math.abs(textPaint.ascent()) + textPaint.descent();
            // The text is centred across at indicatorWidth (30 dp), the middle of the 10–50 dp
            // box.
            float startX = indicatorWidth - textWidth / 2;
            // The baseline is set so the text's vertical middle lies indicatorMarginBottom (20 dp)
            // above the bottom, the middle of the box's 10–30 dp band.
            float startY = getHeight() - indicatorMarginBottom - textHeight / 2 + Math.abs(textPaint.ascent());
            canvas.drawText(text, startX, startY, textPaint);
        }

    }

    public void setShowIndicator(boolean b) {
        showIndicator = b;
    }

    /**
     * Only stores the numbers; they appear on the layout's next draw, since this does not
     * invalidate.
     */
    public void setPage(int index, int count) {
        currentPage = index;
        pageCount = count;
    }
}
