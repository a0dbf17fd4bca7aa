/*
 * Regroups the shelf into one folder per month of each book's time, all inside one database
 * transaction. It loads every book, stops with state 1 when there are two or fewer, and skips type
 * 13. Remaining books are ordered by SortableBook time and bucketed by a year.month key, and books
 * with no time go back to the shelf. All existing shelf folders are deleted. Months with two or
 * more books become folders, and single-book months return to the shelf. State 3 is reported after
 * commit.
 */
package app.shelf;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class DateFolderSorter extends ShelfBackupTask {

    /**
     * The key is a four-digit year, a dot and a two-digit month, formatted in the device's default
     * time zone.
     */
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM");
    public TreeSet<SortableBook> sortedBooks = new TreeSet<SortableBook>();
    public LinkedHashMap<String, TreeSet<SortableBook>> monthGroups = new LinkedHashMap<String, TreeSet<SortableBook>>();
    /**
     * A single Date is reused and reset for each book, so no new object is made per book.
     */
    public final Date currentDate = new Date();

    @Override
    public void onImported() {
        DBAdapter.getInstance().beginTransaction();
        try {
            sortedBooks.clear();
            monthGroups.clear();
            List<BookItem> books = DBAdapter.queryALLBook();
            // Returning here still runs the finally block, ending the transaction without marking
            // it successful. Nothing has been written by this point, and state 3 is not reported.
            if (books.size() <= 2) {
                notifyState(1);
                return;
            }
            for (BookItem item : books) {
                if (item.mType != 13) {
                    // SortableBook.compareTo never returns 0, so books with equal times are all
                    // kept.
                    sortedBooks.add(new SortableBook(item));
                }
            }

            for (SortableBook book : sortedBooks) {
                // Long.MAX_VALUE marks a book with neither an existing file nor a read time.
                if (book.sortTime.equals(Long.MAX_VALUE)) {
                    resetToShelf(book);
                } else {
                    currentDate.setTime(book.sortTime);
                    String key = monthFormat.format(currentDate);
                    // A LinkedHashMap keeps months in first-seen order. Because sortedBooks
                    // iterates by ascending time, that is also ascending month order.
                    TreeSet<SortableBook> group = monthGroups.get(key);
                    if (group == null) {
                        group = new TreeSet<SortableBook>();
                        monthGroups.put(key, group);
                    }
                    group.add(book);
                }
            }

            // Every folder row is removed before rebuilding, so folders from an earlier run do not
            // survive.
            Cursor itemCursor = DBAdapter.getInstance().queryAllShelfFolder();
            try {
                while (itemCursor.moveToNext()) {
                    String className = itemCursor.getString(itemCursor.getColumnIndex("shelfItemClass"));
                    DBAdapter.getInstance().deleteShelfItemFolder(className);
                }
            } finally {
                itemCursor.close();
            }

            for (Map.Entry<String, TreeSet<SortableBook>> entry : monthGroups.entrySet()) {
                TreeSet<SortableBook> group = entry.getValue();
                // A group is created only when its first book is added, so a size below 2 means
                // exactly one book.
                if (group.size() < 2) {
                    SortableBook soloBook = group.first();
                    resetToShelf(soloBook);
                } else {
                    // The folder is inserted one below the value queryFirstOrder returns, and only
                    // if no folder with that name exists.
                    int order = DBAdapter.getInstance().queryFirstOrder();
                    String folderClass = entry.getKey();
                    boolean existed = DBAdapter.getInstance().queryIfExisClassNameFolder(folderClass);
                    if (!existed) {
                        DBAdapter.getInstance().insertShelfItemFolder(folderClass, order - 1);
                    }
                    for (SortableBook book : group) {
                        DBAdapter.getInstance().updateBookClass(book.book.mID, folderClass);
                        // The order is re-read after each book is written, so each book gets one
                        // less than the folder's value after the previous book.
                        order = DBAdapter.getInstance().queryFirstInFolderOrder(folderClass);
                        DBAdapter.getInstance().updateShelfItemAll(book.book.mID, folderClass, order - 1, -1, 3);
                    }
                }
            }

            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();
        }
        // State 3 is reported only when the transaction block finished without throwing.
        notifyState(3);
    }
}
