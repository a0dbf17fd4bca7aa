/*
 * Shows push-notification toggles and keeps each one in step with a stored preference and the
 * system notification permission. Five toggles store 1 or 0 under their own key in the "push" MMKV
 * instance and report each change through PushReportViewModel; the sign reminder is kept in the
 * general config instead. All six share switchListener. It records a click event, saves the new
 * state, and opens the system notification settings when a switch is turned on while notifications
 * are disabled. On each resume the listeners are detached, the switches re-read, then the
 * listeners reattached, so the setChecked calls made while restoring never reach switchListener.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.SettingSystemNotificationBinding;
import com.torbedor.read.kt.viewmodel.PushReportViewModel;

import view.listener.ViewVisibilityListener;

import app.kit.ConfigSwitch;

import app.analytics2.SensorDataReporter;
import app.analytics2.AppPrefs;

public class ActivitySettingNotification extends ActivityBase {

    public SettingSystemNotificationBinding binding;

    public Line_SwitchButton signSwitch;

    public Line_SwitchButton bigBundleSwitch;

    public Line_SwitchButton aiRecommendSwitch;

    public Line_SwitchButton recommendSwitch;

    public Line_SwitchButton activitySwitch;

    public Line_SwitchButton ticketSwitch;

    public MMKV mmkv;

    public PushReportViewModel pushViewModel;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without the MMKV instance the screen can neither read nor store any switch, so it closes
        // before inflating the layout.
        mmkv = MMKV.mmkvWithID("push");

        if (mmkv == null) {
            finish();
            return;
        }
        
        binding = SettingSystemNotificationBinding.inflate(getLayoutInflater());

        // Created before the first onResume, because restoring the switches reports to it.
        pushViewModel = new ViewModelProvider(this).get(PushReportViewModel.class);

        setContentView(binding.getRoot());

        initViews();

        attachListeners();

        // Records that the page was shown, once per creation.
        SensorDataReporter.INSTANCE.trackEventPairs("push_page_expose","is_normal_expose",true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Order matters: the listeners must be off while restoreSwitchStates calls setChecked,
        // then back on for user taps.
        removeListeners();

        restoreSwitchStates();

        attachListeners();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    private void initViews() {
        binding.notificationTitleBar.setTitleTextResource(R.string.setting_notification_setting);
        
        signSwitch = binding.signReminderSwitch;

        bigBundleSwitch = binding.bigBundleSwitch;
        
        aiRecommendSwitch = binding.aiRecommendSwitch;

        recommendSwitch = binding.recommendSwitch;

        activitySwitch = binding.activitySwitch;

        ticketSwitch = binding.ticketReminderSwitch;

        signSwitch.setTextIdWithReset(R.string.setting_notification_sign);
        bigBundleSwitch.setTextIdWithReset(R.string.label_big_bundle);
        aiRecommendSwitch.setTextIdWithReset(R.string.label_ai_recommend);
        recommendSwitch.setTextIdWithReset(R.string.setting_notification_recommend);
        activitySwitch.setTextIdWithReset(R.string.setting_notification_activity);
        ticketSwitch.setTextIdWithReset(R.string.setting_notification_ticket);
    }

    private void attachListeners() {
        signSwitch.setListenerCheck(switchListener);
        bigBundleSwitch.setListenerCheck(switchListener);
        aiRecommendSwitch.setListenerCheck(switchListener);
        recommendSwitch.setListenerCheck(switchListener);
        activitySwitch.setListenerCheck(switchListener);
        ticketSwitch.setListenerCheck(switchListener);
    }

    private void removeListeners() {
        signSwitch.setListenerCheck(null);
        bigBundleSwitch.setListenerCheck(null);
        aiRecommendSwitch.setListenerCheck(null);
        recommendSwitch.setListenerCheck(null);
        activitySwitch.setListenerCheck(null);
        ticketSwitch.setListenerCheck(null);
    }

    /**
     * The big-bundle and AI-recommend switches default to on. Recommend, activity and ticket take
     * their defaults from the general config. A default is used only when no value is stored yet.
     */
    private void restoreSwitchStates() {
        initSignSwitch();
        bindSwitch(bigBundleSwitch, "KEY_PUSH_SWITCH_BIG_BUNDLE", true, "renewIcoin");
        bindSwitch(aiRecommendSwitch, "KEY_PUSH_SWITCH_AI_RECOMMEND", true, "AIRecommend");

        boolean recommendNotify = ConfigMgr.getInstance().getGeneralConfig().noticeRecommend;
        bindSwitch(recommendSwitch, "KEY_PUSH_SWITCH_RECOMMEND", recommendNotify, "recommend");

        boolean activityNotify = ConfigMgr.getInstance().getGeneralConfig().noticeActivity;
        bindSwitch(activitySwitch, "KEY_PUSH_SWITCH_ACTIVITY", activityNotify, "activity");

        boolean ivoucherExpiredNotify = ConfigMgr.getInstance().getGeneralConfig().noticeTicket;
        bindSwitch(ticketSwitch, "KEY_PUSH_SWITCH_IVOUCHER_EXPIRED", ivoucherExpiredNotify, "ivoucherExpired");
    }


    /**
     * Dispatches by identity against the switch fields. Each branch reports the click, then saves
     * the new state.
     */
    public final ViewVisibilityListener switchListener = new ViewVisibilityListener() {
        @Override
        public void onVisibilityChanged(View view, boolean show) {
            if (view == signSwitch) {
                reportClick("签到", show);
                ConfigMgr.getInstance().getGeneralConfig().setNoticeSign(show);
                // The sign setting is saved before the user is sent to the system settings, so it
                // stays on even if notifications remain off.
                if (show && !Util.isNotificationEnabled(getApplicationContext())) {
                    ConfigSwitch.openNotificationSettings(ActivitySettingNotification.this);
                }
                pushViewModel.updateSignNotification(show);
            }else if(view == bigBundleSwitch){
                reportClick("阅饼包",show);
                saveAndReport(show, "KEY_PUSH_SWITCH_BIG_BUNDLE","renewIcoin");
            }else if(view == aiRecommendSwitch){
                reportClick("猜你喜欢",show);
                saveAndReport(show, "KEY_PUSH_SWITCH_AI_RECOMMEND","AIRecommend");
            }else if (view == recommendSwitch) {
                reportClick("推荐内容", show);
                ConfigMgr.getInstance().getGeneralConfig().setNoticeRecommend(show);
                saveAndReport(show, "KEY_PUSH_SWITCH_RECOMMEND","recommend");
            } else if (view == activitySwitch) {
                reportClick("活动", show);
                ConfigMgr.getInstance().getGeneralConfig().setNoticeActivity(show);
                saveAndReport(show, "KEY_PUSH_SWITCH_ACTIVITY","activity");
            } else if (view == ticketSwitch) {
                reportClick("代金券过期", show);
                ConfigMgr.getInstance().getGeneralConfig().setNoticeTicket(show);
                saveAndReport(show, "KEY_PUSH_SWITCH_IVOUCHER_EXPIRED","ivoucherExpired");
            }
        }
    };

    /**
     * Logs one push_reminder_click event carrying the module label and the new switch state.
     */
    private void reportClick(String module, boolean condition) {
        SensorDataReporter.INSTANCE.trackEventPairs("push_reminder_click",
            "module_name", module,
            "switch_condition", condition
        );
    }

    /**
     * Sends the configured sign state to the view model while the HAS_INITIALIZED flag reads
     * false; this class only reads that flag.
     */
    private void initSignSwitch() {
        boolean isSignReminderEnabled = ConfigMgr.getInstance().getGeneralConfig().noticeSign;
        boolean hasInitializedSign = AppPrefs.INSTANCE.getBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", false);

        if (!hasInitializedSign) {
            pushViewModel.updateSignNotification(isSignReminderEnabled);
        }

        // Shows the switch on only when both the config setting and system notifications are on.
        // With notifications disabled it appears off even if the stored setting is on.
        boolean signOn = isSignReminderEnabled && Util.isNotificationEnabled(this);
        signSwitch.setChecked(signOn);
    }

    /**
     * A missing key reads as -1, so the default is stored as 1 or 0 and reported once. For
     * example, on first use with noticeActivity true, 1 is stored under KEY_PUSH_SWITCH_ACTIVITY,
     * activity is reported as on, and the switch is checked only if notifications are enabled.
     */
    private void bindSwitch(Line_SwitchButton view, String key, boolean defaultValue, String pushType) {
        int value = mmkv.getInt(key, -1);

        if (value == -1) {
            mmkv.putInt(key, defaultValue ? 1 : 0);
            pushViewModel.reportPush(defaultValue, pushType);
        }

        // -1: not stored yet, use the default; otherwise 1 means on
        boolean isOn = (value == -1) ? defaultValue : (value == 1);
        boolean isShown = isOn && Util.isNotificationEnabled(this);

        view.setChecked(isShown);
    }


    /**
     * 功能说明：1、缓存开关状态
     * 2、用户打开开关 ，  跳转app系统设置里进行开通
     */
    private void saveAndReport(boolean show, String key, String pushType) {
        // Stored before the permission check, so the saved value follows the tap even when
        // notifications stay disabled; the report is sent in either case.
        mmkv.putInt(key, show ? 1 : 0);

        if (show && !Util.isNotificationEnabled(getApplicationContext())) {
            ConfigSwitch.openNotificationSettings(ActivitySettingNotification.this);
        }
        pushViewModel.reportPush(show, pushType);
    }

}
