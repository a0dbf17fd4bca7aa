/*
 * Abstract base for list adapters over an ArrayList of BookFile, leaving getView to subclasses. It
 * supplies counting, position ids, appending and linear lookup or removal by bookId or full path.
 * A null list counts as empty until setItems or addItems supplies one. None of the mutators call
 * notifyDataSetChanged, so callers refresh the list view themselves.
 */
package app.cloud.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.booknote.BookFile;
import app.booknote.ValueCallback;

public abstract class CloudItemAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<BookFile> items;
    public ValueCallback listener;

    public CloudItemAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<BookFile> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever an earlier item is removed.
        return position;
    }

    /**
     * Removes only the first entry whose bookId equals id; id must be non-null, while a null
     * stored bookId simply does not match.
     */
    public void removeItem(String id) {
        int size = getCount();
        int index = -1;
        for (int i = 0; i < size; ++i) {
            BookFile entry = (BookFile) getItem(i);
            if (id.equals(entry.bookId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            items.remove(index);
        }
    }

    public void addItems(ArrayList<BookFile> data) {
        // Null or empty input is ignored; the backing list is created only when there is something
        // to add.
        if (data == null || data.isEmpty()) return;
        if (items == null) {
            items = new ArrayList<>();
        }
        // Inserting at items.size() appends the new page after the existing items.
        items.addAll(items.size(), data);
    }

    public BookFile findItem(String itemId) {
        final int size = getCount();
        for (int i = 0; i < size; ++i) {
            BookFile entry = (BookFile) getItem(i);
            // The call is made on the stored bookId, so each entry scanned before a match must
            // have a non-null bookId.
            if (entry.bookId.equals(itemId)) {
                return entry;
            }
        }
        return null;
    }

    public BookFile findItemByName(String name) {
        final int size = getCount();
        for (int i = 0; i < size; ++i) {
            BookFile entry = (BookFile) getItem(i);
            if (entry.getFullPath().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }
}
