package com.torbedor.iReader.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.book.BookFile;
import app.filebrowser.ui.BookAnalyzer;

/** Job 2: a book file the test makes and puts on the shelf shows in the home screen's bookshelf tab. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest {

    @Test
    public void bookFileShowsOnShelf() throws Exception {
        PATH.createAllDirs();
        File file = new File(PATH.getBooksDir(), "Harbour Lights.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("Chapter 1\nThe harbour lights came on.\n".getBytes(StandardCharsets.UTF_8));
        }
        HomeActivity home = (HomeActivity) Start.launch();
        home.selectTab(R.id.home_shelf);
        shadowOf(Looper.getMainLooper()).idle();
        HomeBookShelfFragment shelf = null;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBookShelfFragment) shelf = (HomeBookShelfFragment) f;
        }
        int before = shelf.adapter.getCount();

        BookFile book = new BookFile(file);
        book.loaded = true;
        try {
            assertTrue(new BookAnalyzer().analyzeBook(book, true, false));
            shelf.refreshBookShelf();
            assertEquals(before + 1, shelf.adapter.getCount());
        } finally {
            // the database outlives the test in this JVM: take the book off the shelf again
            DBAdapter.getInstance().deleteBook(file.getPath());
            file.delete();
        }
    }
}
