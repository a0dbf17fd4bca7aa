package localsearch;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

import java.util.ArrayList;
import java.util.List;

import app.book.BookSettings;

/**
 * The local book search over the shelf: the books whose name, pinyin or full pinyin contains the
 * keyword, newest read first, and the cursor they were read from (for their download state).
 */
public class BookRecordManager {
    private static BookRecordManager instance;
    public LocalBookCursor searchResult;
    public ArrayList<BookSettings> books;
    public boolean updating;

    public static synchronized BookRecordManager getInstance() {
        if (instance == null) {
            instance = new BookRecordManager();
        }
        return instance;
    }

    public synchronized ArrayList<BookSettings> search(String keyword) {
        String like = "%" + keyword + "%";
        if (searchResult != null) {
            searchResult.getCursor().close();
        }
        Cursor cursor = DBAdapter.getInstance().queryBooks(DBAdapter.KEY_BOOK_NAME + " like ? or "
                        + DBAdapter.KEY_BOOK_PINYIN + " like ? or " + DBAdapter.KEY_EXT_TXT3 + " like ?",
                null, new String[]{like, like, like});
        if (cursor == null) {
            searchResult = null;
            books = new ArrayList<>();
            return books;
        }
        searchResult = new LocalBookCursor(cursor);
        books = new ArrayList<>(searchResult.loadBooks(0));
        return books;
    }

    /** Drops the last result, so the books are read again from the shelf. */
    public synchronized void refresh(String keyword) {
        if (searchResult != null) {
            searchResult.getCursor().close();
            searchResult = null;
        }
        books = null;
    }

    public LocalBookCursor getSearchResult() {
        return searchResult;
    }

    public List<BookSettings> getBooks() {
        return books;
    }

    public synchronized void removeBook(String path) {
        if (books == null) return;
        for (int i = books.size() - 1; i >= 0; i--) {
            if (path.equals(books.get(i).path)) {
                books.remove(i);
            }
        }
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }
}
