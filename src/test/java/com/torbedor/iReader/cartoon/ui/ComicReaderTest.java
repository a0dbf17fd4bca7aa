package com.torbedor.iReader.cartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.action.LocalActionRouter;
import app.book2.CartoonBookUtil;
import app.kit.ClickThrottle;
import backend.BackendServer;

/**
 * A comic chapter file the test writes, opened from the file list, opens in the comic reader and pages through its pictures; a store
 * comic's chapter comes from the store (after an imported comic too), its chapter list shows each chapter once and its download page
 * fetches a free one and shows a paid one's price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 phone, the size the test lays the reader out at and taps on
public class ComicReaderTest {

    @Test
    public void comicOpensAndPages() throws Exception {
        Activity home = Start.launch();
        new File(PATH.getEpubPath("2001", "1")).delete(); // the app's storage outlives the test
        String path = PATH.getBooksDir() + "kites_" + System.nanoTime() + ".epub";
        writeChapter(path, 3);
        LocalActionRouter.openLocalBook(home, path); // as from the file list: a comic chapter file is taken in as a comic
        assertTrue(new File(PATH.getEpubPath("2001", "1")).isFile());
        ActivityCartoon activity = Robolectric.buildActivity(ActivityCartoon.class, next(home)).setup().get();
        until(() -> activity.adapter.getCount() >= 5);
        assertEquals(5, activity.adapter.getCount()); // head placeholder, 3 pages, tail placeholder
        assertEquals(1, activity.pageId);

        activity.binding.contentPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.pageId);
        assertEquals(2, CartoonBookUtil.parseOpenPosition(activity.book.getReadPosition())[1]);
        until(() -> page(activity, 2) != null && page(activity, 2).getPageBitmap() != null);
        assertNotNull(page(activity, 2).getPageBitmap());
    }

    /** A double tap on a page at fit width zooms in, also for a 720 px wide picture, which fits the 1080 px screen at exactly 1.5. */
    @Test
    public void doubleTapZoomsInAtFitWidth() throws Exception {
        Activity home = Start.launch();
        ZoomImageView page = new ZoomImageView(home);
        page.setImageBitmap(Bitmap.createBitmap(720, 1280, Bitmap.Config.RGB_565));
        android.widget.FrameLayout pager = new android.widget.FrameLayout(home);
        pager.addView(page);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        page.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.RGB_565)));
        assertEquals(1.5f, page.scroller.getCurrentScale(), 0.001f); // fit width
        long t = SystemClock.uptimeMillis();
        for (int tap = 0; tap < 2; tap++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 960, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 540, 960, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.computeScroll();
        assertEquals(2.25f, page.scroller.getCurrentScale(), 0.001f); // 1.5 times fit width
    }

    /** A store comic opens at its first chapter, read from the store (after an imported comic was read); the reader's menu leads to its chapters and their download. */
    @Test
    public void storeComicReadsListsAndDownloads() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity home = Start.launch();
        ShadowStatFs.registerStats(SDCARD.getStorageDir(), 100000, 50000, 50000); // the phone's free space
        FILE.deleteDirectory(new File(PATH.getCartoonSubDir("2002"))); // the app's storage outlives the test
        new File(PATH.getCpsPath("2002")).delete();
        String imported = PATH.getBooksDir() + "kites_" + System.nanoTime() + ".epub";
        writeChapter(imported, 3);
        LocalActionRouter.openLocalBook(home, imported); // an imported comic read first, then the store's
        ActivityCartoon first = Robolectric.buildActivity(ActivityCartoon.class, next(home)).setup().get();
        until(() -> first.adapter.getCount() >= 5);
        CartoonBookUtil.openCartoon(2002, 1, 1);
        ActivityCartoon reader = Robolectric.buildActivity(ActivityCartoon.class, next(home)).setup().get();
        until(() -> reader.adapter.getCount() >= 10);
        assertEquals(10, reader.adapter.getCount()); // head placeholder, the chapter's 8 pages, tail placeholder
        until(() -> page(reader, 1) != null && page(reader, 1).getPageBitmap() != null);
        assertNotNull("the first page's picture", page(reader, 1).getPageBitmap());

        layout(reader);
        long t = SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 960, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 540, 960, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a single tap: the menu
        View catalog = find(reader.getWindow().getDecorView(), v -> v.getTag() instanceof MenuItem && ((MenuItem) v.getTag()).mId == IMenu.MENU_ID_CARTOON_CATA);
        int ground = ((android.graphics.drawable.ColorDrawable) ((View) catalog.getParent().getParent()).getBackground()).getColor();
        assertTrue("the menu's light grey pictures stand out", androidx.core.graphics.ColorUtils.calculateContrast(0xFFC8C8C8, ground) > 3);
        catalog.performClick();
        ActivityCartoonChapters chapters = Robolectric.buildActivity(ActivityCartoonChapters.class, next(reader, home)).setup().get();
        until(() -> chapters.chapterAdapter.getCount() > 0);
        assertEquals("each chapter once", 3, chapters.chapterAdapter.getCount());

        chapters.downloadIcon.performClick();
        ActivityCartoonDownloadNew download = Robolectric.buildActivity(ActivityCartoonDownloadNew.class, next(chapters, reader, home)).setup().get();
        until(() -> download.adapter.getCount() > 0);
        assertEquals(3, download.adapter.getCount());
        layout(download);
        download.gridView.performItemClick(download.gridView.getChildAt(0), 0, 0); // chapter 1
        confirmDownload(download);
        until(() -> new File(PATH.getEpubPath("2002", "1")).isFile());
        assertTrue("chapter 1's file is downloaded", new File(PATH.getEpubPath("2002", "1")).isFile());

        Thread.sleep(ClickThrottle.DEFAULT_INTERVAL + 100); // the next tap: taps closer together are taken as one
        layout(download);
        download.gridView.performItemClick(download.gridView.getChildAt(2), 2, 0); // chapter 3, 30 coins: a guest sees its price
        confirmDownload(download);
        until(() -> download.findViewById(com.torbedor.read.R.id.mbtn_fee_ok) != null && download.findViewById(com.torbedor.read.R.id.mbtn_fee_ok).isShown());
        download.findViewById(com.torbedor.read.R.id.mbtn_fee_ok).performClick(); // too few coins: a top-up, which asks a guest to sign in
        assertEquals(LoginActivity.class.getName(), next(download).getComponent().getClassName());
    }

    /** The download button, then OK in its confirm dialog. */
    static void confirmDownload(ActivityCartoonDownloadNew download) {
        download.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView && "OK".contentEquals(((TextView) v).getText()));
        while (!ok.hasOnClickListeners()) ok = (View) ok.getParent();
        ok.performClick();
    }

    /** Lets the app's worker threads and the main looper run until done holds (60 s at most, a busy machine's time). */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The pager's view of the adapter's page index, if it has one. */
    static CartoonPageView page(ActivityCartoon reader, int index) {
        for (int c = 0; c < reader.binding.contentPager.getChildCount(); c++) {
            CartoonPageView v = (CartoonPageView) reader.binding.contentPager.getChildAt(c);
            if (v.getTag(com.torbedor.read.R.id.tag_key) == reader.adapter.get(index)) return v;
        }
        return null;
    }

    /** The screen the last step started, from whichever of the given activities started it. */
    static Intent next(Activity... from) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity a : from) {
            Intent intent = shadowOf(a).getNextStartedActivity();
            if (intent != null) return intent;
        }
        throw new AssertionError("no screen was started");
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A chapter file as the comic decoder reads it: header.json and one picture per page. */
    static void writeChapter(String path, int pages) throws Exception {
        new java.io.File(path).getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(path))) {
            StringBuilder list = new StringBuilder();
            for (int i = 1; i <= pages; i++) {
                Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.RGB_565);
                bitmap.eraseColor(0xFF000000 | (i * 0x303030));
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                zip.putNextEntry(new ZipEntry(i + ".png"));
                zip.write(png.toByteArray());
                list.append(i > 1 ? "," : "").append("{\"index\":").append(i).append(",\"type\":\"\",\"url\":\"\",\"width\":60,\"height\":80,\"size\":")
                        .append(png.size()).append('}');
            }
            zip.putNextEntry(new ZipEntry("header.json"));
            zip.write(("{\"bookID\":\"2001\",\"bookName\":\"Harbour of Kites\",\"chapID\":1,\"chapName\":\"Chapter 1\",\"pageList\":["
                    + list + "]}").getBytes("UTF-8"));
        }
    }
}
