package com.torbedor.iReader.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.setting.ui.ActivitySettingLanguage;
import com.torbedor.iReader.setting.ui.ActivitySettingRead;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util3.LanguageManager;

/** Job 14: the volume-key page turning switched on the reading settings screen is what the reader's config holds, in memory and as stored. */
@RunWith(RobolectricTestRunner.class)
public class ReadSettingTest {

    @Test
    public void volumeKeySwitchReadBack() {
        // The config singleton outlives each test's Application under Robolectric: reload it against this one's storage.
        ConfigMgr.getInstance().init();
        ActivitySettingRead activity = Robolectric.buildActivity(ActivitySettingRead.class).setup().get();
        Line_SwitchButton row = activity.findViewById(R.id.setting_read_sound_key_id);
        boolean before = ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey;

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(!before, row.isChecked());
        assertEquals(!before, ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey);
        assertEquals(!before, Config_Read.load().mEnableVolumeKey);
    }

    /**
     * Settings from the mine tab: "show read progress" and "auto night mode" keep their change when settings
     * reopen; About's menu offers clear cache; picking Español closes the language screen, settings and the
     * home page, and the restarted home tells the language is set (this English edition puts its own language
     * back on each resume: LanguageManager.updateLocaleIfNeeded).
     */
    @Test
    public void switchesKeptAndLanguagePicked() {
        ConfigMgr.getInstance().init();
        Activity home = Start.launch();
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_content)).setSelectedItemId(R.id.home_mine);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.user_center_setting).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivitySettingAbroad settings = Robolectric.buildActivity(ActivitySettingAbroad.class, open).setup().get();
        boolean progress = ((Line_SwitchButton) settings.findViewById(R.id.setting_show_read_progress)).isChecked();
        boolean autoNight = ((Line_SwitchButton) settings.findViewById(R.id.setting_auto_night_mode)).isChecked();
        settings.findViewById(R.id.setting_show_read_progress).performClick();
        settings.findViewById(R.id.setting_auto_night_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.finish();

        settings = Robolectric.buildActivity(ActivitySettingAbroad.class, open).setup().get();
        assertEquals(!progress, ((Line_SwitchButton) settings.findViewById(R.id.setting_show_read_progress)).isChecked());
        assertEquals(!autoNight, ((Line_SwitchButton) settings.findViewById(R.id.setting_auto_night_mode)).isChecked());

        // About's title bar holds the menu with clear cache (not tapped: the cache folder is shared on this machine)
        settings.findViewById(R.id.setting_abroad_show_about).performClick();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        about.titleBar.getRightLayout().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), about.getString(R.string.about_menu_clean_cache)));

        while (shadowOf(home).getNextStartedActivity() != null) { }
        settings.languageItem.performClick(); // the row is hidden in this edition; its listener opens the picker
        ActivitySettingLanguage language = Robolectric.buildActivity(ActivitySettingLanguage.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        int spanish = java.util.Arrays.asList(language.languages).indexOf("Espa\u00f1ol") + 1; // row 0 follows the system
        language.listView.performItemClick(null, spanish, spanish);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertTrue(home.isFinishing());
        Intent restart = shadowOf(home).getNextStartedActivity();
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(language.isFinishing());
        String told = restarted.getString(R.string.language_set_sccuess_tip);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> told.contentEquals(((TextView) ((ViewGroup) t.getView()).getChildAt(0)).getText())));
        assertEquals("es-es", LanguageManager.getCurrentLanguage());
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
