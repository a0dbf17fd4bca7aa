/*
 * Draws a dark rounded text bubble whose arrow points right toward a book cover near the right
 * edge of the display, with pulsing red circles centred on that cover. setDrawText has to run
 * before the first draw, because it sets text, textWidth, x and textX. initPaints fixes the
 * vertical layout from font metrics and the cover size. playAnimation drives progress from 0 to 1
 * once per second, over and over, and every frame redraws the view.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class GuideViewDownMagzine extends AppCompatImageView {
    public Paint paint;
    public Paint maskPaint;
    public Paint linePaint;
    public Path path;
    public Paint textPaint;
    public Context context;
    public String text;
    public int x,y,height,textX,textY,textHeight,ascent,arrowSize,
            padding, strokeWidth;
    public float textWidth;
    public float progress = 0;
    public GuideViewDownMagzine.PulseAnimation animation = new GuideViewDownMagzine.PulseAnimation();
    public int topHeight;

    /**
     * Each frame copies the interpolated time into progress and invalidates, and onDraw turns
     * progress into circle sizes; the infinite RESTART repeat makes progress jump back to 0 after
     * reaching 1.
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

    public GuideViewDownMagzine(Context context) {
        super(context);
        initPaints(context);
    }


    public GuideViewDownMagzine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        topHeight = IreaderApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.default_public_top_hei);
        arrowSize = Util.dipToPixel2(context,6);
        strokeWidth = Util.dipToPixel2(context,1);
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
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        textHeight = fm.bottom - fm.top;
        ascent = fm.ascent;
        padding = arrowSize;
        height =textHeight+2*arrowSize;
        // Centres the bubble vertically on a cover whose top sits 50dp down.
        y =   Util.dipToPixel2(getContext(), 50) + BookImageView.coverHeight / 2 - height / 2;
        // ascent is negative, so the baseline lands one ascent plus padding below the bubble top;
        // e.g. ascent -30 and padding 12 give textY = y + 42.
        textY=y-ascent+padding;
    }

    public void playAnimation() {
        animation.setDuration(1000);
        startAnimation(animation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        paint.setAntiAlias(true);
        paint.setARGB(200, 0, 0, 0);

        // Triangle on the bubble's right edge, vertically centred, with its tip arrowSize to the
        // right.
        path.moveTo(x+textWidth, y + height / 2 - arrowSize);
        path.lineTo(x+textWidth + arrowSize, y + height / 2 );
        path.lineTo(x+textWidth, y + height / 2 +arrowSize);

        canvas.drawPath(path, paint);
        path.close();

        canvas.drawLine(x+textWidth, y + height / 2 - arrowSize, x+textWidth + arrowSize, y + height / 2, linePaint);
        canvas.drawLine(x+textWidth, y + height / 2 + arrowSize, x+textWidth + arrowSize, y + height / 2, linePaint);

        canvas.drawRoundRect(new RectF(x, y, x + textWidth, y + height), 20f, 20f, paint);
        RectF rectF = new RectF(x,y,x+textWidth, y + height);
        // Cuts a strip out where the arrow meets the bubble, so the white outline is open there
        // and the arrow reads as part of the bubble.
        canvas.clipRect(x+textWidth-strokeWidth,y + height / 2 - arrowSize,x+textWidth+strokeWidth,y + height / 2 + arrowSize, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(rectF, 20f, 20f, linePaint);
        canvas.drawText(text, textX, textY, textPaint);

        // Restoring removes the clip before the circles are drawn.
        canvas.restore();

        // The clamps below run in sequence, so each ring is smaller. At progress 0.6, (int) 60 / 5
        // + 12 gives a 24dp ring, then 22dp after clamping to 50, then 17dp after clamping to 25,
        // and finally the solid 12dp core.
        float completePecentage = 100 * progress;

        int watermarkHeight=BookImageView.coverHeight;
        int watermarkWidth=BookImageView.coverWidth;
        // The centre matches the cover drawn 15dp from the right edge and 50dp from the top.
        int centerX = DeviceInfor.DisplayWidth() - Util.dipToPixel2(getContext(), 15) - watermarkWidth/2;
        int centerY = Util.dipToPixel2(getContext(), 50) + watermarkHeight/2;
        if (progress > 0.5f) {
            if (completePecentage > 75) {
                completePecentage = 75;
            }
            // 255 * 76 / 255 gives alpha 76; the middle ring below gets 127.
            paint.setARGB(255 * (76) / 255, 232, 85, 77);
            canvas.drawCircle(centerX, centerY, dipToPixel(context,(int) completePecentage / 5 + 12), paint);
        }
        if (progress > 0.25f) {
            if (completePecentage > 50) {
                completePecentage = 50;
            }
            paint.setARGB(255 * (76) / 255, 232, 85, 77);
            canvas.drawCircle(centerX, centerY, dipToPixel(context,(int) completePecentage / 5 + 12), paint);
        }
        if (progress > 0) {
            if (completePecentage > 25) {
                completePecentage = 25;
            }
            paint.setARGB(255 * (127) / 255, 232, 85, 77);
            canvas.drawCircle(centerX, centerY, dipToPixel(context,(int) completePecentage / 5 + 12), paint);
        }
        paint.setARGB(255, 232, 85, 77);
        canvas.drawCircle(centerX, centerY, dipToPixel(context,12), paint);
    }

    public final int dipToPixel(Context context, int dip) {
        Resources r = context.getResources();
        // Adding 1 before truncation rounds up; 12dp at density 2 gives 25px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics()) + 1.0F);
    }

    public void setDrawText(String drawText) {
        text = drawText;
        // The extra 40dp pads the text on both sides; textX below applies the left 20dp.
        textWidth = textPaint.measureText(text) + Util.dipToPixel2(getContext(), 40);
        // Puts the bubble's right edge at coverWidth plus 65dp from the right of the display,
        // leaving room for the arrow and the cover.
        x = (int) (DeviceInfor.DisplayWidth() - (BookImageView.coverWidth + Util.dipToPixel2(getContext(), 30) + Util.dipToPixel2(
                getContext(), 15) + textWidth + Util.dipToPixel2(getContext(), 20)));
        textX = x + Util.dipToPixel2(context, 20);
    }
}
