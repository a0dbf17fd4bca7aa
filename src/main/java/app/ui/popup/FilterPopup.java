/*
 * Shows a popup list of file-type filters. On a tap it dismisses itself and passes the chosen type
 * keywords to a PathsCallback. Only the constructor taking useAltSource sets the inflater and
 * calls onPopupClick. onPopupClick must find listView first, because buildFilterItems both fills
 * the rows from extension arrays and attaches the click handler to that listView. With the other
 * two constructors, listView, adapter and inflater stay null.
 */
package app.ui.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ui.popup.BasePopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.filebrowser.ui.BookFileFilter;
import app.filebrowser.ui.PathsCallback;

import java.util.ArrayList;

public class FilterPopup extends BasePopupWindow {

    public ListView listView;
    public PathsCallback listener;
    public FilterAdapter adapter;
    public LayoutInflater inflater;
    public boolean useAltSource;

    @Override
    public void onPopupTouch(View v, MotionEvent e) {

    }

    @Override
    public void onPopupCreate() {

    }

    public class FilterAdapter extends BaseAdapter {
        public ArrayList<FilterItem> items;

        public FilterAdapter(ArrayList<FilterItem> items) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewGroup container;
            if (convertView == null) {
                container = (ViewGroup) inflater.inflate(
                        R.layout.pop_check_item, null);
            } else {
                // A row's tag is the row itself, so a recycled view is reused directly. The label
                // view is looked up again on each call.
                container = (ViewGroup) convertView.getTag();
            }
            TextView itemName = (TextView) container
                    .findViewById(R.id.item_name);
            FilterItem item = (FilterItem) getItem(position);
            if (item != null) {
                itemName.setText(item.label);
            }
            convertView = container;
            convertView.setTag(container);
            return convertView;
        }

    }

    public class FilterItem {
        public String label;
        public String[] keywords;
    }

    public FilterPopup(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public FilterPopup(View contentView, int width, int height,
            boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public FilterPopup(View contentView, boolean useAltSource) {
        super(contentView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        this.useAltSource = useAltSource;
        inflater = ((LayoutInflater) contentView.getContext().getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE));
        onPopupClick(contentView);
    }

    private ArrayList<FilterItem> buildFilterItems() {
        ArrayList<FilterItem> arrs = new ArrayList<FilterItem>();
        FilterItem all = new FilterItem();
        all.label = APP.getString(R.string.all);

        // In image mode both the rows and the "all" keywords come from imageExtensions. In book
        // mode the rows come from legacyBookExtensions, while "all" carries the whole
        // bookExtensions array.
        String[] list = null;
        if (useAltSource) {
            list = BookFileFilter.imageExtensions;
            all.keywords = list;
        } else {
            list = BookFileFilter.legacyBookExtensions;
            all.keywords = BookFileFilter.bookExtensions;
        }
        arrs.add(all);

        // A null array produces only the "all" row.
        int length = list == null ? 0 : list.length;
        String format;
        FilterItem item;
        for (int i = 0; i < length; i++) {
            format = list[i];
            item = new FilterItem();
            // The check ignores case. An element such as "ebk3" becomes a row labelled EBK with
            // keywords EBK2 and EBK3. Any other element, such as "txt", is its own label and only
            // keyword.
            if (format.toUpperCase().indexOf("EBK") >= 0) { // EBK2 and EBK3 treated in the same way
                item.label = "EBK";
                item.keywords = new String[2];
                item.keywords[0] = "EBK2";
                item.keywords[1] = "EBK3";
            } else {
                String[] keys = new String[1];
                keys[0] = format;
                item.keywords = keys;
                item.label = format;
            }
            arrs.add(item);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

                FilterItem p = (FilterItem) adapter.getItem(position);
                // The popup closes before the callback runs. Nothing is reported when no listener
                // is set or the row has no item.
                dismiss();
                if (listener != null && p != null) {
                    listener.onPathsSelected(p.keywords);
                }
            }

        });
        return arrs;
    }

    @Override
    public void onPopupClick(View v) {
        v.setBackgroundResource(R.drawable.pop_default_bg_left);
        setBackgroundDrawable(new BitmapDrawable());
        listView = (ListView) v.findViewById(R.id.file_checked_list);
        ArrayList<FilterItem> arrs = buildFilterItems();
        adapter = new FilterAdapter(arrs);
        listView.setAdapter(adapter);
    }

    public void setListener(PathsCallback listener) {
        this.listener = listener;
    }
}
