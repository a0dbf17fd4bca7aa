package app.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torbedor.read.Start.find;
import static com.torbedor.read.Start.layout;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.filebrowser.ui.BookFileFilter;

import app.action.ShelfGroupInfo;
import app.office.WpsOpener;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.local.filelocal.FileLocalListView;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The local-book scan of a folder finds the books in it and in its sub-folders; from the shelf's add
 * menu the import screen lists the books found in the phone's folders, and the ticked ones go on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class BookScanTaskTest {

    private static File book(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void scanFindsTheFoldersBooks() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan");
        book(root, "alpha.txt", 20000);
        book(new File(root, "novels"), "beta.epub", 3000);
        book(root, "notes.doc", 20000);
        book(root, "tiny.txt", 100);

        List<BookEntry> found = new ArrayList<>();
        BookScanTask.setListener(entries -> found.addAll(entries));
        new BookScanTask(new String[]{root.getPath()}, BookFileFilter.bookExtensions).run();

        List<String> names = new ArrayList<>();
        for (BookEntry entry : found) {
            if (!entry.isHeader()) {
                names.add(entry.fileName);
            }
        }
        names.sort(null);
        assertEquals(Arrays.asList("alpha", "beta"), names);
        assertFalse(BookScanTask.isScanning);
    }

    @Test
    public void addLocalPutsTheTickedBooksOnTheShelf() throws Exception {
        PATH.createAllDirs();
        String tag = "Scan" + System.nanoTime();
        File novels = new File(new File(PATH.getBooksDir()).getParentFile(), "novels");
        File one = story(new File(PATH.getBooksDir()), tag + " One.txt");
        File two = story(novels, tag + " Two.txt");
        File three = story(novels, tag + " Three.txt");
        try {
            HomeActivity home = (HomeActivity) Start.launch();
            home.selectTab(R.id.home_shelf);
            idle();
            HomeBookShelfFragment shelf = null;
            for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeBookShelfFragment) shelf = (HomeBookShelfFragment) f;
            }
            shelf.binding.bookshelfHeadAddIcon.performClick();
            idle();
            String local = home.getString(R.string.bookshelf_add_local_book);
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    v -> v instanceof TextView && local.contentEquals(((TextView) v).getText())).performClick();
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(ActivityLocalBook.class.getName(), open.getComponent().getClassName());

            // the import screen lists the books its scan finds in the folders
            ActivityLocalBook screen = Robolectric.buildActivity(ActivityLocalBook.class, open).setup().get();
            settle(() -> position(screen, three) >= 0);
            for (File f : new File[]{one, two, three}) {
                assertTrue(f.getName(), position(screen, f) >= 0);
            }
            tick(screen, one);
            tick(screen, two);
            screen.addView.performClick();
            settle(() -> DBAdapter.getInstance().queryBook(two.getPath()) != null);
            assertNotNull(DBAdapter.getInstance().queryBook(one.getPath()));
            assertNotNull(DBAdapter.getInstance().queryBook(two.getPath()));
            assertNull(DBAdapter.getInstance().queryBook(three.getPath()));

            // back on the shelf, the two show
            screen.finish();
            Instrumentation phone = ReflectionHelpers.getField(home, "mInstrumentation");
            phone.callActivityOnPause(home);
            phone.callActivityOnResume(home);
            ReflectionHelpers.callInstanceMethod(home, "onPostResume"); // where the tabs resume, as after any screen in front
            idle();
            for (File f : new File[]{one, two}) {
                assertNotNull(f.getName(), cell(home, shelf, f));
            }
        } finally {
            for (File f : new File[]{one, two, three}) {
                DBAdapter.getInstance().deleteBook(f.getPath());
                f.delete();
            }
        }
    }

    /** An office file opens in the viewer at the place, scale and scroll its last reading left. */
    @Test
    public void officeFileOpensAtItsSavedPlace() throws Exception {
        Start.launch(); // the start sets the app's document opener
        android.app.Application app = RuntimeEnvironment.getApplication();
        File doc = book(app.getFilesDir(), "Report" + System.nanoTime() + ".doc", 100);
        BookItem item = new BookItem(doc.getPath());
        item.mReadPercent = 0.4f;
        item.mReadZoom = 150;
        item.mReadOffsetY = 300;
        DBAdapter.getInstance().insertBook(item);
        try {
            assertTrue(WpsOpener.openDocument(doc.getPath()));
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(0.4f, open.getFloatExtra("ViewProgress", 0), 0.001f);
            assertEquals(1.5f, open.getFloatExtra("ViewScale", 0), 0.001f);
            assertEquals(300, open.getIntExtra("ViewScrollY", 0));
        } finally {
            DBAdapter.getInstance().deleteBook(doc.getPath());
        }
    }

    /** Sorted by name, a tap on the pinned letter header lets go of the row under it: no row stays pressed. */
    @Test
    public void pinnedHeaderTapLetsGoOfTheRow() throws Exception {
        PATH.createAllDirs();
        File one = story(new File(PATH.getBooksDir()), "Pinned" + System.nanoTime() + ".txt");
        try {
            Start.launch();
            ActivityLocalBook screen = Robolectric.buildActivity(ActivityLocalBook.class).setup().get();
            settle(() -> position(screen, one) >= 0);
            screen.indexList.setSortType(1); // the sort menu's "by name"
            screen.importAdapter.sortItems(1);
            screen.indexList.setSelection(0);
            tapPinnedHeader(screen, screen.indexList, () -> screen.indexList.headerHeight);
            assertFalse(screen.indexList.getChildAt(0).isPressed());

            // the local page's folder list, sorted by name as it starts
            settle(() -> screen.files != null && !screen.files.isEmpty());
            tapPinnedHeader(screen, screen.localList, () -> FileLocalListView.headerHeightOf(screen.localList));
            assertFalse(screen.localList.getChildAt(0).isPressed());
        } finally {
            SPHelper.getInstance().setInt("fileSortTypeIndex", 2);
            one.delete();
        }
    }

    /** Draws the screen (which pins the list's header), then taps the middle of the pinned header. */
    private static void tapPinnedHeader(ActivityLocalBook screen, View list, java.util.function.IntSupplier headerHeight) {
        layout(screen.getWindow().getDecorView());
        screen.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        float y = headerHeight.getAsInt() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // past a tap's wait, short of a long press
    }

    /** A book long enough for the scan (10 KiB and more). */
    private static File story(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 400; i++) {
                out.write(("Line " + i + " of a story kept on the phone.\n").getBytes("UTF-8"));
            }
        }
        return file;
    }

    /** The shelf cell showing the book (the grid scrolled to it), or null. */
    private static BookImageView cell(HomeActivity home, HomeBookShelfFragment shelf, File book) {
        long id = DBAdapter.getInstance().queryBook(book.getPath()).mID;
        for (int i = 0; i < shelf.adapter.getCount(); i++) {
            ShelfGroupInfo entry = shelf.adapter.getShelfData().getCategory(i);
            if (entry.sortOrder == 1 && entry.itemId == id) {
                shelf.shelfGrid.setSelection(i);
                layout(home.getWindow().getDecorView());
                return (BookImageView) shelf.shelfGrid.getChildAt(i - shelf.shelfGrid.getFirstVisiblePosition());
            }
        }
        return null;
    }

    private static int position(ActivityLocalBook screen, File book) {
        for (int i = 0; i < screen.importAdapter.getCount(); i++) {
            if (book.getPath().equals(screen.importAdapter.getItem(i).filePath)) return i;
        }
        return -1;
    }

    /** Ticks the book's row on the import screen's list. */
    private static void tick(ActivityLocalBook screen, File book) {
        int position = position(screen, book);
        screen.indexList.setSelection(position);
        layout(screen.getWindow().getDecorView());
        View row = screen.indexList.getChildAt(position - screen.indexList.getFirstVisiblePosition());
        row.findViewById(R.id.selectBox).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's worker threads and the main looper run until done holds (10 s at most). */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
