/*
 * Builds the overseas-edition system settings screen: onCreate inflates the layout, finds and
 * labels the rows in initViews, then attaches one shared click handler to the slide rows. One
 * shared check handler serves the four switches. Slide rows open other screens, start an update
 * check, or open a subscription page in a custom tab. Switches write display and night-mode
 * settings through ConfigChanger or hand off to app-lock screens, and app-lock actions are gated
 * by ensureLoggedIn. On every resume the switch states are re-read from ConfigMgr's general config
 * with the check handler detached, and a local broadcast can close the screen from elsewhere.
 */
package com.torbedor.iReader.setting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.applock.ActivitySetPassword;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickUpdateHomeEventModel;

import app.dialog2.ButtonDialog;

import view.listener.ViewVisibilityListener;

import app.util.StringUtils;

import app.analytics2.SensorDataReporter;

import app.statistic.PageEventTracker;

import app.core.AppFacade;

import app.util3.LanguageManager;

import app.update.SoftUpdateManager;

import app.customtabs.CustomTabsUtil;

/**
 * 设置--系统(海外版)
 */
public class ActivitySettingAbroad extends ActivityBase {

    /**
     * Request code for the set-password screen; onActivityResult matches it to offer a restart
     * once a lock has been switched on.
     */
    public static final int REQUEST_APP_LOCK = 2;

    /** 显示阅读进度 */
    public Line_SwitchButton readProgressSwitch;
    /** 自动开启夜间模式 */
    public Line_SwitchButton autoNightSwitch;
    /** 夜间模式开关 */
    public Line_SwitchButton nightSwitch;
    /** 账户设置 */
    public Line_SlideText accountItem;
    /** app 锁 */
    public Line_SwitchButton appLockSwitch;
    /** 重置应用锁密码 */
    public Line_SlideText resetPasswordItem;
    /** 管理订阅 */
    public Line_SlideText subscribeItem;
    /** ireader实验室 */
    public Line_SlideText iReaderLabItem;
    /** 语言 */
    public Line_SlideText languageItem;
    /** 通知设置 */
    public Line_SlideText pushItem;
    /** 检查更新 */
    public Line_SlideText checkUpdateItem;
    /** 关于我们 */
    public Line_SlideText aboutItem;


    /**
     * Created in initViews and used by switchListener for the read-progress and auto-night
     * switches, so initViews must run before any switch callback can fire.
     */
    public ConfigChanger configChanger;

    /**
     * Kept so onDestroy can unregister the same instance from LocalBroadcastManager.
     */
    public BroadcastReceiver finishReceiver;

    /**
     * Single handler for every slide row; it tells rows apart by reference comparison with the
     * fields above, so a view matching none of them does nothing when tapped.
     */
    public ListenerSlideText slideTextListener;
    /**
     * Shared by the four switches; it is bound in onResume rather than onCreate, so the switches
     * carry no handler until the first resume.
     */
    public ViewVisibilityListener switchListener;

    public final CompoundButton.OnCheckedChangeListener nightModeListener = (buttonView, isChecked) -> {
        trackSettingClick("\u591c\u95f4\u6a21\u5f0f", isChecked);
        NightThemeManager.sNightSwitchEnabled = false;
        ConfigChanger configChanger =new ConfigChanger();
        configChanger.applyNightMode(isChecked, false, true);
        NightThemeManager.showNightModeSnackbar(ActivitySettingAbroad.this, true);
    };

