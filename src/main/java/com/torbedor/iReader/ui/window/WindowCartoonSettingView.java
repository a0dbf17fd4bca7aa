/*
 * Builds a two-page settings panel for the cartoon reader on top of BaseReadTabWindow. The read
 * page has a brightness slider, a system-brightness toggle, a double-click zoom option and a link
 * to a dialog for the top and bottom info bars. The screen page has immersive, screen-adjust and
 * menu-page rows. The constructor creates one ReadSettingBuilder and one ScreenSettingBuilder,
 * callers feed them brightness values and click listeners, and getViewpagerViews then inflates
 * both pages, reading those fields at that moment. Changes go straight to ConfigChanger,
 * CartoonHelper or the given listeners, except in MoreInfoDialog, which holds its choices until
 * confirm.
 */
package com.torbedor.iReader.ui.window;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import view.listener.ViewVisibilityListener;
import app.util2.LayoutHelper;

public class WindowCartoonSettingView extends BaseReadTabWindow {
    public static final int FIRST_TAB = 0;
    public static final int SECOND_TAB = 1;
    public static final int THIRD_TAB = 2;
    public static final int FOURTH_TAB = 3;
    public ReadSettingBuilder readSettingBuild;
    public ListenerWindowStatus listenerWindowStatus;
    public ScreenSettingBuilder screenSettingBuild;
    public List<Integer> tabResources;
    public ArrayList<Integer> tabIcons;

