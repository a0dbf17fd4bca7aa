/*
 * Abstract list adapter that keeps a context, a tag, an inflater and a growable item list, and
 * answers count, item and id queries from that list. Subclasses draw rows by overriding getView,
 * which returns null here.
 */
package app.booklist4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;

    public String tag;

    public LayoutInflater inflater;

    public ArrayList<T> items;

    /**
     * The caller's list is stored by reference, so the caller's later changes show in the adapter.
     * The inflater is fetched once from the given context.
     */
    public BaseListAdapter(Context ctx, ArrayList<T> objects, String tag) {
        this.context = ctx;
        this.items = objects;
        this.tag = tag;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    public void addItems(ArrayList<T> items_) {
        // A null or empty batch is ignored. A null list is created on the first real add, and new
        // items are appended at the end.
        if (items_ == null || items_.isEmpty()) {
            return;
        }
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.addAll(items.size(), items_);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
