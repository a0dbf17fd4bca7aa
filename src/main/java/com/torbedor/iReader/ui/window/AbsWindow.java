/*
 * Base for overlay windows built on RelativeLayout. It picks a layout inflater, routes touches to
 * a gesture detector that closes the window on presses outside contains(), and reports opening and
 * closing to a WindowListener. onOpen reports onWindowHide and, with animation on, calls
 * onEnterAnimation. close reports onWindowShow at once, or leaves it to the subclass's close
 * animation; when that animation runs through onCloseAnimation(View, Animation), the report comes
 * as it ends. isClosing blocks repeat closes until it is cleared. build sets the id and, for
 * immersive portrait windows, bottom padding.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbedor.iReader.tools.Util;

import ui.callback.WindowListener;

import app.core.AppFacade;

public abstract class AbsWindow extends RelativeLayout {
    public WindowListener mListenerWindow;
    public LayoutInflater mInflater;
    public boolean mEnableAnimation;
    public WindowGestureDetector mBaseGestureDetector;
    public boolean isImmersive = false;
    /**
     * When false the touch listener returns false, so events skip the tap detector.
     */
    public boolean mFocus;
    public int mBottomAdjust; // 底部预留
    public ListenerWindowStatus mListenerWindowStatus;

    /**
     * Set by close and cleared by onOpen, build, onCloseAnimationEnd or a close without animation.
     */
    public boolean isClosing = false;
    public Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        // Runs when an animation started by onCloseAnimation(View, Animation) ends: it reports the
        // window to the listener and clears isClosing.
        public void onAnimationEnd(Animation animation) {
            if (mListenerWindow != null) {
            	mListenerWindow.onWindowShow(getId(), AbsWindow.this);
            }
            onCloseAnimationEnd();
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    };

    public AbsWindow(Context context) {
        super(context);
        // init can be overridden, so a subclass version runs here before that subclass's field
        // initializers.
        init(context);
    }

    public AbsWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
    	mFocus = true;
        // Uses the top activity's inflater when there is one, otherwise the given context's.
        if (AppFacade.getTopActivity() == null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            mInflater = (LayoutInflater) AppFacade.getTopActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        mEnableAnimation = true;
        // Presses outside contains() close the window through OutsideTapListener.onDown.
        mBaseGestureDetector = new WindowGestureDetector(new OutsideTapListener());
        setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	// With focus, every event goes to the detector and is consumed.
            	if(mFocus) {
            		mBaseGestureDetector.onTouchEvent(event);
            		return true;
            	} else {
            		return false;
            	} 
            }
        });
    }

    public boolean isClosing() {
        return isClosing;
    }

    public void build(int id) {
        setId(id);
        if (isImmersive && AppFacade.getTopActivity() != null) {
            Display display = AppFacade.getTopActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Only portrait (width below height) gets bottom padding; an immersive landscape
            // window keeps its current padding.
            if (size.x < size.y) {// 竖版加底部
                int bottom_padding = 0;
                // Skipped when AppFacade.isPrivate(). From KITKAT_WATCH on, the value set through
                // setBottomAdjust is used; before that, the navigation bar height is used.
                if (!AppFacade.isPrivate()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        bottom_padding = mBottomAdjust;
                    } else {
                        bottom_padding = Util.getNavigationBarHeight(AppFacade.getTopActivity());
                    }
                }
                setPadding(0, 0, 0, bottom_padding);
            }
        } else {
            setPadding(0, 0, 0, 0);
        }
        // A rebuilt window can be closed again.
        isClosing = false;
    }

    public boolean isEnableAnimation() {
        return mEnableAnimation;
    }

    public void enableAnimation() {
        mEnableAnimation = true;
    }

    public void disableAnimation() {
        mEnableAnimation = false;
    }
    
    public void disableFocus() {
		mFocus = false;
	}
    
    public void enableFocus() {
		mFocus = true;
	}

    /**
     * 添加根布局
     */
    public void addRoot(View view) {
        addView(view);
    }

    /**
     * 添加根布局
     */
    public void addRoot(View view, LinearLayout.LayoutParams rp) {
        addView(view, rp);
    }

    public void setListenerWindowStatus(ListenerWindowStatus listenerWindowStatus) {
        mListenerWindowStatus = listenerWindowStatus;
    }

    public ListenerWindowStatus getListenerWindowStatus() {
        return mListenerWindowStatus;
    }

    public void setBackground(int resourceId) {
        setBackgroundResource(resourceId);
    }

    public void setListenerWindow(WindowListener listenerWindow) {
        mListenerWindow = listenerWindow;
    }

    public void onOpen() {
        isClosing = false;
        // listener
        if (mListenerWindow != null) {
            // onOpen reports onWindowHide, the reverse of close, which reports onWindowShow.
            mListenerWindow.onWindowHide(getId(), this);
        }
        // animation
        if (mEnableAnimation) {
            onEnterAnimation();
        }
    }

    public void close() {
    	// Repeat calls during a close are dropped.
    	if(isClosing()) { //已经在动画..就是忽略关闭动画
    		return;
    	}
        isClosing = true;
        // animation
        if (mEnableAnimation) {
            // isClosing stays true until onCloseAnimationEnd runs, directly or through
            // mAnimationListener.
            onCloseAnimation();
        } else {
            // listener
            if (mListenerWindow != null) {
            	mListenerWindow.onWindowShow(getId(), this);
            }
            // The listener has been told, so the window can be closed again.
            isClosing = false;
        }
    }

    public void closeWithoutAnimation() {
        // listener
        if (mListenerWindow != null) {
            // Reports to the listener only, leaving isClosing and animation untouched.
            mListenerWindow.onWindowShow(getId(), this);
        }
    }

    public void openWithoutAnimation() {
        // listener
        if (mListenerWindow != null) {
            mListenerWindow.onWindowHide(getId(), this);
        }
    }

    public abstract boolean contains(float x, float y);

    public abstract void onCloseAnimation();

    public abstract void onEnterAnimation();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the window and the key is consumed.
                close();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void onOpenAnimation(View animationView, Animation animation) {
        if (animationView == null) return;
        animationView.startAnimation(animation);
    }

    public void onCloseAnimation(View animationView, Animation animation) {
        if (animationView == null) return;
        // Attaching the listener makes the animation's end report the window and clear isClosing.
        animation.setAnimationListener(mAnimationListener);
        animationView.startAnimation(animation);
    }

    public void onCloseAnimationEnd() {
        isClosing = false;
    }

    public class WindowGestureDetector extends GestureDetector {

        public WindowGestureDetector(OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }

    }

    public class OutsideTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            if (e != null) {
                // A press outside the subclass's contains() area closes the window, and a null
                // event also closes. true lets the detector keep following the gesture.
                if (!contains(e.getX(), e.getY())) {
                    close();
                }
                 return true;
            }else {
            	close();
            	return true;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Consumed so taps end here.
            return true;
        }
    }

    public void setBottomAdjust(int bottomAdjust) {
        // build uses this as bottom padding for immersive portrait windows on KITKAT_WATCH and
        // later.
        this.mBottomAdjust = bottomAdjust;
    }
}
