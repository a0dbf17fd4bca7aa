/*
 * Builds the reader's settings window as a tabbed pager with three pages: brightness with
 * background-theme swatches, font size with style and layout toggles, and auto-paging with screen
 * orientation. The outer object holds state shared by all panels: the theme, style and lookup
 * maps, the current theme and style keys, and the book being read. The host creates each panel
 * through its create method and configures it with that panel's setters, and calls setStyleMaps
 * and setCurrentStyles, before getViewpagerViews inflates the pages. Each panel seeds its widgets
 * from ConfigMgr's read config or from the values handed in, then forwards user actions to
 * host-supplied listeners. After the tabs are set up, onTabsSetup moves to the font page once
 * layout finishes, clears the auto-page box and recomputes style spacing.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.DisplayManagerActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageViewStyle;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ui.callback.StateListener;
import listener.StyleItemListener;
import app.util3.LanguageManager;
import app.reader.BookReader;
import app.util2.DayTheme;
import app.util2.LayoutHelper;
import app.util2.SortableItem;
import app.util.StringUtils;

/**
 * Relies on rootView, viewPager and mInflater from BaseReadTabWindow; the inner panels are
 * non-static, so they read the outer maps, current keys and bookSource directly.
 */
public class WindowReadSettingView extends BaseReadTabWindow {
    /**
     * Key of the active reading style; FontPanel compares it with each style entry's author to
     * mark the selected button.
     */
    public String currentStyle;
    /**
     * Key of the active background theme; LightPanel compares it with each theme entry's author,
     * and LightPanel.setCurrentTheme overwrites it.
     */
    public String currentTheme;
    public String defaultTheme;
    /**
     * Filled by getTabsResource: three plain tab icons followed by their three selected variants,
     * in the same page order.
     */
    public List<Integer> tabIcons;
    public List<Integer> tabResources;
    public static final int TAB_0 = 0; // 亮度
    /**
     * Page indices follow the list order in getViewpagerViews: light is 0, font is 1, auto-paging
     * is 2.
     */
    public static final int TAB_1 = 1; // 字体
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    public static final int TAB_COUNT = 5;
    /**
     * Used to refuse orientation changes for image books and to gate analytics events to books
     * whose id is above zero.
     */
    public BookReader bookSource;
    /**
     * Searched only by findStyleByKey, which matches on each item's author rather than on the map
     * key.
     */
    public Map<String, SortableItem> lookupMap;
    /**
     * The three panels are null until their create methods run; getViewpagerViews and onTabsSetup
     * dereference all three, so every one must be created first.
     */
    public FontPanel fontPanel;
    public LightPanel lightPanel;
    public AutoPagingPanel autoPanel;
    /**
     * Iteration order of these maps sets the on-screen order of the style buttons and theme
     * swatches; a null map produces no buttons.
     */
    public Map<String, SortableItem> styleMap;
    public Map<String, SortableItem> themeMap;
    public boolean visible;

    /**
     * Only stores the book; no panel is created here, so the host must call the three create
     * methods before the pager is built.
     */
    public WindowReadSettingView(Context context, BookReader source) {
        super(context);
        this.visible = true;
        bookSource = source;
    }