    /**
     * Owns the read page. setBrightParams and setBrightListener must run before inflateView,
     * because inflateView copies minBright, maxBright, brightValue and sysBrightEnabled into the
     * slider and icon only once.
     */
    public class ReadSettingBuilder {
        public CheckBox doubleScaleCheck;
        public Slider brightSlider;
        public int maxBright;
        public int minBright;
        public int brightValue;
        public int brightOffset;
        public boolean sysBrightEnabled;
        public ImageView brightLeftIcon;
        public View scaleContent;
        public View moreInfoView;
        public ListenerBright brightListener;
        /**
         * Shared by the double-scale row and the more-info label. Tapping the row toggles the
         * checkbox, whose own change listener then saves the setting. Tapping the label opens a
         * new MoreInfoDialog each time.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == scaleContent) {
                    doubleScaleCheck.setChecked(!doubleScaleCheck.isChecked());
                } else if (v == moreInfoView) {
                    MoreInfoDialog moreInfoDialog = new MoreInfoDialog(getContext());
                    moreInfoDialog.show();

                }
            }
        };
        /**
         * Flips sysBrightEnabled, reports it to brightListener, then updates the icon and slider.
         * brightListener is called directly here, so setBrightListener has to run before the first
         * tap on the icon.
         */
        public View.OnClickListener sysBrightClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sysBrightEnabled = !sysBrightEnabled;
                brightListener.onSwitchSys(sysBrightEnabled);
                updateSysBright(sysBrightEnabled);
            }
        };
        public Slider.OnPositionChangeListener positionChangeListener = new Slider.OnPositionChangeListener() {

            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
                // Moves not made by the user are ignored, so only drags change brightValue and
                // reach the listener.
                if (!fromUser)
                    return;
                brightValue = newValue;
                if (brightListener != null)
                    brightListener.onChangeBright(brightValue);
            }

        };

        public View inflateView() {
            ViewGroup rootView = (ViewGroup) mInflater.inflate(R.layout.cartoon_tab_setting_read, null);
            brightSlider = (Slider) rootView.findViewById(R.id.read_bright_adjust_group_id);
            brightLeftIcon = (ImageView) rootView.findViewById(R.id.bright_left_icon);
            scaleContent = rootView.findViewById(R.id.cartoon_setting_double_scale_content);
            doubleScaleCheck = (CheckBox) rootView.findViewById(R.id.cartoon_setting_double_scale_cb);
            moreInfoView = rootView.findViewById(R.id.tv_read_more_info);
            // The checkbox starts from the stored zoom setting before its listener is attached, so
            // this initial setChecked writes nothing back.
            doubleScaleCheck.setChecked(CartoonHelper.isDoubleClickZoomable());
            doubleScaleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CartoonHelper.setDoubleClickZoomEnabled(isChecked);
                }
            });
            scaleContent.setOnClickListener(clickListener);
            moreInfoView.setOnClickListener(clickListener);
            // Sets a first icon and slider state from the auto-brightness config. updateSysBright
            // at the end then overwrites both from sysBrightEnabled, so that flag decides what is
            // finally shown.
            if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(brightLeftIcon, "system_lightness_icon");
                brightSlider.setEnabled(false);
            } else {
                brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(brightLeftIcon, "adjust_lightness_icon");
                brightSlider.setEnabled(true);
            }
            // The range is set before the value, so brightValue is positioned against the min..max
            // given in setBrightParams.
            brightSlider.setValueRange(minBright, maxBright);

            brightSlider.setValue(brightValue, false);

            brightSlider.setOnPositionChangeListener(positionChangeListener);
            brightLeftIcon.setOnClickListener(sysBrightClickListener);
            // When sysBrightEnabled is true, this can also show the one-time system-brightness
            // tip.
            updateSysBright(sysBrightEnabled);
            return rootView;
        }

        /**
         * Stores the values that inflateView uses. Views that are already inflated are not
         * touched, so a later call only affects the next inflateView.
         */
        public void setBrightParams(int max, int min, int value, int offset, boolean sysBright) {
            maxBright = max;
            brightValue = value;
            brightOffset = offset;
            minBright = min;
            sysBrightEnabled = sysBright;
        }

        public void setBrightListener(ListenerBright listener) {
            this.brightListener = listener;
        }

        /**
         * When enabled (system brightness), the icon switches and the slider is disabled so no
         * manual value can be dragged. When disabled, the manual icon and an active slider come
         * back.
         */
        public void updateSysBright(boolean sysEnabled) {
            if (sysEnabled) {
                brightLeftIcon.setImageResource(R.drawable.icon_adjust_bright_small);
                Util.setContentDesc(brightLeftIcon, "system_lightness_icon");
                brightSlider.setEnabled(false);
                // The is_sys_bright_tip flag in SPHelperTemp limits the toast to one showing. The
                // first enable shows it and stores true, and later enables find true and skip it.
                boolean alreadyTip = SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false);
                if (!alreadyTip) {
                    APP.showToast(R.string.change_sys_bright_tip);
                    SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
                }
            } else {
                brightLeftIcon.setImageResource(R.drawable.menu_light_icon1);
                Util.setContentDesc(brightLeftIcon, "adjust_lightness_icon");
                brightSlider.setEnabled(true);
            }
        }
    }

    /**
     * Owns the screen page. setAdjustScreenClickListener and setMenuPageClickListener must run
     * before inflateView, since inflateView hands the current field values to the rows; a null
     * field leaves that row with no handler.
     */
    public class ScreenSettingBuilder {

        public CheckBox immersiveCheck;
        public CheckBox adjustScreenCheck;
        public CheckBox menuPageCheck;
        public View menuPageView;
        public View immersiveContent;
        public View adjustScreenView;
        public OnClickListener adjustScreenClickListener;
        public final ConfigChanger configChanger = new ConfigChanger();
        /**
         * Saves the immersive choice. Turning immersive on also turns the system bar off, the
         * reverse of MoreInfoDialog's confirm, which turns immersive off when the bar is turned
         * on. Each change also logs fullScreen_mode with tg 1 or 0.
         */
        public CompoundButton.OnCheckedChangeListener immersiveCheckListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                configChanger.enableShowImmersive(isChecked);
                if (isChecked) {
                    configChanger.enableShowSysBar(false);
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("tg", String.valueOf(isChecked ? 1 : 0));
                BEvent.event("fullScreen_mode", map);
            }
        };
        /**
         * Tapping the row toggles the checkbox, which then runs immersiveCheckListener.
         */
        public View.OnClickListener immersiveClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                immersiveCheck.setChecked(!immersiveCheck.isChecked());
            }
        };
        public View.OnClickListener menuPageClickListener;

        /**
         * The listener is removed while the checkbox is synced from config and reattached
         * afterwards, so the sync neither writes config back nor logs an event.
         */
        public void refreshImmersiveState() {
            immersiveCheck.setOnCheckedChangeListener(null);
            boolean immersive = ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
            immersiveCheck.setChecked(immersive);
            immersiveCheck.setOnCheckedChangeListener(immersiveCheckListener);
        }

        public View inflateView() {
            ViewGroup rootView = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_page_style, null);
            adjustScreenView = rootView.findViewById(R.id.adjust_screen_rl);
            adjustScreenCheck = (CheckBox) rootView.findViewById(R.id.adjust_screen_check);
            immersiveContent = rootView.findViewById(R.id.cartoon_immersive_content);
            immersiveCheck = (CheckBox) rootView.findViewById(R.id.cartoon_immersive_check);
            menuPageView = rootView.findViewById(R.id.cartoon_menu_page_h);
            menuPageCheck = (CheckBox) rootView.findViewById(R.id.cartoon_menu_page_check);
            immersiveCheck.setOnCheckedChangeListener(immersiveCheckListener);
            immersiveContent.setOnClickListener(immersiveClickListener);
            adjustScreenView.setOnClickListener(adjustScreenClickListener);
            menuPageView.setOnClickListener(menuPageClickListener);
            // Unlike refreshImmersiveState, the listener is already attached here, so if this
            // changes the checked state, immersiveCheckListener runs.
            boolean immersive = ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive;
            immersiveCheck.setChecked(immersive);
            return rootView;
        }

        public void setAdjustScreenClickListener(OnClickListener adjustScreenClickListener) {
            this.adjustScreenClickListener = adjustScreenClickListener;
        }

        /**
         * The menu-page row is shown and enabled only when immersive is true with mode flag 1 set,
         * or immersive is false with flag 4 set; otherwise it is hidden with GONE. Example:
         * immersive false and a readMode with flag 4 set shows the row. adjustScreenCheck always
         * ends as the inverse of immersive.
         */
        public void updateMenuPageState(boolean immersive, int readMode) {
            if ((immersive && CartoonHelper.isModeFlagSet(readMode, 1))
                    || (!immersive && CartoonHelper.isModeFlagSet(readMode, 4))) {
                menuPageView.setEnabled(true);
                menuPageView.setVisibility(View.VISIBLE);
            } else {
                menuPageView.setEnabled(false);
                menuPageView.setVisibility(View.GONE);
            }


            if (immersive) {
                adjustScreenCheck.setChecked(false);
            } else {
                adjustScreenCheck.setChecked(true);
            }
            // 是否选中菜单
            setMenuPageChecked(1 == CartoonHelper.getReadModeType(readMode)
                    || 4 == CartoonHelper.getReadModeType(readMode));
        }

        public void setMenuPageChecked(boolean needChecked) {
            if (needChecked) {
                menuPageCheck.setChecked(true);
            } else {
                menuPageCheck.setChecked(false);
            }
        }

        public void setMenuPageClickListener(OnClickListener clickListener) {
            menuPageClickListener = clickListener;
        }
    }

    /**
     * The builders exist from construction, so their setters can be called before
     * getViewpagerViews inflates the pages.
     */
    public WindowCartoonSettingView(Context context) {
        super(context);
        initBuilders();
    }


    private void initBuilders() {
        readSettingBuild = new ReadSettingBuilder();
        screenSettingBuild = new ScreenSettingBuilder();
    }

    /**
     * After the base build, rootView is laid out again with LayoutHelper's current offset.
     */
    @Override
    public void build(int id) {
        super.build(id);
        app.text2.LayoutHelper.INSTANCE.adjustLayout(rootView, LayoutHelper.getLayoutOffset());
    }

    public ReadSettingBuilder getReadSettingBuild() {
        return readSettingBuild;
    }

    public ScreenSettingBuilder getScreenSettingBuild() {
        return screenSettingBuild;
    }

    /**
     * Each call returns a new empty list and replaces tabResources.
     */
    @Override
    public List<Integer> getTabResource() {
        tabResources = new ArrayList<Integer>();
        return tabResources;
    }

    /**
     * Each call rebuilds four icons: the light and style tab icons, then their selected forms in
     * the same order.
     */
    @Override
    public List<Integer> getTabsResource() {
        tabIcons = new ArrayList<Integer>();
        tabIcons.add(R.drawable.icon_setting_tab_light);
        tabIcons.add(R.drawable.icon_setting_tab_style);
        tabIcons.add(R.drawable.icon_setting_tab_light_select);
        tabIcons.add(R.drawable.icon_setting_tab_style_select);
        return tabIcons;
    }


    /**
     * Every call inflates new views and rebinds the builders' view fields to them, so the builders
     * act on the latest pages. The read page comes first and the screen page second.
     */
    @Override
    public List<View> getViewpagerViews() {
        View readView = readSettingBuild.inflateView();
        View screenView = screenSettingBuild.inflateView();
        ArrayList<View> pageViews = new ArrayList<View>();
        pageViews.add(readView);
        pageViews.add(screenView);
        return pageViews;
    }

    /**
     * Resyncs the immersive checkbox from config without running its listener.
     */
    @Override
    public void onTabsSetup() {
        screenSettingBuild.refreshImmersiveState();
    }

    @Override
    public void themeChange() {


    }

    /**
     * Edits the top and bottom info-bar options as pending values in sysBarEnabled and
     * bottomInfoEnabled. Both buttons dismiss the dialog, but only confirm writes the values, so
     * cancel leaves config unchanged.
     */
    public class MoreInfoDialog extends Dialog {

        public Line_CheckBox topInfoCheckBox;
        public Line_CheckBox bottomInfoCheckBox;
        public boolean sysBarEnabled;
        public boolean bottomInfoEnabled;
        public ConfigChanger configChanger = new ConfigChanger();
        public View cancelView;
        public View confirmView;
        /**
         * Registered as each Line_CheckBox's check listener. The visible argument becomes that
         * box's pending value, and its content description switches to the matching on or off
         * label.
         */
        public ViewVisibilityListener checkChangeListener = new ViewVisibilityListener() {

            @Override
            public void onVisibilityChanged(View changedView, boolean visible) {
                if (changedView == topInfoCheckBox) {
                    sysBarEnabled = visible;
                    if (sysBarEnabled)
                        Util.setContentDesc(changedView, "read_show_topinfobar/on");
                    else
                        Util.setContentDesc(changedView, "read_show_topinfobar/off");
                } else if (changedView == bottomInfoCheckBox) {
                    bottomInfoEnabled = visible;
                    if (bottomInfoEnabled)
                        Util.setContentDesc(changedView, "read_show_bottominfobar/on");
                    else
                        Util.setContentDesc(changedView, "read_show_bottominfobar/off");
                }
            }
        };
        public View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // On confirm, turning the system bar on also turns immersive off; turning it off
                // leaves immersive as it is.
                if (v == confirmView) {
                    configChanger.enableShowSysBar(sysBarEnabled);
                    if (sysBarEnabled)
                        configChanger.enableShowImmersive(false);
                    CartoonHelper.setBottomInfoEnabled(bottomInfoEnabled);
                }
            }
        };

        public MoreInfoDialog(Context context) {
            super(context, R.style.Theme_Base_Dialog);
            setContentView(R.layout.cartoon_setting_more_info_dialog);
            topInfoCheckBox = (Line_CheckBox) findViewById(R.id.setting_read_show_topinfobar_id);
            bottomInfoCheckBox = (Line_CheckBox) findViewById(R.id.setting_read_show_bottominfobar_id);
            Util.setContentDesc(findViewById(R.id.cartoon_rootview), "show_info_items");
            confirmView = findViewById(R.id.confirm);
            cancelView = findViewById(com.wh.stat.R.id.cancel);
            confirmView.setOnClickListener(clickListener);
            cancelView.setOnClickListener(clickListener);
            topInfoCheckBox.setTextResWithClick(R.string.setting_showState);
            bottomInfoCheckBox.setTextResWithClick(R.string.setting_showbottombar);
            topInfoCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
            bottomInfoCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable);
            topInfoCheckBox.setListenerCheck(checkChangeListener);
            bottomInfoCheckBox.setListenerCheck(checkChangeListener);
            // The pending values start from config, so confirming without changes writes back the
            // current settings. The checkboxes, content descriptions and listeners are all set
            // from the same two config fields.
            sysBarEnabled = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar;
            bottomInfoEnabled = ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable;
            if (sysBarEnabled)
                Util.setContentDesc(topInfoCheckBox, "read_show_topinfobar/on");
            else
                Util.setContentDesc(topInfoCheckBox, "read_show_topinfobar/off");
            if (bottomInfoEnabled)
                Util.setContentDesc(bottomInfoCheckBox, "read_show_bottominfobar/on");
            else
                Util.setContentDesc(bottomInfoCheckBox, "read_show_bottominfobar/off");
            topInfoCheckBox.setChecked(sysBarEnabled);
            bottomInfoCheckBox.setChecked(bottomInfoEnabled);
            topInfoCheckBox.setListenerCheck(checkChangeListener);
            bottomInfoCheckBox.setListenerCheck(checkChangeListener);
        }

    }
}
