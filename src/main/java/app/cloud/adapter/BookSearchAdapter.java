/*
 * Backs the search result list with a list of BookEntry rather than a cursor, and each entry's
 * staticFlag picks its row. Flag 0 draws a book row through the inherited getBookView, and flag 1
 * draws a section label through getLabelView. loadFromCursor ignores its cursor, swaps in the
 * given list and refreshes. Lookups by id, file path or label text scan the list from the start.
 * removeBook changes the list without notifying, so callers must call notifyDataSetChanged
 * afterwards, as the dialog's removeItem does.
 */
package app.cloud.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.booknote.BookEntry;

public class BookSearchAdapter extends CloudBookAdapter {

    /**
     * Stays null until loadFromCursor runs; getCount reports 0 for null, so the loops bounded by
     * getCount never read it while it is null.
     */
    public List<BookEntry> books;

    public BookSearchAdapter(Context context) {
        super(context);
    }

    /**
     * Removes only the first entry whose bookId matches; with no match the list is left unchanged.
     */
    public void removeBook(int bookId) {
        int size = getCount();
        int index = -1;
        for (int i = 0; i < size; ++i) {
            BookEntry entry = books.get(i);
            if (bookId == entry.bookId) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            books.remove(index);
        }
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public int getItemViewType(int position) {
        BookEntry book = books.get(position);
        // The flag is returned directly as the view type, so it has to stay within
        // 0..getViewTypeCount()-1, that is 0 or 1.
        return book.staticFlag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BookEntry book = books.get(position);
        if (book == null) {
            // A null entry reuses the recycled view as it is, which may be null.
            return convertView;
        }
        // A flag other than 0 or 1 matches neither branch and returns convertView unchanged.
        if (book.staticFlag == 0) {
            view = getBookView(book, convertView);
        } else if (book.staticFlag == 1) {
            view = getLabelView(book, convertView);
        }
        return view;
    }

    @Override
    public BookEntry getItem(int i) {
        if (i < 0 || i >= getCount()) return null;
        return books.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void loadFromCursor(Cursor empty, List books) {
        // The list reference itself is kept, not a copy, and the raw List is assumed to hold
        // BookEntry objects.
        this.books = books;
        notifyDataSetChanged();
    }

    @Override
    public int findPosition(String name) {
        int position = -1;
        if (TextUtils.isEmpty(name) || getCount() <= 0) {
            return position;
        }
        final int size = getCount();
        for (int i = 0; i < size; ++i) {
            BookEntry book = books.get(i);
            // Only label rows are compared, using their extension text and ignoring case, so "a"
            // finds the label "A"; the first match wins.
            if (book.staticFlag == 1) {
                if (name.equalsIgnoreCase(book.extension)) {
                    return i;
                }
            }
        }
        return position;
    }

    /**
     * 根据书本地址查找书
     */
    public BookEntry findBookByName(String name) {
        final int size = getCount();
        for (int i = 0; i < size; ++i) {
            BookEntry book = getItem(i);
            if (book.getFilePath().equals(name)) {
                return book;
            }
        }
        return null;
    }

    public BookEntry findBookById(int bookId) {
        final int size = getCount();
        for (int i = 0; i < size; ++i) {
            BookEntry book = books.get(i);
            // Null entries are skipped rather than dereferenced.
            if (book != null && book.bookId == bookId) {
                return book;
            }
        }
        return null;
    }

}
