/*
 * Runs the reader's default settings screen. It loads values from ConfigMgr's read and general
 * config into switches, slide items and indent icons, and writes user changes back through a
 * ConfigChanger. Progress style and indentation changes are also broadcast as events through
 * SetWrapper. onCreate binds views once. Each onResume detaches the two progress-switch listeners,
 * reloads every control from config, then reattaches all six switch listeners. Slide items and the
 * screen-light row open a ZYContextMenu through showAliquotMenu, whose item handler dispatches on
 * the Aliquot id to a config setter and then redraws the light and sleep labels.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventReadRlign;
import com.torbedor.read.kt.model.EventReadShowProgress;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.analytics2.SensorDataReporter;
import app.backup.BackupRestoreTask;
import app.dialog2.ButtonDialog;
import app.download4.BookDownloadManager;
import app.eventbus.SetWrapper;
import app.protecteyes.ProtectEyesDialog;

import view.listener.ViewVisibilityListener;

import java.util.ArrayList;

public class ActivitySettingDefault extends ActivityBaseSetting implements ListenerDialogEvent {
    public static final int LIGHT_VALUE_ONE = 1;
    public static final String TAG = "ActivitySettingDefault";
    public static boolean sIsShowing;
    /**
     * View that opened the most recent context menu; the menu's item handler writes a content
     * description onto it.
     */
    public View contextAnchorView;
    public ImageView alignJustifiedIcon;
    public ImageView alignRightIcon;
    public LinearLayout consumeContainer;
    /**
     * Set only when the protect-eyes item is tapped and cleared in onDestroy, so onResume and
     * onActivityResult must check it for null before use.
     */
    public ProtectEyesDialog protectEyesHelper;
    public LinearLayout lightContainer;
    /**
     * Created in onCreate; every switch and menu listener writes settings through this instance.
     */
    public ConfigChanger configChanger;
    public Line_SlideText sleepSlideText;
    public Line_SlideText protectEyesSlideText;
    public TextView lightContentText;
    public Line_SwitchButton progressPageSwitch;
    public Line_SwitchButton progressPercentSwitch;
    public Line_SwitchButton pullUpBackSwitch;
    public Line_SwitchButton soundKeySwitch;
    public Line_SwitchButton simplifiedComplexSwitch;
    public Line_SwitchButton bottomInfoBarSwitch;
    public ZYTitleBar titleBar;
    /**
     * Read from the intent extra "SetType", then overridden by the saved "tab" value, and written
     * back in onSaveInstanceState.
     */
    public int tabIndex;
    /**
     * Two-page setting captured in onCreate, so onFinished can tell whether it changed while the
     * screen was open.
     */
    public boolean twoPageEnabled;

    /**
     * Attached only to sleepSlideText and protectEyesSlideText in this class. It picks the action
     * by comparing the clicked view against the stored fields.
     */
    public ListenerSlideText slideTextListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View view) {
            // The sleep item opens the rest-reminder menu; its selections are handled by ids 20 to
            // 23 in showAliquotMenu.
            if (view == sleepSlideText) {
                showContextMenu(ActivitySettingDefault.this, view, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (view != protectEyesSlideText) {
                if (view != progressPageSwitch) {
                    if (view != progressPercentSwitch) {
                        // Same behaviour as the consume row's own click listener: a logged-in
                        // account opens the order settings page, otherwise login starts with the
                        // AUTOBUY launcher type.
                        if (view == consumeContainer) {
                            if (Account.getInstance().hasToken()) {
                                Online.startOnlineURL(ActivitySettingDefault.this, URL.applyEnvAndParams(URL.ORDER_SET_URL), false);
                                return;
                            }
                            Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                            intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                            APP.startActivity(intent);
                            return;
                        }
                        return;
                    }
                    showContextMenu(ActivitySettingDefault.this, view, IMenu.initAliquotReadProgStyle(), R.string.setting_title_group_readProgStyle);
                    return;
                }
                showContextMenu(ActivitySettingDefault.this, view, IMenu.initAliquotReadProgStyle(), R.string.setting_title_group_readProgStyle);
            } else {
                // The created dialog is kept in protectEyesHelper so later callbacks can refresh
                // or apply it.
                BEvent.event("mu050801");
                protectEyesHelper = ProtectEyesDialog.create(ActivitySettingDefault.this, new ProtectEyesDialog.ProtectEyesListener() {
                    @Override
                    public void onChanged(boolean on) {
                        // onChanged ignores its argument and rereads mProtectEyes, so the label
                        // always shows the stored value rather than the reported one.
                        boolean isOn = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                        protectEyesSlideText.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(isOn ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
                        if (isOn) {
                            Util.setContentDesc(protectEyesSlideText, "eye_protect/on");
                        } else {
                            Util.setContentDesc(protectEyesSlideText, "eye_protect/off");
                        }
                    }
                });
            }
        }
    };

    /**
     * Shared by all six switches. The page and percent switches are kept mutually exclusive: each
     * branch sets both switches explicitly and stores the matching style. For example, checking
     * the page switch sets page on and percent off, stores ReadProg_Page_Value and posts
     * EventReadShowProgress(1). Unchecking the percent switch reaches the same state and also
     * posts 1.
     */
    public ViewVisibilityListener switchListener = new ViewVisibilityListener() {
        @Override
        public void onVisibilityChanged(View view, boolean isChecked) {
            if (progressPageSwitch == view) {
                ReadModelFunKt.traceReadSettingEvent("setting_progress_show_mode", isChecked ? "pg" : "pt");
                if (isChecked) {
                    progressPageSwitch.setChecked(true);
                    progressPercentSwitch.setChecked(false);
                    // Style values come from string resources parsed with Integer.parseInt; a
                    // non-numeric resource would throw NumberFormatException.
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_page", null);
                    Util.setContentDesc(progressPageSwitch, "read_progress_style_percentage/on");
                } else {
                    progressPageSwitch.setChecked(false);
                    progressPercentSwitch.setChecked(true);
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
                    BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_baifenbi", null);
                    Util.setContentDesc(progressPageSwitch, "read_progress_style_percentage/off");
                }
                // The event carries 1 for page style and 0 for percent style.
                SetWrapper.post(new EventReadShowProgress(isChecked ? 1 : 0));
            } else if (progressPercentSwitch == view) {
                ReadModelFunKt.traceReadSettingEvent("setting_progress_show_mode", isChecked ? "pt" : "pg");
                if (isChecked) {
                    progressPageSwitch.setChecked(false);
                    progressPercentSwitch.setChecked(true);
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
                } else {
                    progressPageSwitch.setChecked(true);
                    progressPercentSwitch.setChecked(false);
                    configChanger.setReadProgStyle(Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
                }
                // Inverted relative to the page branch so that 1 still means page style.
                SetWrapper.post(new EventReadShowProgress(isChecked ? 0 : 1));
            } else if (pullUpBackSwitch == view) {
                configChanger.setPullUpBack(isChecked);
            } else if (soundKeySwitch == view) {
                BEvent.event("mu050812", isChecked ? "1" : "0");
                configChanger.setVolumeKey(isChecked);
            } else if (bottomInfoBarSwitch == view) {
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_battery_time", isChecked ? "1" : "0");
                configChanger.setShowBottomInfoBar(isChecked);
            } else if (simplifiedComplexSwitch == view) {
                // The switch is shown checked when mLanguage is false, so the stored value is the
                // negation; refreshSwitchStates reads it back the same way.
                configChanger.setLanguage(!isChecked);
            }
        }
    };

    /**
     * Static entry point used by the indent click listeners to reach updateIndentIcons.
     */
    public static void applyIndent(ActivitySettingDefault activitySettingDefault, Float indent) {
        activitySettingDefault.updateIndentIcons(indent);
    }

    /**
     * ConfigMgr is reinitialised before mReaderSkin is read, so the theme version comes from
     * freshly loaded general config. Used after a settings reset and on message 2004.
     */
    private void applyReaderSkin() {
        ConfigMgr.getInstance().init();
        APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
    }

    /**
     * The initial tint comes from mIndentLength. A click only recolours the icons locally and
     * posts EventReadRlign with the chosen indent (2.0 or 0.0); no ConfigChanger call is made
     * here.
     */
    private void bindIndentListeners() {
        updateIndentIcons(ConfigMgr.getInstance().getReadConfig().mIndentLength);
        alignRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_indent", "2");
                applyIndent(ActivitySettingDefault.this, 2.0f);
                SetWrapper.post(new EventReadRlign(2.0f));
            }
        });
        alignJustifiedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadModelFunKt.traceReadSettingEvent("edit_read_setting_indent", "1");
                applyIndent(ActivitySettingDefault.this, 0.0f);
                SetWrapper.post(new EventReadRlign(0.0f));
            }
        });
    }

    /**
     * Called at the end of refreshSwitchStates, after all setChecked calls have been made.
     */
    private void bindSwitchListeners() {
        progressPageSwitch.setListenerCheck(switchListener);
        progressPercentSwitch.setListenerCheck(switchListener);
        pullUpBackSwitch.setListenerCheck(switchListener);
        soundKeySwitch.setListenerCheck(switchListener);
        bottomInfoBarSwitch.setListenerCheck(switchListener);
        simplifiedComplexSwitch.setListenerCheck(switchListener);
    }

    /**
     * Must run before any refresh, because refreshSwitchStates and both listeners dereference
     * these fields without null checks.
     */
    private void bindViews() {
        progressPageSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode);
        pullUpBackSwitch = (Line_SwitchButton) findViewById(R.id.setting_enbale_pull_up_back);
        soundKeySwitch = (Line_SwitchButton) findViewById(R.id.setting_read_sound_key_id);
        simplifiedComplexSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_simplified_complex_key_id);
        simplifiedComplexSwitch.setTextIdWithReset(R.string.activity_setting_default_simplified_complex);
        // The simplified/traditional switch is hidden entirely when APP reports the feature
        // unsupported, but it is still bound and refreshed.
        simplifiedComplexSwitch.setVisibility(APP.isSimplifiedComplexSupported().booleanValue() ? View.VISIBLE : View.GONE);
        bottomInfoBarSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_bottominfobar_id);
        bottomInfoBarSwitch.setTextIdWithReset(R.string.activity_setting_default_show_battery);
        progressPercentSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode_per);
        lightContentText = (TextView) findViewById(R.id.setting_light_id_content);
        alignRightIcon = (ImageView) findViewById(R.id.iv_align_right);
        alignJustifiedIcon = (ImageView) findViewById(R.id.iv_align_justified);
        progressPercentSwitch.setTextIdWithReset(R.string.activity_setting_default_show_per);
        soundKeySwitch.setTextIdWithReset(R.string.setting_sound_effect);
        progressPageSwitch.setTextIdWithReset(R.string.activity_setting_default_show_page);
        pullUpBackSwitch.setTextIdWithReset(R.string.setting_enable_pull_up_back);
    }

    private void initProtectEyesItem() {
        protectEyesSlideText = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        protectEyesSlideText.setRightIcon(R.drawable.arrow_next);
        protectEyesSlideText.setListenerSlideText(slideTextListener);
    }

    private void initSleepLightConsumeItems() {
        ((SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes)).setGroupTitle(R.string.setting_protect_eyes_model_setting);
        sleepSlideText = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        lightContainer = (LinearLayout) findViewById(R.id.setting_light_id);
        consumeContainer = (LinearLayout) findViewById(R.id.setting_consume_id);
        // The consume row and its divider are hidden when either auto-buy or payment is hidden;
        // the click listener below is attached either way.
        if (APP.isAutoBuyHidden() || APP.isPaymentHidden()) {
            consumeContainer.setVisibility(View.GONE);
            findViewById(R.id.setting_consume_id_bottom_divider).setVisibility(View.GONE);
        }
        Util.setContentDesc(consumeContainer, "auto_purchase");
        sleepSlideText.setRightIcon(R.drawable.arrow_next);
        sleepSlideText.setListenerSlideText(slideTextListener);
        consumeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Account.getInstance().hasToken()) {
                    Online.startOnlineURL(ActivitySettingDefault.this, URL.applyEnvAndParams(URL.ORDER_SET_URL), false);
                    return;
                }
                Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                APP.startActivity(intent);
            }
        });
        lightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The light menu opens only when checkWriteSettingsPermission from the base class
                // returns true; otherwise the click does nothing here.
                if (checkWriteSettingsPermission()) {
                    showContextMenu(ActivitySettingDefault.this, v, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
                }
            }
        });
    }

    /**
     * bindViews must come first: bindIndentListeners tints the align icons, and the other two
     * steps attach listeners to views found there.
     */
    private void initViews() {
        bindViews();
        initProtectEyesItem();
        initSleepLightConsumeItems();
        bindIndentListeners();
    }

    /**
     * Updates both the light-up label and the sleep item. IMenu.initSetSleepMode receives the
     * slide text and returns the value string shown beside its title.
     */
    private void refreshSleepText() {
        updateLightTimeText();
        sleepSlideText.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepSlideText));
    }

    /**
     * Called after every menu selection, so the light and sleep labels refresh whichever menu was
     * used.
     */
    public static void refreshSleepItem(ActivitySettingDefault activitySettingDefault) {
        activitySettingDefault.refreshSleepText();
    }

    /**
     * Pulls every control's state from the current Config_Read.
     */
    private void refreshSwitchStates() {
        Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
        boolean on = readConfig.mProtectEyes;
        protectEyesSlideText.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(on ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        // Each progress switch is checked only if mCustomReadProgStyle equals its own resource
        // value; a stored style matching neither leaves both unchecked.
        progressPageSwitch.setChecked(readConfig.mCustomReadProgStyle == Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value)));
        progressPercentSwitch.setChecked(readConfig.mCustomReadProgStyle == Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value)));
        pullUpBackSwitch.setChecked(readConfig.mEnablePullUpBack);
        refreshSleepText();
        if (protectEyesHelper != null) {
            protectEyesHelper.refreshSwitch();
        }
        if (on) {
            Util.setContentDesc(protectEyesSlideText, "eye_protect/on");
        } else {
            Util.setContentDesc(protectEyesSlideText, "eye_protect/off");
        }
        if (progressPageSwitch.isChecked()) {
            Util.setContentDesc(progressPageSwitch, "read_progress_style_percentage/on");
        } else {
            Util.setContentDesc(progressPageSwitch, "read_progress_style_percentage/off");
        }
        boolean enable = readConfig.mEnableVolumeKey;
        soundKeySwitch.setChecked(enable);
        bottomInfoBarSwitch.setChecked(readConfig.mEnableShowBottomInfobar);
        simplifiedComplexSwitch.setChecked(!readConfig.mLanguage);
        // Listeners are reattached only after all states are set.
        bindSwitchListeners();
    }

    /**
     * Clears general config and resets read config. It then reloads the skin and controls, and
     * starts or stops ScreenFilterService to match the reset mProtectEyes value.
     */
    private void resetSettings() {
        ConfigMgr.getInstance().getGeneralConfig().clearAll();
        ConfigMgr.getInstance().getReadConfig().reset();
        applyReaderSkin();
        refreshSwitchStates();
        if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            ScreenFilterService.startFilterService(ActivitySettingDefault.this);
        } else {
            ScreenFilterService.stopFilterService(ActivitySettingDefault.this);
        }
    }

    /**
     * Static wrapper over showAliquotMenu; the raw ArrayList is passed on as an ArrayList<Aliquot>
     * without a check.
     */
    public static void showContextMenu(ActivitySettingDefault activitySettingDefault, View view, ArrayList arrayList, int titleId) {
        activitySettingDefault.showAliquotMenu(view, arrayList, titleId);
    }

    /**
     * Only the two progress switches are detached. The other four keep switchListener while
     * refreshSwitchStates sets their checked state.
     */
    private void unbindSwitchListeners() {
        progressPageSwitch.setListenerCheck(null);
        progressPercentSwitch.setListenerCheck(null);
    }

    /**
     * A positive indent highlights the right-align icon in the theme colour and greys the
     * justified icon; zero or a negative value does the reverse. For example, 2.0f gives the right
     * icon theme colour and the justified icon gray. A null Float throws NullPointerException on
     * unboxing.
     */
    private void updateIndentIcons(Float indent) {
        if (indent > 0.0f) {
            alignRightIcon.setImageTintList(ColorStateList.valueOf(APP.getColorById(R.color.app_theme_color)));
            alignJustifiedIcon.setImageTintList(ColorStateList.valueOf(APP.getColorById(R.color.font_gray_bbb)));
        } else {
            alignRightIcon.setImageTintList(ColorStateList.valueOf(APP.getColorById(R.color.font_gray_bbb)));
            alignJustifiedIcon.setImageTintList(ColorStateList.valueOf(APP.getColorById(R.color.app_theme_color)));
        }
    }

    /**
     * Maps mCustomLightUpTime to its label: 0 gives Light_Sys, 5 gives Light_5m, 15 gives
     * Light_15m and 12000 gives Light_Continus. Any other value clears the text.
     */
    private void updateLightTimeText() {
        int lightUpTime = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime;
        if (lightUpTime != 0) {
            if (lightUpTime != 5) {
                if (lightUpTime == 15) {
                    lightContentText.setText(APP.getString(R.string.Light_15m));
                    return;
                } else if (lightUpTime != 12000) {
                    lightContentText.setText("");
                    return;
                } else {
                    lightContentText.setText(APP.getString(R.string.Light_Continus));
                    return;
                }
            }
            lightContentText.setText(APP.getString(R.string.Light_5m));
            return;
        }
        lightContentText.setText(APP.getString(R.string.Light_Sys));
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out transition is applied after super.finish so it replaces the default exit
        // animation.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 21 is handled. On API 23 or later with overlay permission granted, the
        // protect-eyes settings are applied if the dialog exists. Below API 23, or without the
        // permission, a toast is shown.
        if (requestCode == 21) {
            if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(ActivitySettingDefault.this)) {
                if (protectEyesHelper != null) {
                    protectEyesHelper.applySettings();
                    return;
                }
                return;
            }
            APP.showToast(R.string.not_grant_protect_eyes_system_alert);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.setting_system_default_tab);
        Intent intent = getIntent();
        if (intent != null) {
            // Both sources default to 0. When a saved bundle exists, its "tab" value always wins,
            // even if the key is absent.
            tabIndex = intent.getIntExtra("SetType", 0);
        }
        if (bundle != null) {
            tabIndex = bundle.getInt("tab", 0);
        }
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.showCenterTitle(R.string.activity_setting_default_title, APP.getColorById(R.color.font_black));
        titleBar.setBackgroundColor(APP.getColorById(R.color.public_white));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getmCenterTitleTextView().getLayoutParams();
        layoutParams.setMargins(-120, 50, 0, 0);
        // The title height is 56 dp converted to pixels; the margins above are raw pixel values.
        layoutParams.height = Util.dipToPixel(APP.getAppContext(), 56);
        titleBar.getmCenterTitleTextView().setLayoutParams(layoutParams);
        titleBar.getLeftIconView().setBackgroundResource(0);
        // Must exist before the user can trigger any listener that initViews attaches.
        configChanger = new ConfigChanger();
        initViews();
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        Util.setContentDesc(titleBar.getTitleView(), "setting_center");
        // Snapshot compared against the live config in onFinished.
        twoPageEnabled = ConfigMgr.getInstance().getReadConfig().mEnableTwoPage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        protectEyesHelper = null;
    }

    @Override
    public void onEvent(int eventType, Object result, Object action, int extra) {
        if (eventType == 2) {
            return;
        }
        Boolean confirmed = (Boolean) result;
        if (action == "restore" && confirmed.booleanValue()) {
            BackupRestoreTask restoreTask = new BackupRestoreTask(false, PATH.getBackupDir(), (String) action);
            restoreTask.start();
        } else if (action == "bak" && confirmed.booleanValue()) {
            // Only the "bak" path marks the config as loaded before starting a task, and it passes
            // true as the first argument where restore passes false.
            ConfigMgr.getInstance().loaded = true;
            BackupRestoreTask restoreTask = new BackupRestoreTask(true, PATH.getBackupDir(), (String) action);
            restoreTask.start();
        }
    }

    @Override
    public void onFinished() {
        // Reports the two-page setting only when it differs from the value captured in onCreate.
        if (twoPageEnabled != ConfigMgr.getInstance().getReadConfig().mEnableTwoPage) {
            SensorDataReporter.INSTANCE.trackEventPairs("horizontal_page", "page_set", ConfigMgr.getInstance().getReadConfig().mEnableTwoPage);
        }
    }

    @Override
    public void onHandleMessage(Message message) {
        int what = message.what;
        // Message 2004 reloads the skin and every control, clears and re-creates download tasks,
        // then starts or stops the screen filter to match mProtectEyes, as resetSettings does.
        if (what == 2004) {
            applyReaderSkin();
            refreshSwitchStates();
            BookDownloadManager.getInstance().removeAll();
            BookDownloadManager.getInstance().ensureTasks();
            if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                ScreenFilterService.startFilterService(ActivitySettingDefault.this);
            } else {
                ScreenFilterService.stopFilterService(ActivitySettingDefault.this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching first means the setChecked calls made by the refresh run without the progress
        // listeners; refreshSwitchStates reattaches them.
        unbindSwitchListeners();
        refreshSwitchStates();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves tabIndex so onCreate can restore it from "tab".
        if (bundle != null) {
            bundle.putInt("tab", tabIndex);
        }
    }

    /**
     * With a token, returns true at once. Otherwise it shows a dialog and returns false
     * immediately; any login happens later through the dialog callback, so the return value never
     * reports a login result.
     */
    public boolean requireLoginForAppLock() {
        if (Account.getInstance().hasToken()) {
            return true;
        }
        String title = getString(R.string.tanks_tip);
        String message = getString(R.string.app_lock_bind_phone_msg);
        ButtonDialog buttonDialog = new ButtonDialog(this);
        final ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_txt_base, null);
        buttonDialog.setCenterViewOnly(viewGroup);
        buttonDialog.setBarTitle(title);
        // Per-button state flags handed to setButtonsFromArray alongside the button labels from
        // R.array.alert_cloud_login.
        Boolean[] buttonStates = {false, true};
        int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int hintColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int secondHintColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        ((TextView) viewGroup.findViewById(R.id.delete_source_show)).setText(message);
        buttonDialog.setCompoundChangeListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View view, CharSequence charSequence, int index, Object result) {
                // A null result leaves the dialog open. A true result dismisses it and launches
                // LoginActivity with the AppLock launcher type and request code 28672; a false
                // result only dismisses it.
                if (result == null) {
                    return;
                }
                buttonDialog.dismiss();
                if (((Boolean) result).booleanValue()) {
                    Intent intent = new Intent(ActivitySettingDefault.this, LoginActivity.class);
                    intent.putExtra("LauncherBy", LauncherByType.AppLock);
                    startActivityForResult(intent, 28672);
                    Util.overridePendingTransition(ActivitySettingDefault.this, R.anim.options_panel_enter, R.anim.options_panel_out);
                }
            }
        });
        buttonDialog.setButtonsFromArray(R.array.alert_cloud_login, buttonStates, titleColor, hintColor, secondHintColor);
        buttonDialog.show();
        return false;
    }

    /**
     * Stores the anchor view, then builds a titled ZYContextMenu whose item click dispatches on
     * the Aliquot id.
     */
    private void showAliquotMenu(View view, ArrayList<Aliquot> arrayList, final int titleId) {
        contextAnchorView = view;
        final ZYContextMenu contextMenu = new ZYContextMenu(this);
        contextMenu.setTitle(titleId);
        // Content descriptions depend on the menu's internal layout, such as child 2 of the root
        // being a ViewGroup. Any exception here is swallowed so the menu is still built.
        try {
            if (titleId == R.string.setting_title_group_sleep) {
                Util.setContentDesc(contextMenu.getItemsView(), "rest_reminder_setting_items");
                Util.setContentDesc(contextMenu.getTitleView(), "rest_reminder");
            } else if (titleId == R.string.setting_title_group_screenClose) {
                Util.setContentDesc(contextMenu.getTitleView(), "screen_off_timeout");
                Util.setContentDesc(contextMenu.getItemsView(), "screen_off_setting_items");
            }
            Util.setContentDesc(((ViewGroup) contextMenu.getRootLayout().getChildAt(2)).getChildAt(0), "cancel_button");
        } catch (Exception e) {
        }
        contextMenu.build(arrayList, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View itemView) {
                contextMenu.dismiss();
                // Each item view's tag must be an Aliquot, or the cast throws ClassCastException.
                Aliquot aliquot = (Aliquot) itemView.getTag();
                // Ids 1 and 2 set auto scroll, 3 to 6 set the page-turn effect, 4097 and 4098 set
                // the progress style, 16 to 19 set the light-up time and 20 to 23 set the rest
                // reminder. Any other id changes nothing but still triggers the refresh below.
                switch (aliquot.mAliquotId) {
                    case 1:
                    case 2:
                        // The event value is 1 when the aliquot value is 0, and 0 otherwise.
                        BEvent.event("mu050803", aliquot.mAliquotValue != 0 ? 0 : 1);
                        configChanger.setAutoScrollEffect(aliquot.mAliquotValue);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        BEvent.event("mu050804", aliquot.mAliquotValue);
                        configChanger.setTurnBookEffect(aliquot.mAliquotValue);
                        // A turn-effect value of 3 also switches the read mode to Scroll; any
                        // other value switches it to Read.
                        if (aliquot.mAliquotValue == 3) {
                            configChanger.setReadMode(Config_Read.ReadMode.Scroll);
                        } else {
                            configChanger.setReadMode(Config_Read.ReadMode.Read);
                        }
                        if (aliquot.mAliquotId == 3) {
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_no", null);
                        } else if (aliquot.mAliquotId == 5) {
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_fg", null);
                        } else if (aliquot.mAliquotId == 4) {
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_fz", null);
                        } else if (aliquot.mAliquotId == 6) {
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_hd", null);
                            break;
                        }
                        break;
                    case 4097:
                    case 4098:
                        configChanger.setReadProgStyle(aliquot.mAliquotValue);
                        if (aliquot.mAliquotId == 4098) {
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_page", null);
                        } else if (aliquot.mAliquotId == 4097) {
                            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_baifenbi", null);
                        }
                        break;
                    default:
                        switch (aliquot.mAliquotId) {
                            case 16:
                                // Each light and sleep case also updates the anchor view's content
                                // description, since the anchor is the row that opened this menu.
                                Util.setContentDesc(contextAnchorView, "screen_close/\u7cfb\u7edf");
                                BEvent.event("mu050811", 1);
                                configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                                break;
                            case 17:
                                Util.setContentDesc(contextAnchorView, "screen_close/5\u5206\u949f");
                                BEvent.event("mu050811", 2);
                                configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                                break;
                            case 18:
                                Util.setContentDesc(contextAnchorView, "screen_close/15\u5206\u949f");
                                BEvent.event("mu050811", 3);
                                configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                                break;
                            case 19:
                                Util.setContentDesc(contextAnchorView, "screen_close/\u5e38\u4eae");
                                BEvent.event("mu050811", 4);
                                configChanger.setCustomLightUpTime(aliquot.mAliquotValue);
                                break;
                            case 20:
                                Util.setContentDesc(contextAnchorView, "sleep_time/45\u5206\u949f");
                                configChanger.setRestMindTime(aliquot.mAliquotValue);
                                BEvent.event("mu050802", "45");
                                break;
                            case 21:
                                Util.setContentDesc(contextAnchorView, "sleep_time/90\u5206\u949f");
                                configChanger.setRestMindTime(aliquot.mAliquotValue);
                                BEvent.event("mu050802", "90");
                                break;
                            case 22:
                                Util.setContentDesc(contextAnchorView, "sleep_time/120\u5206\u949f");
                                configChanger.setRestMindTime(aliquot.mAliquotValue);
                                BEvent.event("mu050802", "120");
                                break;
                            case 23:
                                Util.setContentDesc(contextAnchorView, "sleep_time/\u5173\u95ed");
                                configChanger.setRestMindTime(aliquot.mAliquotValue);
                                BEvent.event("mu050802", "off");
                                break;
                        }
                }
                // Runs after every selection, including unmatched ids, so the light and sleep
                // labels always reflect the config.
                refreshSleepItem(ActivitySettingDefault.this);
            }
        });
    }
}
