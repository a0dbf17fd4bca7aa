/*
 * Builds the settings screen for the shake gestures: three switches (shake to open a book, shake
 * to sort books, shake to restore the sort), plus a row for picking the sort mode. onCreate
 * inflates the layout, initViews loads the saved general config into the views and adds a
 * clickable feedback link to the about text, and then bindListeners attaches the listeners. Each
 * switch change is written straight back to the general config. The switches are kept consistent
 * with each other, and the accessibility descriptions follow each on/off state.
 */
package com.torbedor.iReader.lab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.util3.LanguageManager;
import view.listener.ViewVisibilityListener;
import app.ui.LinkSpanUtil;

public class ActivityIReaderLab extends ActivityBase {

    public SettingGroupLinearLayout groupLayout;

    public Line_SwitchButton openBookSwitch;
    public Line_SwitchButton sortBookSwitch;
    public Line_SwitchButton recoverBookSwitch;

    public Line_SlideText recoverModeSlide;
    public TextView aboutText;
    public TextView aboutTipText;

    /**
     * One listener serves all three switches and tells them apart by comparing references. Its
     * checks of the other switches enforce that opening is exclusive with sorting and restoring.
     */
    public ViewVisibilityListener checkListener = new ViewVisibilityListener() {
        @Override
        public void onVisibilityChanged(View buttonView, boolean isChecked) {
            if (openBookSwitch == buttonView) {
                ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(isChecked);
                // The no-tip flag is set to true on every change of this switch, whether it was
                // switched on or off.
                ConfigMgr.getInstance().getGeneralConfig().setShakeOpenNoTip(true);

                // Turning opening on clears both other switches and binds the shake detector to
                // this activity. Turning it off releases the detector.
                if (isChecked) {
                    sortBookSwitch.setChecked(false);
                    recoverBookSwitch.setChecked(false);
                    BEvent.gaEvent("ActivityIReaderLab", "labsettings", "labsettings_1", null);
                    mShakeDetector.bindActivity(ActivityIReaderLab.this);//开启摇动监听
                } else {
                    mShakeDetector.release();//停止监听摇动
                }
            } else if(sortBookSwitch == buttonView) {
                // Turning sorting on only clears opening; turning it off leaves the restore switch
                // as it is.
                if (isChecked) {
                    openBookSwitch.setChecked(false);
                    BEvent.gaEvent("ActivityIReaderLab", "labsettings", "labsettings_2", null);
                }
                ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(isChecked);
            } else if(recoverBookSwitch == buttonView) {
                // Restoring goes with sorting. Turning it on forces sort on and open off, which in
                // turn keeps open's exclusivity rule.
                if (isChecked) {
                    openBookSwitch.setChecked(false);
                    sortBookSwitch.setChecked(true);
                }
                ConfigMgr.getInstance().getGeneralConfig().setShakeRecoverBook(isChecked);
            }
            // This runs after the branch above for whichever switch fired, so its description
            // matches the new state. Views that are not one of the three switches are ignored
            // there.
            setSwitchContentDesc(buttonView, isChecked);
        }
    };

