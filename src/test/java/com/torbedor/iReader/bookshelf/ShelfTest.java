package com.torbedor.iReader.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torbedor.read.Start.find;
import static com.torbedor.read.Start.layout;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.ActivityUpdateCover;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;
import com.torbedor.iReader.bookshelf.ui.bookDetail.BookDetailFrameLayout;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.local.ui.ActivityLocalImage;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.action.BookCoverDrawable;
import app.action.BookShelfManager;
import app.action.ShelfGroupInfo;
import app.book.BookFile;
import app.filebrowser.ui.BookAnalyzer;

/**
 * The shelf tab shows the books put on it; in edit mode the user picks books and moves them to a new
 * folder, which opens to show them; the filter leaves the books it names; select all (those in folders too) and
 * delete; a book's cover in its detail opens the local images, where a picture applied becomes its cover.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShelfTest {

    private final String tag = "Shelf" + System.nanoTime();
    private final List<File> files = new ArrayList<>();
    private HomeActivity home;
    private HomeBookShelfFragment shelf;

    @Test
    public void editPicksMovesSelectsAllAndDeletes() throws Exception {
        File alder = book("Alder"), birch = book("Birch"), cedar = book("Cedar");
        try {
            openShelf();
            assertNotNull("the book shows on the shelf", cell(alder));
            int cells = shelf.adapter.getCount();

            // edit, pick two, move them to a new folder: the folder takes their place on the shelf
            shelf.binding.tvShelfTopEdit.performClick();
            tap(cell(alder));
            tap(cell(birch));
            assertEquals(2, BookShelfManager.getInstance().getBookCount());
            shelf.binding.bookshelfHeadMovetoIcon.performClick();
            idle();
            Dialog moveTo = ShadowDialog.getLatestDialog();
            layout(moveTo.getWindow().getDecorView());
            assertTrue("the move-to targets show", drawn(moveTo.findViewById(R.id.floder_only_grid_view)));
            moveTo.findViewById(R.id.new_category).performClick();
            idle();
            Dialog name = ShadowDialog.getLatestDialog();
            String folder = tag + " Trees";
            ((EditText) find(name.getWindow().getDecorView(), v -> v instanceof EditText)).setText(folder);
            button(name, "OK").performClick();
            idle();
            assertEquals(cells - 1, shelf.adapter.getCount());
            BookImageView folderCell = cell(entry -> entry.sortOrder == 2 && folder.equals(entry.groupName));
            assertNotNull("the folder shows on the shelf", folderCell);
            assertEquals(2, folderCell.getChildHolderCount());
            assertEquals(2, count(DBAdapter.getInstance().queryShelfItemBooks(folder, null, null)));

            // a tap on the folder shows its two books; a tap on one opens it
            tap(folderCell);
            View opened = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            layout(opened);
            ViewGroup page = (ViewGroup) find(opened, v -> v instanceof ViewGridFolder && folder.equals(((ViewGridFolder) v).getClassName()));
            assertEquals(2, page.getChildCount());
            assertTrue("the folder's books show", drawn(page));
            tap(page.getChildAt(0));
            assertEquals(Activity_BookBrowser_TXT.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

            // the filter: e-books leaves out these local books, local books shows all three; cleared, the folder is back
            shelf.binding.tvShelfTopFilter.performClick();
            pick(shelf.filterHelper.typeRecyclerView, 1);
            assertNull(cell(alder));
            assertNull(cell(cedar));
            pick(shelf.filterHelper.typeRecyclerView, 2);
            for (File f : files) {
                assertNotNull(f.getName(), cell(f));
            }
            shelf.binding.tvShelfTopExitFilter.performClick();
            assertEquals(cells - 1, shelf.adapter.getCount());

            // select-all picks every book, the two in the folder too
            shelf.binding.tvShelfTopEdit.performClick();
            shelf.binding.tvShelfEditSelectAll.performClick();
            for (File f : files) {
                assertTrue(f.getName(), BookShelfManager.getInstance().containsBook(DBAdapter.getInstance().queryBook(f.getPath()).mID));
            }
            assertTrue(shelf.isSelectAll());
            shelf.binding.tvShelfEditSelectAll.performClick();
            assertEquals(0, BookShelfManager.getInstance().getBookCount());

            // pick one, delete, confirm: it is gone from the shelf
            tap(cell(cedar));
            shelf.binding.bookshelfHeadDeleteIcon.performClick();
            idle();
            button(ShadowDialog.getLatestDialog(), "OK").performClick();
            settle(() -> cell(cedar) == null && !shelf.isEditMode());
            assertNull(cell(cedar));
            assertNull(DBAdapter.getInstance().queryBook(cedar.getPath()));
            assertEquals(cells - 2, shelf.adapter.getCount());
        } finally {
            cleanUp();
        }
    }

    @Test
    public void changeCoverOpensLocalImages() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage, mounted
        SDCARD.checkMounted(false);
        File alder = book("Alder");
        try {
            openShelf();
            shelf.binding.tvShelfTopEdit.performClick();
            tap(cell(alder));
            shelf.binding.bookshelfHeadBookdetailIcon.performClick();
            idle();
            View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            layout(detail);
            View cover = ((BookDetailFrameLayout) find(detail, v -> v instanceof BookDetailFrameLayout)).coverView;
            assertTrue("the cover shows", drawn(cover));
            tap(cover);
            Intent open = shadowOf(home).getNextStartedActivity();
            assertEquals(ActivityUpdateCover.class.getName(), open.getComponent().getClassName());

            // the cover screen's last tile is the user's own picture: it opens the local images
            ActivityUpdateCover covers = Robolectric.buildActivity(ActivityUpdateCover.class, open).setup().get();
            int custom = covers.coverAdapter.getCount() - 1;
            covers.gridView.performItemClick(covers.coverAdapter.getView(custom, null, covers.gridView), custom, custom);
            open = shadowOf(covers).getNextStartedActivity();
            assertEquals(ActivityLocalImage.class.getName(), open.getComponent().getClassName());
            File picture = new File(PATH.getCoverDir(), tag + ".png");
            files.add(picture);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            }
            ActivityLocalImage images = Robolectric.buildActivity(ActivityLocalImage.class, open).setup().get();
            assertEquals(new File(PATH.getCoverDir()), new File(images.pathView.getText().toString()));
            assertEquals(alder.getPath(), images.bookPath);

            // the folder's pictures are listed; the one applied becomes the book's cover on the shelf
            View root = images.getWindow().getDecorView();
            Predicate<View> row = v -> v.getTag() instanceof BookFile && picture.equals(((BookFile) v.getTag()).file);
            settle(() -> {
                layout(root);
                return find(root, row) != null;
            });
            find(root, row).findViewById(R.id.defualt_compoundButton).performClick();
            idle();
            shelf.refreshBookShelf();
            assertEquals(picture.getPath(), cell(alder).getChildHolder(0).coverPath);
        } finally {
            cleanUp();
        }
    }

    @Test
    public void coverUpdatedByPathShowsOnTheShelf() throws Exception {
        File alder = book("Alder");
        File picture = new File(PATH.getCoverDir(), tag + "-red.png");
        files.add(picture);
        Bitmap red = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try {
            openShelf();
            BookImageView cell = cell(alder);
            assertTrue(cell.updateCoverByBookPath(alder.getPath(), picture.getPath()));
            BookCoverDrawable cover = cell.getBookCoverDrawable();
            Bitmap drawn = Bitmap.createBitmap(cover.getBounds().width(), cover.getBounds().height(), Bitmap.Config.ARGB_8888);
            cover.draw(new Canvas(drawn));
            assertEquals("the new cover shows", Color.RED, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        } finally {
            cleanUp();
        }
    }

    @Test
    public void filterKeepsTheCategoryPickedWhenTheTagsChange() throws Exception {
        openShelf();
        shelf.binding.tvShelfTopFilter.performClick();
        shelf.filterHelper.setCategories(java.util.Arrays.asList("Poetry", "History", "Travel"));
        pick(shelf.filterHelper.categoryRecyclerView, 3);
        // the shelf's tags shrink: the picked one stays picked, and the list still takes a pick
        shelf.filterHelper.setCategories(java.util.Arrays.asList("Travel"));
        assertEquals("Travel", shelf.filterHelper.getSelectedCategory().filterItemDes);
        pick(shelf.filterHelper.categoryRecyclerView, 0);
        assertEquals(0, shelf.filterHelper.categoryAdapter.selectedPosition);
        shelf.binding.tvShelfTopExitFilter.performClick();
    }

    private File book(String name) throws Exception {
        PATH.createAllDirs();
        File file = new File(PATH.getBooksDir(), tag + " " + name + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("Chapter 1\nThe " + name + " stood by the harbour.\n").getBytes(StandardCharsets.UTF_8));
        }
        BookFile book = new BookFile(file);
        book.loaded = true;
        assertTrue(new BookAnalyzer().analyzeBook(book, true, false));
        files.add(file);
        return file;
    }

    private void openShelf() {
        home = (HomeActivity) Start.launch();
        home.selectTab(R.id.home_shelf);
        idle();
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBookShelfFragment) shelf = (HomeBookShelfFragment) f;
        }
        layout(home.getWindow().getDecorView());
    }

    private void cleanUp() {
        // the database outlives the test in this JVM: take the books off the shelf again
        for (File f : files) {
            DBAdapter.getInstance().deleteBook(f.getPath());
            f.delete();
        }
    }

    /** The shelf cell showing the book (the grid scrolled to it), or null. */
    private BookImageView cell(File book) {
        BookItem item = DBAdapter.getInstance().queryBook(book.getPath());
        return item == null ? null : cell(entry -> entry.sortOrder != 2 && entry.itemId == item.mID);
    }

    private BookImageView cell(Predicate<ShelfGroupInfo> shows) {
        for (int i = 0; i < shelf.adapter.getCount(); i++) {
            if (shows.test(shelf.adapter.getShelfData().getCategory(i))) {
                shelf.shelfGrid.setSelection(i);
                layout(home.getWindow().getDecorView());
                return (BookImageView) shelf.shelfGrid.getChildAt(i - shelf.shelfGrid.getFirstVisiblePosition());
            }
        }
        return null;
    }

    /** Picks the filter list's entry at index. */
    private void pick(ViewGroup list, int index) {
        layout(home.getWindow().getDecorView());
        list.getChildAt(index).performClick();
        idle();
    }

    private static int count(Cursor cursor) {
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    private static View button(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static void tap(View view) {
        View grid = (View) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Whether view shows in what its window draws (the picture changes when it is hidden), after a second's frames. */
    private static boolean drawn(View view) {
        picture(view.getRootView()); // a first frame starts what the window animates in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap shown = picture(view.getRootView());
        view.setVisibility(View.INVISIBLE);
        boolean drawn = !shown.sameAs(picture(view.getRootView()));
        view.setVisibility(View.VISIBLE);
        return drawn;
    }

    private static Bitmap picture(View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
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
