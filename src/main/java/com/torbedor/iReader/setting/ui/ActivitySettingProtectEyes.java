/*
 * Screen for eye-protection settings: a switch turns the mode on or off, and three sliders set
 * color temperature, intensity and dimming, each read from and written back to the read config
 * held by ConfigMgr. The title bar, switch and introduction row are wired in onCreate, while the
 * sliders and the default button are built later in onPostCreate. All three sliders report to the
 * one seekbarListener, which tells them apart by comparing object identity. Dragging updates a
 * slider's value label, and releasing it saves the value, turns protection on and refreshes
 * ScreenFilterService. The default button restores the stored defaults and pushes them back into
 * the sliders.
 */
package com.torbedor.iReader.setting.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

import java.util.HashMap;

import app.protecteyes.ProtectEyesDialog;

/**
 * 护眼模式
 */
public class ActivitySettingProtectEyes extends ActivityBase {
    /**
     * seekbarListener compares the view it receives against these three fields, so each must hold
     * the same view that build was called on.
     */
    public Setting_Seekbar colorSeekbar;
    public Setting_Seekbar intensitySeekbar;
    public Setting_Seekbar dimSeekbar;
    public TextView defaultButton;

    public ImageView_EX_TH backButton;
    /**
     * Kept as a field so that committing any slider can set it to checked.
     */
    public Line_SwitchButton modelSwitch;
    public LinearLayout introductionLine;
    public TitleTextView titleText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_protect_eyes_layout);

        initTitleBar();
        initModelSwitch();
        initIntroductionLine();

        // The layout's cancel view closes the screen through finish, the same path as the
        // title-bar back button.
        View cancelButton = findViewById(R.id.cancel);
        cancelButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Sliders are built here, after onCreate has run; seekbarListener is a field initializer,
        // so it is already set when build receives it.
        super.onPostCreate(savedInstanceState);
        initColorSeekbar();
        initIntensitySeekbar();
        initDimSeekbar();
        initDefaultButton();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish so the slide-out animation replaces the default close
        // transition, and every close path here goes through finish.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    private void initTitleBar(){
        titleText = (TitleTextView) findViewById(R.id.public_top_text_Id);
        titleText.setText(R.string.setting_protect_eyes_model_text);
        View rightButton = findViewById(R.id.public_top_right);
        rightButton.setVisibility(View.GONE);
        backButton = (ImageView_EX_TH) findViewById(R.id.public_top_btn_l);
        backButton.setOnClickListener(v -> finish());
    }

    private void initModelSwitch(){
        modelSwitch = findViewById(R.id.setting_protect_eyes_switch);
        modelSwitch.setTextWithReset(APP.getString(R.string.setting_protect_eyes_model_text));
        modelSwitch.setChecked(ConfigMgr.getInstance().getReadConfig().mProtectEyes);
        // On toggle, logs the new state as "1" or "0" with a fixed "pos" of "3", then hands the
        // state to ProtectEyesDialog.
        modelSwitch.setListenerCheck((view, value) -> {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("tg", value ? "1" : "0");
            hashMap.put("pos", "3");
            BEvent.event("mu05080101", hashMap);
            ProtectEyesDialog.enableWithMiuiGuide(value);
        });

    }

    private void initIntroductionLine(){
        introductionLine = findViewById(R.id.setting_protect_eyes_introduction_line);
        introductionLine.setOnClickListener(v -> Online.startOnlineURL(this, URL.EYESHIELD_URL, false));
    }

    private void initColorSeekbar(){
        colorSeekbar = (Setting_Seekbar)findViewById(R.id.setting_protect_eyes_color);
        // This slider's label gets a "K" suffix in onProgressChange, so a value of 2000 shows as
        // "2000K".
        colorSeekbar.build(R.string.setting_protect_eyes_color, 3500, 1000,
                ConfigMgr.getInstance().getReadConfig().mProtectEyesColor, seekbarListener);
    }

    private void initIntensitySeekbar(){
        intensitySeekbar = (Setting_Seekbar)findViewById(R.id.setting_protect_eyes_alpha);
        intensitySeekbar.build(R.string.setting_protect_eyes_alpha, 100, 1,
                ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity, seekbarListener);

    }

    private void initDimSeekbar(){
        dimSeekbar = (Setting_Seekbar)findViewById(R.id.setting_protect_eyes_screenBrightness);
        dimSeekbar.build(R.string.setting_protect_eyes_screenBrightness, 80, 0,
                ConfigMgr.getInstance().getReadConfig().mProtectEyesDim, seekbarListener);
    }

    private void initDefaultButton(){
        defaultButton = (TextView)findViewById(R.id.setting_default);
        defaultButton.setOnClickListener(v -> {
            // Resets the stored protect-eyes values first, then copies each restored value into
            // its slider so the UI matches the config.
            ConfigMgr.getInstance().getReadConfig().recoveryProtectEyesSetting();
            colorSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor);
            intensitySeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity);
            dimSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);

            // The filter is refreshed only when protection is already on; unlike a slider commit,
            // resetting never turns protection on.
            if(ConfigMgr.getInstance().getReadConfig().mProtectEyes){
                ScreenFilterService.updateFilter(this, true);
            }
            ConfigMgr.getInstance().getReadConfig().changeProtectEyesPop(true);
            BEvent.event("mu05080105");
        });
        defaultButton.setText(APP.getString(R.string.eyes_protect_default));
    }

    // Saves the chosen value, turns eye protection on and refreshes the screen filter
    public Setting_Seekbar.OnSeekListener seekbarListener = new Setting_Seekbar.OnSeekListener() {

        @Override
        public void onProgressCommit(View v, int value, int defLevel) {
            // Only the released slider's value is saved; a view matching none of the three skips
            // straight to the enabling steps below.
            if (v == colorSeekbar) {
                BEvent.event("mu05080102",String.valueOf(value));
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesColor(value);
            } else if (v == intensitySeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesIntensity(value);
                BEvent.event("mu05080103",String.valueOf(value));
            } else if( v == dimSeekbar){
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(value);
                BEvent.event("mu05080104",String.valueOf(value));
            }
            // Committing any slider turns protection on if it was off, so the new value shows at
            // once; the switch is then checked to match.
            if (!ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                ConfigMgr.getInstance().getReadConfig().changeProtectEyes(true);
            }
            ScreenFilterService.updateFilter(APP.getAppContext(), true);
            modelSwitch.setChecked(true);
        }

        @Override
        public void onProgressChange(View v, int value) {
            // Called while dragging: color and intensity only update their label, but dimming is
            // also saved on every change, so its stored value follows the thumb before the commit.
            if (v == colorSeekbar) {
                colorSeekbar.setValueText(value+"K");
            } else if (v == intensitySeekbar) {
                intensitySeekbar.setValueText(value+"%");
            } else if(v == dimSeekbar){
                ConfigMgr.getInstance().getReadConfig().changeProtectEyesDim(value);
                dimSeekbar.setValueText(value + "%");
            }
        }
    };

}
