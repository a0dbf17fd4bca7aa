package com.torbedor.iReader.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.setting.ui.ActivitySettingDefault;
import com.torbedor.iReader.setting.ui.ActivitySettingLanguage;
import com.torbedor.iReader.setting.ui.ActivitySettingRead;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;
import com.torbedor.read.Start;
import com.torbedor.read.kt.font.ActivityFontDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.book.BookFile;
import app.filebrowser.ui.BookAnalyzer;
import app.launcher.BookBrowserLauncher;
import app.util2.DayTheme;
import app.util3.LanguageManager;

/**
 * The reading settings: the read menu's settings window lays the page out again with the font size
 * and background picked, and the book opened again keeps them; its font row's list picks the font the page is
 * drawn in; the menu's advanced settings opens the reading settings screen, whose volume-key switch the reader's config holds, in memory and as stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadSettingTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 phone, the size the test lays the reader out at
    public void settingsWindowRelaysThePageAndAdvancedSettingsOpens() throws Exception {
        PATH.createAllDirs();
        File file = new File(PATH.getBooksDir(), "Settings Story.txt");
        StringBuilder text = new StringBuilder("第1章 Chapter 1\n");
        for (int i = 0; i < 80; i++) {
            text.append("Line ").append(i).append(" of chapter 1, a plain sentence to read.\n");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        Activity home = Start.launch();
        BookFile book = new BookFile(file);
        book.loaded = true;
        assertTrue(new BookAnalyzer().analyzeBook(book, true, false));
        Activity_BookBrowser_TXT reader = open(home, file);
        int font = reader.layoutCore.mFontSize;
        int pages = reader.layoutCore.chap(0).pages.size();

        // Font size plus twice and the third background in the settings window: the page is laid out again.
        menuItem(reader, IMenu.MENU_ID_READ_CONTENTS);
        reader.findViewById(R.id.iv_font_add).performClick();
        reader.findViewById(R.id.iv_font_add).performClick();
        reader.findViewById(R.id.radio_button_three).performClick();
        layout(reader);
        int bg = DayTheme.loadDayTheme("theme_new_bg3").bgColor;
        assertTrue(reader.layoutCore.mFontSize > font);
        assertEquals(bg, reader.layoutCore.mBgColor);
        assertTrue(reader.layoutCore.chap(0).pages.size() > pages);

        // Closed and opened again, the book keeps them.
        font = reader.layoutCore.mFontSize;
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reader = open(home, file);
        assertEquals(font, reader.layoutCore.mFontSize);
        assertEquals(bg, reader.layoutCore.mBgColor);

        // The read menu's advanced settings open the reading settings screen.
        menuItem(reader, IMenu.MENU_ID_READ_SETTING);
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(ActivitySettingRead.class.getName(), next.getComponent().getClassName());
        ActivitySettingRead activity = Robolectric.buildActivity(ActivitySettingRead.class, next).setup().get();
        Line_SwitchButton row = activity.findViewById(R.id.setting_read_sound_key_id);
        boolean before = ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey;
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, row.isChecked());
        assertEquals(!before, ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey);
        assertEquals(!before, Config_Read.load().mEnableVolumeKey);

        // The settings window's font row opens the font list; the font picked there draws the page.
        reader = open(home, file);
        Bitmap page = page(reader);
        menuItem(reader, IMenu.MENU_ID_READ_CONTENTS);
        Util.resetLastClickTime();
        reader.findViewById(R.id.layout_font).performClick();
        ActivityFontDialog fonts = Robolectric.buildActivity(ActivityFontDialog.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        layout(fonts);
        ((View) withText(fonts.getBinding().fontList, "Roboto Regular").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Roboto Regular", reader.layoutCore.mFontEnFamily);
        assertFalse(page.sameAs(page(reader)));
        DBAdapter.getInstance().deleteBook(file.getPath());
        file.delete();
    }

    private static Bitmap page(Activity_BookBrowser_TXT reader) {
        Bitmap page = Bitmap.createBitmap(reader.readerView.getWidth(), reader.readerView.getHeight(), Bitmap.Config.ARGB_8888);
        reader.readerView.draw(new Canvas(page));
        return page;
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

    /** The reading settings' simplified/complex switch, shown from the language flag, sets that flag. */
    @Test
    public void simplifiedComplexSwitchSetsTheLanguage() {
        ConfigMgr.getInstance().init();
        ActivitySettingDefault settings = Robolectric.buildActivity(ActivitySettingDefault.class).setup().get();
        boolean language = ConfigMgr.getInstance().getReadConfig().mLanguage;
        settings.findViewById(R.id.setting_read_simplified_complex_key_id).performClick();
        assertEquals(!language, ConfigMgr.getInstance().getReadConfig().mLanguage);
        assertEquals(!language, Config_Read.load().mLanguage);
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static Activity_BookBrowser_TXT open(Activity home, File file) {
        BookBrowserLauncher.openBookInActivity(home, file.getPath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        layout(reader);
        return reader;
    }

    /** A tap in the middle of the page opens the read menu; the item with this id is pressed. */
    private static void menuItem(Activity_BookBrowser_TXT reader, int id) {
        View page = reader.readerView;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu slides in
        find(reader.getWindow().getDecorView(), id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View find(View view, int id) {
        if (view.getTag() instanceof MenuItem && ((MenuItem) view.getTag()).mId == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
