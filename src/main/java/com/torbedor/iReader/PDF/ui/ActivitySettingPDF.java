/*
 * Builds the PDF reader's settings screen. onCreate inflates the layout and wires the status-bar
 * switch and the screen-light, sleep and protect-eyes rows, then fills in the plugin version.
 * onResume calls refreshSettings, which re-reads the shared read config from ConfigMgr and redraws
 * the protect-eyes, status-bar, light and sleep rows. Row clicks go through one slideTextListener,
 * which opens a context menu or the protect-eyes dialog. Menu picks are written through the
 * ConfigChanger field and then followed by refreshSettings. The dialog is kept in a field so that
 * onActivityResult and refreshSettings can reach it.
 */
package com.torbedor.iReader.PDF.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.protecteyes.ProtectEyesDialog;
import app.plugin2.PluginMeta;
import view.listener.ViewVisibilityListener;

import java.util.ArrayList;

public class ActivitySettingPDF extends ActivityBaseSetting {
    public ZYTitleBar titleBar;
    public Line_SwitchButton showStateSwitch;
    // 护眼模式
    public Line_SlideText protectEyesItem;
    public Line_SlideText sleepItem;
    public Line_SlideText lightItem;
    public Line_SlideText versionItem;

    public ConfigChanger configChanger;
    /**
     * Wall-clock time set in onCreate. finish compares against it to ignore exit requests during
     * the first second.
     */
    public long openTimeMillis;
    /**
     * Last protect-eyes dialog opened from the row. It is null until the row is clicked and again
     * after onDestroy, so every use checks for null first.
     */
    public ProtectEyesDialog protectEyesDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pdf_setting);

        openTimeMillis = System.currentTimeMillis();

        // One changer serves every write from this screen: the status-bar switch and both context
        // menus.
        configChanger = new ConfigChanger();

        /***初始化 titlbar ******/
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleTextResource(R.string.setting);

        // Views must be bound here, before onResume calls refreshSettings, which dereferences
        // protectEyesItem, showStateSwitch, lightItem and sleepItem without null checks.
        initViews();

        initProtectEyesSetting();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the config each time the screen comes back to the front, so the rows show
        // values changed while it was hidden.
        refreshSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        protectEyesDialog = null;
    }

    @Override
    public void finish() {
        // 打开1秒内不响应退出
        if (System.currentTimeMillis() - openTimeMillis < 1000) {
            return;
        }
        super.finish();
        // The slide-out transition is applied only on the path that actually finishes.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21 is handled. If overlays are allowed, an open dialog re-applies its
        // settings; otherwise a toast says the permission was not granted. Below API 23 the
        // condition is false, so the toast is always shown.
        if (requestCode == 21) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                if (null != protectEyesDialog) {
                    protectEyesDialog.applySettings();
                }
            } else {
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }

    public void initViews() {
        showStateSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_state_id);
        showStateSwitch.setTextIdWithReset(R.string.setting_showState);
        // The switch reports changes through visibilityListener, which writes the status-bar
        // setting.
        showStateSwitch.setListenerCheck(visibilityListener);

        sleepItem = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        lightItem = (Line_SlideText) findViewById(R.id.setting_light_id);
        versionItem = (Line_SlideText) findViewById(R.id.setting_version_id);
        sleepItem.setRightIcon(R.drawable.arrow_next);
        lightItem.setRightIcon(R.drawable.arrow_next);


        sleepItem.setListenerSlideText(slideTextListener);
        lightItem.setListenerSlideText(slideTextListener);


        // The version row is filled only when the plugin provides metadata. Otherwise it keeps
        // whatever visibility the layout gives it.
        setVersionFromPlugin();
    }


    private void setVersionFromPlugin(){
        try {
            // Any exception while creating or reading the plugin is printed and swallowed, and the
            // version row is left untouched.
            AbsPlugin plugin = PluginFactory.createPlugin("pluginwebdiff_pdf");

            if( plugin instanceof PluginWeb){
                PluginMeta pluginMeta = ((PluginWeb)plugin).getPluginMeta();
                if(pluginMeta != null){
                    versionItem.setVisibility(View.VISIBLE);
                    versionItem.setTitleAndValue(APP.getString(R.string.about_version),pluginMeta.version);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also sets the style group's title. It then binds the protect-eyes row and shows its initial
     * on/off text; refreshSettings repeats that value update on each resume.
     */
    private void initProtectEyesSetting() {
        SettingGroupLinearLayout group_title_id_style = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_style);
        group_title_id_style.setGroupTitle(R.string.read_setting_style);

        SettingGroupLinearLayout group_title_id_protect_eyes = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes);
        group_title_id_protect_eyes.setGroupTitle(R.string.setting_protect_eyes_model_setting);
        protectEyesItem = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        final boolean isProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesItem.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(isProtectEyes ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        protectEyesItem.setRightIcon(R.drawable.arrow_next);
        protectEyesItem.setListenerSlideText(slideTextListener);
    }



    public void refreshSettings() {
        final boolean isProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        protectEyesItem.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                APP.getString(isProtectEyes ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));
        // The switch mirrors mEnableShowSysBar: checked means the system bar is shown.
        showStateSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
        // The IMenu helpers return the value text shown for the light and sleep rows.
        lightItem.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(lightItem));
        sleepItem.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(sleepItem));
        // Lets an open protect-eyes dialog resync its switch with the config.
        if (protectEyesDialog != null) {
            protectEyesDialog.refreshSwitch();
        }
    }


    /**
     * Turning the switch on also turns immersive mode off. Turning it off leaves immersive
     * unchanged. Each change logs a full_screen event with "1" for on and "0" for off.
     */
    public ViewVisibilityListener visibilityListener = new ViewVisibilityListener() {
        @Override
        public void onVisibilityChanged(View view, boolean isVisible) {
            if (showStateSwitch == view) {
                configChanger.enableShowSysBar(isVisible);
                if (isVisible)
                    configChanger.enableShowImmersive(false);

                BEvent.event("full_screen", isVisible ? "1" : "0");
            }
        }
    };

    /**
     * One listener serves the light, sleep and protect-eyes rows and branches on the clicked view.
     * A click on any other view does nothing.
     */
    public ListenerSlideText slideTextListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View view) {
            if (view == lightItem) {
                // If the base-class permission check returns false, the light menu is not opened.
                if (!checkWriteSettingsPermission()) {
                    return;
                }
                showContextMenu(view, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            } else if (view == sleepItem) {
                showContextMenu(view, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
            } else if (view == protectEyesItem) {
                // A new dialog is created on each click and replaces the field. Its callback
                // ignores isOpen and re-reads mProtectEyes, so the row text follows the stored
                // config.
                protectEyesDialog = ProtectEyesDialog.create(ActivitySettingPDF.this, new ProtectEyesDialog.ProtectEyesListener() {
                    @Override
                    public void onChanged(boolean isOpen) {
                        final boolean isProtectEyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                        protectEyesItem.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text),
                                APP.getString(isProtectEyes ? R.string.setting_protect_eyes_model_on : R.string.setting_protect_eyes_model_off));

                    }
                });
            }
        }
    };

    /**
     * 弹出menu菜单
     *
     * @param v
     */
    private void showContextMenu(final View v, ArrayList<Aliquot> menus, int stringId) {
        // Builds a titled menu from the given items. The picked item comes back as the clicked
        // view's tag and must be an Aliquot.
        final ZYContextMenu contextMenu = new ZYContextMenu(this);
        contextMenu.setTitle(stringId);
        contextMenu.build(menus, 19, new ListenerSlideText() {

            @Override
            public void onSlideClick(View v) {
                // The menu is dismissed before the pick is handled.
                contextMenu.dismiss();
                Aliquot item = (Aliquot) v.getTag();
                String default_value = null;
                // Ids 16 to 19 set the custom light-up time and ids 20 to 23 set the rest-mind
                // time, each from the item's mAliquotValue. Any other id writes nothing.
                switch (item.mAliquotId) {
                    case 17:
                        default_value = "5";
                    case 18:
                        if (default_value == null)
                            default_value = "15";
                    case 16:
                    case 19:
                        configChanger.setCustomLightUpTime(item.mAliquotValue);
                        break;
                    case 20:
                        default_value = "45";
                    case 21:
                        if (default_value == null)
                            default_value = "90";
                    case 22:
                    case 23:
                        configChanger.setRestMindTime(item.mAliquotValue);
                        break;
                    default:
                        break;
                }
                // Runs for every pick, even unknown ids, so both rows redraw from the config.
                refreshSettings();
            }
        });
    }
}
