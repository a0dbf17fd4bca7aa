/*
 * Base class for pop-up windows built as a RelativeLayout that can slide in and out. Each
 * constructor calls the subclass's initView to build the content. show and dismiss can play
 * animations that the subclass creates. Two shared AnimationListener fields turn the start and end
 * of each animation into numeric codes: 1 and 2 for show, 3 and 4 for dismiss. Each code goes to
 * both the StateListener and the CodeListener when they are set. statusListener gets onShow on
 * every show, but gets onDismiss only when the window closes without animation.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.window.CodeListener;
import app.window.ShowListener;
import app.window.StateListener;
import app.window.TriggerListener;

/**
 * 弹窗
 *
 */

public abstract class AbsCommonWindow extends RelativeLayout {

    /**
     * When false, show skips the animation and dismiss reports onDismiss at once instead of
     * animating.
     */
    public boolean showAnimation = true;
    public StateListener animationListener;//动画状态监听
    public CodeListener bkshAnimationListener;

    public ShowListener statusListener;//窗口状态监听

    public TriggerListener closeIconListener;//关闭事件监听

    /**
     * initView runs inside the constructor, so in a subclass it runs before that subclass's own
     * field initializers. Any field it assigns must have no initializer, or the value is reset
     * afterwards.
     */
    public AbsCommonWindow(Context context) {
        super(context);
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract Animation createShowAnimation();

    public abstract Animation createDismissAnimation();

    public boolean isShowAnimation() {
        return showAnimation;
    }

    private void playShowAnimation() {
        // A fresh animation is built on each call and given showAnimationListener, so codes 1 and
        // 2 follow every show.
        Animation animation = createShowAnimation();
        animation.setAnimationListener(showAnimationListener);
        this.startAnimation(animation);
    }

    private void playDismissAnimation() {
        Animation animation = createDismissAnimation();
        animation.setAnimationListener(dismissAnimationListener);
        this.startAnimation(animation);
    }

    //显示窗口
    public void show() {
        if (showAnimation) {
            playShowAnimation();
        }
        // onShow fires right after the animation starts, not after it ends; callers that need the
        // end must wait for code 2.
        if (statusListener != null) {
            statusListener.onShow();
        }
    }

    //取消窗口
    public void dismiss() {
        // With animation on, onDismiss is not called here; the end of the slide-out is reported
        // only as code 4 to the animation listeners.
        if (showAnimation) {
            playDismissAnimation();
        } else {
            if (statusListener != null) {
                statusListener.onDismiss();
            }
        }
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setAnimationListener(StateListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setStatusListener(ShowListener statusListener) {
        this.statusListener = statusListener;
    }


    public void setBkshAnimationListener(CodeListener bkshAnimationListener) {
        this.bkshAnimationListener = bkshAnimationListener;
    }

    //------------------------------------------构造-----------------------------------------//

    public AbsCommonWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public AbsCommonWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    //------------------------------------------动画--------------------------------------------//
    //动画状态
    public Animation.AnimationListener showAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (animationListener != null) {
                animationListener.onState(1);
            }
            if (bkshAnimationListener != null) {
                bkshAnimationListener.onCode(1);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animationListener != null) {
                animationListener.onState(2);
            }
            if (bkshAnimationListener != null) {
                bkshAnimationListener.onCode(2);
            }
        }
    };

    public Animation.AnimationListener dismissAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (animationListener != null) {
                animationListener.onState(3);
            }
            if (bkshAnimationListener != null) {
                bkshAnimationListener.onCode(3);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animationListener != null) {
                animationListener.onState(4);
            }
            if (bkshAnimationListener != null) {
                bkshAnimationListener.onCode(4);
            }
        }
    };
}
