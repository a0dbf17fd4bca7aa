/*
 * Draws a fixed string at one point of a precomputed track and moves it along that track while
 * FlyAnimation runs. init samples 128 points from the second quarter of an oval whose bounds are
 * fixed dp values. FlyAnimation writes progress, counting up or, when forward is false, down, and
 * then invalidates the view. onDraw turns progress into a sample index and draws the text at that
 * point. setPoints stores the endpoints and reruns init, which rebuilds the paints and the
 * samples.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.torbedor.iReader.tools.Util;

public class FlyTextView extends View {
    /**
     * Resolution of the track: progress moves the text in steps of 1/128 of the sampled quarter.
     */
    public static final int SAMPLE_COUNT = 128;
    public Paint paint;
    public Path path;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float offset;
    public float progress;
    /**
     * One x and y pair per sample, filled by init and read only by onDraw.
     */
    public float[][] positions = new float[SAMPLE_COUNT][2];
    public TextPaint textPaint;
    public double sqrtThree = Math.sqrt(3);
    public FlyAnimation animation = new FlyAnimation();
    public boolean forward = false;

    public FlyTextView(Context context) {
        super(context);
        init();
    }

    public FlyTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlyTextView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public FlyTextView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.GREEN);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Util.sp2px(getContext(), 18));
        textPaint.setAntiAlias(true);

        double distance = Math.sqrt(Math.pow(startX - endX, 2) + Math .pow(startY - endY, 2));

        path = new Path();
        path.reset();
        // The addOval overload that takes four floats and a direction exists from API 21. Below
        // that the path stays empty, getPosTan returns false without filling pos, and every sample
        // stays at (0, 0).
        if (Build.VERSION.SDK_INT >= 21) {
            path.addOval(
                    Util.dipToPixel(getContext(),50),
                    Util.dipToPixel(getContext(),-10),
                    Util.dipToPixel(getContext(),290),
                    Util.dipToPixel(getContext(),90), Path.Direction.CW);
        }

        PathMeasure measure = new PathMeasure(path, true);

        // sample the second quarter of the oval
        for (int i = 0; i < SAMPLE_COUNT; i++){
            float[] pos = new float[2];
            // With perimeter L, sample i sits at distance L/4 + (L/4)·i/128. So i = 0 gives L/4
            // and i = 127 gives about 0.498L, and the last sample falls just short of the halfway
            // point.
            measure.getPosTan(measure.getLength() / 4 + (measure.getLength() / 4 * i / (float)SAMPLE_COUNT), pos, null );
            positions[i][0] = pos[0];
            positions[i][1] = pos[1];
        }
    }




    public void setPoints(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Progress 0 gives -1, which is clamped to 0; progress 0.5 gives 63; progress 1 gives 127,
        // the last sample.
        int index = (int) (progress * SAMPLE_COUNT - 1);
        if (index < 0) index = 0;
        if (index > SAMPLE_COUNT - 1) index = SAMPLE_COUNT - 1;

        String text = "\u4f55\u4ee5\u7b19\u7bab\u9ed8" ;
        // Subtracting the negative ascent moves the baseline down, so the sample point marks the
        // top-left of the text rather than its baseline.
        canvas.drawText(text, positions[index][0] , positions[index][1] - textPaint.ascent(), textPaint);
    }

    public void setScrollRate(float rate) {
    }

    /**
     * Changes no transformation; it only feeds progress to the enclosing view and asks that view
     * to redraw.
     */
    public class FlyAnimation extends Animation {

        public FlyAnimation() {
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // When forward is true the text runs from the first sample to the last; when false it
            // runs the track backwards.
            if (forward) {
                progress = interpolatedTime;
            } else {
                progress = 1 - interpolatedTime;
            }
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // These are set in initialize, so they override any fill, repeat mode or duration set
            // before the animation starts: it always runs 300 ms and holds its final progress.
            setFillAfter(true);
            setRepeatMode(Animation.RESTART);
            setDuration(300);
        }
    }
}
