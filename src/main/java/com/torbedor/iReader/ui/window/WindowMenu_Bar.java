/*
 * Builds the reader's top menu bar from two parts: a header inflated from a layout, and a floating
 * day/night toggle button placed near the bottom right. The header has back, more and
 * package-order controls, and their clicks go through one listener that forwards each control's
 * integer tag to a ListenerMenuBar. The toggle reports the new mode to a ListenerBright and plays
 * a drop-and-return animation that swaps its icon. Enter and close animations slide the header in
 * from and out to the top; when the night view is enabled, the toggle rises in after the header or
 * plays its exit animation. Flags set through the setters are read during build and during the
 * animations, so they must be set before those calls.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.core.AppFacade;

public class WindowMenu_Bar extends WindowMenu {
    public AppCompatTextView mPackageOrderText;
    public ImageView mBackButton;
    public ImageView mMoreButton;
    public ListenerMenuBar mListenerMenuBar;
    public ImageView mNightButton;
    public ListenerBright mListenerBright;

    public ImageView mTtsButton;
    public boolean mMenuShown = false;
    /**
     * Guards against starting a second close or enter run while one is in progress. It is set true
     * when a run starts and cleared here only in the night-view enter path, once the header
     * slide-in ends.
     */
    public boolean mAnimating = false;
    /**
     * Current night-mode state. Build reads it to pick the toggle's first icon, and every toggle
     * click flips it, so setNightCheck must be called before build for the icon to match.
     */
    public boolean mNightMode;
    /**
     * While this is false the toggle stays GONE, because only the enter animation's end handler
     * makes it visible, and the close path skips the toggle's exit animation.
     */
    public boolean mNightViewShown = false;

    public WindowMenu_Bar(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
    }

    public WindowMenu_Bar(Activity activity, AttributeSet attrs, int defStyle) {
        super(activity, attrs, defStyle);
    }

    public WindowMenu_Bar(Activity activity) {
        super(activity);
    }

    /**
     * The flag argument is ignored; this behaves like the single-argument constructor.
     */
    public WindowMenu_Bar(Activity activity, boolean flag) {
        super(activity);
    }

    @Override
    public void build(int flag) {
        super.build(flag);
        // 设置头布局
        View head = (View) mInflater.inflate(R.layout.read_menu_head, null);
        mBackButton = (ImageView) head.findViewById(R.id.read_back);
        mMoreButton = (ImageView) head.findViewById(R.id.title_more_id);
        mPackageOrderText = (AppCompatTextView) head.findViewById(R.id.menu_head_item_packageOrder);
        // All three header controls share one listener; the tags set below are what tell their
        // clicks apart.
        mBackButton.setOnClickListener(menuClickListener);
        mPackageOrderText.setOnClickListener(menuClickListener);
        mMoreButton.setOnClickListener(menuClickListener);

        // Each tag is the integer ID passed to ListenerMenuBar.onMenuBar, so changing a tag
        // changes what the listener receives for that control.
        mBackButton.setTag(Integer.valueOf(1));
        mPackageOrderText.setTag(Integer.valueOf(6));
        mMoreButton.setTag(Integer.valueOf(4));

        // mutate gives this drawable its own state, so tinting it white does not tint other uses
        // of the same resource.
        Drawable backDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_read_back).mutate();
        backDrawable.setTint(APP.getColor(R.color.white));
        mBackButton.setImageDrawable(backDrawable);

        Drawable moreDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_read_style_more).mutate();
        moreDrawable.setTint(APP.getColor(R.color.white));
        mMoreButton.setImageDrawable(moreDrawable);

        // The TTS view gets no click listener or tag here; it is only looked up so that
        // hideTtsButton can hide it.
        mTtsButton = (ImageView) head.findViewById(R.id.menu_head_item_tts);
        this.addTitleBar(head, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // The toggle is created in code rather than inflated. It shows the day icon while night
        // mode is on and the night icon otherwise.
        mNightButton = new ImageView(getContext());
        if (mNightMode) {
            mNightButton.setImageResource(R.drawable.menu_day_icon);
        } else {
            mNightButton.setImageResource(R.drawable.menu_night_icon);
        }
        mNightButton.setOnClickListener(mNightClickListener);
        // The toggle is 45 dp square, anchored bottom right with a 170 dp bottom margin; the
        // toggle animation moves it down by the same 170 dp.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 45),
                Util.dipToPixel(getContext(), 45));
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rllp.rightMargin = Util.dipToPixel(getContext(), 10);
        rllp.bottomMargin = Util.dipToPixel(getContext(), 170);
        // Index 0 makes the toggle the first child of this window, so views added later draw over
        // it. It starts GONE until the enter animation reveals it.
        this.addView(mNightButton, 0, rllp);
        mNightButton.setVisibility(View.GONE);

        head.setBackgroundColor(AppFacade.getResources().getColor(R.color.read_menu_bg));
    }

    public View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The cast assumes every view using this listener carries an Integer tag.
            int ID = (Integer) v.getTag();
            // The bar's bottom and the clicked view's left edge are in their parents' coordinates
            // and are passed along with the window id. Clicks are dropped when no listener is set.
            int bottom = mTitleBarLayout.getBottom();
            int left = v.getLeft();
            if (mListenerMenuBar != null) {
                mListenerMenuBar.onMenuBar(getId(), ID, left, bottom);
            }
        }
    };

    /**
     * 设置夜间模式点击监听
     */
    public View.OnClickListener mNightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mNightButton != null) {
                if (mListenerBright != null) {
                    // The listener receives the target mode before the field flips, so it is
                    // handed !mNightMode.
                    mListenerBright.onSwitchNight(!mNightMode);
                }
                mNightMode = !mNightMode;
                // First half: slides the button 170 dp down over 500 ms with a pull-back
                // overshoot. setFillAfter keeps it at the lowered position until the second half
                // starts.
                Animation animTrans = new TranslateAnimation(0, 0, 0, Util.dipToPixel(getContext(), 170));
                animTrans.setInterpolator(new AnticipateOvershootInterpolator(2f));
                animTrans.setFillAfter(true);
                animTrans.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The button is disabled here and enabled again only when the return
                        // animation ends, which blocks repeat clicks for the whole 1000 ms
                        // sequence.
                        mNightButton.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The icon and accessibility description are swapped at the lowest point,
                        // using the mode that was already flipped.
                        if (mNightMode) {
                            mNightButton.setImageResource(R.drawable.menu_day_icon);
                            Util.setContentDesc(mNightButton, "daylight_mode_button");
                        } else {
                            mNightButton.setImageResource(R.drawable.menu_night_icon);
                            Util.setContentDesc(mNightButton, "night_mode_button");
                        }
                        // Second half: moves the button from 170 dp below back to its resting spot
                        // over 500 ms with an overshoot.
                        Animation animTrans2 = new TranslateAnimation(0, 0,
                                Util.dipToPixel(getContext(), 170), 0);
                        animTrans2.setInterpolator(new OvershootInterpolator(2f));
                        animTrans2.setDuration(500);
                        animTrans2.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mNightButton.setEnabled(true);
                            }
                        });
                        mNightButton.startAnimation(animTrans2);
                    }

                });

                animTrans.setDuration(500);
                mNightButton.startAnimation(animTrans);
            }

        }
    };

    public void onDetachView() {
    }

    @Override
    public void onCloseAnimation() {
        // A close that arrives while a close or enter run is in progress is ignored.
        if (mAnimating) {
            return;
        }
        mAnimating = true;
        Animation anim_out = (Animation) AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();
        anim_out.setAnimationListener(mAnimationListener);
        onCloseTitleAnimation(anim_out);
        // The toggle's exit animation runs only when the night view is enabled; setFillAfter holds
        // its final frame so the button does not snap back.
        if (mNightViewShown) {
            if (mNightButton != null) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
                anim.setFillAfter(true);
                mNightButton.startAnimation(anim);
            }
            if (mNightButton != null) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
                anim.setFillAfter(true);
                mNightButton.startAnimation(anim);
            }
        }
    }

    @Override
    public void onEnterAnimation() {
        // The slide-in is loaded every time, but the busy guard and end listener apply only when
        // the night view is enabled; otherwise the header enters with no listener attached.
        Animation anim_enter = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        if (mNightViewShown) {
            if (mAnimating) {
                return;
            }
            mAnimating = true;
            anim_enter.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing the guard and showing the toggle both wait for the header slide-in
                    // to finish. The toggle then rises 170 dp into place with an overshoot.
                    mAnimating = false;
                    mNightButton.setVisibility(View.VISIBLE);
                    Animation animTrans = new TranslateAnimation(0, 0, Util.dipToPixel(getContext(), 170), 0);
                    animTrans.setInterpolator(new OvershootInterpolator(2f));
                    animTrans.setDuration(500);
                    mNightButton.startAnimation(animTrans);
                }
            });

        }
        super.onEnterAnimation();
        onStartTitleAnimation(anim_enter);
    }

    public void onSkinUpdate() {

    }

    /**
     * 隐藏tts按钮
     */
    public void hideTtsButton() {
        // These null checks cover calls made before build has created the views.
        if (mTtsButton != null) {
            mTtsButton.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏更多按钮
     */
    public void hideMoreButton() {
        if (mMoreButton != null) {
            mMoreButton.setVisibility(View.GONE);

        }
    }

    public void showPackageOrderText() {
        if (mPackageOrderText != null) {
            mPackageOrderText.setVisibility(View.VISIBLE);
        }
    }

    public void hidePackageOrderText() {
        if (mPackageOrderText != null) {
            mPackageOrderText.setVisibility(View.GONE);
        }
    }

    public void setListenerBright(ListenerBright listener) {
        mListenerBright = listener;
    }

    public void setListenerMenuBar(ListenerMenuBar listener) {
        mListenerMenuBar = listener;
    }

    /**
     * Only sets the field; call it before build so that the toggle starts with the matching icon.
     */
    public void setNightCheck(boolean check) {
        this.mNightMode = check;
    }

    /**
     * Takes effect on the next enter or close animation.
     */
    public void setNightViewShow(boolean check) {
        this.mNightViewShown = check;
    }

    public void setEyeProctectBg(int color) {
    }

    public void setBarPadding(int top) {
        // Only the top padding is kept; left, right and bottom padding are reset to 0.
        mTitleBarLayout.setPadding(0, top, 0, 0);
    }

    public interface ItemBinder {
        void bindItem(int id, ImageView imageView);
    }
}