    /**
     * Lets the base class build the window first, then shifts rootView by the shared layout
     * offset; rootView has to exist before the adjustment runs.
     */
    @Override
    public void build(int windowHeight) {
        super.build(windowHeight);
        app.text2.LayoutHelper.INSTANCE.adjustLayout(this.rootView, LayoutHelper.getLayoutOffset());

    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * Returns a new empty list on every call and replaces the stored field, so the window supplies
     * no text tab resources.
     */
    @Override
    public List<Integer> getTabResource() {
        tabResources = new ArrayList<>();
        return tabResources;
    }

    /**
     * Rebuilds the icon list on each call; the first three are the unselected light, font and
     * style icons, and the last three are their selected forms in the same order.
     */
    @Override
    public List<Integer> getTabsResource() {
        tabIcons = new ArrayList<>();
        tabIcons.add(R.drawable.icon_setting_tab_light);
        tabIcons.add(R.drawable.icon_setting_tab_font);
        tabIcons.add(R.drawable.icon_setting_tab_style);
        tabIcons.add(R.drawable.icon_setting_tab_light_select);
        tabIcons.add(R.drawable.icon_setting_tab_font_select);
        tabIcons.add(R.drawable.icon_setting_tab_style_select);
        return tabIcons;
    }

    /**
     * Inflates each page from its panel, so every panel must already hold its config (brightness
     * range, font level, maps) before this runs. The list order (light, font, auto) defines the
     * page indices, which is why TAB_1 is the font page.
     */
    @Override
    public List<View> getViewpagerViews() {
        View fontPanelView = fontPanel.createView();
        View lightView = lightPanel.createView();
        View autoView = autoPanel.inflateView();
        List<View> views = new ArrayList<View>();
        views.add(lightView);
        views.add(fontPanelView);
        views.add(autoView);
        return views;
    }

    @Override
    public void themeChange() {
    }

    /**
     * Each call replaces the stored panel; only the most recent one is used by getViewpagerViews.
     */
    public LightPanel createLightPanel() {
        lightPanel = new LightPanel();
        return lightPanel;
    }

    public AutoPagingPanel createAutoPanel() {
        autoPanel = new AutoPagingPanel();
        return autoPanel;
    }

    @Override
    public void onTabsSetup() {
        // 布局完成后切到字体页
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Jumps without animation so the window opens directly on the font page.
                viewPager.setCurrentItem(TAB_1, false);
                // Unregistered right after the first callback; otherwise every later layout pass
                // would force the pager back to the font page.
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // If the box was checked from config, setChecked(false) fires the check listener attached
        // in inflateView, which writes auto-turn-page as disabled to the read config.
        autoPanel.uncheck();
        // Reapplies the orientation-dependent left margin to every style button after the first.
        fontPanel.updateStyleMargins();
    }

    /**
     * languageMode 1 starts the panel in traditional script; verticalMode follows the FontPanel
     * field's convention (0 locked, 1 horizontal, 2 vertical).
     */
    public FontPanel createFontPanel(int languageMode, int verticalMode) {
        fontPanel = new FontPanel(languageMode, verticalMode);
        return fontPanel;
    }

    /**
     * Maps are stored by reference and read when the pages are inflated, so they must be set
     * before getViewpagerViews.
     */
    public void setStyleMaps(Map<String, SortableItem> themeMap, Map<String, SortableItem> styleMap, Map<String, SortableItem> lookupMap) {
        this.styleMap = styleMap;
        this.themeMap = themeMap;
        this.lookupMap = lookupMap;
    }

    /**
     * The argument order differs from the field names: formatTheme becomes currentTheme, theme
     * becomes defaultTheme and style becomes currentStyle.
     */
    public void setCurrentStyles(String formatTheme, String theme, String style) {
        currentStyle = style;
        defaultTheme = theme;
        currentTheme = formatTheme;
    }


    /**
     * Third page: an auto-turn-page checkbox, a landscape checkbox and a paging-mode row. The host
     * must set autoListener and screenListener before the user interacts, since both are called
     * without null checks.
     */
    public class AutoPagingPanel {
        public View.OnClickListener autoListener;
        public CheckBox autoCheckBox;
        public View.OnClickListener screenListener;

        /**
         * Valid only after inflateView has assigned autoCheckBox.
         */
        public void uncheck() {
            autoCheckBox.setChecked(false);
        }

        public View inflateView() {
            // Inflated without a parent; the base window attaches it as a pager page.
            View v = mInflater.inflate(R.layout.window_read_setting_auto, null);
            View auto_screen_content = v.findViewById(R.id.window_read_setting_auto_screen_check_content);
            View screen_content = v.findViewById(R.id.window_read_setting_screen_mode_content);
            final CheckBox screen = (CheckBox) v.findViewById(R.id.window_read_setting_screen_mode);

            View mode_view = v.findViewById(R.id.window_read_setting_read_mode);

            autoCheckBox = (CheckBox) v.findViewById(R.id.window_read_setting_auto_screen_check);
            // Initial states are set before the change listeners are attached further down, so
            // seeding them does not write config or call listeners.
            autoCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mAutoTurnPage);
            // For image books the landscape box keeps its layout default; mScreenDirection 1 means
            // landscape, matching the values written below.
            if (!bookSource.isImageBook()) {
                screen.setChecked(ConfigMgr.getInstance().getReadConfig().mScreenDirection == 1);
            }
            Util.setContentDesc(auto_screen_content, "auto_paging");
            // The accessibility description carries on/off so it tracks the landscape box state.
            if (screen.isChecked())
                Util.setContentDesc(screen_content, "horizontal_screen_button/on");
            else
                Util.setContentDesc(screen_content, "horizontal_screen_button/off");
            Util.setContentDesc(mode_view, "paging_mode");

            // One ConfigChanger is captured by the check listener and used for every orientation
            // write from this page.
            final ConfigChanger configChanger = new ConfigChanger();

            // Tapping a row flips its checkbox, and the flip then runs the check listener; the
            // paging-mode row has no checkbox and goes straight to autoListener.
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == auto_screen_content) {
                        autoCheckBox.setChecked(!autoCheckBox.isChecked());
                    } else if (v == screen_content) {
                        // Image books cannot change orientation: the box stays as is and a toast
                        // explains why.
                        if (!bookSource.isImageBook()) {
                            screen.setChecked(!screen.isChecked());
                            if (screen.isChecked())
                                Util.setContentDesc(screen_content, "horizontal_screen_button/on");
                            else
                                Util.setContentDesc(screen_content, "horizontal_screen_button/off");
                        } else {
                            APP.showToast(R.string.tip_read_screendir_limit);
                        }
                    } else {
                        // Reached only for mode_view, the one other view given this click handler.
                        autoListener.onClick(v);
                    }
                }
            };

            CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The auto box writes its state to the read config on every change, but
                    // autoListener is called only when it turns on; turning it off just persists
                    // false.
                    if (buttonView == autoCheckBox) {
                        ConfigMgr.getInstance().getReadConfig().setEnableAutoTurnPage(isChecked);
                        if (isChecked) {
                            // 开启自动翻页
                            autoListener.onClick(buttonView);
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_zd", null);
                        }
                    } else {
                        // 多窗口模式下不允许切换横竖屏
                        if (APP.isMultiWindowMode()) {
                            // In multi-window mode the change is undone and neither config nor
                            // orientation is touched.
                            APP.showToast(R.string.not_support_switch_in_multi_screen);
                            // 还原勾选状态，不再触发本监听器
                            buttonView.setOnCheckedChangeListener(null);
                            buttonView.setChecked(!isChecked);
                            buttonView.setOnCheckedChangeListener(this);
                            // Returning here skips the config write, the orientation request and
                            // screenListener.
                            return;
                        }

                        if (isChecked) {
                            // Direction 1 is landscape and 0 portrait, the same values used to
                            // seed the box from config.
                            configChanger.setScreenDirection(1);
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_hp", null);
                        } else {
                            configChanger.setScreenDirection(0);
                        }
                        // The orientation is requested on the current activity right away, after
                        // the config write, so a restart of that activity already sees the new
                        // direction.
                        APP.getCurrActivity().setRequestedOrientation(isChecked ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        // screenListener hears about the change only after config and requested
                        // orientation are updated.
                        screenListener.onClick(buttonView);
                    }
                }
            };
            // All three rows share one click handler that tells them apart by view identity.
            auto_screen_content.setOnClickListener(onClickListener);
            screen_content.setOnClickListener(onClickListener);
            mode_view.setOnClickListener(onClickListener);

            // Attached last so the initial setChecked calls above do not trigger config writes.
            autoCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
            screen.setOnCheckedChangeListener(onCheckedChangeListener);
            return v;
        }

        public void setScreenListener(View.OnClickListener screenListener) {
            this.screenListener = screenListener;
        }

        public void setAutoListener(View.OnClickListener autoListener) {
            this.autoListener = autoListener;
        }


    }

    /**
     * First page: a brightness slider with a system-brightness toggle on its left icon, plus a row
     * of background theme swatches and a button for user themes. setBrightConfig must run before
     * createView, because the slider range and value are read there.
     */
    public class LightPanel {
        /**
         * Passed to themeCallback so the host can tell a theme pick from this panel apart from
         * FontPanel's MODE_FONT of 2.
         */
        public static final int MODE_LIGHT = 1; // 亮度
        public LinearLayout themeContainer;
        public ImageView leftIcon;
        public ImageView rightIcon;
        public Slider brightSlider;
        public ImageView moreColorButton;
        /**
         * minBright, maxBright and currentBright come from setBrightConfig; currentBright then
         * follows the slider as the user drags.
         */
        public int minBright;
        public int maxBright;
        public int currentBright;
        /**
         * Zero-based position of the highlighted swatch within themeContainer, updated by
         * createView and selectTheme.
         */
        public int selectedThemeIndex;
        public int initialBright;
        public StyleItemListener themeCallback;
        public ListenerBright brightListener;
        /**
         * Flipped by each tap on leftIcon; true means the system controls brightness and the
         * slider is disabled.
         */
        public boolean sysBrightOn;

        /**
         * 切换系统亮度的监听器
         */
        public View.OnClickListener sysBrightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the state is flipped first, then the host is told the new value,
                // then the icon and slider are updated to match. brightListener must be set before
                // the first tap.
                sysBrightOn = !sysBrightOn;
                brightListener.onSwitchSys(sysBrightOn);
                applySysBright(sysBrightOn);
            }
        };

        public View createView() {
            View v = mInflater.inflate(R.layout.window_read_setting_light, null);
            moreColorButton = v.findViewById(R.id.read_Theme_more);
            themeContainer = v.findViewById(R.id.read_Theme);

            brightSlider = v.findViewById(R.id.read_bright_adjust_group_id);
            leftIcon = v.findViewById(R.id.bright_left_icon);
            rightIcon = v.findViewById(R.id.bright_right_icon);

            View moreInfoView = v.findViewById(R.id.tv_read_more_info);
            // The first look of the icon and slider comes from the read config's auto-brightness
            // flag; later taps flip sysBrightOn as passed to setBrightConfig.
            boolean isLFBrightOn = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;
            if (isLFBrightOn) {
                leftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(leftIcon, "system_lightness_icon");
                brightSlider.setEnabled(false);
            } else {
                leftIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(leftIcon, "adjust_lightness_icon");
                brightSlider.setEnabled(true);
            }
            // The range is set before the value so currentBright lands inside the configured
            // bounds.
            brightSlider.setValueRange(minBright, maxBright);
            brightSlider.setValue(currentBright, false);
            // Attached after the value is set; the listener also ignores non-user changes.
            brightSlider.setOnPositionChangeListener(brightChangeListener);
            leftIcon.setOnClickListener(sysBrightClickListener);

            themeContainer.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            int index = 0;

            // One LayoutParams object with 10dp margins on each side is shared by every swatch
            // wrapper added below.
            lp.rightMargin = lp.leftMargin = Util.dipToPixel(getContext(), 10);
            if (themeMap != null) {
                for (Map.Entry<String, SortableItem> entry : themeMap.entrySet()) {
                    final SortableItem summary = entry.getValue();
                    LOG.I("LOG", "summary:" + summary.title + " " + summary.author);
                    // Compares before the empty check below, so author must be non-null for every
                    // entry.
                    final boolean current = summary.author.equals(currentTheme);
                    if (TextUtils.isEmpty(summary.author)) {
                        continue;
                    }
                    // Themes whose author starts with theme_user get no swatch; they are bound to
                    // moreColorButton, and if several exist the last one in map order wins the
                    // tag.
                    if (summary.author.startsWith("theme_user")) {
                        // The tag lets themeClickListener read the SortableItem back from
                        // whichever view was tapped.
                        moreColorButton.setTag(summary);
                        moreColorButton.setSelected(current);
                        moreColorButton.setBackgroundResource(current ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
                        moreColorButton.setOnClickListener(themeClickListener);
                        if (current) {
                            Util.setContentDesc(moreColorButton, "bgcolor_" + index);
                        } else {
                            Util.setContentDesc(moreColorButton, "bgcolor_" + index);
                        }

                    } else {
                        ImageViewStyle themeView = new ImageViewStyle(getContext());
                        // Loads the theme to pick the swatch background when no cover image is
                        // available.
                        final DayTheme theme = DayTheme.loadDayTheme(summary.author);
                        Bitmap bitmap = null;
                        Drawable draw = null;
                        // Background fallback chain: a cached cover bitmap, else the plain color
                        // if the theme uses none, else the theme's background image, else the
                        // color. For example, an empty coverUrl with useBgImage true and no cached
                        // image ends as ColorDrawable(bgColor).
                        if (!StringUtils.isNullString(summary.coverUrl)) {
                            bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), summary.coverUrl);
                        }

                        if (bitmap == null) {
                            if (!theme.useBgImage) {
                                draw = new ColorDrawable(theme.bgColor);
                            } else {
                                bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), theme.bgImagePath);
                                if (bitmap == null) {
                                    draw = new ColorDrawable(theme.bgColor);
                                }
                            }
                        }

                        // Any bitmap found at either step is wrapped here, so draw is never left
                        // null.
                        if (bitmap != null) {
                            draw = new BitmapDrawable(bitmap);

                        }
                        themeView.setDrawable(draw);

                        themeView.setRoundBorder(current);
                        if (current) {
                            // The selected index is taken before index++ and is zero-based, while
                            // the description below uses the value after ++, so the third swatch
                            // has selectedThemeIndex 2 but the label bgcolor_3.
                            selectedThemeIndex = index;
                        }
                        // index counts only real swatches; skipped and user-theme entries do not
                        // advance it.
                        index++;
                        if (current) {
                            Util.setContentDesc(themeView, "bgcolor_" + index);
                        } else {
                            Util.setContentDesc(themeView, "bgcolor_" + index);
                        }
                        DayTheme theme1 = DayTheme.loadDayTheme(summary.author);
                        // The label uses the selector color for selection styling, plus the
                        // theme's own name and font color.
                        themeView.setLabel(APP.mITheme.loadColor(R.color.color_font_Subject_Selector), theme1.themeName, theme1.fontColor);

                        // Each swatch is a fixed 50dp square wrapped in its own LinearLayout;
                        // selectTheme depends on this exact shape (wrapper, swatch as child 0,
                        // item as the wrapper's tag).
                        LinearLayout.LayoutParams temp=new LinearLayout.LayoutParams(Util.dipToPixel(getContext(),50),Util.dipToPixel(getContext(),50));
                        temp.gravity=Gravity.CENTER;
                        LinearLayout f=new LinearLayout(getContext());
                        f.addView(themeView,temp);
                        // Tag and click go on the wrapper, not the swatch, so the whole padded
                        // cell is the tap target.
                        f.setTag(summary);
                        f.setOnClickListener(themeClickListener);


                        themeContainer.addView(f, lp);
                    }
                }
                // The more-info link gets its listener only when themeMap is non-null.
                moreInfoView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With no current activity there is nothing to launch from, so the tap
                        // does nothing.
                        if (APP.getCurrActivity() == null)
                            return;
                        Intent i = new Intent(APP.getCurrActivity(), DisplayManagerActivity.class);
                        // The display settings screen receives the reader's requested orientation
                        // so it can open in the same one.
                        i.putExtra("orientation", APP.getCurrActivity().getRequestedOrientation());
                        // Request code 17 identifies this launch when the result comes back to the
                        // current activity.
                        startActivityForResultLogged(APP.getCurrActivity(), i, 17);
                        // Passing 0 and 0 turns off the transition animations for this launch.
                        Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
                    }

                    // 记录调用后再启动，intent 为空时不启动
                    public void startActivityForResultLogged(Activity activity, Intent intent, int requestCode) {
                        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
                        if (intent == null) {
                            return;
                        }
                        activity.startActivityForResult(intent, requestCode);
                    }
                });
            }
            // These descriptions are set after the loop, so more_color_settings replaces any
            // bgcolor label the loop gave moreColorButton.
            Util.setContentDesc(moreInfoView, "show_info");
            Util.setContentDesc(brightSlider, "read_bright_seekbar");
            Util.setContentDesc(rightIcon, "enhance_lightness_button");
            Util.setContentDesc(moreColorButton, "more_color_settings");
            return v;
        }

        /**
         * The parameter order (max, min, current, initial) differs from the field order; callers
         * must match it. Only stored values change; an existing slider is not updated.
         */
        public void setBrightConfig(int maxBright, int minBright, int currentBright, int initBright, boolean sysBrightOn) {
            this.maxBright = maxBright;
            this.currentBright = currentBright;
            this.initialBright = initBright;
            this.minBright = minBright;
            this.sysBrightOn = sysBrightOn;

        }

        public void setThemeCallback(StyleItemListener themeCallback) {
            this.themeCallback = themeCallback;
        }

        public void setBrightListener(ListenerBright brightListener) {
            this.brightListener = brightListener;
        }

        /**
         * Writes the outer currentTheme; the highlight only changes on the next createView or
         * selectTheme, not here.
         */
        public void setCurrentTheme(String theme) {
            currentTheme = theme;
        }

        /**
         * Changes only the icon, slider state and description; persisting the choice is left to
         * brightListener.
         */
        public void applySysBright(boolean sysBrightOn) {
            if (sysBrightOn) {
                leftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                brightSlider.setEnabled(false);
                // The tip toast appears once per install: the is_sys_bright_tip flag is set right
                // after the first showing.
                if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
                    APP.showToast(R.string.change_sys_bright_tip);
                    SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
                }
                Util.setContentDesc(leftIcon, "system_lightness_icon");
            } else {
                leftIcon.setImageResource(R.drawable.menu_light_icon1);
                brightSlider.setEnabled(true);
                Util.setContentDesc(leftIcon, "adjust_lightness_icon");
            }

        }

        /**
         * 调用主题的监听器
         */
        public View.OnClickListener themeClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is set on either a swatch wrapper or moreColorButton, so it may be a
                // regular or a user theme.
                SortableItem theme = (SortableItem) v.getTag();
                selectTheme(theme);
                // The highlight is updated even when no callback is set; the callback is optional.
                if (themeCallback != null) {
                    themeCallback.onStyleItemClick(theme, MODE_LIGHT);
                }
            }
        };
        // 调整亮度的监听器
        public Slider.OnPositionChangeListener brightChangeListener = new Slider.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPercent, float newPercent, int oldValue, int newValue) {
                // Programmatic changes such as setValue in createView report fromUser false and
                // are ignored, so only drags reach the host.
                if (!fromUser)
                    return;
                // Stored before notifying so currentBright already holds the new value during the
                // callback.
                currentBright = newValue;
                if (brightListener != null) {
                    brightListener.onChangeBright(currentBright);
                }
            }
        };

        /**
         * A null item leaves the highlight unchanged.
         */
        private void selectTheme(SortableItem item) {
            if (item == null) {
                return;
            }
            final SortableItem theme = item;
            // A null container (createView not yet run) gives zero iterations, but moreColorButton
            // below still needs createView to have run.
            int len = themeContainer == null ? 0 : themeContainer.getChildCount();
            for (int i = 0; i < len; i++) {
                // Relies on every child being a wrapper built in createView, with the swatch at
                // position 0 and the SortableItem as its tag.
                LinearLayout c = (LinearLayout) themeContainer.getChildAt(i);
                SortableItem temp = (SortableItem) c.getTag();
                ImageViewStyle child = (ImageViewStyle) c.getChildAt(0);
                // Exactly the swatches whose author matches get a border; all others have it
                // cleared.
                final boolean current = theme.author.equals(temp.author);
                child.setRoundBorder(current);
                if (current) {
                    // Here the label number is the zero-based position, unlike createView's
                    // numbering.
                    Util.setContentDesc(child, "bgcolor_" + i);
                } else {
                    Util.setContentDesc(child, "bgcolor_" + i);
                }
                if (current) {
                    selectedThemeIndex = i;
                }
                // postInvalidate asks for a redraw so the border change shows.
                child.postInvalidate();
            }
            // moreColorButton is highlighted only when the picked theme is a user theme; since no
            // swatch carries a theme_user author, picking one clears every swatch border.
            moreColorButton.setSelected(theme.author.startsWith("theme_user"));
            moreColorButton.setBackgroundResource(
                    theme.author.startsWith("theme_user") ? R.drawable.menu_read_style_bg2 : R.drawable.menu_read_style_bg1);
        }

    }

    /**
     * Second page: font-size slider, traditional-script and vertical-layout toggles, a font button
     * and a row of reading-style buttons. setFontState must run before createView, since the
     * slider starts at fontSizeLevel and the toggles call fontCallback.
     */
    public class FontPanel {
        public View fontButton;
        /**
         * Passed to styleCallback so the host can tell this panel's picks apart from LightPanel's
         * MODE_LIGHT of 1.
         */
        public static final int MODE_FONT = 2; // 字体
        public LinearLayout styleContainer;
        public float fontScale;
        public StateListener fontCallback;
        public StyleItemListener styleCallback;
        /**
         * 繁简转换标志</br> true : 繁体 , false: 简体
         */
        public boolean isTraditional = false;
        /**
         * 横纵向切换，H:水平 V:垂直<br>
         * verticalMode = 1,横版(默认)</br> verticalMode = 2,竖版</br> verticalMode = 0,禁止切换 </br>
         */
        public int verticalMode = 1;
        /**
         * Its range is a pixel size derived from inches, so fontSizeLevel is in the same pixel
         * units.
         */
        public Slider fontSizeSlider;
        /**
         * Set by setFontState and then by fontHandler once a drag settles; the slider listener
         * compares new values with it to choose the up or down event.
         */
        public int fontSizeLevel;
        /**
         * Position among the built style entries of the active style, counting entries that
         * produced no button.
         */
        public int currentStyleIndex;
        public int languageMode;
        public ImageView fanButton;
        public ImageView verticalButton;
        /**
         * The no-argument Handler binds to the Looper of the thread that builds the panel, so
         * FontPanel must be created on a thread with a Looper, such as the main thread.
         */
        public Handler fontHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // The level is stored even when the callback is skipped below.
                fontSizeLevel = msg.getData().getInt("value");
                // The callback runs only while the current activity is the TXT reader and is not
                // finishing, so a late message after leaving the reader changes nothing.
                if (fontCallback != null && APP.getCurrActivity() != null && APP.getCurrActivity() instanceof Activity_BookBrowser_TXT
                        && !APP.getCurrActivity().isFinishing()) {
                    fontCallback.onSelect(fontSizeLevel);
                }
            }
        };

        /**
         * Only the two modes are stored; views and callbacks arrive later through createView and
         * setFontState.
         */
        public FontPanel(int languageMode, int verticalMode) {
            this.languageMode = languageMode;
            this.verticalMode = verticalMode;
        }

        /**
         * 样式的监听器
         */
        public View.OnClickListener styleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every style button carries its SortableItem as a tag, set in createView.
                SortableItem item = (SortableItem) v.getTag();
                selectStyleItem(item);
                if (styleCallback != null) {
                    styleCallback.onStyleItemClick(item, MODE_FONT);
                }
            }
        };

        /**
         * 繁简转换、横竖排版及字体按钮的监听器
         */
        public View.OnClickListener toggleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves three buttons and tells them apart by view id.
                if (v.getId() == R.id.read_style_language) {
                    if (fontCallback != null) {
                        // The flag flips before the callback, whatever it returns; a false return
                        // only keeps the old icon while the description still changes.
                        if (isTraditional) {
                            isTraditional = false;
                            if (fontCallback.onBackPressed(false)) {
                                fanButton.setImageResource(R.drawable.icon_fan);
                            }
                            Util.setContentDesc(fanButton, "traditional_chinese/off");
                        } else {
                            isTraditional = true;
                            if (fontCallback.onBackPressed(true)) {
                                fanButton.setImageResource(R.drawable.icon_fan_select);
                            }
                            Util.setContentDesc(fanButton, "traditional_chinese/on");
                        }
                    }
                } else if (v.getId() == R.id.read_style_h_v_layout) {
                    // verticalMode 0 locks the layout: it and a missing callback both end at the
                    // toast below.
                    if (fontCallback != null && verticalMode != 0) {
                        // For example, mode 1 becomes 2 and onConfirm(true) is called; the
                        // selected icon shows only if the callback returns true, but the mode
                        // stays 2 either way.
                        if (verticalMode == 1) {
                            verticalMode = 2;
                            if (fontCallback.onConfirm(true)) {
                                verticalButton.setImageResource(R.drawable.icon_shu_select);
                                Util.setContentDesc(verticalButton, "vertical_layout/on");
                                // The analytics event is recorded only for books with a positive
                                // id.
                                if (bookSource != null && (bookSource.getBookItem() != null) && bookSource.getBookItem().mBookID > 0)
                                    BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_on", null);
                            }
                        } else {
                            verticalMode = 1;
                            if (fontCallback.onConfirm(false)) {
                                verticalButton.setImageResource(R.drawable.icon_shu);
                                Util.setContentDesc(verticalButton, "vertical_layout/off");
                                if (bookSource != null && (bookSource.getBookItem() != null) && bookSource.getBookItem().mBookID > 0)
                                    BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_off", null);
                            }
                        }
                    } else {
                        APP.showToast(R.string.book_forbiden_layout_type_change);
                    }
                } else if (v.getId() == R.id.read_setting_font) {
                    // The font button passes 0 to onProgress; fontCallback must be set for this
                    // tap.
                    fontCallback.onProgress(0);
                }
            }
        };

        /**
         * Starts at child 1 so the first button keeps no left margin, as in createView;
         * styleContainer must exist, so call this after createView.
         */
        public void updateStyleMargins() {
            LinearLayout.MarginLayoutParams layoutParams;
            for (int i = 1; i < styleContainer.getChildCount(); i++) {
                layoutParams = (LinearLayout.MarginLayoutParams) styleContainer.getChildAt(i).getLayoutParams();
                layoutParams.leftMargin = computeStyleMargin();
                styleContainer.getChildAt(i).setLayoutParams(layoutParams);
            }
        }

        /**
         * Uses the activity's requested orientation, not the measured one. In landscape the gap is
         * a third of the display width less 40dp; for example 1920px wide at density 3 gives (1920
         * − 120) / 3 = 600px. Otherwise, or with no activity, it is 20dp.
         */
        private int computeStyleMargin() {
            int marginSize;
            if (APP.getCurrActivity() != null) {
                if (APP.getCurrActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    marginSize = (DeviceInfor.DisplayWidth() - Util.dipToPixel(getContext(), 40)) / 3;

                } else {
                    marginSize = Util.dipToPixel(getContext(), 20);
                }
            } else {
                marginSize = Util.dipToPixel(getContext(), 20);
            }
            return marginSize;
        }

        /**
         * Call before createView: the slider starts at this level and the toggles call this
         * callback.
         */
        public void setFontState(int fontSizeLevel, StateListener fontCallback) {
            this.fontSizeLevel = fontSizeLevel;
            this.fontCallback = fontCallback;
        }

        public View createView() {
            // Inflated without a parent; the base window attaches it as a page.
            View v = mInflater.inflate(R.layout.window_read_setting_font, null);
            int minP = 0;
            int maxP = 0;
            // The size bounds are physical lengths in inches turned into pixels, so the range
            // scales with screen density: pads use 0.15 to 0.4 inch, phones and other types 0.08
            // to 0.3.
            switch (DeviceInfor.screenType) {
                case PHONE:
                    minP = Util.inToPixel(APP.getAppContext(), 0.08f);
                    maxP = Util.inToPixel(APP.getAppContext(), 0.3f);
                    break;
                case PAD:
                    minP = Util.inToPixel(APP.getAppContext(), 0.15f);
                    maxP = Util.inToPixel(APP.getAppContext(), 0.4f);
                    break;
                default:
                    minP = Util.inToPixel(APP.getAppContext(), 0.08f);
                    maxP = Util.inToPixel(APP.getAppContext(), 0.3f);
            }
            fontSizeSlider = (Slider) v.findViewById(R.id.slider_font_size);
            fontSizeSlider.setValueRange(minP, maxP, false);
            // The listener is attached only after the initial value is set, so seeding the slider
            // sends no message.
            fontSizeSlider.setValue(fontSizeLevel, false);
            fontSizeSlider.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {
                @Override
                public void onPositionChanged(Slider view, boolean fromUser, float oldPercent, float newPercent, int oldValue, int newValue) {
                    // A value equal to fontSizeLevel records no event; larger records up, smaller
                    // records down.
                    if (bookSource != null && (bookSource.getBookItem() != null) && bookSource.getBookItem().mBookID > 0) {
                        if (newValue > fontSizeLevel)
                            BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_up", null);
                        else if (newValue < fontSizeLevel)
                            BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_down", null);
                    }

                    // 延迟发送，只处理最后一次变化
                    Message message = fontHandler.obtainMessage();
                    // what 1 is the code the removeMessages call below matches.
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putInt("value", newValue);
                    message.setData(bundle);
                    // Removing pending messages before sending means only the last value in any
                    // burst under 30ms reaches handleMessage.
                    fontHandler.removeMessages(1);
                    fontHandler.sendMessageDelayed(message, 30L);

                }
            });

            ImageView iSub = (ImageView) v.findViewById(R.id.slider_font_sub);
            ImageView iAdd = (ImageView) v.findViewById(R.id.slider_font_add);
            OptionUtils.initSeekBarIcon(iSub, iAdd, fontSizeSlider);
            // languageMode 1 means traditional script; any other value starts as simplified.
            isTraditional = languageMode == 1;
            fanButton = (ImageView) v.findViewById(R.id.read_style_language);
            fanButton.setOnClickListener(toggleListener);
            if (isTraditional) {
                fanButton.setImageResource(R.drawable.icon_fan_select);
                Util.setContentDesc(fanButton, "traditional_chinese/on");
            } else {
                fanButton.setImageResource(R.drawable.icon_fan);
                Util.setContentDesc(fanButton, "traditional_chinese/off");
            }
            verticalButton = (ImageView) v.findViewById(R.id.read_style_h_v_layout);
            verticalButton.setOnClickListener(toggleListener);
            // Modes 0 and 1 both show the unselected icon; only mode 2 shows vertical as on.
            if (verticalMode == 0) {
                verticalButton.setImageResource(R.drawable.icon_shu);
                Util.setContentDesc(verticalButton, "vertical_layout/off");
            } else if (verticalMode == 1) {
                verticalButton.setImageResource(R.drawable.icon_shu);
                Util.setContentDesc(verticalButton, "vertical_layout/off");
            } else {
                verticalButton.setImageResource(R.drawable.icon_shu_select);
                Util.setContentDesc(verticalButton, "vertical_layout/on");
            }

            // Both toggles are hidden unless the app language code is zh-cn or zh-tw.
            if (!"zh-cn".equals(LanguageManager.getAppLanguageCode()) && !"zh-tw".equals(LanguageManager.getAppLanguageCode())) {
                fanButton.setVisibility(View.GONE);
                verticalButton.setVisibility(View.GONE);
            }
            // styleContainer must be assigned before updateStyleMargins or selectStyleItem can
            // act.
            styleContainer = (LinearLayout) v.findViewById(R.id.read_Style);
            if (styleMap != null) {
                int index = 0;
                for (Map.Entry<String, SortableItem> entry : styleMap.entrySet()) {
                    final SortableItem styleSummary = entry.getValue();
                    // current is true when the entry is not the active style, so !current marks
                    // the selected one below.
                    final boolean current = !styleSummary.author.equals(currentStyle);
                    String style = APP.getStringByName(styleSummary.title, APP.getString(R.string.def));
                    // Web-style and user-theme entries are skipped entirely and do not advance
                    // index.
                    if (style.equals(APP.getString(R.string.web)) || styleSummary.author.startsWith("theme_user")) {
                        continue;
                    }
                    // Zero width with weight 1 makes the buttons share the row equally at a fixed
                    // 35dp height.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Util.dipToPixel(getContext(), 35));
                    lp.weight = 1;
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    // Only buttons after the first get the orientation-dependent gap.
                    if (index != 0) {
                        lp.leftMargin = computeStyleMargin();
                    }

                    ImageViewStyle styleView = null;
                    // Only the publish, fresh and default titles get an image; any other title
                    // leaves styleView null and produces no button.
                    if (style.equals(APP.getString(R.string.publish))) {
                        styleView = new ImageViewStyle(getContext());
                        styleView.setImageResource(R.drawable.read_style_jingpin_selector);
                    } else if (style.equals(APP.getString(R.string.web))) {
                        styleView = null;
                    } else if (style.equals(APP.getString(R.string.fresh))) {
                        styleView = new ImageViewStyle(getContext());
                        styleView.setImageResource(R.drawable.read_style_qingshuang_selector);
                    } else if (style.equals(APP.getString(R.string.def))) {
                        styleView = new ImageViewStyle(getContext());
                        styleView.setImageResource(R.drawable.read_style_def_selector);
                    }
                    // A disabled button is the selected state, as selectStyleItem also treats it.
                    if (!current) {// 當前选中
                        currentStyleIndex = index;
                        if (styleView != null) {
                            styleView.setEnabled(false);
                        }
                    }
                    // index advances before the null check, so it counts surviving entries, not
                    // added children.
                    index++;

                    LOG.I("LOG", "mStyleMap" + " summary:" + styleSummary.title + " " + styleSummary.author + "  " + style);
                    // Entries without a matching image are dropped here, after index has advanced.
                    if (styleView == null) {
                        continue;
                    }
                    styleView.setBackgroundResource(R.drawable.read_style_bg_selector);
                    styleView.setOnClickListener(styleClickListener);
                    styleView.setTag(styleSummary);
                    // The description uses the value after the increment, so the first button is
                    // labelled horizontal_spacing_1.
                    if (current) {
                        Util.setContentDesc(styleView, "horizontal_spacing_" + index + "/off");
                    } else {
                        Util.setContentDesc(styleView, "horizontal_spacing_" + index + "/on");
                    }
                    styleContainer.addView(styleView, lp);
                }
            }

            fontButton = v.findViewById(R.id.read_setting_font);
            fontButton.setOnClickListener(toggleListener);
            TextView fontDesc = (TextView) v.findViewById(R.id.read_setting_font_desc);
            // Registers its own one-shot layout listener that moves the pager to the font page and
            // then removes itself.
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewPager.setCurrentItem(TAB_1, false);
                    viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            Util.setContentDesc(fontSizeSlider, "font_size_seekbar");
            Util.setContentDesc(iSub, "smaller_font_button");
            Util.setContentDesc(iAdd, "bigger_font_button");
            Util.setContentDesc(fontButton, "read_setting_font");
            return v;
        }

        /**
         * Linear search over lookupMap comparing key with each item's author; the first match in
         * map iteration order wins, and null means none matched. lookupMap and key must both be
         * non-null.
         */
        public SortableItem findStyleByKey(String key) {
            for (Map.Entry<String, SortableItem> item : lookupMap.entrySet()) {
                SortableItem value = item.getValue();
                if (key.equals(value.author)) {
                    return value;
                }
            }
            return null;
        }

        /**
         * Selection is shown by enabled state: only the button whose author matches is disabled,
         * every other one is enabled again.
         */
        private void selectStyleItem(SortableItem item) {
            SortableItem theme = item;
            if (theme == null) {
                return;
            }
            SortableItem style;
            // A null container gives zero iterations instead of a crash.
            int len = styleContainer == null ? 0 : styleContainer.getChildCount();
            for (int i = 0; i < len; i++) {
                View c = styleContainer.getChildAt(i);
                style = (SortableItem) c.getTag();
                // Every child must carry a SortableItem tag, as createView sets on each button.
                final boolean current = theme.author.equals(style.author);
                c.setEnabled(!current);// 当这个enable=false是选中状态
                if (current) {
                    // Here the label number is the zero-based child position.
                    Util.setContentDesc(c, "horizontal_spacing_" + i + "/on");
                } else {
                    Util.setContentDesc(c, "horizontal_spacing_" + i + "/off");
                }
                c.postInvalidate();
            }
        }

        /**
         * Optional: style clicks still update the selection when no callback is set.
         */
        public void setStyleCallback(StyleItemListener styleCallback) {
            this.styleCallback = styleCallback;
        }

    }
}
