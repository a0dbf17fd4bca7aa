package com.torbedor.iReader.read.Core.Class;

import android.graphics.PointF;

/**
 * The two ends of a text selection on the page: mPoint1 where it starts, mPoint2 where it ends.
 */
public class TwoPointF {
    public PointF mPoint1 = new PointF();
    public PointF mPoint2 = new PointF();

    public static float getDistanceOf(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public float getDistance() {
        return getDistanceOf(mPoint1.x, mPoint1.y, mPoint2.x, mPoint2.y);
    }
}
