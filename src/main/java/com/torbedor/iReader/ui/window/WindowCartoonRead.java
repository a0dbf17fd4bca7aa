/*
 * Builds and animates the cartoon reader's menu overlay. It has a chapter-jump slider with
 * previous and next buttons, rows of icon menu items, a title bar with four icon buttons, a
 * floating night-mode toggle and a jump-reminder panel. build reads the menus, column count,
 * progress values, title and listeners once, so the setters that fill them must run before it.
 * Taps are passed outward: menu items go to the MenuItemListener after the menu closes, title
 * icons go to ListenerMenuBar with a numeric code and position, chapter buttons and reset go to
 * the listener stored by setOnClickListener, and the night toggle goes to ListenerBright. Chapter
 * numbers are kept multiplied by progressScale, and isAnimating keeps enter and close animations
 * from overlapping.
 */
package com.torbedor.iReader.ui.window;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;

import ui.callback.MenuItemListener;
import app.guide.GuideManager;

public class WindowCartoonRead extends WindowBase {
    public LinearLayout menuRow;
    public ActivityCartoon cartoonActivity;
    /**
     * Set when an enter or close animation starts and cleared by the enter animation's end
     * handler; while it is true, both animation methods return before starting another animation.
     */
    public boolean isAnimating = false;
    /**
     * Chapter numbers are multiplied by this before they reach the slider, so chapter 7 becomes
     * slider value 700.
     */
    public final int progressScale = 100;
    /**
     * Dismissed by onCloseAnimation whenever it is non-null, before the isAnimating check.
     */
    public PopupWindow catalogPopup;
    public PopupWindow settingsPopup;
    /**
     * Picks the toggle icon in build and flips on each toggle tap; the icon always shows the mode
     * a tap would switch to, so night mode shows the day icon.
     */
    public boolean nightMode;
    public ImageView nightModeButton;
    public MenuItemListener menuWindow;
    public ListenerMenuBar menuBarListener;
    public ListenerBright brightListener;
    /**
     * brightListener is called without a null check, so it must be set before the toggle can be
     * tapped. The listener is told the new state before nightMode flips.
     */
    public View.OnClickListener nightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (nightModeButton != null) {
                brightListener.onSwitchNight(!nightMode);
                nightMode = !nightMode;
                // The button drops 170dp with an anticipate-overshoot curve; fill-after holds it
                // there until the return slide starts.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                        Util.dipToPixel(getContext(), 170));
                translateAnimation.setInterpolator(new AnticipateOvershootInterpolator(2.0f));
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        if (nightMode) {
                            nightModeButton.setImageResource(R.drawable.menu_day_icon);
                            Util.setContentDesc(nightModeButton, "daylight_mode_button");
                        } else {
                            nightModeButton.setImageResource(R.drawable.menu_night_icon);
                            Util.setContentDesc(nightModeButton, "night_mode_button");
                        }
                        // The icon is swapped while the button is off its place, then it slides
                        // back up the same 170dp over 500ms.
                        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0,
                                Util.dipToPixel(getContext(), 170), 0);
                        translateAnimation1.setInterpolator(new OvershootInterpolator(2.0f));
                        translateAnimation1.setDuration(500);
                        translateAnimation1.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                nightModeButton.setEnabled(true);

                            }
                        });
                        nightModeButton.startAnimation(translateAnimation1);
                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // The button stays disabled from the start of the drop until the return
                        // slide ends, so a second tap cannot flip the mode mid-animation.
                        nightModeButton.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }
                });
                translateAnimation.setDuration(500);
                nightModeButton.startAnimation(translateAnimation);


            }

        }
    };
    public ImageView titleView;
    public ImageView bbsView;
    public ImageView downloadView;
    public ImageView moreView;
    public View.OnClickListener titleBarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Every view using this listener needs an Integer tag (build sets 33 to 36); a missing
            // or non-Integer tag fails on this cast.
            int i = (Integer) view.getTag();
            // The callback gets the title bar's bottom edge and the tapped icon's global left x,
            // together with this window's id and the icon's code.
            int barHeight = mTitleBarLayout.getBottom();
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            if (menuBarListener != null) {
                menuBarListener.onMenuBar(getId(), i, rect.left, barHeight);
            }
        }

    };
    public TextView titleTextView;
    public View.OnClickListener menuItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            MenuItem tag = (MenuItem) view.getTag();
            // The menu closes before the item is forwarded, so the handler runs with the close
            // animation already started.
            close();
            if (menuWindow != null) {
                menuWindow.onItemClick(tag, view);
            }
        }
    };
    public TextView preButton;
    public TextView nextButton;
    public ImageView reset;
    public Slider seekBar;
    public Slider.onPositionChangeDetailListener seekListener;
    public ArrayList<MenuItem> mMenus;


    public interface MenuCallback {
        void onMenuShow();

        void onMenuHide();
    }

    public View.OnClickListener chapterClickListener;
    /**
     * The three progress fields hold slider units (chapter times progressScale); mCurChap stays -1
     * until configureProgress sets it.
     */
    public int mMinProgress;
    public int mMaxProgress;
    public int mCurChap = -1;
    public TextView currJump;
    public TextView chapName;
    public Runnable mGuideStartTask;
    public AlphaAnimation mAnimationShowRemind;
    public String mTitle;
    public View mRemindView;
    public GuideManager mGuideHelper;
    /**
     * Items per menu row; it must be non-zero before build, which divides by it.
     */
    public int mCol;
    public int mState = 1;
    /**
     * When above zero, the item with mId 1 is built from the red-point layout.
     */
    public int mRedPointCount = 0;

    /**
     * Each constructor keeps the activity so onCloseAnimation can pass its values when reporting
     * the close.
     */
    public WindowCartoonRead(ActivityCartoon context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cartoonActivity = context;
    }

    public WindowCartoonRead(ActivityCartoon context, AttributeSet attrs) {
        super(context, attrs);
        cartoonActivity = context;
    }

    public WindowCartoonRead(ActivityCartoon context) {
        super(context);
        cartoonActivity = context;
    }

    @Override
    public void build(int inflateId) {
        enableAnimation();
        // A dark ground for the pictures createMenuItemView tints light grey (read_menu_bg is light).
        setButtomBackground(R.color.cartoon_menu_bg);
        super.build(inflateId);

        // The toggle is added at child index 0, so later children draw over it. It sits 10dp from
        // the right and 140dp above the bottom, and stays hidden until the enter animation ends.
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
                Util.dipToPixel(getContext(), 45), Util.dipToPixel(getContext(), 45));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = Util.dipToPixel(getContext(), 10);
        lp.bottomMargin = Util.dipToPixel(getContext(), 140);
        addView(nightModeButton, 0, lp);
        nightModeButton.setVisibility(View.GONE);


        // Row count is a ceiling division: 7 menus with mCol 4 gives 7/4 = 1 plus 1 for the
        // remainder, so 2 rows; an empty list gives no rows. mMenus must be non-null.
        int count;
        int totalSize = mMenus.size();
        count = mMenus.size() / mCol;
        if (mMenus.size() % mCol != 0) {
            count++;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        int pad = Util.dipToPixel(getContext(), 5);
        int index = 0;
        // jump
        ViewGroup jump = (ViewGroup) mInflater.inflate(R.layout.cartoon_pop_adjust_view, null);
        seekBar = (Slider) jump.findViewById(R.id.read_jump_group_id);
        seekBar.setValueRange(mMinProgress, mMaxProgress);
        seekBar.setValue(mCurChap, false);
        seekBar.setOnPositionChangeDetailListener(seekListener);
        nextButton = (TextView) jump.findViewById(R.id.read_next_Chap);
        preButton = (TextView) jump.findViewById(R.id.read_pre_Chap);
        nextButton.setOnClickListener(chapterClickListener);
        preButton.setOnClickListener(chapterClickListener);
        // One listener serves both buttons, and these string tags, with "Reset" on the remind
        // view, let it tell them apart.
        preButton.setTag("Pre");
        nextButton.setTag("Next");
        setChapterDescriptions();
        // index orders the bottom sections: the jump panel is 0 and menu rows follow from 1.
        addButtom(jump, index++);


        // menus
        ViewGroup itemGroup;
        int i, j;
        for (i = 0; i < count; i++) {
            // menuRow is overwritten on each pass and ends up holding the last row.
            itemGroup = (menuRow = new LinearLayout(getContext()));
            menuRow.setLayoutParams(params);
            menuRow.setOrientation(LinearLayout.HORIZONTAL);
            // Every row gets top padding, and only the last row also gets bottom padding.
            menuRow.setPadding(0, pad, 0, i == count - 1 ? pad : 0);
            // Row i covers positions i*mCol up to the smaller of (i+1)*mCol and the list size;
            // with 7 items and mCol 4, row 1 covers 4 to 6.
            for (j = i * mCol; j < (i + 1) * mCol && j < totalSize; j++) {
                // createMenuItemView returns null for a null entry, and setId below would then
                // fail, so entries must be non-null.
                View item = createMenuItemView(mMenus.get(j));
                // The view id is the item's position in mMenus.
                item.setId(j);
                item.setOnClickListener(menuItemClickListener);
                itemGroup.addView(item, params);
                // Only ids 1, 2 and 4 get accessibility descriptions; other items are left without
                // one.
                switch (mMenus.get(j).mId) {
                    case 1:
                        Util.setContentDesc(item, "catalogue_button");
                        break;
                    case 2:
                        Util.setContentDesc(item, "settings_button");
                        break;
                    case 4:
                        Util.setContentDesc(item, "more_settings_button");
                        break;
                }
            }
            addButtom(itemGroup, index++);
        }


        // title bar
        ViewGroup title = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_menu_head, null);
        titleTextView = (TextView) title.findViewById(R.id.menu_paint_title);
        titleView = (ImageView) title.findViewById(R.id.read_back);
        moreView = (ImageView) title.findViewById(R.id.read_more);
        downloadView = (ImageView) title.findViewById(R.id.menu_head_item_download);
        bbsView = (ImageView) title.findViewById(R.id.menu_head_item_bbs);
        titleView.setOnClickListener(titleBarClickListener);
        moreView.setOnClickListener(titleBarClickListener);
        downloadView.setOnClickListener(titleBarClickListener);
        bbsView.setOnClickListener(titleBarClickListener);
        // These codes reach onMenuBar as its second argument and are the only way the callback
        // tells the four icons apart.
        titleView.setTag(33);
        moreView.setTag(36);
        downloadView.setTag(34);
        bbsView.setTag(35);
        LinearLayout.LayoutParams paramsTitleBar = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addTitleBar(title, paramsTitleBar);

        // jump remind view
        mRemindView = View.inflate(getContext(), R.layout.read_jump_remind, null);
        mRemindView.setVisibility(View.GONE);
        // These locals shadow the fields of the same names; bindJumpRemind copies them into the
        // fields.
        ImageView reset = (ImageView) mRemindView.findViewById(R.id.read_jump_reset);
        TextView chap = (TextView) mRemindView.findViewById(R.id.read_chap_currJump);
        TextView chapName = (TextView) mRemindView.findViewById(R.id.read_chap_Name);
        bindJumpRemind(mRemindView, reset, chapName, chap);
        // The panel is 200dp wide, centred horizontally and 180dp above the bottom, and stays
        // hidden until setRemindVisible shows it.
        RelativeLayout.LayoutParams paramsRemind = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 200),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsRemind.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsRemind.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsRemind.bottomMargin = Util.dipToPixel(getContext(), 180);
        addView(mRemindView, paramsRemind);

        // A title given through setTitle before build could not be shown then, so it is applied
        // here.
        if (!TextUtils.isEmpty(mTitle)) {
            titleTextView.setText(mTitle);
        }

        // The guide task is only scheduled for a new user when CartoonHelper allows it. It runs
        // 500ms later on titleView, records the guide as shown, and prints any exception instead
        // of throwing it.
        if (GuideUtil.isNewUserOnCurrentVersion()) {
            if (CartoonHelper.shouldShowMenuGuide()) {
                mGuideStartTask = new Runnable() {

                    @Override
                    public void run() {
                        try {
                            onGuideFinished();
                            CartoonHelper.setMenuGuideFunction(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                titleView.postDelayed(mGuideStartTask, 500);
            }
        }
    }

    private void onGuideFinished() {

    }

    @Override
    public void onCloseAnimation() {
        // Cleanup happens before the isAnimating guard, so a pending guide task and open popups
        // are removed even when a close is already running.
        if (mGuideStartTask != null) {
            titleView.removeCallbacks(mGuideStartTask);
        }
        if (catalogPopup != null) {
            catalogPopup.dismiss();
        }
        if (settingsPopup != null) {
            settingsPopup.dismiss();
        }

        if (isAnimating) {
            return;
        }
        isAnimating = true;
        // The title slides out with slide_out_top, and the class's shared mAnimationListener is
        // attached to that animation.
        Animation animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();
        animationOut.setAnimationListener(mAnimationListener);
        onCloseTitleAnimation(animationOut);

        if (nightModeButton != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
            animation.setFillAfter(true);
            nightModeButton.startAnimation(animation);
        }
        // The remind panel fades out over 200ms, and fill-after keeps it transparent afterward.
        final AlphaAnimation hideAlpha = new AlphaAnimation(1, 0);
        hideAlpha.setFillAfter(true);
        hideAlpha.setDuration(200);
        onCloseAnimation(mRemindView, hideAlpha);
        if (nightModeButton != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
            animation.setFillAfter(true);
            nightModeButton.startAnimation(animation);
        }
        // The close is reported with two values taken from the activity.
        if (cartoonActivity != null) {
            BEvent.firebaseEvent("comic_read_click", "comic_close_menu", cartoonActivity.K, cartoonActivity.L);
        }
    }


    @Override
    public void onEnterAnimation() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                isAnimating = false;
                nightModeButton.setVisibility(VISIBLE);
                TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0,
                        Util.dipToPixel(getContext(), 170), 0);
                translateAnimation1.setInterpolator(new OvershootInterpolator(2.0f));
                translateAnimation1.setDuration(500);
                nightModeButton.startAnimation(translateAnimation1);

            }
        });
        super.onEnterAnimation();
        onStartTitleAnimation(animation);
        // A new fade-in is made on each open for setRemindVisible, which uses it, and the panel is
        // hidden again so each open starts without it.
        mAnimationShowRemind = new AlphaAnimation(0, 1);
        mAnimationShowRemind.setFillAfter(true);
        mAnimationShowRemind.setDuration(200);
        mRemindView.setVisibility(View.GONE);

    }

    /**
     * Stores the panel's views for setChapName and setPageIndicator. The reset button shares the
     * chapter listener and is told apart by its "Reset" tag.
     */
    public void bindJumpRemind(View remindView, ImageView reset, TextView chapName, TextView chap) {
        this.reset = reset;
        this.chapName = chapName;
        this.currJump = chap;
        reset.setTag("Reset");
        this.reset.setOnClickListener(chapterClickListener);
    }

    /**
     * Only the top padding is set; left, right and bottom padding become 0.
     */
    public void setBarPadding(int titlePadding) {
        mTitleBarLayout.setPadding(0, titlePadding, 0, 0);

    }

    /**
     * Does nothing before build has bound the remind panel.
     */
    public void setChapName(String chapName) {
        if (this.chapName != null) {
            this.chapName.setText(chapName);
        }


    }

    /**
     * Read only in build, so it must be set before build.
     */
    public void setCol(int col) {
        mCol = col;
    }

    public void setIWindowMenu(MenuItemListener menu) {
        menuWindow = menu;
    }

    public void setListenerBright(ListenerBright bright) {
        brightListener = bright;
    }

    public void setListenerMenuBar(ListenerMenuBar listener) {
        menuBarListener = listener;
    }

    public void setListenerSeek(Slider.onPositionChangeDetailListener listener) {
        seekListener = listener;
    }

    public void setMenus(ArrayList<MenuItem> menus) {
        this.mMenus = menus;
    }

    /**
     * Chooses the toggle icon when called before build; after build it only changes the stored
     * state, and the icon updates on the next toggle tap.
     */
    public void setNightCheck(boolean b) {
        nightMode = b;
    }

    /**
     * Does not make the window itself clickable; it stores the listener that build attaches to the
     * previous, next and reset buttons, so it must be called before build.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        chapterClickListener = listener;
    }

    /**
     * The argument order is max, min, current. For example, (30, 1, 5, s) stores a range of 100 to
     * 3000 and a value of 500. The slider is not touched here, so this belongs before build.
     */
    public void configureProgress(int maxProgress, int minProgress, int curChap, int status) {
        mMaxProgress = maxProgress * progressScale;
        mCurChap = curChap * progressScale;
        mState = status;
        mMinProgress = minProgress * progressScale;


    }

    /**
     * Unlike configureProgress, this pushes the new range and value to the slider at once, so it
     * needs build to have run.
     */
    public void setProgressRange(int newMax, int newMin, int currentProgress) {
        mMaxProgress = newMax * progressScale;
        mMinProgress = newMin * progressScale;
        mCurChap = currentProgress * progressScale;
        seekBar.setValueRange(mMinProgress, mMaxProgress);
        seekBar.setValue(mCurChap, true);
    }

    /**
     * Moves only the slider; mCurChap keeps its earlier value.
     */
    public void setProgress(int newProgress) {
        seekBar.setValue(newProgress * progressScale, false);
    }

    /**
     * The fade-in runs only for a GONE to VISIBLE change; INVISIBLE to VISIBLE is not animated.
     * mAnimationShowRemind exists only after the first onEnterAnimation.
     */
    public void setRemindVisible(int status) {

        if (mRemindView != null && mRemindView.getVisibility() == View.GONE && status == View.VISIBLE) {

            mRemindView.startAnimation(mAnimationShowRemind);
        }
        if (mRemindView != null) {

            mRemindView.setVisibility(status);
        }
    }

    /**
     * Stores the title for build when called before it, and updates the text directly once the
     * title view exists.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    private View createMenuItemView(MenuItem menu) {
        if (menu == null) {
            return null;
        }
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);
        // The catalogue item's view is inflated a second time from the red-point layout, replacing
        // the plain one.
        if (menu.mId == 1 && mRedPointCount > 0) {
            view = (LinearLayout) mInflater.inflate(R.layout.menu_item_red_point, null);
        }
        TextView text = (TextView) view.findViewById(R.id.menu_item_text);
        // The label text is set but hidden, so each item shows only its icon.
        ImageView image = (ImageView_TH) view.findViewById(R.id.menu_item_image);
        text.setText(menu.mName);
        text.setVisibility(View.GONE);
        Drawable drawable = ContextCompat.getDrawable(getContext(), menu.mImageId);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint does not spread to other uses
            // of the same resource.
            drawable = drawable.mutate();
            drawable.setTint(APP.getResColor(R.color.general_share_color__c8c8c8));
        }
        image.setBackground(drawable);
        view.setTag(menu);
        // Each item's visibility comes from its MenuItem, so hidden items keep their slot in the
        // list and keep their id.
        view.setVisibility(menu.mVISIBLE);
        return view;
    }

    private void setChapterDescriptions() {

        Util.setContentDesc(nextButton, "next_chapter_button");
        Util.setContentDesc(preButton, "pre_chapter_button");
    }

    /**
     * Shows, for example, "3/20" for page 3 of 20; it does nothing before build has bound the
     * panel.
     */
    public void setPageIndicator(int currentPage, int totalPage) {
        if (currJump != null) {
            currJump.setText(currentPage + "/" + totalPage);
        }

    }
}
