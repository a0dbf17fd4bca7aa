/*
 * Reading-control settings screen with four on/off switches: volume-key page turning, full-screen
 * next page, a soft open-book effect and pull-up-to-go-back. onCreate inflates the layout, creates
 * a ConfigChanger, then finds the views, attaches one shared listener and loads each switch's
 * saved state, in that order because later steps use the fields that earlier ones fill. The
 * listener finds which switch changed by identity, writes the new value through ConfigChanger,
 * logs an event for three of the four, and refreshes the switch's accessibility description.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import view.listener.ViewVisibilityListener;

public class ActivitySettingRead extends ActivityBase {

    public ZYTitleBar titleBar;

    /**
     * Valid only between onCreate and onDestroy, where it is created and cleared; the switch
     * listener writes every change through it.
     */
    public ConfigChanger configChanger;

    /**
     * One listener serves all four switches and branches on which view fired.
     */
    public ViewVisibilityListener switchListener;

    public Line_SwitchButton volumeKeySwitch;
    public Line_SwitchButton softOpenEffectSwitch;
    public Line_SwitchButton fullscreenNextPageSwitch;
    public Line_SwitchButton pullUpBackSwitch;


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.setting_system_read);

        configChanger = new ConfigChanger();

        initViews();

        initSwitchListeners();

        initSwitchStates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        configChanger = null;
    }

    @Override
    public void finish() {
        super.finish();

        // Applied after super.finish so the right-slide animation replaces the default close
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports this screen by name every time it comes to the foreground, not only when it is
        // first created.
        BEvent.gaSendScreen("ActivitySettingRead");
    }

    private void initViews() {
        titleBar = (ZYTitleBar)findViewById(R.id.setting_read_title);
        volumeKeySwitch = (Line_SwitchButton) findViewById(R.id.setting_read_sound_key_id);

        fullscreenNextPageSwitch = (Line_SwitchButton) findViewById(R.id.setting_fullscreen_nextpage_id);

        softOpenEffectSwitch = (Line_SwitchButton) findViewById(R.id.setting_soft_open_book_effect);

        pullUpBackSwitch = (Line_SwitchButton) findViewById(R.id.setting_enbale_pull_up_back);

        titleBar.setTitleTextResource(R.string.setting_read_control);

        volumeKeySwitch.setTextIdWithReset(R.string.setting_sound_effect);
        fullscreenNextPageSwitch.setTextIdWithReset(R.string.setting_fullscreen_nextpage);
        softOpenEffectSwitch.setTextIdWithReset(R.string.setting_soft_open_effect);
        pullUpBackSwitch.setTextIdWithReset(R.string.setting_enable_pull_up_back);
    }

    private void initSwitchListeners() {
        switchListener = new ViewVisibilityListener() {

            @Override
            public void onVisibilityChanged(View switchView, boolean visible) {
                if(volumeKeySwitch == switchView){
                    BEvent.event("mu050812", visible ? "1" : "0");
                    configChanger.setVolumeKey(visible);
                }else if(switchView == softOpenEffectSwitch){
                    configChanger.setShakeEnabled(visible);
                    BEvent.event("mu0502", visible ? "1" : "0");
                }else if(fullscreenNextPageSwitch == switchView){
                    BEvent.event("mu050813", visible ? "1" : "0");
                    configChanger.setFullScreenNextPage(visible);
                }else if(pullUpBackSwitch == switchView){
                    configChanger.setPullUpBack(visible);
                }

                // Runs for every switch so the description tracks each toggle.
                setSwitchContentDesc(switchView, visible);
            }
        };

        volumeKeySwitch.setListenerCheck(switchListener);
        fullscreenNextPageSwitch.setListenerCheck(switchListener);
        softOpenEffectSwitch.setListenerCheck(switchListener);
        pullUpBackSwitch.setListenerCheck(switchListener);
    }

    private void initSwitchStates() {
        // The soft open-book state is read from the general config, while the other three come
        // from the read config.
        boolean softOpenState = ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook;
        softOpenEffectSwitch.setChecked(softOpenState);
        setSwitchContentDesc(softOpenEffectSwitch, softOpenState);

        boolean volumeKeyState = ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey;
        volumeKeySwitch.setChecked(volumeKeyState);
        setSwitchContentDesc(volumeKeySwitch, volumeKeyState);

        boolean fullscreenNextPageState = ConfigMgr.getInstance().getReadConfig().mEnableFullScreenNextPage;
        fullscreenNextPageSwitch.setChecked(fullscreenNextPageState);
        setSwitchContentDesc(fullscreenNextPageSwitch, fullscreenNextPageState);

        // Only the checked state is set here, with no description, since setSwitchContentDesc has
        // no branch for this switch.
        pullUpBackSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack);
    }

    /**
     * Sets a description of the form "<setting>/on" or "<setting>/off", so an unchecked volume-key
     * switch gets "volume_key_navigation/off"; any other view is left unchanged.
     */
    private void setSwitchContentDesc(View switchView, boolean visible) {
        if (volumeKeySwitch == switchView) {
            if (visible) {
                Util.setContentDesc(volumeKeySwitch, "volume_key_navigation/on");
            } else {
                Util.setContentDesc(volumeKeySwitch, "volume_key_navigation/off");
            }
        } else if (fullscreenNextPageSwitch == switchView) {
            if (visible) {
                Util.setContentDesc(fullscreenNextPageSwitch, "fullscreen_nextpage/on");
            } else {
                Util.setContentDesc(fullscreenNextPageSwitch, "fullscreen_nextpage/off");
            }
        } else if (softOpenEffectSwitch == switchView) {
            if (visible) {
                Util.setContentDesc(softOpenEffectSwitch, "soft_open_book_effect/on");
            } else {
                Util.setContentDesc(softOpenEffectSwitch, "soft_open_book_effect/off");
            }
        }
    }
}
