/*
 * Scales a view through a five-step pulse instead of one from-to ramp. Time 0..1 is cut into
 * segments of 0.2. On each frame applyTransformation picks the segment, rewrites the from/to
 * fields through setFromScale and setToScale, and interpolates linearly inside it. initialize must
 * run first so the pivot, given as a fraction of the view's size, becomes pixels.
 */
package bookstore;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public class PulseScaleAnimation extends ScaleAnimation {
    public int pivotXType; // 动画的围绕的x旋转点类型
    public int pivotYType; // 动画的围绕的y旋转点类型
    public float pivotX;   // 动画的围绕的x旋转点
    public float pivotY;   // 动画的围绕的y旋转点
    public float fromX;
    public float toX;
    public float fromY;
    public float toY;
    private float resolvedPivotX;
    private float resolvedPivotY;
    public PulseScaleAnimation(float fromX, float toX, float fromY, float toY,
                               float pivotX, float pivotY) {
        super(fromX,toX,fromY,toY,pivotX,pivotY);

        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.pivotX  = pivotX;
        this.pivotY  = pivotY;

        this.pivotXType = Animation.RELATIVE_TO_SELF;
        this.pivotYType = Animation.RELATIVE_TO_SELF;

    }

    /**
     * Segment targets: up to 1.2, then 1.3 to 0.8, 0.8 to 1.2, 1.2 to 0.9, and 0.9 to 1.0.
     * Example: t = 0.5 falls in the third segment with fraction (0.5 - 0.4) * 5 = 0.5, so sx = 0.8
     * + 0.4 * 0.5 = 1.0.
     */
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {

        // At t = 1 no branch matches, so the last frame scales by exactly 1 on both axes.
        float sx = 1;
        float sy = 1;

        if ( ( interpolatedTime >= 0)&& (interpolatedTime < 0.2)) {
            setToScale(1.2F, 1.2F);
            sx = fromX + (( toX - fromX) * interpolatedTime * 5f);
            sy = fromY + (( toY - fromY) * interpolatedTime * 5f);

        } else if((interpolatedTime >= 0.2) && (interpolatedTime < 0.4)) {
            if(interpolatedTime >= 0.2) {
                setFromScale(1.3f,1.3f);
            }
            setToScale(0.8F, 0.8F);
            sx = fromX + (( toX - fromX) * (interpolatedTime-0.2F) * 5f);
            sy = fromY + (( toY - fromY) * (interpolatedTime-0.2F) * 5f);

        } else if((interpolatedTime >= 0.4) && (interpolatedTime < 0.6)) {
            if(interpolatedTime >= 0.4) {
                setFromScale(0.8f,0.8f);
            }
            setToScale(1.2F, 1.2F);
            sx = fromX + (( toX - fromX) * (interpolatedTime-0.4F) * 5f);
            sy = fromY + (( toY - fromY) * (interpolatedTime-0.4F) * 5f);

        } else if((interpolatedTime >= 0.6) && (interpolatedTime < 0.8)) {
            if(interpolatedTime >= 0.6) {
                setFromScale(1.2f,1.2f);
            }
            setToScale(0.9F, 0.9F);
            sx = fromX + (( toX - fromX) * (interpolatedTime-0.6F) * 5f);
            sy = fromY + (( toY - fromY) * (interpolatedTime-0.6F) * 5f);

        } else if((interpolatedTime >= 0.8) && (interpolatedTime < 1)) {
            if(interpolatedTime >= 0.8) {
                setFromScale(0.9f,0.9f);
            }
            setToScale(1.0F, 1.0F);

            sx = fromX + (( toX - fromX) * (interpolatedTime-0.8F) * 5f);
            sy = fromY + (( toY - fromY) * (interpolatedTime-0.8F) * 5f);
        }

        // Without a resolved pivot the matrix scales about the view's top-left corner; otherwise
        // it scales about the pivot in pixels.
        if (resolvedPivotX == 0.0F && resolvedPivotY == 0.0F) {
            t.getMatrix().setScale(sx, sy);
        } else {
            t.getMatrix().setScale(sx, sy,resolvedPivotX,resolvedPivotY);
        }
    }

    /**
     * applyTransformation calls this on every frame, so a value set from outside is replaced by
     * the next segment's target.
     */
    public void setToScale(float toX, float toY) {
        this.toX = toX;
        this.toY = toY;
    }

    /**
     * Both pivot types are RELATIVE_TO_SELF, so resolveSize multiplies by the view's own size. For
     * example, pivotX 0.5 on a 200-pixel-wide view gives 100.
     */
    @Override
    public void initialize(int width, int height,int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        resolvedPivotX = resolveSize(pivotXType,pivotX, width, parentWidth);
        resolvedPivotY = resolveSize(pivotYType,pivotY, height, parentHeight);
    }

    /**
     * Segments two to five overwrite these fields each frame, so only the first segment starts
     * from a value set here.
     */
    public void setFromScale(float fromX, float fromY) {
        this.fromX = fromX;
        this.fromY = fromY;
    }
}
