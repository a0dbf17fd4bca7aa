/*
 * Loading animation of two filled circles in a 40×9 dp box: the left circle slides across the
 * width and the right one mirrors it about the centre. Each draw records the time and posts
 * animationRunnable after frameDelay ms. The runnable moves leftCircleX by speed times the elapsed
 * ms, reflects it at either end and flips the direction, then invalidates, which leads to the next
 * draw. Frames continue only while the drawable keeps being drawn. forward picks which circle is
 * painted last, and so lies on top.
 */
package app.cloud.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

/**
 * 加载动画
 */

public class LoadingDrawable extends Drawable {

    public float width;//全部宽度
    public float height;//全部高度
    public float radius;
    public Paint paint;
    public float speed;//像素每毫秒
    public int firstColor;//左边一个
    public int secondColor;
    public long lastDrawTime;//上次绘制的时间
    public float leftCircleX;
    public float rightCircleX;
    public float centerY;
    public boolean forward = true;//是否是向右移动的
    public long frameDelay = 20;
    public Handler handler;

    public LoadingDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        width = Util.dipToPixel2(APP.getAppContext(), 40);
        height = Util.dipToPixel2(APP.getAppContext(), 9);
        setBounds(0, 0, (int) width, (int) height);
        // Each circle's diameter equals the full height.
        radius = height / 2;
        firstColor = Color.parseColor("#eab16e");
        secondColor = Color.parseColor("#eb746e");
        // One sweep covers width − height, and two sweeps happen per second: a width of 120 px and
        // a height of 27 px give 93 × 2 / 1000 = 0.186 px per ms.
        speed = (width - height) * 2 / 1000;
        leftCircleX = radius;
        rightCircleX = width - radius;
        centerY = radius;
        handler = new Handler();
    }

    @Override
    public void draw(Canvas canvas) {
        if (forward) {
            paint.setColor(firstColor);
            canvas.drawCircle(leftCircleX, centerY, radius, paint);
            paint.setColor(secondColor);
            canvas.drawCircle(rightCircleX, centerY, radius, paint);
        } else {
            paint.setColor(secondColor);
            canvas.drawCircle(rightCircleX, centerY, radius, paint);
            paint.setColor(firstColor);
            canvas.drawCircle(leftCircleX, centerY, radius, paint);
        }
        lastDrawTime = SystemClock.elapsedRealtime();
        // Removing first keeps at most one pending frame, even when draw runs several times in a
        // row.
        handler.removeCallbacks(animationRunnable);
        handler.postDelayed(animationRunnable, frameDelay);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // dt includes frameDelay plus any scheduling lag, so the distance moved follows real
            // time rather than the frame count.
            long dt = SystemClock.elapsedRealtime() - lastDrawTime;
            LOG.I("LoadingDrawable", "dt:" + dt);
            //小球移动
            leftCircleX += (speed * dt);
            // An overshoot is reflected back inside: with radius 13.5 and leftCircleX at 12, un is
            // 1.5 and the circle lands at 15; the sign of speed flips so the next step moves the
            // other way.
            if (leftCircleX <= radius) {
                forward = true;
                speed = -speed;
                float un = radius - leftCircleX;
                leftCircleX = radius + un;
            } else if (leftCircleX >= width - radius) {
                forward = false;
                speed = -speed;
                float un = leftCircleX - (width - radius);
                leftCircleX = width - radius - un;
            }
            // Mirroring keeps the pair symmetric: left at radius puts right at width − radius.
            rightCircleX = width - leftCircleX;
            // invalidateSelf asks the drawable's callback to redraw, and that draw schedules the
            // next frame.
            invalidateSelf();
        }
    };

}
