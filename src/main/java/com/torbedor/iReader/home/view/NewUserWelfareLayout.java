/*
 * A gift dialog container that draws two background drawables itself and positions its children
 * relative to the second one. onMeasure must run before layout and draw. It scales the star
 * background to the full width while keeping its aspect ratio, and centres the fixed-size dialog
 * drawable starting at 1/2.5 of the star height. onLayout reads the dialog bounds to place the
 * title, content and close children, and onDraw paints both drawables beneath the children. The
 * content child gets an exact size of 74% of the dialog; other children are measured from their
 * layout params and margins.
 */
package com.torbedor.iReader.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.read.R;

public class NewUserWelfareLayout extends FrameLayout {

    public Drawable starBackground;
    public Drawable dialogBackground;
    public int dialogWidth;
    public int dialogHeight;

    public NewUserWelfareLayout(@NonNull Context context) {
        super(context);
        loadResources(context);
    }

    public NewUserWelfareLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    public NewUserWelfareLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources(context);
    }

    private void loadResources(Context context) {
        starBackground = context.getResources().getDrawable(R.drawable.new_user_gift_star_bg);
        dialogBackground = context.getResources().getDrawable(R.drawable.new_user_gift_dialog_bg);
        // The dialog drawable's size is fixed in pixels from dimension resources and does not
        // depend on the measured width.
        dialogWidth = context.getResources().getDimensionPixelOffset(R.dimen.new_user_gift_dialog_drawable_width);
        dialogHeight = context.getResources().getDimensionPixelOffset(R.dimen.new_user_gift_dialog_drawable_height);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The star is drawn first and the dialog drawable over it; children are drawn afterwards
        // by dispatchDraw.
        starBackground.draw(canvas);
        dialogBackground.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Each child is centred horizontally. Example: width 1080 and child width 600 give
            // 240.
            int x = (getMeasuredWidth() - childView.getMeasuredWidth()) >> 1;
            int y = 0;
            if (childView.getId() == R.id.new_user_gift_dialog_title) {
                // The title starts 5.2% of the dialog height below the dialog's top. Example: a
                // height of 1000 gives an offset of 52.
                y = dialogBackground.getBounds().top + (int) (dialogHeight * 0.052f);
            } else if (childView.getId() == R.id.new_user_gift_dialog_content) {
                y = dialogBackground.getBounds().top + (int) (dialogHeight * 0.2f);
            } else if (childView.getId() == R.id.new_user_gift_dialog_close) {
                // The close button's top sits at the dialog's bottom. Children with any other id
                // stay at y = 0.
                y = dialogBackground.getBounds().bottom;
            }

            // x and y are reused as right and bottom through compound assignment. Arguments are
            // evaluated left to right, so left and top receive the values from before the
            // additions.
            childView.layout(x, y, x += childView.getMeasuredWidth(), y += childView.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height keeps the drawable's aspect ratio. Example: width 1080 with an intrinsic size of
        // 750x900 gives 1080 * 900 / 750 = 1296.
        int starHeight = starWidth * starBackground.getIntrinsicHeight() / starBackground.getIntrinsicWidth();
        starBackground.setBounds(0, 0, starWidth, starHeight);

        // Example: (1080 - 900) >> 1 = 90 on each side. The dialog's top is then 1296 / 2.5 = 518.
        int dialogLeft = (starWidth - dialogWidth) >> 1;
        int dialogTop = (int) ((starHeight / 2.5F));
        int dialogRight = dialogLeft + dialogWidth;
        int dialogBottom = dialogTop + dialogHeight;

        dialogBackground.setBounds(dialogLeft, dialogTop, dialogRight, dialogBottom);

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getId() == R.id.new_user_gift_dialog_content) {
                int contentWidth = (int) (dialogWidth * 0.74f);
                int contentHeight = (int) (dialogHeight * 0.74f);
                view.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            } else {
                // The cast requires MarginLayoutParams, which FrameLayout's own LayoutParams
                // extend.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                view.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width), getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height));
            }

        }
        // The spec sizes are used as-is, whatever the spec mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

}