    /**
     * Builds both shared handlers but attaches only the click handler here; it relies on the row
     * fields already found by initViews, otherwise the setListenerSlideText calls would hit null.
     */
    private void initListeners() {
        slideTextListener = view -> {
            if (resetPasswordItem == view) {
                trackClick("\u4fee\u6539\u8f6f\u4ef6\u5bc6\u7801");
                // With the app lock off the user only gets a toast; with it on, login is still
                // required before the lock screen opens with the setting_in flag.
                if (ConfigMgr.getInstance().getGeneralConfig().appLockEnabled) {
                    if (ensureLoggedIn()) {
                        Intent intent = new Intent(ActivitySettingAbroad.this, ActivityAppLock.class);
                        intent.putExtra("setting_in", true);
                        startActivity(intent);
                        Util.overridePendingTransition(ActivitySettingAbroad.this, R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else {
                    APP.showToast(R.string.setting_no_open_app_lock);
                }
            } else if (languageItem == view) {
                trackClick("\u8bed\u8a00");
                startActivity(new Intent(this, ActivitySettingLanguage.class));
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (checkUpdateItem == view) {
                PageEventTracker.handleEvent(new ClickUpdateHomeEventModel());
                trackClick("\u68c0\u67e5\u66f4\u65b0");
                // Any exception from the update request is printed and swallowed, so it does not
                // propagate out of the click handler.
                try {
                    SoftUpdateManager.updateForCustomer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (aboutItem == view) {
                trackClick("\u5173\u4e8e\u6211\u4eec");
                startActivity(new Intent(ActivitySettingAbroad.this, ActivityAbout.class));
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (accountItem == view) {
                trackClick("\u8d26\u6237");
                startActivity(new Intent(ActivitySettingAbroad.this, ActivityAccountSetting.class));
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (iReaderLabItem == view) {
                startActivity(new Intent(this, ActivityIReaderLab.class));
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (pushItem == view) {
                trackClick("\u63a8\u9001");
                startActivity(new Intent(this, ActivitySettingNotification.class));
                Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
            } else if (subscribeItem == view) {
                trackClick("\u7ba1\u7406\u8ba2\u9605");
                // The value from getPendingUserName becomes the sku query parameter; when it is
                // null or empty the plain subscriptions page opens, otherwise a value abc gives
                // the same page plus ?sku=abc&package= followed by this app's package name.
                String sku = Account.getInstance().getPendingUserName();
                String url = "";
                if (StringUtils.isNullString(sku)) {
                    url = "https://play.google.com/store/account/subscriptions";
                } else {
                    url = "https://play.google.com/store/account/subscriptions" + "?sku=" + sku + "&package=" + APP.getPackageName();
                }
                CustomTabsUtil.openCustomTab(ActivitySettingAbroad.this, url);
            }
        };
        switchListener = (view, isChecked) -> {
            if (view == readProgressSwitch) {
                trackSettingClick("\u663e\u793a\u9605\u8bfb\u8fdb\u5ea6", isChecked);
                configChanger.setKeepScreenOn(isChecked);
            } else if (view == autoNightSwitch) {
                trackSettingClick("\u81ea\u52a8\u5f00\u542f\u591c\u95f4\u6a21\u5f0f", isChecked);
                configChanger.setAutoUpdateEnabled(isChecked);
                // Turning auto night mode on sets NightThemeManager.sNightSwitchEnabled, toasts
                // whether it applies now or later depending on isNightTime, then has
                // NightThemeManager refresh the theme for this activity.
                if (isChecked) {
                    NightThemeManager.sNightSwitchEnabled = true;
                    if (NightThemeManager.isNightTime()) {
                        APP.showToast(R.string.auto_night_toast);
                    } else {
                        APP.showToast(R.string.auto_night_toast_delay);
                    }
                    NightThemeManager.refreshNightMode(ActivitySettingAbroad.this);
                } else { // 关闭自动开启夜间模式, 按夜间模式开关的状态重新应用
                    configChanger.applyNightMode(nightSwitch.isChecked(), false, true);
                }
            } else if (appLockSwitch == view) {
                trackSettingClick("\u8f6f\u4ef6\u9501", isChecked);
                // Undoes the visual toggle at once, so the switch keeps showing the stored lock
                // state; the actual change happens on the lock screens, and onResume later
                // re-reads appLockEnabled.
                appLockSwitch.setChecked(!appLockSwitch.isChecked());
                if (ensureLoggedIn()) {
                    // With the lock already on, the lock screen opens to close it; with it off, a
                    // password is set first and its result returns to onActivityResult under
                    // REQUEST_APP_LOCK.
                    if (ConfigMgr.getInstance().getGeneralConfig().appLockEnabled) {
                        Intent intent = new Intent(ActivitySettingAbroad.this, ActivityAppLock.class);
                        intent.putExtra("close_app_lock", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivitySettingAbroad.this, ActivitySetPassword.class);
                        intent.putExtra("open_app_lock", true);
                        startActivityForResult(intent, REQUEST_APP_LOCK);
                    }
                    Util.overridePendingTransition(ActivitySettingAbroad.this, R.anim.push_left_in, R.anim.push_left_out);
                }
            } else if (nightSwitch == view) {
                trackSettingClick("\u591c\u95f4\u6a21\u5f0f", isChecked);
                // Manual toggling clears the same flag the auto-night switch sets to true, then a
                // fresh ConfigChanger applies the chosen mode and a snackbar confirms it.
                NightThemeManager.sNightSwitchEnabled = false;
                ConfigChanger configChanger =new ConfigChanger();
                configChanger.applyNightMode(isChecked, false, true);
                NightThemeManager.showNightModeSnackbar(ActivitySettingAbroad.this, true);
            }
        };


        // The switches are not in this list; they receive switchListener in bindCheckListeners,
        // called from onResume.
        pushItem.setListenerSlideText(slideTextListener);
        accountItem.setListenerSlideText(slideTextListener);
        resetPasswordItem.setListenerSlideText(slideTextListener);
        subscribeItem.setListenerSlideText(slideTextListener);
        languageItem.setListenerSlideText(slideTextListener);
        checkUpdateItem.setListenerSlideText(slideTextListener);
        aboutItem.setListenerSlideText(slideTextListener);
        iReaderLabItem.setListenerSlideText(slideTextListener);

    }

    /**
     * Finds every row, sets titles, values and initial visibility, and creates configChanger;
     * switch texts are set by initControlViews, called midway.
     */
    private void initViews() {
        ZYTitleBar titleBar = findViewById(R.id.public_title);

        titleBar.setTitleTextResource(R.string.setting);

        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        //账户和安全(group)
        SettingGroupLinearLayout abroadSafeLayout = (SettingGroupLinearLayout) findViewById(R.id.group_abroad_safe_layout);
        abroadSafeLayout.setGroupTitle(R.string.setting_account_safe);

        // 账户
        accountItem = (Line_SlideText) findViewById(R.id.setting_abroad_account);
        appLockSwitch = (Line_SwitchButton) findViewById(R.id.setting_abroad_app_lock);
        //重置密码
        resetPasswordItem = (Line_SlideText) findViewById(R.id.setting_abroad_reset_password);
        //管理订阅
        subscribeItem = (Line_SlideText) findViewById(R.id.setting_subscribe_entrance);
        iReaderLabItem = (Line_SlideText) findViewById(R.id.setting_ireader_lab);

        //通用(group)
        SettingGroupLinearLayout abroadOtherLayout = (SettingGroupLinearLayout) findViewById(R.id.group_abroad_other_layout);
        abroadOtherLayout.setGroupTitle(R.string.setting_other);

        // 语言
        languageItem = (Line_SlideText) findViewById(R.id.setting_abroad_language);
        // 推送
        pushItem = (Line_SlideText) findViewById(R.id.setting_push_setting);
        // 检查更新
        checkUpdateItem = (Line_SlideText) findViewById(R.id.setting_abroad_check_update);
        // 关于我们
        aboutItem = (Line_SlideText) findViewById(R.id.setting_abroad_show_about);
        nightSwitch = findViewById(R.id.found_night);
        // Set before any check handler is bound, so this only shows the stored night flag and
        // triggers no setting change.
        nightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);

        initControlViews();

        //账户
        accountItem.setTitleOnly(APP.getString(R.string.setting_account_setting));
        accountItem.setRightIcon(R.drawable.arrow_next);

        //app 锁
        appLockSwitch.setTextIdWithReset(R.string.setting_open_app_lock);
        boolean appLockEnable = ConfigMgr.getInstance().getGeneralConfig().appLockEnabled;
        appLockSwitch.setChecked(appLockEnable);

        //重置密码
        resetPasswordItem.setTitleAndValue(APP.getString(R.string.setting_reset_app_lock), "");
        resetPasswordItem.setRightIcon(R.drawable.arrow_next);
        //管理订阅
        subscribeItem.setTitleAndValue(APP.getString(R.string.btn_subscribe_entrance), "");
        subscribeItem.setRightIcon(R.drawable.arrow_next);
        // Decided once per creation; the row's visibility is not rechecked on resume.
        boolean hideSubscribe = APP.shouldHideSubscribe();
        subscribeItem.setVisibility(hideSubscribe ? View.GONE : View.VISIBLE);

        //语言
        languageItem.setTitleAndValue(APP.getString(R.string.all_language), LanguageManager.toLocalizedLabel(APP.getString(R.string.language_from_system)));
        //推送
        pushItem.setTitleAndValue(APP.getString(R.string.setting_notification_setting), "");
        pushItem.setVisibility(View.GONE);
        //检查更新
        checkUpdateItem.setTitleAndValue(APP.getString(R.string.about_update_soft), SoftUpdateManager.isNewer() ? APP.getString(R.string.new_version_tip) : "");
        checkUpdateItem.getValueTextView().setTextColor(getResources().getColor(R.color.general_share_color__e8554d));
        //关于我们
        aboutItem.setTitleAndValue(APP.getString(R.string.dialog_menu_about), "");

        //实验室
        iReaderLabItem.setTitleAndValue(APP.getString(R.string.settings_lab), APP.getString(R.string.settings_lab_tip));

        configChanger = new ConfigChanger();

        // Shown only when both an account and a token exist; this runs only inside initViews, so
        // logging in from this screen does not reveal the row until the activity is created again.
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            accountItem.setVisibility(View.VISIBLE);
        } else {
            accountItem.setVisibility(View.GONE);
        }

        // Lab, notification and language rows end up hidden whatever was set above, so their click
        // branches need a visible row to be reached.
        iReaderLabItem.setVisibility(View.GONE);

        //语言设置隐藏
        languageItem.setVisibility(View.GONE);

    }

    /**
     * Sends a settings_click event with the row label as module_name and the switch state as
     * switch_condition.
     */
    private void trackSettingClick(String name, boolean isChecked) {
        SensorDataReporter.INSTANCE.trackEventPairs("settings_click", "module_name", name, "switch_condition", isChecked);
    }

    /**
     * Finds the three display switches and sets their texts; this must happen before
     * bindCheckListeners and restoreSwitchStates touch them.
     */
    private void initControlViews() {
        SettingGroupLinearLayout abroadControlLayout = (SettingGroupLinearLayout) findViewById(R.id.group_abroad_control_setting);

        readProgressSwitch = (Line_SwitchButton) findViewById(R.id.setting_show_read_progress);
        readProgressSwitch.setTextIdWithReset(R.string.setting_show_read_progress);

        autoNightSwitch = (Line_SwitchButton) findViewById(R.id.setting_auto_night_mode);
        autoNightSwitch.setTextIdWithReset(R.string.auto_night_mode);

        nightSwitch = (Line_SwitchButton) findViewById(R.id.found_night);
        nightSwitch.setTextIdWithReset(R.string.night_slide_open);
    }

    private void bindCheckListeners() {
        readProgressSwitch.setListenerCheck(switchListener);
        autoNightSwitch.setListenerCheck(switchListener);
        appLockSwitch.setListenerCheck(switchListener);
        nightSwitch.setListenerCheck(switchListener);
    }

    /**
     * Plain row taps reuse the switch event, with switch_condition always false.
     */
    private void trackClick(String name) {
        trackSettingClick(name, false);
    }

    /**
     * Each switch mirrors ConfigMgr's general config, so returning from the lock, password or
     * login screens shows whatever they saved.
     */
    private void restoreSwitchStates() {
        readProgressSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().showReadProgress);
        autoNightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().autoNightMode);
        nightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        appLockSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().appLockEnabled);
    }

    private void unbindCheckListeners() {
        readProgressSwitch.setListenerCheck(null);
        autoNightSwitch.setListenerCheck(null);
        appLockSwitch.setListenerCheck(null);
        nightSwitch.setListenerCheck(null);
    }
    /**
     * Any component in the process can close this screen by sending a local broadcast with this
     * action.
     */
    private void registerFinishReceiver() {
        // 注册finish 广播
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torbedor.iReader.setting.finish_activity");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    public void finish() {
        // The slide-right exit animation follows every finish, including the one triggered by the
        // finish broadcast.
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful password setup prompts a restart; any other request code or result
        // code leaves the screen unchanged.
        if (requestCode == REQUEST_APP_LOCK && resultCode == RESULT_OK) {
            SimpleMsgDialogUtil.showMsgSelectDialog(this,
                    APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.setting_password_restart_tip),
                    R.array.setting_restart, (view, stringId, which, value) -> {
                        // Only a Boolean true choice restarts through HomeActivity with isRestart
                        // and sets AppFacade.isAppLockDue.
                        if (value instanceof Boolean && (Boolean) value) {
                            Intent intent = new Intent(ActivitySettingAbroad.this, HomeActivity.class);
                            intent.putExtra("isRestart", true);
                            startActivity(intent);
                            AppFacade.isAppLockDue = true;
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The layout must be set before initViews, whose findViewById calls read it; initListeners
        // comes next because it attaches to the rows initViews found.
        setContentView(R.layout.setting_system_abroad);

        initViews();

        initListeners();
        registerFinishReceiver();
        SensorDataReporter.INSTANCE.trackEventPairs("settings_expose","is_normal_expose",true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because finishReceiver is null if registration never ran; the shared handlers
        // are dropped as well.
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
        finishReceiver = null;
        switchListener = null;
        slideTextListener = null;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // A message whose what equals this constant shows the update dialog; other codes are left
        // to the base class.
        switch (msg.what) {
            case 1111113:
                SoftUpdateManager.showUpdateDialog(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handlers are detached while switches are reset from config, so any check callback those
        // setChecked calls might raise cannot reach switchListener, which would log clicks and
        // write settings again; they are rebound afterwards.
        unbindCheckListeners();
        restoreSwitchStates();
        bindCheckListeners();
    }

    /**
     * Returns true at once when a token exists; otherwise it shows a login prompt and returns
     * false without waiting, so the caller skips its action and the user must tap again after
     * logging in.
     */
    public  boolean ensureLoggedIn() {
        if (Account.getInstance().hasToken()) return true;
        String title=getString(R.string.tanks_tip);
        String hint=getString(R.string.app_lock_bind_phone_msg);

        ButtonDialog dlg = new ButtonDialog(this);
        ViewGroup vg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alert_txt_base, null);
        dlg.replaceCenterView(vg);
        dlg.setTitle(title);
        Boolean[] buttonDismiss = new Boolean[]{false, true};
        int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int hintColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int hintPrefixColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        TextView textView = vg.findViewById(R.id.delete_source_show);
        textView.setText(hint);

        dlg.setCompoundChangeListener((stringId, which, maskBit, value) -> {
            // A null value is ignored and the dialog stays open; any other value dismisses it, and
            // true also opens LoginActivity marked as launched by the app lock, under request code
            // 28672.
            if (value == null) return;
            dlg.dismiss();
            if ((Boolean) value) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("LauncherBy", LauncherByType.AppLock);
                startActivityForResult(intent, 28672);
                Util.overridePendingTransition(this, R.anim.options_panel_enter, R.anim.options_panel_out);
            }
        });
        dlg.setButtonsFromArray(R.array.alert_cloud_login, buttonDismiss, titleColor, hintColor, hintPrefixColor);
        dlg.show();

        return false;
    }

}
