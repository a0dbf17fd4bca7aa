/*
 * Draws a sign-in card that turns about its vertical axis from a plain back image to a face
 * showing a number above a voucher label. startFlipAnimation resets and starts the inner
 * FlipAnimation, whose applyTransformation stores the interpolated time in mProgress through
 * setFlipProgress. onDraw first asks the animation to step, then turns mProgress into a camera
 * rotation. The state from setState decides whether the card turns and how opaque its face and
 * number are. Text layouts are built lazily on draw, and setValue drops the number layout so it is
 * rebuilt.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.IreaderAnimation;
import com.torbedor.read.R;

@SuppressLint("UseCompatLoadingForDrawables")
public class SignCardView extends View {

    /**
     * 空框
     */
    public static final int STATE_EMPTY = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PRIZE = 2;

    public static int ANIMATION_DURATION = 1000;

    /**
     * 动画进度
     */
    public float mProgress = 0f;

    /**
     * 是否已经翻转
     */
    public boolean mFlipped;

    public IreaderAnimation.IreaderAnimationListener mIreaderAnimationListener;

    /**
     * Holds one of the STATE_ constants. Any value other than empty takes the turning path, but
     * only active and prize swap in the face image.
     */
    public int mState;
    public int mValue;
    public FlipAnimation mAnimation = new FlipAnimation();
    public TextPaint mValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint mVoucherPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Swapped between the back and face images while drawing. The face copy is mutated so that its
     * alpha does not change other users of that resource.
     */
    public BitmapDrawable mDrawable;
    public StaticLayout mValueLayout;
    public StaticLayout mVoucherLayout;
    public Camera mCamera = new Camera();
    public Matrix mMatrix = new Matrix();

    public SignCardView(Context context) {
        super(context);
        initView();
    }

    public SignCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // This padding insets the drawable bounds in both drawing helpers, not only the content
        // area.
        int paddingHorizontal = Util.dipToPixel(getContext(), 5);
        int paddingVertical = Util.dipToPixel(getContext(), 6.5625f);
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        mDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_unclick);
        mValuePaint.setTextSize(Util.sp2px(getContext(), 28.0f));
        mValuePaint.setFakeBoldText(true);
        mVoucherPaint.setTextSize(Util.sp2px(getContext(), 10.0f));
    }

    /**
     * 动画进度回调
     */
    public static float setFlipProgress(SignCardView view, float value) {
        view.mProgress = value;
        return value;
    }

    public IreaderAnimation.IreaderAnimationListener getIreaderAnimationListener() {
        return mIreaderAnimationListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Stepping the animation first lets mProgress match the current frame time before it is
        // read below.
        mAnimation.onCallDraw(this);
        // Both layouts wrap at the view width with centered alignment, which centers the text
        // horizontally. They need a laid-out width, so they are built here rather than in
        // initView.
        if (mVoucherLayout == null) {
            mVoucherLayout = new StaticLayout(getResources().getString(R.string.voucher), mVoucherPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 1, true);
        }
        if (mValueLayout == null) {
            mValueLayout = new StaticLayout(String.valueOf(mValue), mValuePaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 1, true);
        }
        // 回到正面或空框时恢复未翻转的背景
        if (mFlipped && (mState == STATE_EMPTY || 180 * mProgress <= 90)) {
            mFlipped = false;
            mDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_unclick);
        }
        // 空框
        if (mState == STATE_EMPTY) {
            drawBackground(canvas);
        } else {
            // 转动角度
            float degree = 180 * mProgress;
            // 距离
            float depthZ;
            // 0 - 90 正面
            if (degree <= 90) {
                mFlipped = false;
                // Depth grows with progress, so the card recedes as it turns. For example, a
                // 100px-wide drawable at progress 0.5 (90 degrees) is pushed back 25px.
                depthZ = mDrawable.getBounds().width() / 2f * mProgress;
            } else {
                // 背面
                mFlipped = true;
                // At progress 1 this becomes w/2 - w/2 = 0, so the card finishes flat at its
                // original distance.
                depthZ = mDrawable.getBounds().width() / 2f - mDrawable.getBounds().width() / 2f * mProgress;
                // Adding 180 shows the face the right way round. Progress 0.75 gives 135 + 180 =
                // 315 degrees, which is the same as -45, and progress 1 gives 360, which is flat.
                degree = 180 + degree;
                if (mState == STATE_ACTIVE) {
                    mDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_lucky).mutate();
                    mDrawable.setAlpha(255);
                } else if (mState == STATE_PRIZE) {
                    mDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_card_lucky).mutate();
                    mDrawable.setAlpha(128);
                }
            }

            // Save and restore leave the shared Camera unchanged between frames; only the matrix
            // taken from it is used.
            mCamera.save();
            mMatrix.reset();
            mCamera.translate(0, 0, depthZ);
            mCamera.rotateY(degree);
            mCamera.getMatrix(mMatrix);
            mCamera.restore();

            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;

            // The camera rotates about the origin, so these translations move the pivot to the
            // view center (100,150 for a 200x300 view).
            mMatrix.preTranslate(-centerX, -centerY);
            mMatrix.postTranslate(centerX, centerY);

            canvas.concat(mMatrix);

            if (mFlipped) {
                drawFace(canvas);
            } else {
                drawBackground(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.sign_card_width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) getResources().getDimension(R.dimen.sign_card_height), MeasureSpec.EXACTLY));
    }

    public void setAnimationOffset(int offset) {
        mAnimation.setStartOffset(offset);
    }

    public void setIreaderAnimationListener(IreaderAnimation.IreaderAnimationListener listener) {
        this.mIreaderAnimationListener = listener;
    }

    public void setState(int state) {
        this.mState = state;
        // Colors are set again on every call. Prize halves the number's opacity to match the
        // half-transparent face image, while empty keeps the color's own alpha.
        mValuePaint.setColor(getResources().getColor(R.color.color_780000));
        mVoucherPaint.setColor(getResources().getColor(R.color.color_A6780000));
        if (state == STATE_ACTIVE) {
            mValuePaint.setAlpha(255);
        } else if (state == STATE_PRIZE) {
            mValuePaint.setAlpha(128);
        }
    }

    public void setValue(int value) {
        // Nulling the layout makes the next onDraw rebuild it with the new number. This method
        // does not invalidate.
        mValueLayout = null;
        this.mValue = value;
    }

    private void drawFace(Canvas canvas) {
        mDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mDrawable.draw(canvas);
        canvas.save();
        // 数值中视觉居中
        canvas.translate(0, getHeight() / 3f - mValueLayout.getHeight() / 3f);
        mValueLayout.draw(canvas);
        canvas.restore();
        canvas.save();
        // These are integer divisions. With the same sizes the label starts at 100 + 30 + 3dp,
        // just below the number.
        canvas.translate(0, getHeight() / 3 + mValueLayout.getHeight() / 2 + Util.dipToPixel(getContext(), 3));
        mVoucherLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * 未翻转时的背景
     */
    private void drawBackground(Canvas canvas) {
        mDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mDrawable.draw(canvas);
    }

    /**
     * Bridges IreaderAnimation timing to the card by writing progress into the outer view.
     */
    public class FlipAnimation extends IreaderAnimation {

        @Override
        public void applyTransformation(float interpolatedTime) {
            setFlipProgress(SignCardView.this, interpolatedTime);
        }

        @Override
        public void initialize() {
            super.initialize();
            // Requests a first frame, because progress only advances when onDraw calls onCallDraw.
            SignCardView.this.invalidate();
        }

        @Override
        public void cancel() {
            super.cancel();
            // Resetting to 0 makes the next draw show the back again.
            setFlipProgress(SignCardView.this, 0f);
        }
    }

    public void startFlipAnimation() {
        // Resetting lets a restart play from 0. The listener is read at this moment, so it must be
        // set before calling.
        mAnimation.reset();
        mAnimation.setDuration(1000L);
        mAnimation.setAnimationListener(mIreaderAnimationListener);
        mAnimation.start();
        // Triggers the onDraw that drives the animation's first step.
        invalidate();
    }
}
