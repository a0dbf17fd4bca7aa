/*
 * Draws a full-view dark mask with a hole over one book cover, an arrow pointing up toward that
 * cover, a rounded bubble below it with three text segments in alternating red and white, an icon
 * at the bubble's right end, and pulsing red circles above the cover. The layout fields have to be
 * set before drawing: setBookLeft before setDrawText, since the bubble is centred on bookLeft;
 * setBookTop for the hole; setPaddingTop for the vertical positions; and setImageDrawable, because
 * onDraw draws that drawable. playAnimation repeats progress from 0 to 1 each second and redraws
 * on every frame.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideViewFolder extends AppCompatImageView {
    public Paint paint;
    public Paint maskPaint;
    public Paint linePaint;
    public Path path;
    public Paint textPaint;
    public Context context;
    public String text;
    public int textHeight, ascent,
            bookLeft, bookTop,
            gap, arrowSize, strokeWidth,
            iconWidth, iconHeight, iconTop,
            paddingTop;
    public int lineBottom;
    public int textBaseline, textLeft, textX, iconLeft;
    public float textBoxWidth;
    public float progress = 0;
    public float secondTextOffset, thirdTextOffset;
    public Drawable drawable;
    public PulseAnimation animation = new PulseAnimation();

    /**
     * Each frame stores the interpolated time in progress and invalidates; RESTART with INFINITE
     * repeat makes the pulse loop.
     */
    public class PulseAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            setRepeatMode(Animation.RESTART);
            setRepeatCount(Animation.INFINITE);
        }
    }

    public GuideViewFolder(Context context) {
        super(context);
        initPaints(context);
    }

    public GuideViewFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }


    private void initPaints(Context context) {
        arrowSize = Util.dipToPixel2(getContext(), 10);
        strokeWidth = Util.dipToPixel2(getContext(), 1);
        this.context = context;
        paint = new Paint();
        path = new Path();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(APP.getResources().getDimension(R.dimen.guide_view_text_size));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);


        maskPaint = new Paint();
        maskPaint.setARGB(200, 0, 0, 0);
        // Fixed icon size; setPaddingTop uses iconHeight to place the bubble.
        iconWidth = Util.dipToPixel2(getContext(), 55);
        iconHeight = Util.dipToPixel2(getContext(), 87);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        textHeight = fm.bottom - fm.top;
        ascent = fm.ascent;
        // Widths of the first segment and of the first two segments together, so each drawn
        // segment starts where the one before it ends.
        secondTextOffset = textPaint.measureText("长按");
        thirdTextOffset = textPaint.measureText("长按，两本书叠加可");
    }

    public void playAnimation() {
        animation.setDuration(1000);
        startAnimation(animation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // The inner save limits the difference clip to the mask, leaving the cover area unmasked.
        canvas.save();
        canvas.clipRect(bookLeft, bookTop, bookLeft + BookImageView.coverWidth, bookTop + BookImageView.coverHeight, Region.Op.DIFFERENCE);
        canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), maskPaint);
        canvas.restore();

        paint.setAntiAlias(true);
        paint.setARGB(200, 0, 0, 0);
        // Half the cover width, i.e. the cover's horizontal centre relative to bookLeft.
        int bookWidth = BookImageView.coverWidth>>1;
        // The path field is reused on every frame, so it is cleared before the triangle is
        // rebuilt.
        path.reset();
        // Apex arrowSize above lineBottom, with the base lying on the bubble's top edge.
        path.moveTo(bookLeft + bookWidth, lineBottom - arrowSize);
        path.lineTo(bookLeft + bookWidth - arrowSize, lineBottom);
        path.lineTo(bookLeft + bookWidth + arrowSize, lineBottom);

        canvas.drawPath(path, paint);
        path.close();

        canvas.drawLine(bookLeft + bookWidth - arrowSize, lineBottom, bookLeft + bookWidth, lineBottom - arrowSize, linePaint);
        canvas.drawLine(bookLeft + bookWidth + arrowSize, lineBottom, bookLeft + bookWidth, lineBottom - arrowSize, linePaint);
        //气泡背景
        canvas.drawRoundRect(new RectF(textX, lineBottom, textX + textBoxWidth, lineBottom + (gap << 1) + textHeight), 20f, 20f, paint);


        RectF rectF = new RectF(textX, lineBottom, textX + textBoxWidth, lineBottom + (gap << 1) + textHeight);
        // Removes the outline along the arrow's base, so the bubble border opens into the arrow.
        canvas.clipRect(bookLeft + bookWidth - arrowSize, lineBottom - strokeWidth, bookLeft + bookWidth + arrowSize, lineBottom + strokeWidth, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(rectF, 20f, 20f, linePaint);
        //文本
        textPaint.setColor(Color.rgb(232, 85, 77));
        canvas.drawText("长按", textLeft, textBaseline, textPaint);
        // Each colour change stays on textPaint, so the last segment leaves it red for the next
        // frame until the first setColor runs again.
        textPaint.setColor(Color.WHITE);
        canvas.drawText("，两本书叠加可", textLeft + secondTextOffset, textBaseline, textPaint);
        textPaint.setColor(Color.rgb(232, 85, 77));
        canvas.drawText("创建文件夹", textLeft + thirdTextOffset, textBaseline, textPaint);
        //图标
        canvas.save();
        // Translating lets the bounds start at 0,0 while the icon appears at iconLeft, iconTop.
        canvas.translate(iconLeft, iconTop);
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        drawable.draw(canvas);
        canvas.restore();

        // Drops the outer clip, so the circles can draw over the cover area.
        canvas.restore();

        // 渐变图形
        canvas.save();
        // Moves the origin so the circles centre on the cover's horizontal middle at height
        // paddingTop.
        canvas.translate(bookLeft, paddingTop);// 圆心坐标
        // Same stepped clamping as the rings drawn below: e.g. at progress 0.3 there are rings of
        // 22dp and 17dp and the 12dp core, with no outer ring.
        float peercent = progress * 100;
        if (progress > 0.5f) {
            if (peercent > 75) {
                peercent = 75;
            }
            paint.setARGB(255 * (76) / 255, 232, 85, 77);
            canvas.drawCircle(bookWidth, 0, dipToPixel(context, (int) peercent / 5 + 12), paint);
        }

        if (progress > 0.25f) {
            if (peercent > 50) {
                peercent = 50;
            }
            paint.setARGB(255 * (76) / 255, 232, 85, 77);
            canvas.drawCircle(bookWidth, 0, dipToPixel(context, (int) peercent / 5 + 12), paint);
        }
        if (progress > 0) {
            if (peercent > 25) {
                peercent = 25;
            }
            paint.setARGB(255 * (127) / 255, 232, 85, 77);
            canvas.drawCircle(bookWidth, 0, dipToPixel(context, (int) peercent / 5 + 12), paint);
        }
        paint.setARGB(255, 232, 85, 77);
        canvas.drawCircle(bookWidth, 0, dipToPixel(context, 12), paint);
        canvas.restore();
    }

    public final int dipToPixel(Context context, int dip) {
        Resources r = context.getResources();
        // The + 1 before the int cast rounds up; 12dp at density 2 gives 25px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics()) + 1.0F);
    }

    public void setBookLeft(int bookLeft) {
        this.bookLeft = bookLeft;
    }

    public void setBookTop(int bookTop) {
        this.bookTop = bookTop;
    }

    public void setDrawText(String drawText) {
        text = drawText;
        // Measures the text passed in, while onDraw draws its own fixed segments; the added 40dp
        // is padding.
        textBoxWidth = textPaint.measureText(text) + Util.dipToPixel2(getContext(), 40);
        // Centres the bubble under the cover; bookLeft has to be set already.
        textX = (int) (bookLeft + BookImageView.coverWidth / 2 - textBoxWidth / 2f);
        // Puts the icon 25dp in from the bubble's right edge, so it overlaps the bubble.
        iconLeft = (int) (textX + textBoxWidth - Util.dipToPixel2(getContext(), 25));
        textLeft = textX + Util.dipToPixel2(getContext(), 15);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Stores the drawable for onDraw without passing it to the superclass, so the image view
        // never shows it as its own image.
        this.drawable = drawable;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        // Example at density 2 with paddingTop 100 and ascent -30: iconTop 140, lineBottom 140 +
        // 174/3 = 198, gap 20, textBaseline 248.
        iconTop = paddingTop + (Util.dipToPixel2(getContext(), 20));
        // The bubble's top, and so the arrow's base, sits a third of the way down the icon.
        lineBottom = iconTop + iconHeight / 3;
        gap = Util.dipToPixel2(getContext(), 10);
        textBaseline = lineBottom - ascent + gap;
    }
}
