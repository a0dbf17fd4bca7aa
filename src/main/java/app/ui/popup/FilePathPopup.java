/*
 * Shows a list of storage locations in a popup and reports the tapped entry to a listener. The
 * items list is shared by the adapter and by loadPaths, addItem and the remove methods. After
 * changing it through loadPaths or addItem, the caller has to call refreshAdapter, because only
 * the remove methods notify the adapter themselves. Every constructor runs onPopupClick, which
 * binds listView to a new PathAdapter, so listView is ready before any other method runs.
 * imageMode switches the stored-path preference key and the library entry between the book folder
 * and the cover folder.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ui.popup.BasePopupWindow;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.util.LinkedList;

public class FilePathPopup extends BasePopupWindow {
    /**
     * May be null until loadPaths or addItem creates it. While it is null the adapter reports zero
     * rows.
     */
    public LinkedList<PathEntry> items;
    public Context context;
    public ListView listView;
    public PathAdapter adapter;
    public OnPathSelectedListener listener;
    public boolean imageMode;
    public int offset;

    public class ViewHolder {
        public TextView titleView;
        public ImageView iconView;
    }

    public class PathAdapter extends BaseAdapter {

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
            ViewHolder holder;
            PathEntry entry = items.get(position);
            // A new row is inflated without a parent and its two views are cached in a ViewHolder.
            // A recycled row gets its holder back from the tag, which is set again on every call
            // below.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.file_path_item, null);
                holder.iconView = (ImageView) convertView
                        .findViewById(R.id.path_item_img);
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.path_item_text);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            holder.titleView.setText(entry.title);

            if (entry.title.equals(APP.getResources().getString(R.string.storage_card))) {
                Util.setContentDesc(holder.titleView, "memory_card");
            } else if (entry.title.equals(APP.getResources().getString(R.string.file_my_library))) {
                Util.setContentDesc(holder.titleView, "books");
            }
            // Storage entries are indented by the icon's intrinsic width, and folder entries by
            // twice that (a shift left by one). With a 40 px icon that gives 40 px versus 80 px of
            // left padding.
            if (entry.isStorage == true) {
                holder.iconView.setBackgroundResource(R.drawable.local_sd);
                convertView.setPadding(holder.iconView.getBackground().getIntrinsicWidth(), 10, 10, 20);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.local_folder);
                convertView.setPadding(holder.iconView.getBackground().getIntrinsicWidth()<<1, 10, 10, 20);
            }
            convertView.setTag(holder);
            return convertView;
        }

    }

    public static class PathEntry {
        public String path;
        public int type;
        public String title;
        public boolean isStorage;
    }

    public FilePathPopup(View contentView, LinkedList<PathEntry> items, Context context,
                         boolean imageMode) {
        super(contentView);
        this.context = context;
        this.items = items;
        this.imageMode = imageMode;
        onPopupClick(contentView);
    }

    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    @Override
    public void onPopupCreate() {

    }

    /**
     * Puts the built-in entries ahead of whatever items already holds. Each add(0, …) pushes
     * earlier entries down, so the final order is: storage card, library (or cover folder in image
     * mode), the saved custom path if present, then the entries that were there before. A saved
     * path that is empty or no longer on disk is not shown, and its preference is cleared.
     */
    public void loadPaths() {

        if (items == null) {
            items = new LinkedList<PathEntry>();
        }
        String locaPath;
        if (imageMode) {
            locaPath = SPHelper.getInstance().getString(
                    "localSettingImagePath", "");
        } else {
            locaPath = SPHelper.getInstance().getString(
                    "localSettingPath", "");
        }
        File file = new File(locaPath);
        if (!locaPath.equals("") && file.exists()) {
            PathEntry localPath = new PathEntry();
            localPath.isStorage = true;
            localPath.title = APP.getResources().getString(R.string.file_my_path);
            localPath.type = 0;
            localPath.path = locaPath;
            items.add(0, localPath);

        } else {
            if (imageMode) {
                SPHelper.getInstance().setString("localSettingImagePath", "");
            } else {
                SPHelper.getInstance().setString("localSettingPath", "");
            }
        }

        PathEntry sd = new PathEntry();
        sd.isStorage = true;
        sd.title = APP.getCurrActivity().getString(R.string.storage_card);
        sd.type = 0;
        sd.path = SDCARD.getStorageDir();

        PathEntry libPath = new PathEntry();
        libPath.type = 0;
        libPath.isStorage = true;
        if (imageMode) {
            libPath.title = APP.getResources().getString(R.string.file_my_cover);
            libPath.path = PATH.getCoverDir();
        } else {
            libPath.title = APP.getResources().getString(R.string.file_my_library);
            libPath.path = PATH.getBooksDir();
        }

        items.add(0, libPath);
        items.add(0, sd);

        setBackgroundDrawable(new BitmapDrawable());

    }

    public void setOffset(int offset) {
        // Stored as an absolute value, so -12 and 12 both give 12.
        this.offset = Math.abs(offset);
    }

    /**
     * items must hold at least one entry, because LinkedList.getFirst throws
     * NoSuchElementException on an empty list.
     */
    public PathEntry getFirstItem() {
        return items == null ? null : items.getFirst();
    }

    /**
     * Also needs a non-empty list, because get(-1) throws IndexOutOfBoundsException.
     */
    public int getLastItemType() {
        return items == null ? 0 : items.get(items.size() - 1).type;
    }

    public void addItem(PathEntry entry, boolean addFirst) {
        if (items == null) {
            items = new LinkedList<FilePathPopup.PathEntry>();
        }
        if (addFirst) {
            items.addFirst(entry);
        } else {
            items.addLast(entry);
        }
    }

    public void removeItem(PathEntry entry) {
        // The first visible position is read before the list shrinks and restored after the
        // refresh, so the list stays near where the user was looking.
        int index = listView.getFirstVisiblePosition();
        if (items == null) {
            return;
        }
        items.remove(entry);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            listView.setSelection(index);

        }
    }

    public void removeItemByPath(String path) {
        int index = listView.getFirstVisiblePosition();
        if (items == null) {
            return;
        }
        // Removes only the first entry whose path equals the argument. The break is also required,
        // because removing from a LinkedList inside a for-each loop makes the next step throw
        // ConcurrentModificationException.
        for (PathEntry entry : items) {
            if (entry.path.equals(path)) {
                items.remove(entry);
                break;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            listView.setSelection(index);

        }
    }

    @Override
    public void onPopupClick(View v) {
        setAnimationStyle(android.R.style.Animation_Toast);
        setBackgroundDrawable(new BitmapDrawable());
        listView = (ListView) v.findViewById(R.id.file_local_path_list_id);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setSmoothScrollbarEnabled(true);
        listView.setFastScrollEnabled(true);
        listView.setCacheColorHint(0);
        // The transparent selector hides the pressed-row highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new PathAdapter();
        listView.setAdapter(adapter);
    }

    public void setOnPathSelectedListener(OnPathSelectedListener l) {
        listener = l;
        // The click handler reads the entry through the adapter and calls listener directly, so l
        // must not be null.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                PathEntry entry = (PathEntry) adapter.getItem(position);
                listener.onItemSelected(entry);
            }

        });
    }

    @Override
    public void onPopupTouch(View v, MotionEvent e) {

    }

    @Override
    public void onClick(View v) {

    }

    public interface OnPathSelectedListener {
        public void onItemSelected(PathEntry entry);
    }

    /**
     * These two constructors leave items null. Fill it with loadPaths or addItem, and the rows
     * appear after refreshAdapter.
     */
    public FilePathPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        this.context = contentView.getContext();
        onPopupClick(contentView);
    }

    public FilePathPopup(View contentView, int width, int height,
                         boolean focusable) {
        super(contentView, width, height, focusable);
        this.context = contentView.getContext();
        onPopupClick(contentView);
    }
}
