package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.WindowReadSearch;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.book.BookFile;
import app.reader.list.ChapterListAdapter;
import app.filebrowser.ui.BookAnalyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A TXT book put on the shelf opens from the shelf tab; a tap on the right turns the page,
 * a pull down marks it, the catalog of the read menu jumps to a chapter, and the book reopens at the page left;
 * the catalog opened again marks the chapter read; the read menu's read-aloud entry reads the page and stops;
 * the more menu's bookmark marks the page and, pressed again, unmarks it; its search finds words and opens their page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 phone, the size the test lays the reader out at
public class ReaderTxtTest {

    @Test
    public void opensTxtFromShelfAndTurnsPage() throws Exception {
        PATH.createAllDirs();
        File file = new File(PATH.getBooksDir(), "Story.txt");
        StringBuilder text = new StringBuilder();
        for (int c = 1; c <= 3; c++) {
            text.append("第").append(c).append("章 Chapter ").append(c).append('\n');
            for (int i = 0; i < 80; i++) {
                text.append("Line ").append(i).append(" of chapter ").append(c).append(", a plain sentence to read.\n");
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }

        // The app starts as on a phone; the book is imported onto the shelf and the shelf tab shows it.
        HomeActivity home = (HomeActivity) Start.launch();
        home.selectTab(R.id.home_shelf);
        shadowOf(Looper.getMainLooper()).idle();
        HomeBookShelfFragment shelf = null;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBookShelfFragment) shelf = (HomeBookShelfFragment) f;
        }
        BookFile book = new BookFile(file);
        book.loaded = true;
        assertTrue(new BookAnalyzer().analyzeBook(book, true, false));
        shelf.refreshBookShelf();
        layout(home);

