/*
 * Hosts a window made of a title bar and a bottom bar, both inflated from one shared layout, into
 * which subclasses place their own content. init inflates that layout and finds both bars, so it
 * must run before any add, background or animation method touches them. build turns on drawing and
 * colours the bottom bar unless a background id was set. contains treats the band between the two
 * bars as outside the window, and the enter and exit animations play on the bottom bar.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.torbedor.read.common.R;

import app.core.AppFacade;

public abstract class WindowBase extends AbsWindow {

    /**
     * Stays 0 until setButtomBackground is called with a non-zero id; build checks it to decide
     * whether to apply the default bottom colour.
     */
    public int mBackgroundId;// 按钮背景id
    public LinearLayout mButtomLayout;
    public LinearLayout mTitleBarLayout;

    public WindowBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowBase(Context context) {
        super(context);
    }

    /**
     * Clears the bottom bar first, so it holds only this view; the two-argument version inserts
     * without clearing.
     */
    public void addButtom(View view) {
        mButtomLayout.setVisibility(View.VISIBLE);
        mButtomLayout.removeAllViews();
        mButtomLayout.addView(view);
    }

    /**
     * @param index index at which to insert the view
     */
    public void addButtom(View view, int index) {
        mButtomLayout.setVisibility(View.VISIBLE);
        mButtomLayout.addView(view, index);
    }

    public void addTitleBar(View view) {
        mTitleBarLayout.setVisibility(View.VISIBLE);
        mTitleBarLayout.removeAllViews();
        mTitleBarLayout.addView(view);
    }

    /**
     * @param params to set on the added view
     */
    public void addTitleBar(View view, LinearLayout.LayoutParams params) {
        mTitleBarLayout.setVisibility(View.VISIBLE);
        mTitleBarLayout.removeAllViews();
        mTitleBarLayout.addView(view, params);
    }

    @Override
    public void build(int index) {
        // A ViewGroup skips onDraw by default; turning that off lets subclasses draw in onDraw.
        setWillNotDraw(false);
        super.build(index);
        // Calling setButtomBackground before build skips this default, and calling it after build
        // overrides it.
        if (mBackgroundId == 0) {
            mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.read_menu_bg));
        }
    }

    @Override
    public boolean contains(float x, float y) {
        // A point counts as inside when it lies over the title bar or at or below the content top
        // of the bottom bar. Example: title bar 100 high and bottom bar top 1500 with padding 20
        // give a band from 100 to 1520, so y 800 returns false and y 50 or 1600 returns true. With
        // the title bar hidden the band starts at 0.
        int marginTop = 0;
        if (mTitleBarLayout.getVisibility() == View.VISIBLE) {
            marginTop = mTitleBarLayout.getMeasuredHeight();
        }

        int marginButtom = mButtomLayout.getTop() + mButtomLayout.getPaddingTop();
        return !(y > marginTop && y < marginButtom);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // With no top activity the inflater is fetched from the given context; otherwise the
        // mInflater field is used as it already stands.
        if (AppFacade.getTopActivity() == null) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater != null) {
                mInflater.inflate(R.layout.window_base, this, true);
            }
        } else  // 常规
        {
            mInflater.inflate(R.layout.window_base, this, true);
        }
        mTitleBarLayout = (LinearLayout) findViewById(R.id.window_title_bar);
        mButtomLayout = (LinearLayout) findViewById(R.id.window_buttom_bar);
    }

    @Override
    public void onCloseAnimation() {
        onCloseButtomAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit));
    }

    public void onCloseButtomAnimation(Animation animation) {
        // Only the exit animation gets mAnimationListener; onStartButtomAnimation starts the enter
        // animation without one.
        animation.setAnimationListener(mAnimationListener);
        mButtomLayout.startAnimation(animation);
    }

    @Override
    public void onEnterAnimation() {
        onStartButtomAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_enter));
    }

    public void onStartButtomAnimation(Animation animation) {
        mButtomLayout.startAnimation(animation);
    }

    public void onCloseTitleAnimation(Animation animation) {
        mTitleBarLayout.startAnimation(animation);
    }

    public void onStartTitleAnimation(Animation animation) {
        mTitleBarLayout.startAnimation(animation);
    }

    /**
     * @param resId 按钮背景id
     */
    public void setButtomBackground(int resId) {
        mBackgroundId = resId;
        mButtomLayout.setBackgroundResource(resId);
    }

    public void setTitleBarBackground(int resId) {
        mTitleBarLayout.setBackgroundResource(resId);
    }

}
