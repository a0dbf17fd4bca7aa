/*
 * Scans storage roots for book files through ScanTool and turns each hit into a BookEntry. run
 * trims trailing slashes from the roots and calls scanFiles, whose anonymous callback collects the
 * entries. When the scan ends, filterAndSortResults sorts them by the saved sort choice, inserts
 * group headers and marks entries matching known database books as on the shelf; then the static
 * listener receives the list. The static isScanning flag is shared by every instance and by
 * ShelfManager, and a run that sees it set returns at once.
 */
package app.filebrowser;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.util.JNIScanDirCallback;
import com.torbedor.iReader.JNI.util.ScanTool;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;

import app.book.BookFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BookScanTask implements Runnable {
    public String[] paths;
    public String[] extensions;
    public static boolean isScanning;
    /**
     * Type 4 files smaller than 10240 bytes are dropped in onFind.
     */
    public static final long MIN_FILE_SIZE = 10240L;
    public static final int MAX_DEPTH = 3;

    public interface ScanCallback {
        void onScanned(ArrayList<BookEntry> files);
    }

    /**
     * One static listener shared by all tasks; setting it replaces the previous one. It receives
     * null when run has no roots.
     */
    public static ScanCallback listener;

    public BookScanTask(String[] roots, String[] extensions) {
        this.paths = roots;
        this.extensions = extensions;
    }

    private synchronized void scanFiles() {
        JNIScanDirCallback scanCallback = new JNIScanDirCallback() {
            public ArrayList<BookEntry> entries = new ArrayList<>();
            public BookEntry current;

            @Override
            public void onFind(String path, String name, String pinyin, int type, long mtime, long size) {
                // type 4 files below the minimum size are skipped
                if (type == BookEntry.FILE_TYPE_4 && size < BookScanTask.MIN_FILE_SIZE) {
                    return;
                }
                current = new BookEntry();
                current.filePath = path;
                current.fileName = name;
                current.pinyin = pinyin;
                current.fileType = type;
                current.size = size;
                current.onShelf = false;
                current.itemType = 0;
                // Scaled by 1000 so lastModified is in milliseconds, e.g. 5 becomes 5000.
                current.lastModified = mtime * 1000;
                entries.add(current);
            }

            @Override
            public void onScanStart() {
                isScanning = true;
            }

            @Override
            public void onScanEnd() {
                // Sorting and header insertion finish before the listener is called, so it sees
                // the final list. isScanning is cleared only afterwards, so a scan requested from
                // inside the listener is skipped.
                deliverResults(BookScanTask.this, entries);
                if (BookScanTask.getListener() != null) {
                    BookScanTask.getListener().onScanned(entries);
                }
                isScanning = false;
            }
        };

        ScanTool scanTool = new ScanTool(scanCallback, Util.getCpuCoreNum(), 3);

        // types[i] is the code for extensions[i]; the scanner gets both arrays index-aligned.
        int[] types = new int[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            types[i] = BookFile.getTypeFromExtension(extensions[i]);
        }

        scanTool.scanPath(paths, extensions, types, 0);
    }

    @Override
    public void run() {
        if (isScanning) return;
        if (paths == null || paths.length == 0) {
            if (BookScanTask.getListener() != null) {
                BookScanTask.getListener().onScanned(null);
            }
            return;
        }
        for (int i = 0; i < paths.length; i++) {
            // Strips one trailing slash in place, e.g. /sdcard/ becomes /sdcard; this changes the
            // array that was passed to the constructor.
            if (paths[i].endsWith("/")) {
                paths[i] = paths[i].substring(0, paths[i].length() - 1);
            }
        }
        scanFiles();
    }

    public static void deliverResults(BookScanTask executor, ArrayList<BookEntry> files) {
        executor.filterAndSortResults(files);
    }

    public static ScanCallback getListener() {
        return listener;
    }

    public static void setListener(ScanCallback handler) {
        listener = handler;
    }

    private void filterAndSortResults(ArrayList<BookEntry> entries) {
        if (entries == null || entries.size() == 0) return;

        // Sort choice saved under fileSortTypeIndex, default 2. After sorting, 1 adds letter
        // headers and 2 adds time-range headers; other values only sort.
        int selectedItem = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
        Comparator<BookEntry> comparator =
                FileSortComparators.createComparator(selectedItem, true);

        if (entries == null || entries.isEmpty() || comparator == null) return;
        Collections.sort(entries, comparator);

        switch (selectedItem) {
            case 1:
                ShelfManager.getInstance().buildLetterGroups(entries);
                break;
            case 2:
                ShelfManager.getInstance().insertGroupHeaders(entries);
                break;
            default:
                break;
        }

        // Books whose mAddToShelf is 1, or whose path is empty, are passed over in the loop below.
        ArrayList<BookItem> existingBooks = DBAdapter.queryALLBook();
        if (existingBooks == null || existingBooks.size() == 0) return;

        BookEntry matchedEntry;
        for (BookItem book : existingBooks) {
            if (TextUtils.isEmpty(book.mFile)) continue;
            if (book.mAddToShelf == 1) continue;
            matchedEntry = null;

            // A name with exactly one underscore makes the book a split pack, e.g. vol_1.txt
            // splits into vol and 1.txt.
            File bookFile = new File(book.mFile);
            String bookDir = bookFile.getParent();
            String bookName = bookFile.getName();
            boolean isSplitPack = false;
            String[] nameParts = null;

            if (!TextUtils.isEmpty(bookName) && bookName.contains("_")) {
                nameParts = bookName.split("_");
                if (nameParts.length == 2) {
                    isSplitPack = true;
                }
            }

            for (BookEntry entry : entries) {
                // Header rows inserted above have an empty path and are skipped here.
                if (TextUtils.isEmpty(entry.filePath)) continue;

                if (entry.filePath.equals(book.mFile)) {
                    matchedEntry = entry;
                    matchedEntry.onShelf = true;
                } else {
                    // files of the same "prefix_part" pack in the book's folder count as on the shelf too
                    File entryFile = new File(entry.filePath);
                    String entryDir = entryFile.getParent();
                    if (!entryDir.equals(bookDir)) continue;

                    String entryName = entryFile.getName();
                    if (!TextUtils.isEmpty(entryName) && !TextUtils.isEmpty(bookName)) {
                        String[] entryParts = entryName.split("_");
                        // E.g. for a book vol_1.txt, an entry vol_2.txt in the same folder is
                        // marked, while vol_a_2.txt is not, since it splits into three parts.
                        if (nameParts != null && entryParts.length == 2
                                && nameParts.length == 2 && entryParts[0].equals(nameParts[0])) {
                            entry.onShelf = true;
                        }
                    }
                }

                // For a plain book the search stops at the exact path match; for a split pack it
                // goes on, so every sibling part in the folder is marked.
                if (matchedEntry != null && !isSplitPack) break;
            }
        }
    }
}
