package com.torbedor.iReader.fileDownload.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.core.FontManager;
import app.font.FontListAdapter;
import backend.BackendServer;
import download.DownloadItem;

/**
 * The plug-in screen's font entry lists the stand-in's fonts; pressing one downloads it into the font
 * folder, pressing it again picks it, and the reader draws its page in it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontDownloadTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    private static void run(int times, java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < times && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void fontDownloadsAndShowsInstalled() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        FILE.delete(FileDownloadConfig.getFontPath("tidemark.ttf")); // the app's storage outlives the test
        FILE.delete(FileDownloadConfig.getDownloadFilePath("tidemark.ttf"));
        Start.launch(); // the app starts as on a phone
        ActivityPluginMain plugins = Robolectric.buildActivity(ActivityPluginMain.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        plugins.getWindow().getDecorView().findViewsWithText(found, "font_button", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent next = shadowOf(plugins).getNextStartedActivity();
        assertEquals(ActivityAllFont.class.getName(), next.getComponent().getClassName());

        ActivityAllFont fonts = Robolectric.buildActivity(ActivityAllFont.class, next).setup().get();
        FontListAdapter list = fonts.getAdapter(0);
        run(50, () -> java.util.stream.IntStream.range(0, list.getCount()).anyMatch(i -> "Tidemark".equals(((DownloadItem) list.getItem(i)).name))); // the fonts on the phone list at once
        int pos = 0;
        while (pos < list.getCount() - 1 && !"Tidemark".equals(((DownloadItem) list.getItem(pos)).name)) pos++;
        DownloadItem font = (DownloadItem) list.getItem(pos);
        assertEquals("Tidemark", font.name);
        assertEquals(0, font.task.status); // 0: not downloaded

        ListView lv = fonts.adapter2.getListView(0);
        lv.measure(0, 0);
        lv.layout(0, 0, 480, 2000);
        View row = null;
        for (int i = 0; i < lv.getChildCount(); i++) {
            Object tag = lv.getChildAt(i).getTag();
            if (tag instanceof FontListAdapter.FontHolder && ((FontListAdapter.FontHolder) tag).item == font) row = lv.getChildAt(i);
        }
        ((FontListAdapter.FontHolder) row.getTag()).statusView.performClick();

        String stored = FileDownloadConfig.getFontPath(font.fileName);
        run(50, () -> FILE.isExist(stored));
        assertTrue(FILE.isExist(stored));
        run(20, () -> FontManager.getInstance().getFontMap(1) != null);
        assertTrue(FontManager.getInstance().getFontMap(1).containsValue(stored));
        list.getView(pos, row, lv); // the row as the list redraws it
        assertEquals(4, ((FontListAdapter.FontHolder) row.getTag()).item.task.status); // 4: downloaded

        // picked, the font draws the reader's page: the same page as before, in other letters
        PATH.createAllDirs();
        File book = new File(PATH.getBooksDir(), "FontDownloadTest.txt");
        Files.write(book.toPath(), "Chapter 1\nThe lantern showed a road no map remembers.\n".repeat(20).getBytes(StandardCharsets.UTF_8));
        Bitmap before = readerPage(book);
        ((FontListAdapter.FontHolder) row.getTag()).statusView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap after = readerPage(book);
        assertFalse(before.sameAs(after));
        FILE.delete(book.getPath());
        FILE.delete(stored);
    }

    /** A plug-in's intent for one of its classes names that class, in the plug-in's package. */
    @Test
    public void pluginIntentNamesItsClass() {
        PluginIntent intent = new PluginIntent("pluginweb_search", ActivityAllFont.class);
        assertEquals(new ComponentName("pluginweb_search", ActivityAllFont.class.getName()), intent.getComponent());
    }

    /** The reader's first page of the book, opened as BookBrowserLauncher opens it, drawn at 1080x1920. */
    private static Bitmap readerPage(File book) {
        Intent open = new Intent().putExtra("FilePath", book.getPath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, open).setup().get();
        View root = reader.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap page = Bitmap.createBitmap(reader.readerView.getWidth(), reader.readerView.getHeight(), Bitmap.Config.ARGB_8888);
        reader.readerView.draw(new Canvas(page));
        reader.finish();
        return page;
    }
}
