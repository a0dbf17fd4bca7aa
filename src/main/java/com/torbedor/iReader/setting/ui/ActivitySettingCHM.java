/*
 * Builds a reading-settings screen whose rows show and edit values in the shared read
 * configuration. It has two toggles for the status bar and immersive mode that switch each other
 * off, two slide rows that open option menus for screen-off and sleep-reminder times, and an
 * eye-protection row that opens a dialog. Changes are written through the ConfigChanger created in
 * onCreate. refreshSettings then reads the current values back from ConfigMgr into the rows, on
 * every resume and after each menu pick. onCreate must run initSwitch and initProtectEyes before
 * any refresh, because refreshSettings uses the row fields those methods assign.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import view.listener.ViewVisibilityListener;

import java.util.ArrayList;

import app.protecteyes.ProtectEyesDialog;

public class ActivitySettingCHM extends ActivityBase
{
    /**
     * Null until the eye-protection row is first tapped; refreshSettings and onActivityResult
     * check for null before using it, and onDestroy clears it.
     */
    public ProtectEyesDialog protectEyesController;
    public ZYTitleBar mTitleBar;
    /**
     * Created in onCreate before any row listener is set, so every toggle, menu pick and callback
     * can write through it.
     */
    public ConfigChanger mConfigChanger;

    public Line_SwitchButton mShowStateSwitch;
    public Line_SwitchButton mImmersiveSwitch;
    public Line_SlideText mLightSlide;
    public Line_SlideText mSleepSlide;
    public Line_SlideText mProtectEyesSlide;


    /**
     * Looks up the toggle and slide rows, sets their icons and text, and installs the listeners
     * that keep the two display toggles exclusive.
     */
    private void initSwitch()
    {
        mSleepSlide = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        mLightSlide = (Line_SlideText) findViewById(R.id.setting_light_id);

        mShowStateSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_state_id);
        mShowStateSwitch.setTextIdWithReset(R.string.setting_showState);
        mShowStateSwitch.setIcon(R.drawable.taskbar);

        mImmersiveSwitch = (Line_SwitchButton) findViewById(R.id.setting_read_show_immersive_id);
        // The immersive row stays in the layout but is hidden (GONE) when DeviceInfor reports the
        // device cannot use immersive mode.
        if (DeviceInfor.isCanImmersive(getApplicationContext())) {
            mImmersiveSwitch.setVisibility(View.VISIBLE);
        } else {
            mImmersiveSwitch.setVisibility(View.GONE);
        }

        // Turning immersive on also unchecks the status-bar switch and disables the system bar.
        // Turning it off leaves the status-bar option as it was.
        mImmersiveSwitch.setListenerCheck(new ViewVisibilityListener() {
            @Override
            public void onVisibilityChanged(View view, boolean show) {
                // Sends "1" for on and "0" for off as the event value.
                BEvent.event("full_screen", show ? "1" : "0");
                mConfigChanger.enableShowImmersive(show);
                if (show) {
                    mShowStateSwitch.setChecked(false);
                    mConfigChanger.enableShowSysBar(false);
                }
            }
        });
        mImmersiveSwitch.setIcon(R.drawable.setting_immersive_icon);
        mImmersiveSwitch.setTextIdWithReset(R.string.setting_show_immersive);

        mSleepSlide = (Line_SlideText) findViewById(R.id.setting_sleep_id);
        mLightSlide = (Line_SlideText) findViewById(R.id.setting_light_id);
        mSleepSlide.setIcon(R.drawable.remind);
        mLightSlide.setIcon(R.drawable.display_switch);
        mSleepSlide.setRightIcon(R.drawable.arrow_next);
        mLightSlide.setRightIcon(R.drawable.arrow_next);
        mSleepSlide.setListenerSlideText(mSliderClickerLitener);
        mLightSlide.setListenerSlideText(mSliderClickerLitener);
        // Mirrors the immersive listener: showing the system bar unchecks immersive and disables
        // it in the config.
        mShowStateSwitch.setListenerCheck(new ViewVisibilityListener() {
            @Override
            public void onVisibilityChanged(View view, boolean show) {
                mConfigChanger.enableShowSysBar(show);
                if (show) {
                    mImmersiveSwitch.setChecked(false);
                    mConfigChanger.enableShowImmersive(false);
                }
            }

        });
    }

    /**
     * Labels the row On or Off from the mProtectEyes flag read at creation. refreshSettings
     * repeats the same labelling on each resume.
     */
    private void initProtectEyes() {
        ((SettingGroupLinearLayout) findViewById(R.id.group_title_id_protect_eyes)).setGroupTitle(R.string.setting_protect_eyes_model_setting);
        mProtectEyesSlide = (Line_SlideText) findViewById(R.id.setting_protect_eyes_id);
        boolean isOpen = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        mProtectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(isOpen?R.string.setting_protect_eyes_model_on:R.string.setting_protect_eyes_model_off));
        mProtectEyesSlide.setIcon(R.drawable.eyes_protect_icon);
        mProtectEyesSlide.setRightIcon(R.drawable.arrow_next);
        mProtectEyesSlide.setListenerSlideText(mSliderClickerLitener);
    }

    /**
     * Re-reads every displayed value from the read config rather than trusting the widgets, so the
     * rows match changes made by the dialog, the menus or other screens.
     */
    private void refreshSettings()
    {
        boolean isOpen = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        mProtectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(isOpen?R.string.setting_protect_eyes_model_on:R.string.setting_protect_eyes_model_off));

        mShowStateSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);

        mImmersiveSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);

        // The value text for both slide rows comes from IMenu, which is also given the row itself.
        mLightSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_screenClose), IMenu.initSetLightMode(mLightSlide));
        mSleepSlide.setTitleAndValue(APP.getString(R.string.setting_title_group_sleep), IMenu.initSetSleepMode(mSleepSlide));

        // The dialog exists only after the row has been tapped; before that there is nothing to
        // refresh.
        if (protectEyesController != null) {
            protectEyesController.refreshSwitch();
        }
    }

    /**
     * Shared by all three slide rows; it tells them apart by comparing the clicked view with the
     * row fields, so those fields must already be assigned.
     */
    public ListenerSlideText mSliderClickerLitener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View view) {

            if (view == mLightSlide) {
                ArrayList<Aliquot> mAliquotList = IMenu.initAliquotLight();
                showContextMenu(view, mAliquotList, R.string.setting_title_group_screenClose);
            } else if (view == mSleepSlide) {
                ArrayList<Aliquot> mAliquotList = IMenu.initAliquotSleep();
                showContextMenu(view, mAliquotList, R.string.setting_title_group_sleep);
            } else if (view == mProtectEyesSlide) {
                // The dialog is kept in protectEyesController so onActivityResult can apply its
                // settings later. Its callback ignores the isOpen argument and re-reads
                // mProtectEyes from the config to label the row.
                protectEyesController = ProtectEyesDialog.create(ActivitySettingCHM.this, new ProtectEyesDialog.ProtectEyesListener() {
                    @Override
                    public void onChanged(boolean isOpen) {
                        boolean isOpen2 = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                        mProtectEyesSlide.setTitleAndValue(APP.getString(R.string.setting_protect_eyes_model_text), APP.getString(isOpen2?R.string.setting_protect_eyes_model_on:R.string.setting_protect_eyes_model_off));
                    }
                });
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Shows a titled menu of Aliquot options. A pick dismisses the menu, sends the option's value
     * to the setter chosen by its id, then refreshes the rows so the new choice is displayed. An
     * id outside 16 to 23 changes nothing but still triggers the refresh.
     */
    private void showContextMenu(View view, ArrayList<Aliquot> mAliquotList, int title)
    {
        ZYContextMenu menu = new ZYContextMenu(this);
        menu.setTitle(title);
        menu.build(mAliquotList, 19, new ListenerSlideText() {
            @Override
            public void onSlideClick(View v) {
                menu.dismiss();
                // Each option view carries its Aliquot as its tag, which is where the id and value
                // come from.
                Aliquot mAliquot = (Aliquot) v.getTag();
                switch (mAliquot.mAliquotId) {
                    // screen-off options
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        mConfigChanger.setCustomLightUpTime(mAliquot.mAliquotValue);
                        break;
                    // sleep reminder options
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        mConfigChanger.setRestMindTime(mAliquot.mAliquotValue);
                        break;

                    default:
                        break;
                }
                
                refreshSettings();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_chm);

        // Must exist before initSwitch, since the listeners installed there write through it.
        mConfigChanger = new ConfigChanger();
        mTitleBar = (ZYTitleBar) findViewById(R.id.public_top);
        mTitleBar.setTitleTextResource(R.string.setting);

        SettingGroupLinearLayout mGroup_title_id_other = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_other);
        mGroup_title_id_other.setGroupTitle(R.string.setting_title_group_other);

        initSwitch();
        initProtectEyes();

        // The shake hint runs only when immersive mode is supported but off, and the stored
        // guideImmersive counter is exactly 4. It then writes 5, so a later visit that reads 5
        // skips the hint.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive && DeviceInfor.isCanImmersive(getApplicationContext())) {
            int guideImmersive = SPHelperTemp.getInstance().getInt("guideImmersive", 0);
            if (guideImmersive == 4) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation shake = AnimationUtils.loadAnimation(ActivitySettingCHM.this, R.anim.shake);
                        mImmersiveSwitch.startAnimation(shake);
                        SPHelperTemp.getInstance().setInt("guideImmersive", 5);
                    }
                }, 300);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference so a finished activity no longer holds it.
        protectEyesController = null;
    }

    @Override
    public void onHandleMessage(Message m) {
        super.onHandleMessage(m);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up config changes made while another screen was on top, such as
        // the overlay-permission screen.
        refreshSettings();
        BEvent.gaSendScreen("ActivitySettingCHM");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the overlay permission screen
        if (requestCode == 21) {
            // canDrawOverlays exists only from API 23. Below that the condition is false and the
            // toast is shown instead.
            if (Build.VERSION.SDK_INT >= 23 && android.provider.Settings.canDrawOverlays(this)) {
                // Settings are applied only if the dialog was opened in this activity instance;
                // otherwise the granted permission is not acted on here.
                if (this.protectEyesController != null) {
                    this.protectEyesController.applySettings();
                }
            } else {
                APP.showToast(R.string.not_grant_protect_eyes_system_alert);
            }
        }
    }
}