    /**
     * Only recoverModeSlide reacts. Tapping it opens a context menu that lists the sort modes.
     */
    public ListenerSlideText slideListener = new ListenerSlideText() {
        @Override
        public void onSlideClick(View view) {
            if (recoverModeSlide == view) {
                ZYContextMenu menu = new ZYContextMenu(ActivityIReaderLab.this);
                menu.setTitle(R.string.settings_shake_sort_book_mode);
                // Each menu entry view carries an Aliquot as its tag. Picking one closes the menu,
                // saves the entry's mAliquotValue as the sort mode, and shows its mContent as the
                // row's value.
                menu.build(IMenu.initAliquotLabSortMode(), 19, new ListenerSlideText() {
                    @Override
                    public void onSlideClick(View view) {
                        menu.dismiss();
                        final Aliquot aliquot = (Aliquot) view.getTag();
                        ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(aliquot.mAliquotValue);
                        recoverModeSlide.setTitleAndValue(APP.getString(R.string.settings_shake_sort_book_mode), aliquot.mContent);
                    }
                });
                menu.show();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews looks up views by id. initViews runs before
        // bindListeners, so the setChecked calls that load the saved state run while no check
        // listener is attached.
        setContentView(R.layout.setting_system_abroad_lab_layout);
        initViews();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivityIReaderLab");

    }

    private void initViews() {
        ZYTitleBar titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
        titleBar.setTitleTextResource(R.string.settings_lab);
        openBookSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_open_book);
        sortBookSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_sort_book);
        recoverBookSwitch = (Line_SwitchButton) findViewById(R.id.setting_shake_recover_book);
        recoverModeSlide = (Line_SlideText) findViewById(R.id.setting_shake_recover_mode);
        groupLayout = (SettingGroupLinearLayout) findViewById(R.id.group_title_id_style);
        aboutText = (TextView) findViewById(R.id.setting_lab_about);
        aboutTipText = (TextView) findViewById(R.id.setting_lab_about_tip);
        groupLayout.setGroupTitle(R.string.settings_shake_title);
        // The config is read once; each switch gets its saved state and a matching description
        // from it.
        Config_General configGeneral = ConfigMgr.getInstance().getGeneralConfig();
        openBookSwitch.setTextsWithPadding(R.string.settings_shake_open_book, R.string.settings_shake_open_book_tip, true);
        sortBookSwitch.setTextsWithPadding(R.string.settings_shake_sort_book, R.string.settings_shake_sort_book_tip, true);
        recoverBookSwitch.setTextsWithPadding(R.string.settings_shake_recover_sort_book, R.string.settings_shake_recover_sort_book_tip, true);
        openBookSwitch.setChecked(configGeneral.shakeOpenBook);
        setSwitchContentDesc(openBookSwitch, configGeneral.shakeOpenBook);
        sortBookSwitch.setChecked(configGeneral.shakeSortBook);
        setSwitchContentDesc(sortBookSwitch, configGeneral.shakeSortBook);
        recoverBookSwitch.setChecked(configGeneral.shakeRecoverBook);
        setSwitchContentDesc(recoverBookSwitch, configGeneral.shakeRecoverBook);
        // The span takes colours for text, link and pressed background; a tap on it runs
        // onSpanClicked.
        LinkSpanUtil.PushableLinkSpan linkSpan = new LinkSpanUtil.PushableLinkSpan(getResources().getColor(R.color.md_text_color),
                getResources().getColor(R.color.md_text_color), getResources().getColor(R.color.search_harf_transparent_bg)) {
            @Override
            public void onSpanClicked() {
                // Chinese UI opens the online feedback page, other languages the local feedback screen
                if (LanguageManager.detectAppLanguage().startsWith("zh-")) {
                    Online.openUrl(URL.getFeedbackUrl(), -1, "",false);
                } else {
                    Intent intent = new Intent(ActivityIReaderLab.this, ActivityFeedBack.class);
                    startActivity(intent);
                    Util.overridePendingTransition(ActivityIReaderLab.this, R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        };
        // The about tip text is built as head string, then the clickable span, then tail string.
        LinkSpanUtil.appendClickableText(aboutTipText, this,
                R.string.settings_ireader_lab_about_content_head,
                R.string.settings_ireader_lab_about_content_tail,
                linkSpan
        );
        // This is the fallback text for any stored mode other than 1, 2 or 3, such as 0. Each
        // known mode picks its own label and sends one analytics event every time the screen is
        // created.
        String sortModeTip = APP.getString(R.string.dialog_shake_sort_book_mode);
        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1:
                sortModeTip = APP.getString(R.string.settings_shake_sort_book_mode_color);
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings", "arrange_1", null);
                break;
            case 2:
                sortModeTip = APP.getString(R.string.settings_shake_sort_book_mode_type);
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings", "arrange_2", null);
                break;
            case 3:
                sortModeTip = APP.getString(R.string.settings_shake_sort_book_mode_time);
                BEvent.gaEvent("ActivityIReaderLab", "arrangesettings", "arrange_3", null);
                break;
        }

        recoverModeSlide.setTitleAndValue(APP.getString(R.string.settings_shake_sort_book_mode), sortModeTip);
    }

    private void bindListeners() {
        openBookSwitch.setListenerCheck(checkListener);
        sortBookSwitch.setListenerCheck(checkListener);
        recoverBookSwitch.setListenerCheck(checkListener);

        recoverModeSlide.setListenerSlideText(slideListener);
    }

    /**
     * Maps a switch and its state to a fixed description key ending in "/on" or "/off", for
     * example the sort switch when off gets "setting_shake_sort_book/off". Any other view is left
     * untouched.
     */
    private void setSwitchContentDesc(View buttonView, boolean isChecked) {
        if (openBookSwitch == buttonView) {
            if (isChecked) {
                Util.setContentDesc(openBookSwitch, "setting_shake_open_book/on");
            } else {
                Util.setContentDesc(openBookSwitch, "setting_shake_open_book/off");
            }
        } else if (buttonView == sortBookSwitch) {
            if (isChecked) {
                Util.setContentDesc(sortBookSwitch, "setting_shake_sort_book/on");
            } else {
                Util.setContentDesc(sortBookSwitch, "setting_shake_sort_book/off");
            }
        } else if (buttonView == recoverBookSwitch) {
            if (isChecked) {
                Util.setContentDesc(recoverBookSwitch, "setting_shake_recover_book/on");
            } else {
                Util.setContentDesc(recoverBookSwitch, "setting_shake_recover_book/off");
            }
        }
    }
}
