/*
 * Shows books from a cursor interleaved with section labels. Each string in items is either a
 * number, which is the cursor row of a book, or anything else, which is a label's text. getView
 * reads that row through CloudBookDao and sets its extension to the section key for the mode:
 * yyyy/MM of lastModified for MODE_DATE, or the first pinyin letter for MODE_LETTER. It then draws
 * the row with the inherited book or label view. loadFromCursor swaps in a new cursor and list and
 * closes the old cursor, and onRefresh closes the current one. findPosition maps label text to a
 * list position.
 */
package app.cloud.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.booknote.BookEntry;
import app.cloud2.CloudBookDao;

public class IndexedListAdapter extends CloudBookAdapter {

    public static final int MODE_DATE = 1;
    public static final int MODE_LETTER = 2;

    public List<String> items;
    public int mode;
    public Cursor cursor;

    /**
     * The formatter and the Date are reused for every date-mode row instead of being allocated per
     * row.
     */
    public SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy/MM");
    public Date date2 = new Date();

    public IndexedListAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public void onRefresh() {
        Util.close(cursor);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public BookEntry getItem(int i) {
        // Always null, because book rows are built from the cursor inside getView rather than kept
        // as items.
        return null;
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
    public int getItemViewType(int position) {
        String text = items.get(position);
        int index = -1;
        try {
            index = Integer.parseInt(text);
        } catch (NumberFormatException e) {
        }
        // A string that fails to parse leaves -1 and becomes a label row, type 1: "12" gives type
        // 0 and "A" gives type 1.
        return index == -1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        String text = items.get(position);
        int index = -1;
        try {
            index = Integer.parseInt(text);
        } catch (Exception e) {
        }
        // a numeric item is a cursor position of a book, anything else is a section label
        int type = index == -1 ? 1 : 0;
        if (type == 0) {
            // The parsed number must be a valid row of the current cursor.
            cursor.moveToPosition(index);
            BookEntry book = CloudBookDao.getInstance().readBook(cursor);
            book.staticFlag = 0;
            if (mode == MODE_DATE) {
                date2.setTime(book.lastModified);
                book.extension = dateFormat2.format(date2);
            } else if (mode == MODE_LETTER) {
                // A pinyin of "zhang" gives 'Z'; an empty pinyin gives '#', and so does any first
                // character outside A to Z, such as '3'.
                char c = TextUtils.isEmpty(book.getPinYin()) ? '#' : Character.toUpperCase(book.getPinYin().charAt(0));
                if (c < 'A' || c > 'Z') c = '#';
                book.extension = String.valueOf(c);
            }
            view = getBookView(book, view);

        } else if (type == 1) {
            BookEntry entry = new BookEntry();
            entry.staticFlag = 1;
            entry.extension = text;
            view = getLabelView(entry, view);
        }
        return view;
    }


    @Override
    public void loadFromCursor(Cursor cursor, List items) {
        // The new cursor is stored before the old one is closed, so the adapter never holds the
        // closed one.
        Cursor tmp = this.cursor;
        this.cursor = cursor;
        if (tmp != null) {
            tmp.close();
        }
        this.items = items;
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
            // Compares against every item ignoring case, so "a" finds the label "A".
            if (name.equalsIgnoreCase(items.get(i))) {
                return i;
            }
        }
        return position;
    }
}
