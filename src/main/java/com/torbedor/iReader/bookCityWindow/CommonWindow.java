/*
 * Concrete pop-up that inflates a layout with a title bar, a close icon and a WindowWebView. It
 * slides up from the bottom of its parent on show and back down on dismiss, and treats touches
 * outside a mask rectangle as touches on the mask. It is configured through its setters: setSize
 * sizes the web view and picks the animation length, and setMaskArea defines the live area. The
 * mask flags decide whether outside touches are swallowed, close the window, or pass on. Closing,
 * whether from the close icon or the mask, is only requested through closeIconListener; this class
 * never calls dismiss itself.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.window.TriggerListener;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

/**
 * 通用窗口
 */

public class CommonWindow extends AbsCommonWindow {

    public LayoutInflater layoutInflater;
    public int tagId;
    public Rect maskArea;//透明mask区域
    public boolean showMask = true;//是否显示mask
    public boolean penetrateMask = false;//点击mask区域是否穿透当前窗口
    public boolean dismissByTouchMask;//是否点击mask区域关闭弹窗
    public int size;//窗口的大小

    public boolean showTitleBar = true;//是否显示标题
    public boolean showCloseBtn = true;//是否显示关闭按钮
    public RelativeLayout titleBar;//标题导航栏
    public TextView titleText;//标题
    public ImageView closeIcon;//关闭按钮

    public WindowWebView webView;


    public CommonWindow(Context context) {
        super(context);
    }

    /**
     * The title changes only when isLocalTitle is true; otherwise the call does nothing.
     */
    public void setTitle(boolean isLocalTitle, String title) {
        if (isLocalTitle) {
            titleText.setText(title);
        }
    }

    private void setupListeners() {

        closeIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            if (closeIconListener != null) {
                closeIconListener.onTrigger();
            }
            }
        });

        titleText.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {

            }
        });
    }


    public CommonWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommonWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context) {
        // Being clickable makes this view consume touches that land on empty parts of the window.
        setClickable(true);

        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_window, this, true);

        titleBar = (RelativeLayout) v.findViewById(R.id.rl_window_title);
        closeIcon = (ImageView) v.findViewById(R.id.iv_window_close);
        titleText = (TextView) v.findViewById(com.torbedor.read.storyroom.R.id.tv_title);
        webView = (WindowWebView) v.findViewById(R.id.window_webview);

        setupListeners();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // For a touch outside the mask rectangle without dismissByTouchMask, the touch is
        // swallowed. With dismissByTouchMask, closeIconListener fires on ACTION_DOWN only. The
        // touch is then swallowed, or still dispatched normally when penetrateMask is set.
        // showAnimation is cleared first, so a following dismiss() skips the animation and calls
        // onDismiss directly.
        if (maskArea != null && !maskArea.contains((int) ev.getX(), (int) ev.getY())) {
            if (!dismissByTouchMask) {
                return true;
            } else {
                if (penetrateMask) {
                    showAnimation = false;
                    if (closeIconListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
                        closeIconListener.onTrigger();
                    }
                } else if (!penetrateMask && dismissByTouchMask) {
                    showAnimation = false;
                    if (closeIconListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
                        closeIconListener.onTrigger();
                    }
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and is not passed to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public boolean getIsPenetrateMask() {
        return penetrateMask;
    }

    public int getTagId() {
        return tagId;
    }

    public boolean getIsDismissByTouchMask() {
        return dismissByTouchMask;
    }

    public boolean getIsShowMask() {
        return showMask;
    }

    public WindowWebView getWebView() {
        return webView;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);

    }


    public void setDismissByTouchMask(boolean dismissByTouchMask) {
        this.dismissByTouchMask = dismissByTouchMask;
    }

    /**
     * Builds the live rectangle from a top edge of SCROLL_Y minus the title-bar height down to the
     * full display size. showTitleBar is read now, so set it first. Example: SCROLL_Y 800 with a
     * 96-pixel title bar gives a top of 704, so a touch at y 500 falls outside and gets mask
     * handling.
     */
    public void setMaskArea(int SCROLL_Y) {
        maskArea = new Rect();

        int titleBarHeight = 0;
        if (showTitleBar) {
            titleBarHeight = (int) APP.getResources().getDimension(R.dimen.default_public_top_hei);
        }

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_BOTTOM, RelativeLayout.TRUE);

        maskArea.set(0, SCROLL_Y - titleBarHeight, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
    }

    public void setPenetrateMask(boolean penetrateMask) {
        this.penetrateMask = penetrateMask;
    }

    public void setShowMask(boolean showMask) {
        this.showMask = showMask;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setIClickCloseIconListener(TriggerListener closeIconListener) {
        this.closeIconListener = closeIconListener;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setShowCloseBtn(boolean showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
        if (!showCloseBtn) {
            closeIcon.setVisibility(View.INVISIBLE);
        } else {
            closeIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setSize(int size) {
        // Call this only after initView has found webView; it changes both the web view height and
        // the animation length.
        this.size = size;
        webView.setSize(size);
    }

    @Override
    public Animation createShowAnimation() {
        // Y moves from 1.0 to 0.0 of the parent height, sliding up from below. The duration is 500
        // ms for size 1, 400 for size 2 and 300 otherwise.
        Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(size == 1 ? 500 : size == 2 ? 400 : 300);
        return animation;
    }

    @Override
    public Animation createDismissAnimation() {
        // Mirror of the show animation: slides down by one parent height over the same duration.
        Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
        animation.setDuration(size == 1 ? 500 : size == 2 ? 400 : 300);
        return animation;
    }
}
