/*
 * Scans one directory, building a BookFile for every entry the book filter accepts and reporting
 * each to a ScanListener as it is found. run trims a trailing slash and lets scanDirectory collect
 * the entries. It then sorts them by the saved sort type, adds letter headers for name order and
 * flags entries already on the shelf from the database. The cancelled flag is read inside the
 * filter, so setting it stops further entries from being added, and onScanFinished is delivered in
 * every case.
 */
package app.localfiles;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.read.Book.BookItem;

import app.book.BookFile;

import app.filebrowser.ui.BookFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileScanTask implements Runnable {
    public static final long MIN_FILE_SIZE = 10240L;
    /**
     * Number of found entries whose isReadyToOpen is true. It is reset to 0 at the start of each
     * scan and passed with every onItemFound.
     */
    public int readyCount;
    public boolean cancelled = false;
    public String path;
    public String[] extensions;
    public ScanListener listener;

    public interface ScanListener {
        void onItemFound(BookFile bookFile, int readyCount);

        void onScanFinished(ArrayList<BookFile> arrayList, boolean z10);

        void onScanStarted(boolean showWaitDialog);
    }

    public FileScanTask(String str, String[] strArr, ScanListener scanListener) {
        this.path = str;
        this.extensions = strArr;
        this.listener = scanListener;
    }

    private ArrayList<BookFile> scanDirectory() {
        try {
            this.readyCount = 0;
            File file = new File(this.path);
            // Gives up with null only when the path is "/" and that is not an existing directory.
            // Any other path goes on, and listFiles on a non-directory calls no filter, which
            // leaves the list empty.
            if ((file.exists() && file.isDirectory()) || !this.path.equals("/")) {
                final ArrayList arrayList = new ArrayList();
                // The returned array is ignored: the list is filled as a side effect inside
                // accept.
                file.listFiles(new BookFileFilter(this.extensions, true) {
                    @Override // app.filebrowser.ui.BookFileFilter, java.io.FilenameFilter
                    public boolean accept(File dir, String name) {
                        if (FileScanTask.this.cancelled) {
                            return false;
                        }
                        boolean accept = super.accept(dir, name);
                        if (accept) {
                            if (FileScanTask.this.cancelled) {
                                return false;
                            }
                            // Entries the filter accepts but that cannot be read are rejected, so
                            // they are neither listed nor counted.
                            if (!this.currentFile.canRead()) {
                                return false;
                            }
                            BookFile bookFile = new BookFile(this.currentFile);
                            arrayList.add(bookFile);
                            if (bookFile.isReadyToOpen()) {
                                FileScanTask.this.readyCount++;
                            }
                            if (FileScanTask.this.listener != null) {
                                FileScanTask.this.listener.onItemFound(bookFile, FileScanTask.this.readyCount);
                            }
                        }
                        return accept;
                    }
                });
                return arrayList;
            }
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        // Turns "/books/" into "/books" while leaving "/" alone, because length 1 fails the second
        // test.
        if (this.path.endsWith("/") && this.path.length() > 1) {
            this.path = this.path.substring(0, this.path.length() - 1);
        }
        ArrayList<BookFile> scanDirectory = scanDirectory();
        try {
            int sortType = SPHelper.getInstance().getInt("fileSortType", 1);
            // The comparator is always reversed here, so with the default type 1 directories come
            // first and names run A to Z, which lets the headers group consecutive initials.
            Comparator<BookFile> fileComparator = FileComparators.createComparator(sortType, true);
            if (scanDirectory != null && !scanDirectory.isEmpty() && fileComparator != null) {
                Collections.sort(scanDirectory, fileComparator);
                if (sortType == 1) {
                    LocalFileManager.getInstance().insertSectionHeaders(scanDirectory);
                }
                ArrayList<BookItem> queryALLBook = DBAdapter.queryALLBook();
                if (queryALLBook != null && queryALLBook.size() != 0) {
                    for (BookItem book : queryALLBook) {
                        if (TextUtils.isEmpty(book.mFile)) {
                            continue;
                        }
                        // Marks the scanned file whose path matches a book on the shelf (mAddToShelf 1: opened, not on the shelf).
                        for (BookFile file : scanDirectory) {
                            if (TextUtils.isEmpty(file.getAbsolutePath()) || book.mAddToShelf == 1
                                    || !file.getAbsolutePath().equals(book.mFile)) {
                                continue;
                            }
                            file.onShelf = true;
                            // Only the first scanned file with that path is marked.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reached even after an exception. The list may be null when the scan failed, and the
            // second argument is always true.
            if (this.listener != null) {
                this.listener.onScanFinished(scanDirectory, true);
            }
        }
    }
}
