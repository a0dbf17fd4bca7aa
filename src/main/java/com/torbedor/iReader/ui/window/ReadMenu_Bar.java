/*
 * Builds and drives the reading screen's pop-up menu: a head bar with back, package-order,
 * discount, text-to-speech, add-to-shelf and more controls, a floating day/night toggle, and a
 * progress-jump reminder panel. build creates these views once, wires each head control to one
 * shared click listener that reports a numeric tag to a ListenerMenuBar, and then applies theme
 * colors through refreshTheme. The open and close animations share the closing flag as a busy
 * guard, so a request arriving while either animation runs is dropped. Several fields (nightMode,
 * addToShelfEnabled, addToShelfHidden, inBookEndRecommendPage) are read only during build, so
 * their setters must run before it.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public class ReadMenu_Bar extends WindowReadMenu {
    public ImageView backButton;
    public AppCompatTextView packageOrderText, packageOrderDiscountText;
    public ImageView ttsButton;
    public AppCompatTextView addToShelfText;
    public ImageView moreButton;
    public ViewGroup headView;
    public ImageView nightModeButton;
    public ConstraintLayout titleRootLayout;
    public ListenerMenuBar menuBarListener;
    public ListenerBright brightListener;
    /**
     * Told about the menu opening and closing; both calls come at the start of the matching
     * animation, and neither is made while closing is already true.
     */
    public MenuOpenCloseListener menuOpenCloseListener;
    public WindowMenu_Bar.ItemBinder redPointListener;
    public BookItem book;
    public View jumpRemindView;
    /**
     * Busy flag for both directions: set when an enter or close animation starts and cleared when
     * its title animation ends, so onEnterAnimation and onCloseAnimation return early while it is
     * set.
     */
    public boolean closing = false;
    public boolean initFlag = false;
    /**
     * Boxed Booleans, unboxed in build's visibility test; they must be set before build, since
     * later changes do not update the add-to-shelf view.
     */
    public Boolean addToShelfEnabled = false;
    public Boolean addToShelfHidden = false;

    public ReadMenu_Bar(Activity activity, AttributeSet attrs, int defStyle) {
        super(activity, attrs, defStyle);
    }

    public ReadMenu_Bar(Activity activity, AttributeSet attrs) {
        super(activity, attrs);
    }

    public ReadMenu_Bar(Activity activity) {
        super(activity);
    }

    public ReadMenu_Bar(Activity activity, boolean flag) {
        super(activity);
    }

    /**
     * Callback pair fired by onEnterAnimation and onCloseAnimation before their animations start.
     */
    public interface MenuOpenCloseListener {

        void onMenuClose();

        void onMenuOpen();
    }

    /**
     * Current night state as this bar sees it; build picks the toggle icon from it and each toggle
     * click flips it.
     */
    public boolean nightMode;
    /**
     * The listener is told the new state before nightMode flips, e.g. with nightMode false it
     * receives true, then nightMode becomes true. The button then slides 170dp down over 500ms
     * with an anticipate-overshoot curve, swaps its icon out of sight, slides back up, and stays
     * disabled until the return slide ends, so taps during the swap are ignored.
     */
    public View.OnClickListener nightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (nightModeButton != null) {
                // Passes the inverted value because nightMode has not been flipped yet.
                brightListener.onSwitchNight(!nightMode);
                nightMode = !nightMode;
                Animation tAnimation = new TranslateAnimation(0, 0, 0,
                        Util.dipToPixel(getContext(), 170));
                tAnimation.setInterpolator(new AnticipateOvershootInterpolator(2.0f));
                // Keeps the button at the lowered position after the first slide so it does not
                // jump back before the return animation starts.
                tAnimation.setFillAfter(true);
                tAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        nightModeButton.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // While night mode is on the button shows the day icon, since tapping it
                        // would switch back to day.
                        if (nightMode) {
                            nightModeButton
                                    .setImageResource(R.drawable.menu_day_icon);
                            Util.setContentDesc(nightModeButton,
                                    "daylight_mode_button");
                        } else {
                            nightModeButton
                                    .setImageResource(R.drawable.menu_night_icon);
                            Util.setContentDesc(nightModeButton,
                                    "night_mode_button");
                        }
                        // Return slide: starts 170dp down and overshoots back to the resting
                        // position, mirroring the outward move.
                        Animation tAnimation = new TranslateAnimation(0, 0,
                                Util.dipToPixel(getContext(), 170), 0);
                        tAnimation.setInterpolator(new OvershootInterpolator(2.0f));
                        tAnimation.setDuration(500);
                        tAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Re-enabling only here means the button stays unclickable across
                                // both slides, about one second in total.
                                nightModeButton.setEnabled(true);
                            }
                        });
                        nightModeButton.startAnimation(tAnimation);
                    }
                });
                tAnimation.setDuration(500);
                nightModeButton.startAnimation(tAnimation);
            }
        }
    };

    /**
     * Receives every head-control click reported by menuItemClickListener.
     */
    public void setListenerMenuBar(ListenerMenuBar listener) {
        this.menuBarListener = listener;
    }

    public void setIRedPointListener(WindowMenu_Bar.ItemBinder listener) {
        redPointListener = listener;
    }

    /**
     * Must be set before the night toggle is tapped; the toggle calls onSwitchNight on it.
     */
    public void setListenerBright(ListenerBright listener) {
        brightListener = listener;
    }

    /**
     * Must be set before the menu opens or closes; both animations call it without a null check.
     */
    public void setMenuOpenCloseListener(MenuOpenCloseListener listener) {
        menuOpenCloseListener = listener;
    }

    /**
     * Reports closing when the parent does or when this bar's own open or close animation is still
     * running.
     */
    @Override
    public boolean isClosing() {
        return super.isClosing() ? true : closing;
    }

    /**
     * Only stores the flag; the toggle icon follows it only if this runs before build.
     */
    public void setNightCheck(boolean check) {
        nightMode = check;
    }

    /**
     * Night mode overrides the page theme: head and bottom bar both take the night color.
     * Otherwise the theme type derived from the background image path picks one of six colors, and
     * any other value falls back to theme one, e.g. a type of 0 or 7 gives
     * color_setting_theme_one.
     */
    private void applyThemeBackground() {
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_night));
            mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_night));
            return;
        }
        int styleId = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getBgImagePath());
        switch (styleId) {
            case 1:
                headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_one));
                mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_one));
                break;
            case 2:
                headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_two));
                mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_two));
                break;
            case 3:
                headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_three));
                mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_three));
                break;
            case 4:
                headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_four));
                mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_four));
                break;
            case 5:
                headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_five));
                mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_five));
                break;
            case 6:
                headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_six));
                mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_six));
                break;
            default:
                headView.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_one));
                mButtomLayout.setBackgroundColor(APP.getResColor(R.color.color_setting_theme_one));
                break;
        }
    }

    /**
     * Tints every head icon and label with getFontColorWithTrans(0.7f) from the read config, so
     * controls follow the page's font color. It also recolors the chapter labels, the progress
     * slider and the three night-settings icons, which are found through getRootView and may live
     * outside this bar.
     */
    private void applyTintColors() {
        backButton.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        addToShelfText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        packageOrderText.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        // From API 23 the support tint on compound drawables is used; older versions rebuild the
        // drawables and tint them directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            addToShelfText.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
            packageOrderText.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        } else {
            // setCompoundDrawables draws a drawable within its current bounds, so each one gets
            // bounds set to its minimum size before being attached; without them it would not
            // show.
            Drawable shelfAddDrawable = getContext().getResources().getDrawable(R.drawable.ic_icon_item_add_to_bookshelf);
            shelfAddDrawable.setBounds(0, 0, shelfAddDrawable.getMinimumWidth(), shelfAddDrawable.getMinimumHeight());
            shelfAddDrawable.setTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
            addToShelfText.setCompoundDrawables(shelfAddDrawable, null, null, null);
            Drawable buyDrawable = getContext().getResources().getDrawable(R.drawable.ic_icon_item_buy);
            buyDrawable.setTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
            buyDrawable.setBounds(0, 0, buyDrawable.getMinimumWidth(), buyDrawable.getMinimumHeight());
            packageOrderText.setCompoundDrawables(buyDrawable, null, null, null);
        }
        moreButton.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        ttsButton.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        if (nextChapterView != null) {
            nextChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        }
        if (preChapterView != null) {
            preChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f));
        }
        // Looked up from the window root, so the slider is recolored only if it is currently
        // attached there.
        Slider seekBar = getRootView().findViewById(R.id.read_jump_group_id);
        if (seekBar != null) {
            // 换肤进度条颜色改变
            int styleId = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getBgImagePath());
            // Same theme type rule as applyThemeBackground: types 1 to 6 choose their slider
            // colors and anything else uses set one.
            switch (styleId) {
                case 1:
                    seekBar.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
                    seekBar.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                    break;
                case 2:
                    seekBar.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two));
                    seekBar.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two));
                    break;
                case 3:
                    seekBar.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three));
                    seekBar.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three));
                    break;
                case 4:
                    seekBar.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four));
                    seekBar.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 5:
                    seekBar.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five));
                    seekBar.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five));
                    break;
                case 6:
                    seekBar.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six));
                    seekBar.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six));
                    break;
                default:
                    seekBar.setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one));
                    seekBar.setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one));
                    break;
            }
        }
        // 换肤
        ViewGroup nightGroup = getRootView().findViewById(R.id.tag_setting_night);
        if (nightGroup == null) {
            return;
        }
        // The night group's children are looked up by view ids 0, 1 and 2; if any is missing, none
        // of the three icons is tinted.
        ViewGroup groupChild0 = nightGroup.findViewById(0);
        ViewGroup groupChild1 = nightGroup.findViewById(1);
        ViewGroup groupChild2 = nightGroup.findViewById(2);
        if (groupChild0 == null || groupChild1 == null || groupChild2 == null) {
            return;
        }
        ImageView child0 = (ImageView_TH) groupChild0.findViewById(R.id.menu_item_image);
        final ImageView child1 = (ImageView_TH) groupChild1.findViewById(R.id.menu_item_image);
        final ImageView child2 = (ImageView_TH) groupChild2.findViewById(R.id.menu_item_image);
        if (child0 != null)
            child0.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        if (child1 != null)
            child1.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
        if (child2 != null)
            child2.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
    }

    private void setContentDescriptions2() {
        Util.setContentDesc(backButton, "back_button");
        Util.setContentDesc(packageOrderText, "order");
        Util.setContentDesc(moreButton, "more_button");
        Util.setContentDesc(titleRootLayout, "window_title_bar");
    }

    /**
     * Night toggle: a hidden 45dp square pinned bottom-right, 10dp from the right edge and 140dp
     * above the bottom. It stays GONE until the enter animation ends. Its icon follows nightMode
     * as it stands at this call.
     */
    @Override
    public void build(int orientation) {
        nightModeButton = new ImageView(getContext());
        if (nightMode) {
            nightModeButton.setImageResource(R.drawable.menu_day_icon);
            Util.setContentDesc(nightModeButton, "daylight_mode_button");
        } else {
            nightModeButton.setImageResource(R.drawable.menu_night_icon);
            Util.setContentDesc(nightModeButton, "night_mode_button");
        }
        nightModeButton.setOnClickListener(nightClickListener);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                Util.dipToPixel(getContext(), 45),
                Util.dipToPixel(getContext(), 45));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = Util.dipToPixel(getContext(), 10);
        lp.bottomMargin = Util.dipToPixel(getContext(), 140);
        nightModeButton.setVisibility(View.GONE);

        // Runs before the head is inflated with mInflater and attached through addTitleBar.
        super.build(orientation);
        headView = (ViewGroup) mInflater.inflate(R.layout.read_menu_head, null);
        backButton = (ImageView) headView.findViewById(R.id.read_back);
        packageOrderText = headView.findViewById(R.id.menu_head_item_packageOrder);
        moreButton = headView.findViewById(R.id.title_more_id);
        titleRootLayout = headView.findViewById(R.id.layoutRoot);
        addToShelfText = headView.findViewById(R.id.menu_head_item_add_to_bookshelf);
        // The add-to-shelf control shows only when enabled, not hidden and not on the book-end
        // recommendation page; all three inputs are read once here.
        if (addToShelfEnabled && !inBookEndRecommendPage && !addToShelfHidden) {
            addToShelfText.setVisibility(View.VISIBLE);
        } else {
            addToShelfText.setVisibility(View.GONE);
        }
        // When package ordering is hidden or blocked, the order button, its guide and the discount
        // label are all hidden; setPackageOrderDiscount checks the same conditions so it does not
        // show the label again.
        if (APP.isPackageOrderHidden() || APP.isPackageOrderBlocked()) {
            headView.findViewById(R.id.menu_head_item_packageOrder).setVisibility(View.GONE);
            headView.findViewById(R.id.guide_packageOrder_discount).setVisibility(View.GONE);
            headView.findViewById(R.id.menu_head_item_packageOrder_discount).setVisibility(View.GONE);
        }
        packageOrderDiscountText = headView.findViewById(R.id.menu_head_item_packageOrder_discount);
        ttsButton = headView.findViewById(R.id.menu_head_item_tts);
        // All head controls share menuItemClickListener; the tags set below are the only thing
        // that tells them apart.
        ttsButton.setOnClickListener(menuItemClickListener);
        setContentDescriptions2();
        moreButton.setVisibility(inBookEndRecommendPage ? View.GONE : View.VISIBLE);
        backButton.setOnClickListener(menuItemClickListener);
        packageOrderText.setOnClickListener(menuItemClickListener);
        packageOrderDiscountText.setOnClickListener(menuItemClickListener);
        moreButton.setOnClickListener(menuItemClickListener);
        addToShelfText.setOnClickListener(menuItemClickListener);

        // Tag values reported to ListenerMenuBar: 1 back, 6 package order (the button and its
        // discount label both use 6), 9 text-to-speech, 4 more, 22 add to shelf.
        // menuItemClickListener casts the tag to int, so each clickable control needs one.
        backButton.setTag(1);
        packageOrderText.setTag(6);
        packageOrderDiscountText.setTag(6);
        ttsButton.setTag(9);
        moreButton.setTag(4);
        addToShelfText.setTag(22);

        addTitleBar(headView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Consumes clicks on the head area outside the controls, only logging them.
        headView.setOnClickListener(v -> LOG.E("menu", "click"));
        mTitleBarLayout.setOnClickListener(v -> LOG.E("menu", "click title"));
        addView(nightModeButton, lp);

        // The jump reminder is 200dp wide, centered horizontally 180dp above the bottom, and
        // starts hidden; setRemindVisible shows it. Any failure while inflating or attaching it is
        // swallowed, so jumpRemindView may be unset or unattached afterwards.
        try {
            jumpRemindView = View.inflate(getContext(),
                    R.layout.read_jump_remind, null);
            jumpRemindView.setVisibility(View.GONE);
            ImageView jumpBackwardIcon = (ImageView) jumpRemindView
                    .findViewById(R.id.read_jump_reset);
            TextView jumpBackwardText1 = (TextView) jumpRemindView
                    .findViewById(R.id.read_chap_currJump);
            TextView jumpBackwardText2 = (TextView) jumpRemindView
                    .findViewById(R.id.read_chap_Name);

            // Passes the chapter-name text before the current-jump text, the reverse of their
            // local numbering.
            bindViews(jumpRemindView, jumpBackwardIcon,
                    jumpBackwardText2, jumpBackwardText1);

            lp = new RelativeLayout.LayoutParams(
                    Util.dipToPixel(getContext(), 200),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.bottomMargin = Util.dipToPixel(getContext(), 180);

            addView(jumpRemindView, lp);
            Util.setContentDesc(jumpBackwardIcon,
                    "progress_restore_button");
        } catch (Throwable e) {
        }
        // Theme colors are applied last, once every view they touch exists.
        this.setTitleBarBackground(R.drawable.wifi_bg);
        refreshTheme();
    }

    /**
     * Reapplies backgrounds and tints from the current config; call it again after a theme or
     * night change.
     */
    public void refreshTheme() {
        applyThemeBackground();
        applyTintColors();
    }

    /**
     * Marks the bar busy and notifies the listener before any animation starts. The title slides
     * out to the top and clears closing when done. The jump reminder fades from 1 to 0 over 200ms
     * and stays transparent. The night toggle plays its exit animation and stays in its final
     * state. An analytics event with the book id and name is sent when a book is set.
     */
    @Override
    public void onCloseAnimation() {
        if (closing) {
            return;
        }

        closing = true;
        menuOpenCloseListener.onMenuClose();

        Animation titleAnimationEnd = AnimationUtils.loadAnimation(
                getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();
        titleAnimationEnd.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closing = false;

            }
        });
        onCloseTitleAnimation(titleAnimationEnd);
        AlphaAnimation jumpViewFadeOut = new AlphaAnimation(1.0f, 0.0f);
        jumpViewFadeOut.setFillAfter(true);
        jumpViewFadeOut.setDuration(200);
        onCloseAnimation(jumpRemindView, jumpViewFadeOut);
        if (nightModeButton != null) {
            Animation tAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.anim_menu_night_out);
            tAnimation.setFillAfter(true);
            nightModeButton.startAnimation(tAnimation);
        }
        if (book != null) {
            BEvent.firebaseEvent("book_read_click", "book_close_menu", String.valueOf(book.mBookID), book.mName);
        }
    }

    /**
     * Marks the bar busy, notifies the listener, and slides the title in from the top. When that
     * slide ends, closing is cleared and the night toggle is made visible and springs up 170dp
     * with an overshoot.
     */
    @Override
    public void onEnterAnimation() {
        if (closing) {
            return;
        }
        closing = true;
        menuOpenCloseListener.onMenuOpen();
        Animation tAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_top);
        tAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closing = false;
                nightModeButton.setVisibility(View.VISIBLE);
                Animation tAnimation1 = new TranslateAnimation(0, 0,
                        Util.dipToPixel(getContext(), 170), 0);
                tAnimation1.setInterpolator(new OvershootInterpolator(2.0f));
                tAnimation1.setDuration(500);
                nightModeButton.startAnimation(tAnimation1);
            }
        });
        super.onEnterAnimation();
        onStartTitleAnimation(tAnimation);
        // A new fade-in is built on every open; setRemindVisible uses it, so it exists only after
        // the first open.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setDuration(200);
        // Each open starts with the jump reminder hidden, so a later setRemindVisible(VISIBLE)
        // goes from GONE and plays the fade-in.
        jumpRemindView.setVisibility(View.GONE);
    }

    /**
     * Sets only the top padding and resets left, right and bottom to 0.
     */
    public void setBarPadding(int top) {
        mTitleBarLayout.setPadding(0, top, 0, 0);
    }

    /**
     * Only dims the label: font color with 0.7 when enabled, 0.2 when not. Its click handling is
     * unchanged.
     */
    public void setPreTextViewEnable(boolean enable) {
        if (preChapterView != null) {
            float alpha = 0.7f;
            if (!enable) {
                alpha = 0.2f;
            }
            preChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(alpha));
        }
    }

    /**
     * Same dimming rule as setPreTextViewEnable, for the next-chapter label.
     */
    public void setNextTextViewEnable(boolean enable) {
        if (nextChapterView != null) {
            float alpha = 0.7f;
            if (!enable) {
                alpha = 0.2f;
            }
            nextChapterView.setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(alpha));
        }
    }

    public void hideOrderText() {
        if (packageOrderText != null) {
            packageOrderText.setVisibility(GONE);
        }
    }

    public void showOrderText() {
        if (packageOrderText != null) {
            packageOrderText.setVisibility(VISIBLE);
        }
    }

    public void hideTtsButton() {
        if (ttsButton != null) {
            ttsButton.setVisibility(GONE);
        }
    }

    public AlphaAnimation fadeInAnimation;

    /**
     * Fades in only on a GONE to VISIBLE change; a move from INVISIBLE, or a repeated VISIBLE
     * call, just sets visibility.
     */
    public void setRemindVisible(int visible) {
        if (jumpRemindView != null) {
            if (jumpRemindView.getVisibility() == GONE && visible == VISIBLE) {
                jumpRemindView.startAnimation(fadeInAnimation);
            }
            jumpRemindView.setVisibility(visible);
        }
    }

    public boolean inBookEndRecommendPage = false;

    /**
     * Read by build for the more and add-to-shelf controls and by setPackageOrderDiscount, so set
     * it before build.
     */
    public void setInBookEndRecommendPage(boolean inBookEndRecommendPage) {
        this.inBookEndRecommendPage = inBookEndRecommendPage;
    }

    /**
     * Null or empty text, or the recommendation page, hides the discount label. When package
     * ordering is hidden or blocked the method returns without touching it, leaving the GONE state
     * from build. For example, "20% off" on a normal page with ordering allowed shows the label
     * with that text.
     */
    public void setPackageOrderDiscount(String memo) {
        if (TextUtils.isEmpty(memo) || inBookEndRecommendPage) {
            packageOrderDiscountText.setVisibility(View.GONE);
            return;
        }
        if (APP.isPackageOrderHidden() || APP.isPackageOrderBlocked()) return;
        packageOrderDiscountText.setVisibility(View.VISIBLE);
        packageOrderDiscountText.setText(memo);
    }

    /**
     * Reports this bar's view id, the clicked control's tag, the control's left edge and the title
     * bar's bottom edge, letting the listener place a pop-up under the item. Clicks for which
     * Util.doubleClickFilter(0) returns true are dropped.
     */
    public View.OnClickListener menuItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (Util.doubleClickFilter(0)) {
                return;
            }
            int tag = (int) v.getTag();
            int lineY = mTitleBarLayout.getBottom();
            int itemX = v.getLeft();
            if (menuBarListener != null) {
                menuBarListener.onMenuBar(getId(), tag, itemX, lineY);
            }
        }
    };

    public void onRecycle() {

    }

    public void onReset() {

    }

    public void onScreenChanged(boolean isOrientationPortrait) {

    }

    /**
     * Updates only the second night-settings icon (view id 1): the day switch icon while night is
     * enabled, the night icon otherwise. The icon is set as a background and then tinted like the
     * others. It returns quietly if the group or icon is not in the window.
     */
    public void updateSwitchNightIcon() {
        boolean enableNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        ViewGroup nightGroup = getRootView().findViewById(R.id.tag_setting_night);
        if (nightGroup == null) {
            return;
        }
        ViewGroup child1 = nightGroup.findViewById(1);
        if (child1 == null) return;
        ImageView image = (ImageView_TH) child1.findViewById(R.id.menu_item_image);
        if (image == null) return;
        if (enableNight)
            image.setBackgroundResource(R.drawable.icon_setting_switch_day);
        else
            image.setBackgroundResource(R.drawable.icon_setting_switch_night);

        image.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)));
    }
}
