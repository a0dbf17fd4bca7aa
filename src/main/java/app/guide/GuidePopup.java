/*
 * Adds an optional frame animation to the themed guide popup: after each show call it starts the
 * AnimationDrawable background of an image inside the content view. The animation runs only when
 * the inherited animate flag is true, and it needs viewId to name an ImageView inside v. dismiss
 * swallows any exception from the base class.
 */
package app.guide;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

public class GuidePopup extends ThemedPopupWindow {
    public int viewId; // 该布局内部的动画图片的ID
    public View v;

    /**
     * The start is posted to the image view's queue, so it runs after the show call returns.
     */
    private void startAnimation() {
        if (animate) {
            // 动画
            final ImageView imageView = (ImageView) v.findViewById(viewId);
            final AnimationDrawable animation = (AnimationDrawable) imageView.getBackground();
            imageView.post(new Runnable() {
                public void run() {
                    animation.start();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void setTouchInterceptor(android.view.View.OnTouchListener l) {
        super.setTouchInterceptor(l);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        startAnimation();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Exceptions from showing or from the animation are printed and not rethrown.
        // startAnimation also runs when the base class returned without showing.
        try {
            super.showAtLocation(parent, gravity, x, y);
            startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public GuidePopup(View contentView, int width, int height) {
        super(contentView, width, height);
        this.v = contentView;
    }

    /**
     * Keeps the content view so startAnimation can find the animated image inside it.
     */
    public GuidePopup(View contentView) {
        super(contentView);
        this.v = contentView;
  
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        startAnimation();
    }

    public GuidePopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.v = contentView;
    }
}
