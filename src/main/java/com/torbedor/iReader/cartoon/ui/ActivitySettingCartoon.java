/*
 * Settings screen for the comic reader: eye protection, screen-off time, sleep reminder, sensor
 * rotation, mobile network alert and auto-buy. refreshSettings reads every value from ConfigMgr
 * and CartoonHelper, and runs on each resume and after each menu choice. Changes are written
 * through ConfigChanger, CartoonHelper or the eye-protection dialog. slideListener and
 * checkListener are shared by several rows and tell them apart by comparing the view they receive.
 * Each value change also sets the matching content description.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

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
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import view.listener.ViewVisibilityListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.protecteyes.ProtectEyesDialog;

/**
 * The layout is bound in onCreate, but row values are filled in only by refreshSettings.
 */
public class ActivitySettingCartoon extends ActivityBaseSetting {
    public Line_SlideText   autoBuyItem;
    public Line_SlideText   protectEyesItem;
    public Line_SlideText   sleepItem;
    /**
     * Null until the eye-protection row is tapped. It is kept so onActivityResult can apply its
     * settings and refreshSettings can sync its switch.
     */
    public ProtectEyesDialog protectEyesDialog;
    public Line_SlideText   screenCloseItem; // 屏幕自动关闭
    /**
     * Writes the screen-off time and the sleep reminder time chosen in showOptionMenu.
     */
    public ConfigChanger    configChanger;
    public SettingGroupLinearLayout styleGroup;
    public ZYTitleBar       titleBar;
    public Line_SwitchButton sensorSwitch;
    public Line_SwitchButton networkAlertSwitch;

