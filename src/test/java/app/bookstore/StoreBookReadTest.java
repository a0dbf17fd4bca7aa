package app.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.OpenBookModel;
import com.torbedor.read.Start;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import app.download4.BookDownloadTask;
import app.download4.ChapterTaskManager;
import app.navigation.DeepLinkBookOpener;
import backend.BackendServer;

/** A book tapped in a store channel is fetched from the store, put on the shelf and opened at its first chapter; its later chapters follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 phone, the size the test lays the reader out at and taps on
public class StoreBookReadTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void tappedBookOpensAtItsFirstChapter() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity home = Start.launch();
        Activity_BookBrowser_TXT reader = openFromStore(home, "The Iron Lantern", 1001);
        assertTrue(reader.layoutCore.mChaps.get(0).text.contains("Wren had never seen the road the lantern showed her."));
        assertEquals("The Smith's Daughter", reader.layoutCore.getChapterNameCur());
        BookItem stored = DBAdapter.getInstance().queryBookID(1001);
        assertEquals(reader.mBook.getBookItem().mFile, stored.mFile);
        ((HomeActivity) home).selectTab(R.id.home_shelf);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((HomeActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBookShelfFragment) {
                ((HomeBookShelfFragment) f).refreshBookShelf();
                assertEquals("the book is on the shelf", 1, ((HomeBookShelfFragment) f).adapter.getCount());
                return;
            }
        }
        throw new AssertionError("no shelf");
    }

    /**
     * The later chapters of a store book are fetched from the store when reached: by page turns, as quick as a finger's,
     * forward and back, each chapter shown in turn with its text; or by a pick in the catalog.
     */
    @Test
    public void laterChaptersAreFetchedWhenReached() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity home = Start.launch();
        Activity_BookBrowser_TXT reader = openFromStore(home, "The Iron Lantern", 1001);
        assertEquals(3, reader.layoutCore.getCatalogCount());
        quickTaps(reader, reader.readerView.getWidth() * 0.9f, 2); // past each chapter's only page, while the next is fetched
        waitFor(reader, 2);
        assertEquals("The Map Room", reader.layoutCore.getChapterNameCur());
        assertTrue(reader.layoutCore.getPositionContent().contains("Wren unfolded the blank sheet"));
        reader.finish();

        reader = openFromStore(home, "The Iron Lantern", 1001); // opened again: at its last chapter from the catalog, then back
        pickInCatalog(reader, 2);
        quickTaps(reader, reader.readerView.getWidth() * 0.1f, 0);
        waitFor(reader, 0);
        assertTrue(reader.layoutCore.getPositionContent().contains("Wren had never seen the road"));
        reader.finish();

        reader = openFromStore(home, "The Quiet Ledger", 1005);
        ListView chapters = pickInCatalog(reader, 2);
        assertEquals("the store's chapter list", 3, chapters.getCount());
        assertEquals("Interest", ((ChapterItem) chapters.getItemAtPosition(2)).mName);
        assertEquals("Interest", reader.layoutCore.getChapterNameCur());
        assertTrue(reader.layoutCore.getPositionContent().contains("Hal followed the money to a house by the canal."));
    }

    /** Picks chapter index in the reader's catalog (from the read menu) and waits for it; returns the catalog's list. */
    static ListView pickInCatalog(Activity_BookBrowser_TXT reader, int index) throws InterruptedException {
        for (int i = 0; i < 200 && !new File(PATH.getChapLIndexPath(reader.mBook.getBookItem().mBookID)).isFile(); i++) { // the store's chapter list is in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        tap(reader.readerView, reader.readerView.getWidth() / 2f, reader.readerView.getHeight() / 2f); // the read menu
        find(reader.getWindow().getDecorView(), v -> v.getTag() instanceof MenuItem && ((MenuItem) v.getTag()).mId == IMenu.MENU_ID_READ_MARK).performClick();
        layout(reader);
        ListView chapters = reader.chapterList.chapterPager.findViewById(R.id.list_id);
        chapters.performItemClick(chapters.getChildAt(index - chapters.getFirstVisiblePosition()), index, chapters.getItemIdAtPosition(index));
        waitFor(reader, index);
        return chapters;
    }

    /**
     * Taps at x as fast as a finger can until the reader shows chapter last, while the chapters on the way are fetched:
     * the main thread runs nothing between the taps, so a chapter fetched meanwhile is in but not yet handed to the
     * reader. Each tap shows the chapter it was on or the next one on the way, with its text.
     */
    static void quickTaps(Activity_BookBrowser_TXT reader, float x, int last) throws InterruptedException {
        int shown = reader.layoutCore.getChapIndexCur();
        int step = Integer.signum(last - shown);
        for (long end = System.currentTimeMillis() + 30000; shown != last && System.currentTimeMillis() < end; ) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(400)); // apart from the last tap, not a double tap
            long t = SystemClock.uptimeMillis();
            reader.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, reader.readerView.getHeight() / 2f, 0));
            reader.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, reader.readerView.getHeight() / 2f, 0));
            int now = reader.layoutCore.getChapIndexCur();
            assertTrue("chapter " + now + " after " + shown, now == shown || now == shown + step);
            assertFalse("chapter " + now + " has text", reader.layoutCore.getPositionContent().isEmpty());
            shown = now;
            Thread.sleep(100);
        }
        assertEquals(last, shown);
    }

    /** Taps the book in the store, as a new reader of it, and returns the reader showing its first chapter. */
    public static Activity_BookBrowser_TXT openFromStore(Activity home, String name, int bookId) throws Exception {
        ((HomeActivity) home).selectTab(R.id.home_store);
        View book = null;
        for (int i = 0; i < 100 && book == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            View pages = home.findViewById(R.id.home_viewpager); // the search box above the channels may name the book too
            book = pages == null ? null : find(pages, name);
        }
        assertNotNull("the store shows the book", book);
        removeBook(name, bookId);
        while (!book.hasOnClickListeners()) book = (View) book.getParent();
        book.performClick();
        return startedReader(home);
    }

    /** The book's files, as if it was never fetched: the app's storage outlives the test. */
    static void removeBook(String name, int bookId) {
        for (File f : new File(PATH.getBooksDir()).listFiles()) {
            if (f.getName().startsWith(name + ".ebk3")) f.delete();
        }
        for (int i = 0; i < 3; i++) new File(PATH.getChap2Path(bookId, i)).delete();
        new File(PATH.getChapLIndexPath(bookId)).delete();
    }

    /** The reader the app starts next, once it shows its book. */
    static Activity_BookBrowser_TXT startedReader(Activity home) throws Exception {
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("the reader is started", next);
        assertEquals(Activity_BookBrowser_TXT.class.getName(), next.getComponent().getClassName());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, next).setup().get();
        for (int i = 0; i < 200 && (reader.mBook == null || reader.layoutCore.mChaps.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        layout(reader);
        return reader;
    }

    /** Lets the fetch run until the reader shows chapter index. */
    public static void waitFor(Activity_BookBrowser_TXT reader, int index) throws InterruptedException {
        for (int i = 0; i < 200 && reader.layoutCore.getChapIndexCur() != index; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertEquals(index, reader.layoutCore.getChapIndexCur());
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view, float x, float y) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // apart from the last tap, not a double tap
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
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

    /** On a phone the reader starts before the book's first chapter is in: it waits for it, or closes when it can't be had. */
    @Test
    public void readerStartedBeforeTheBookIsInWaitsForItsChapter() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Start.launch();
        Activity_BookBrowser_TXT missing = waitingReader("No Such Book", "9999");
        Activity_BookBrowser_TXT reader = waitingReader("Letters to the Lighthouse", "1003");

        for (String id : new String[]{"9999", "1003"}) {
            OpenBookModel model = new OpenBookModel(id);
            model.setOpenBook(true);
            DeepLinkBookOpener.getInstance().loadBookDetail(model, true); // as openBookDirect does; the reader is already open
        }
        for (int i = 0; i < 200 && reader.mBook == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(missing.isFinishing());
        assertFalse(reader.isFinishing());
        assertTrue(reader.layoutCore.mChaps.get(0).text.contains("The letter was addressed to the keeper of the Harrow Light."));
    }

    /** A chapter download left queued from an earlier try does not keep the book from opening: its chapter is fetched anew. */
    @Test
    public void chapterLeftQueuedIsFetchedWhenTheBookOpens() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Start.launch();
        Activity_BookBrowser_TXT reader = waitingReader("Letters to the Lighthouse", "1003");
        new File(PATH.getChap2Path(1003, 0)).delete();
        ChapterTaskManager.getInstance().putTask(PATH.getChap2Path(1003, 0), new BookDownloadTask());
        OpenBookModel model = new OpenBookModel("1003");
        model.setOpenBook(true);
        DeepLinkBookOpener.getInstance().loadBookDetail(model, true);
        for (int i = 0; i < 200 && reader.mBook == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertNotNull("the book opens", reader.mBook);
        assertTrue(reader.layoutCore.mChaps.get(0).text.contains("The letter was addressed to the keeper of the Harrow Light."));
    }

    /** The reader as BookBrowserLauncher starts it for a store book whose file is not on disk yet. */
    static Activity_BookBrowser_TXT waitingReader(String name, String bookId) {
        String path = PATH.getBooksDir() + name + ".ebk3";
        for (File f : new File(PATH.getBooksDir()).listFiles()) {
            if (f.getName().startsWith(name + ".ebk3")) f.delete(); // the app's storage outlives the test
        }
        Intent intent = new Intent().putExtra("FilePath", path).putExtra("OnlineRead", true).putExtra("FromWeb", true).putExtra("bookId", bookId);
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, intent).setup().get();
        assertFalse(reader.isFinishing());
        assertNull(reader.mBook);
        return reader;
    }

    /** A magazine's chapter (resource type 1) starts downloading before its book is on the shelf: the download starts. */
    @Test
    public void magazineChapterStartsBeforeItsBookIsStored() throws Exception {
        int port = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        Start.launch();
        String path = PATH.getBooksDir() + "Tide Tables.ebk3";
        assertNull("no row for the magazine yet", DBAdapter.getInstance().queryBook(path, "9998"));
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("resourceType", 1);
        BookDownloadTask task = new BookDownloadTask();
        task.openBook(9998, "http://127.0.0.1:" + port + "/r/download?bid=9998", path, 1, extras);
        task.start();
        assertEquals("running", 1, task.info.status);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A next turn past a store book's last page shows the book-end page over it: "ended" for a finished book
     * ("updating" for one still written) and a book the store recommends, whose button opens it at its first
     * chapter, though not on the phone yet; back from it returns to the book-end page; a turn back returns to the last page.
     */
    @Test
    public void bookEndPageRecommendsABook() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity home = Start.launch();
        Activity_BookBrowser_TXT reader = openFromStore(home, "The Iron Lantern", 1001);
        for (int chapter = 1; chapter <= 2; chapter++) {
            tap(reader.readerView, reader.readerView.getWidth() * 0.9f, reader.readerView.getHeight() / 2f);
            waitFor(reader, chapter);
        }
        View page = turnToBookEnd(reader);
        assertNotNull(find(page, reader.getString(R.string.recommend_book_status_des_end)));
        assertNotNull("the recommended book", find(page, "Ash Over Lindmoor"));
        assertNotNull(find(page, "Smoke at Dawn"));
        assertTrue(((TextView) page.findViewById(R.id.tv_book_recommend_content)).getText().toString().startsWith("The bells of Lindmoor rang"));
        tap(reader.readerView, reader.readerView.getWidth() / 2f, reader.readerView.getHeight() / 2f); // the read menu, for the book-end page
        assertEquals(View.GONE, reader.getWindow().getDecorView().findViewById(R.id.title_more_id).getVisibility());
        reader.showReadMenu(); // closes it

        tap(reader.readerView, reader.readerView.getWidth() * 0.1f, reader.readerView.getHeight() / 2f); // back
        assertFalse(reader.isInBookEndPage);
        assertNull(page.getParent());
        assertEquals(2, reader.layoutCore.getChapIndexCur());
        assertTrue(reader.layoutCore.getPositionContent().contains("Wren unfolded the blank sheet"));

        Activity_BookBrowser_TXT recommended = readItNow(home, turnToBookEnd(reader), "Ash Over Lindmoor", 1002);
        assertTrue(recommended.layoutCore.getPositionContent().contains("The bells of Lindmoor rang"));
        recommended.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // back: to the book-end page
        assertTrue(recommended.isFinishing());
        assertFalse(reader.isFinishing());
        assertTrue(reader.isInBookEndPage);
        reader.finish();

        reader = openFromStore(home, "Second Floor, Left Door", 1004); // still being written
        tap(reader.readerView, reader.readerView.getWidth() * 0.9f, reader.readerView.getHeight() / 2f);
        waitFor(reader, 1);
        View updating = turnToBookEnd(reader);
        assertNotNull(find(updating, reader.getString(R.string.recommend_book_status_des_updating)));
        recommended = readItNow(home, updating, "Letters to the Lighthouse", 1003);
        assertTrue(recommended.layoutCore.getPositionContent().contains("The letter was addressed to the keeper"));
    }

    /** Taps "Read it now" on the book-end page, the recommended book not on the phone yet; returns its reader at its first chapter. */
    static Activity_BookBrowser_TXT readItNow(Activity home, View bookEndPage, String name, int bookId) throws Exception {
        removeBook(name, bookId);
        bookEndPage.findViewById(R.id.tv_book_recommend_btn).performClick();
        Activity_BookBrowser_TXT reader = startedReader(home);
        assertEquals(String.valueOf(bookId), reader.getIntent().getStringExtra("bookId"));
        assertEquals(0, reader.layoutCore.getChapIndexCur());
        return reader;
    }

    /** Turns past the last page and returns the book-end page once it shows. */
    static View turnToBookEnd(Activity_BookBrowser_TXT reader) throws InterruptedException {
        tap(reader.readerView, reader.readerView.getWidth() * 0.9f, reader.readerView.getHeight() / 2f);
        for (int i = 0; i < 200 && !reader.isInBookEndPage; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("the book-end page shows", reader.isInBookEndPage);
        assertEquals("over the reader", reader.readerView, reader.bookEndPage.getParent());
        layout(reader);
        return reader.bookEndPage;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
