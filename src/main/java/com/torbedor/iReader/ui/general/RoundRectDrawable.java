/*
 * Paints a filled rounded rectangle over the drawable's bounds and then, if any sides are chosen,
 * a hairline outline on top of it. One shared Paint is set up twice in draw. First it fills in the
 * background colour, then it strokes in the frame colour. Each colour's alpha is scaled by the
 * alpha last given to setAlpha. The outlined sides are held as a bit mask of FLAG values, and the
 * setters change a colour or the mask and call invalidateSelf so the host redraws.
 */
package com.torbedor.iReader.ui.general;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class RoundRectDrawable extends ShapeDrawable {
    /**
     * Used for both the fill and the stroke, and draw overwrites its colour, alpha and style on
     * every pass; only the anti-alias and stroke width set in the constructor carry over.
     */
    public Paint paint = new Paint();
    /**
     * Bit mask of FLAG values; 0 turns the frame off, and only the exact value FLAG_ALL selects
     * the corner-aware outline in draw.
     */
    public int frameSides = FLAG_ALL;
    public int frameColor = Color.rgb(223, 223, 223);
    public int backgroundColor = Color.BLACK;
    public float cornerRadiusX;
    public float cornerRadiusY;
    /**
     * Last alpha from setAlpha, 0 to 255, used as a multiplier on each colour's own alpha rather
     * than replacing it.
     */
    private int drawAlpha = 255;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_BOTTOM = 1;
    public static final int FLAG_RIGHT = 2;
    public static final int FLAG_TOP = 4;
    public static final int FLAG_LEFT = 8;
    /**
     * Equals 15 (1 | 2 | 4 | 8).
     */
    public static final int FLAG_ALL = FLAG_BOTTOM | FLAG_RIGHT | FLAG_TOP | FLAG_LEFT;

    public RoundRectDrawable(int color) {
        // Zero radii give square corners, so a full frame is drawn with straight lines only.
        this(0, 0, color);
    }

    public RoundRectDrawable(float rx, float ry, int color) {
        super(new RectShape());
        cornerRadiusX = rx;
        cornerRadiusY = ry;
        backgroundColor = color;
        paint.setAntiAlias(true);
        // Width 0 makes strokes hairlines, one pixel wide whatever the canvas scale.
        paint.setStrokeWidth(0);
    }

    @Override
    public void draw(Canvas canvas) {
        // background
        paint.setColor(backgroundColor);
        // Must follow setColor, which resets alpha from the colour; e.g. colour alpha 128 with
        // drawAlpha 128 gives 128 * 128 / 255 = 64.
        paint.setAlpha(Color.alpha(backgroundColor) * drawAlpha / 255);
        paint.setStyle(Paint.Style.FILL);

        RectF frameRect = new RectF();
        frameRect.set(getBounds());
        canvas.drawRoundRect(frameRect, cornerRadiusX, cornerRadiusY, paint);

        if (frameSides != 0) {
            paint.setColor(frameColor);
            paint.setAlpha(Color.alpha(frameColor) * drawAlpha / 255);
            paint.setStyle(Paint.Style.STROKE);
            Rect rect = new Rect();
            rect.set(getBounds());
            // Only the full mask takes the corner-aware path, and any partial mask uses the
            // per-side straight lines below, which ignore the radii.
            if (frameSides == FLAG_ALL) {
                // Right and bottom lines sit at right - 1 and bottom - 1 because a Rect's right
                // and bottom edges lie just outside the pixels it covers.
                if (cornerRadiusX == 0 && cornerRadiusY == 0) {
                    // left
                    canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
                    // top
                    canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
                    // right
                    canvas.drawLine(rect.right - 1, rect.top, rect.right - 1, rect.bottom, paint);
                    // bottom
                    canvas.drawLine(rect.left, rect.bottom - 1, rect.right, rect.bottom - 1,
                            paint);
                } else {
                    // Each corner arc lies in an oval twice the radius in size, e.g. radii 8 and 6
                    // give a 16 x 12 box, and each straight edge is cut short by the radius at
                    // both ends so it meets the arcs.
                    float width = cornerRadiusX * 2;
                    float height = cornerRadiusY * 2;

                    RectF circleCorner = new RectF();
                    // left
                    canvas.drawLine(rect.left, rect.top + cornerRadiusY, rect.left, rect.bottom - cornerRadiusY, paint);
                    circleCorner.set(rect.left, rect.top, rect.left + width, rect.top + height);
                    // Angles are degrees clockwise from the positive x-axis, so 180 sweeping 90 is
                    // the top-left quarter; the other corners start at 270, 0 and 90.
                    canvas.drawArc(circleCorner, 180, 90, false, paint);
                    // top
                    canvas.drawLine(rect.left + cornerRadiusX, rect.top, rect.right - cornerRadiusX,
                            rect.top, paint);
                    circleCorner.set(rect.right - width, rect.top, rect.right, rect.top + height);
                    canvas.drawArc(circleCorner, 270, 90, false, paint);
                    // right
                    canvas.drawLine(rect.right - 1, rect.top + cornerRadiusY, rect.right - 1, rect.bottom - cornerRadiusY, paint);
                    circleCorner.set(rect.right - width, rect.bottom - height, rect.right,
                            rect.bottom);
                    canvas.drawArc(circleCorner, 0, 90, false, paint);
                    // bottom
                    canvas.drawLine(rect.left + cornerRadiusX, rect.bottom - 1,
                            rect.right - cornerRadiusX, rect.bottom - 1, paint);
                    circleCorner.set(rect.left, rect.bottom - height, rect.left + width,
                            rect.bottom);
                    canvas.drawArc(circleCorner, 90, 90, false, paint);
                }
            } else {
                // Each flag is tested on its own, so e.g. FLAG_LEFT | FLAG_TOP = 12 draws only
                // full-length left and top lines.
                if ((frameSides & FLAG_LEFT) == FLAG_LEFT)
                    canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
                if ((frameSides & FLAG_TOP) == FLAG_TOP)
                    canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
                if ((frameSides & FLAG_RIGHT) == FLAG_RIGHT)
                    canvas.drawLine(rect.right - 1, rect.top, rect.right - 1, rect.bottom, paint);
                if ((frameSides & FLAG_BOTTOM) == FLAG_BOTTOM)
                    canvas.drawLine(rect.left, rect.bottom - 1, rect.right, rect.bottom - 1, paint);
            }
        }
    }

    @Override
    public Drawable mutate() {
        // Frame and background settings live on this instance, so this drawable itself is returned.
        return super.mutate();
    }

    @Override
    public int getOpacity() {
        // Alpha in both colours and the uncovered rounded corners can leave pixels partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // The paint alpha set here is replaced on the next draw; drawAlpha is what takes effect.
        drawAlpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidateSelf();
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidateSelf();
    }

    public void setHasFrame(boolean hasFrame) {
        // true gives FLAG_ALL, so non-zero radii get the rounded outline.
        frameSides = hasFrame ? FLAG_ALL : 0;
        invalidateSelf();
    }

    public void setHasFrame(boolean left, boolean top, boolean right, boolean bottom) {
        // Starts from an empty mask so sides from an earlier call are cleared; all four true gives
        // FLAG_ALL.
        frameSides = 0;
        if (left) {
            frameSides |= FLAG_LEFT;
        }
        if (top) {
            frameSides |= FLAG_TOP;
        }
        if (right) {
            frameSides |= FLAG_RIGHT;
        }
        if (bottom) {
            frameSides |= FLAG_BOTTOM;
        }
        invalidateSelf();
    }

}
