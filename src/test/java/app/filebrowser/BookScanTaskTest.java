package app.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.filebrowser.ui.BookFileFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 3: the local-book scan of a folder finds the books in it and in its sub-folders. */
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
}