        // The user taps the book's cover on the shelf.
        BookImageView cell = null;
        for (int i = 0; i < shelf.shelfGrid.getChildCount(); i++) {
            BookImageView v = (BookImageView) shelf.shelfGrid.getChildAt(i);
            if (v.getChildHolder(0) != null && file.getPath().equals(v.getChildHolder(0).path)) cell = v;
        }
        assertNotNull("the book is on the shelf", cell);
        tap(shelf.shelfGrid, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_BookBrowser_TXT.class.getName(), opened.getComponent().getClassName());

        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, opened).setup().get();
        layout(reader);
        assertEquals(file.getPath(), reader.getCurrentBook().mFile);
        assertEquals(3, reader.layoutCore.getCatalogCount());
        assertEquals(0, reader.layoutCore.getPageIndexCur());
        String first = reader.layoutCore.getPosition();

        tap(reader.readerView, reader.readerView.getWidth() * 0.9f, reader.readerView.getHeight() / 2f);
        assertEquals(1, reader.layoutCore.getPageIndexCur());
        assertNotEquals(first, reader.layoutCore.getPosition());

        // Pulling the page down marks it: the bookmark is stored for the book at this page.
        int marks = reader.mBook.getPageRects().size();
        pullDown(reader.readerView);
        assertTrue(reader.check());
        assertEquals(marks + 1, reader.mBook.getPageRects().size());
        assertEquals(reader.layoutCore.getPosition(), reader.mBook.getPageRects().get(marks).url);
        pullDown(reader.readerView); // a page is marked once
        assertEquals(marks + 1, reader.mBook.getPageRects().size());

        // A tap in the middle opens the read menu; its catalog lists the chapters and a pick jumps there.
        tap(reader.readerView, reader.readerView.getWidth() / 2f, reader.readerView.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the menu slides in
        find(reader.getWindow().getDecorView(), v -> v.getTag() instanceof MenuItem
                && ((MenuItem) v.getTag()).mId == IMenu.MENU_ID_READ_MARK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(reader);
        ListView chapters = reader.chapterList.chapterPager.findViewById(R.id.list_id);
        assertEquals(3, chapters.getCount());
        int third = 0;
        while (!((ChapterItem) chapters.getItemAtPosition(third)).mName.startsWith("第3章")) third++;
        View row = chapters.getChildAt(third - chapters.getFirstVisiblePosition());
        assertNotNull("the chapter's row shows", row);
        chapters.performItemClick(row, third, chapters.getItemIdAtPosition(third));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, reader.layoutCore.getChapIndexCur());
        assertTrue(reader.layoutCore.getChapterNameCur().startsWith("第3章"));
        int chapterStart = reader.layoutCore.getPageIndexCur();
        for (int i = 0; i < 3; i++) {
            layout(reader);
            tap(reader.readerView, reader.readerView.getWidth() * 0.9f, reader.readerView.getHeight() / 2f);
        }
        int fourth = reader.layoutCore.getPageIndexCur(); // counted over the whole book
        assertEquals(chapterStart + 3, fourth);
        // The catalog, closed by the pick and opened again, marks the chapter read now, not the one it was opened at first.
        for (int i = 0; i < 20 && reader.mControl.hasShowWindow(); i++) { // its close animation runs as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            layout(reader);
            reader.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        }
        tap(reader.readerView, reader.readerView.getWidth() / 2f, reader.readerView.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        find(reader.getWindow().getDecorView(), v -> v.getTag() instanceof MenuItem
                && ((MenuItem) v.getTag()).mId == IMenu.MENU_ID_READ_MARK).performClick();
        layout(reader);
        assertEquals(ChapterListAdapter.ChapterViewHolder.STATE_CURRENT, ((ChapterListAdapter.ChapterViewHolder)
                chapters.getChildAt(third - chapters.getFirstVisiblePosition()).getTag()).state);
        assertNotEquals(ChapterListAdapter.ChapterViewHolder.STATE_CURRENT, ((ChapterListAdapter.ChapterViewHolder)
                chapters.getChildAt(0).getTag()).state);

        // Back leaves the reader; the book opened again from the shelf comes back at the page left (page 4 of chapter 3).
        String left = reader.layoutCore.getPosition();
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());
        tap(shelf.shelfGrid, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, shadowOf(home).getNextStartedActivity()).setup().get();
        layout(reader);
        assertEquals(left, reader.layoutCore.getPosition());
        assertEquals(fourth, reader.layoutCore.getPageIndexCur());

        // The read menu's read-aloud entry reads from this page on (the phone's speech engine is ready); pressed again it stops.
        String page = reader.layoutCore.getPositionContent();
        menuBarItem(reader, R.id.menu_head_item_tts);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.ttsActive);
        java.util.List<String> spoken = shadowOf(tts).getSpokenTextList(); // from the sentence the page begins in
        assertTrue(spoken.get(0), spoken.get(0).endsWith(page.substring(0, page.indexOf('\n'))) && page.contains(spoken.get(1)));
        menuBarItem(reader, R.id.menu_head_item_tts);
        assertFalse(reader.ttsActive);
        assertTrue(shadowOf(tts).isShutdown());

        // More -> Bookmark marks the page; pressed again on the marked page, it takes the mark off.
        int marked = reader.mBook.getPageRects().size();
        moreItem(reader, R.id.ll_more_item_bookmark);
        assertTrue(reader.check());
        moreItem(reader, R.id.ll_more_item_bookmark);
        assertFalse(reader.check());
        assertEquals(marked, reader.mBook.getPageRects().size());

        // More -> Search finds words of chapter 2 (before this page); the hit picked opens its page.
        moreItem(reader, R.id.ll_more_item_search);
        WindowReadSearch search = (WindowReadSearch) reader.mControl.getWindow(900000004);
        search.searchInput.setText("Line 42 of chapter 2");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 200 && search.searching; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout(reader);
        assertEquals(1, search.resultList.getCount() - search.resultList.getFooterViewsCount());
        SearchItem hit = (SearchItem) search.resultList.getItemAtPosition(0);
        search.resultList.performItemClick(search.resultList.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reader.layoutCore.getChapIndexCur());
        assertTrue(reader.layoutCore.isPositionInCurPage(hit.mSearchPositionS));
        assertTrue(reader.layoutCore.getPositionContent().contains("Line 42 of chapter 2"));
        DBAdapter.getInstance().deleteBook(file.getPath());
    }

    @Test
    public void readMenuShowsNightModeButton() throws Exception {
        PATH.createAllDirs();
        File file = new File(PATH.getBooksDir(), "Night.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("第1章 Chapter 1\nLine 1 of chapter 1, a plain sentence to read.\n".getBytes(StandardCharsets.UTF_8));
        }
        Activity home = Start.launch();
        BookFile book = new BookFile(file);
        book.loaded = true;
        assertTrue(new BookAnalyzer().analyzeBook(book, true, false));
        app.launcher.BookBrowserLauncher.openBookInActivity(home, file.getPath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // A tap in the middle opens the read menu; its night-mode button shows once the title has slid in.
        layout(reader);
        tap(reader.readerView, reader.readerView.getWidth() / 2f, reader.readerView.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View night = find(reader.getWindow().getDecorView(), v -> "night_mode_button".contentEquals(String.valueOf(v.getContentDescription())));
        assertNotNull("the night-mode button is in the read menu", night);
        assertEquals(View.VISIBLE, night.getVisibility());
        DBAdapter.getInstance().deleteBook(file.getPath());
    }

    /** After a backward search from a later chapter, a step back goes to the nearest hit before the page. */
    @Test
    public void searchPreviousAfterBackwardRound() throws Exception {
        PATH.createAllDirs();
        File file = new File(PATH.getBooksDir(), "Back.txt");
        StringBuilder text = new StringBuilder();
        for (int c = 1; c <= 3; c++) {
            text.append("第").append(c).append("章 Chapter ").append(c).append('\n');
            for (int i = 0; i < 80; i++) {
                text.append("Line ").append(i).append(" of chapter ").append(c).append(", a plain sentence to read.\n");
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
        Activity home = Start.launch();
        BookFile book = new BookFile(file);
        book.loaded = true;
        assertTrue(new BookAnalyzer().analyzeBook(book, true, false));
        app.launcher.BookBrowserLauncher.openBookInActivity(home, file.getPath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        layout(reader);
        reader.layoutCore.onGotoChap(2);
        shadowOf(Looper.getMainLooper()).idle();

        com.torbedor.iReader.read.Search.Searcher searcher = new com.torbedor.iReader.read.Search.Searcher(reader.layoutCore);
        final boolean[] ended = new boolean[1];
        searcher.setListener(new com.torbedor.iReader.read.Search.Searcher.SearchListener() {
            public void onSearchStart() {}
            public void onSearchResult(boolean isSuccessful, boolean isLastResult) { ended[0] = true; }
            public void onSearchCancelled() {}
        });
        searcher.searchFromCurrent("Line 42 of chapter", false);
        for (int i = 0; i < 200 && !ended[0]; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, searcher.getResultData().getSize());
        assertTrue(searcher.searchPrevious());
        assertEquals(1, reader.layoutCore.getChapIndexCur());
        assertTrue(reader.layoutCore.getPositionContent().contains("Line 42 of chapter 2"));
        DBAdapter.getInstance().deleteBook(file.getPath());
    }

    /** Opens the read menu's more dialog and presses its row with this id. */
    private static void moreItem(Activity_BookBrowser_TXT reader, int id) {
        menuBarItem(reader, R.id.title_more_id);
        Util.resetLastClickTime();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the read menu with a tap in the middle and presses an item of its title bar. */
    private static void menuBarItem(Activity_BookBrowser_TXT reader, int id) {
        layout(reader);
        tap(reader.readerView, reader.readerView.getWidth() / 2f, reader.readerView.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the menu slides in
        Util.resetLastClickTime();
        reader.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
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

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float top = view.getHeight() / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, top, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, top + i * 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, top + 500, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