    //******************************* 监听器 **************************************//
    public ListenerSlideText slideListener = new ListenerSlideText() {
                                          @Override
                                          public void onSlideClick(View view) {
                                              // The screen-off menu opens only when
                                              // checkWriteSettingsPermission returns true;
                                              // otherwise the click does nothing.
                                              if (view == screenCloseItem) {
                                                  if (!checkWriteSettingsPermission()) { return; }
                                                  showOptionMenu(view, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
                                              }
                                              if (view == sleepItem) {
                                                  showOptionMenu(view, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
                                              }
                                              else if (view == protectEyesItem) {
                                                  // The dialog reports changes through onChanged.
                                                  protectEyesDialog = ProtectEyesDialog.create(ActivitySettingCartoon.this, new ProtectEyesDialog.ProtectEyesListener() {
                                                      @Override
                                                      public void onChanged(boolean protectOn) {

                                                          // The row is updated from the stored config rather
                                                          // than from protectOn.
                                                          boolean protectEyes1 = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                                                          protectEyesItem.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(protectEyes1 ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
                                                          if (protectEyes1) {
                                                              Util.setContentDesc(protectEyesItem, "eye_protect/on");
                                                          } else {
                                                              Util.setContentDesc(protectEyesItem, "eye_protect/off");
                                                          }
                                                      }
                                                  });
                                              }
                                          }
                                      };

    /**
     * The visible flag is the switch's new checked state. It is stored in CartoonHelper, and the
     * content description is set to match.
     */
    public ViewVisibilityListener checkListener = new ViewVisibilityListener() {
                                         @Override
                                         public void onVisibilityChanged(View v, boolean visible) {
                                             if (sensorSwitch == v) {
                                                 CartoonHelper.setSensorEnabled(visible);
                                                 if (visible) {
                                                     Util.setContentDesc(sensorSwitch, "rotate_screen_cross_mode/on");
                                                 } else {
                                                     Util.setContentDesc(sensorSwitch, "rotate_screen_cross_mode/off");
                                                 }
                                             } else if (networkAlertSwitch == v) {
                                                 CartoonHelper.setNetworkAlertEnabled(visible);
                                                 if (visible) {
                                                     Util.setContentDesc(networkAlertSwitch, "mobile_network_warning/on");
                                                 } else {
                                                     Util.setContentDesc(networkAlertSwitch, "mobile_network_warning/off");
                                                 }
                                             }
                                         }
                                     };

    /**
     * Sets up the eye-protection row once: group title, current on/off text, arrow icon and the
     * shared click listener.
     */
    private void initProtectEyesItem() {
        SettingGroupLinearLayout p = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes);
        p.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        this.protectEyesItem = (Line_SlideText) this.findViewById(R.id.setting_protect_eyes_id);
        boolean protectEyes =  ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesItem.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(protectEyes ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        protectEyesItem.setRightIcon(R.drawable.arrow_next);
        this.protectEyesItem.setListenerSlideText(slideListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 21, the dialog's settings are applied only on API 23 or later when overlay
        // permission is granted. Otherwise, and on any older device, a toast is shown.
        if (requestCode == 21) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                if (protectEyesDialog != null) {
                    protectEyesDialog.applySettings();
                }
            } else {
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }

    /**
     * Here rows are only looked up and given listeners and titles; their current values come from
     * refreshSettings in onResume. initProtectEyesItem runs first so that protectEyesItem exists
     * before refreshSettings uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cartoon_settings_layout);
        configChanger = new ConfigChanger();

        initProtectEyesItem();
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleTextResource(R.string.setting);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        sensorSwitch = (Line_SwitchButton) findViewById(R.id.setting_groupItem_read_h_book_cover);
        networkAlertSwitch = (Line_SwitchButton) findViewById(R.id.setting_progress_show_mode);
        autoBuyItem = (Line_SlideText) findViewById(R.id.setting_consume_id);
        screenCloseItem = (Line_SlideText) findViewById(R.id.setting_light_id_hide);
        sleepItem = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        styleGroup = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_style);

        styleGroup.setGroupTitle(R.string.read_setting_style);
        sensorSwitch.setListenerCheck(checkListener);
        sensorSwitch.setTextIdWithReset(R.string.cartoon_read_sensor);
        networkAlertSwitch.setListenerCheck(checkListener);
        networkAlertSwitch.setTextIdWithReset(R.string.cartoon_read_network_prompt);
        autoBuyItem.setTitleAndValue(getResources().getString(R.string.setting_auto_buy_nextchap), "");
        autoBuyItem.setRightIcon(R.drawable.arrow_next);
        autoBuyItem.setListenerSlideText(new ListenerSlideText() {
            // 打开偏好设置页面
            @Override
            public void onSlideClick(View view) {
                // A logged-in user goes straight to the order settings page. Otherwise the login
                // screen opens, tagged with the auto-buy launcher type.
                if (Account.getInstance().hasToken()) {
                    Online.startOnlineURL(ActivitySettingCartoon.this, URL.applyEnvAndParams(URL.ORDER_SET_URL), false);
                } else {
                    Intent mIntent = new Intent(ActivitySettingCartoon.this, LoginActivity.class);
                    mIntent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
                    APP.startActivity(mIntent);
                }
            }
        });
        sleepItem.setListenerSlideText(slideListener);
        screenCloseItem.setListenerSlideText(slideListener);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading on every resume shows changes made in other screens.
        refreshSettings();
         BEvent.gaSendScreen("ActivitySettingCartoon");
    }

    public void refreshSettings() {
        boolean protectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        boolean sensorEnabled = CartoonHelper.isSensorEnable();
        boolean alertEnabled = CartoonHelper.isNetworkAlertEnabled();

        protectEyesItem.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(protectEyes ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        screenCloseItem.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(screenCloseItem));
        sleepItem.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepItem));
        sensorSwitch.setChecked(sensorEnabled);
        networkAlertSwitch.setChecked(alertEnabled);


        if (protectEyes) {
            Util.setContentDesc(protectEyesItem, "eye_protect/on");
        } else {
            Util.setContentDesc(protectEyesItem, "eye_protect/off");
        }
        if (sensorEnabled) {
            Util.setContentDesc(sensorSwitch, "rotate_screen_cross_mode/on");
        } else {
            Util.setContentDesc(sensorSwitch, "rotate_screen_cross_mode/off");
        }
        if (alertEnabled) {
            Util.setContentDesc(networkAlertSwitch, "mobile_network_warning/on");
        } else {
            Util.setContentDesc(networkAlertSwitch, "mobile_network_warning/off");
        }
        // The dialog's switch is synced only once the dialog has been created.
        if (protectEyesDialog != null) protectEyesDialog.refreshSwitch();
    }

    private void showOptionMenu(View v, ArrayList<Aliquot> dataSource, int titleRes) {
        // 19 is passed to build unchanged.
        final ZYContextMenu menu = new ZYContextMenu(ActivitySettingCartoon.this);
        menu.setTitle(titleRes);
        menu.build(dataSource, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View v) {
                // The menu is closed before the choice is handled.
                menu.dismiss();
                // 分流点击响应
                Aliquot mTag = (Aliquot) v.getTag();
                String setTime = null;
                // Cases fall through by design. Screen-off ids 17, 18, 16 and 19 all end at
                // setCustomLightUpTime; sleep ids 20 to 23 all end at setRestMindTime and the
                // analytics event. Each case sets its content description only when the id
                // matches. Example: id 20 sets setTime to "45", then passes through 21, 22 and 23
                // without changing it, stores mAliquotValue, and sends {"set": "45"}. Id 23 alone
                // sends "0".
                switch (mTag.mAliquotId) {
                case 17:// 5分钟
                    Util.setContentDesc(v, "screen_close/5分钟");
                    setTime = "5";
                case 18:// 15分钟
                    if (setTime == null) setTime = "15";
                    if (mTag.mAliquotId == 18) Util.setContentDesc(v, "screen_close/15分钟");
                case 16:// 系统
                    if (mTag.mAliquotId == 16) Util.setContentDesc(v, "screen_close/系统");
                case 19: // 常亮
                    if (mTag.mAliquotId == 19) Util.setContentDesc(v, "screen_close/常亮");
                    configChanger.setCustomLightUpTime(mTag.mAliquotValue);
                    break;
                case 20:// 45分钟
                    Util.setContentDesc(v, "sleep_time/45分钟");
                    setTime = "45";
                case 21:// 90分钟
                    if (setTime == null) setTime = "90";
                    if (mTag.mAliquotId == 21) Util.setContentDesc(v, "sleep_time/90分钟");
                case 22:// 120分钟
                    if (setTime == null) setTime = "120";
                    if (mTag.mAliquotId == 22) Util.setContentDesc(v, "sleep_time/120分钟");
                case 23:// 关闭
                    if (setTime == null) setTime = "0";
                    if (mTag.mAliquotId == 23) Util.setContentDesc(v, "sleep_time/关闭");
                    // The stored value is mAliquotValue; setTime is used only for the event.
                    configChanger.setRestMindTime(mTag.mAliquotValue);
                    HashMap<String, String> setMap = new HashMap<>();
                    setMap.put("set", setTime);
                    BEvent.event("breakTips_mode", setMap);
                    break;
                default:
                    break;
                }
                // Runs after every choice, including ids that fall to default, so the rows show
                // the stored values.
                refreshSettings();
            }
        });
    }
}
