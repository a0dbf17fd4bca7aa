package app.filebrowser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.FileBrowserEdititemIndexBinding;
import com.torbedor.read.databinding.FileBrowserLabelLayoutIndexBinding;

import app.localfiles.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Rows of the scanned books: header rows (itemType 1) and book rows. A book row's check box marks
 * it pendingShelf; books already on the shelf can't be checked. The checked count goes to the
 * handler as message 8160 with arg1 the count and arg2 the source (0 the index page, 1 the search
 * dialog).
 */
public class ImportBookAdapter extends BaseAdapter {
    public ArrayList<BookEntry> entries;
    public Handler handler;
    public int source;
    public int selectedCount;
    public LayoutInflater inflater;

    public static class IndexItem {
        public FileBrowserLabelLayoutIndexBinding binding;
    }

    public static class BookRow {
        public FileBrowserEdititemIndexBinding binding;
    }

    public ImportBookAdapter(ArrayList<BookEntry> entries, Handler handler, int source) {
        this.entries = entries;
        this.handler = handler;
        this.source = source;
        Context context = APP.getCurrActivity();
        if (context == null)
            context = APP.getAppContext();
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<BookEntry> getFileList() {
        return entries;
    }

    public void setEntries(ArrayList<BookEntry> entries) {
        this.entries = entries;
        selectedCount = 0;
        notifyDataSetChanged();
    }

    public void updateData(ArrayList<BookEntry> entries) {
        setEntries(entries);
    }

    public void release() {
        clearSelection();
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public BookEntry getItem(int position) {
        return entries == null ? null : entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHeader() ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private boolean isSelectable(BookEntry entry) {
        return !entry.isHeader() && !entry.onShelf;
    }

    public int getCheckedCount() {
        return selectedCount;
    }

    public boolean isAllSelected() {
        int count = 0;
        for (int i = 0; entries != null && i < entries.size(); i++) {
            if (isSelectable(entries.get(i)))
                count++;
        }
        return selectedCount == count;
    }

    private void setAll(boolean checked) {
        if (entries == null) return;
        for (BookEntry entry : entries) {
            entry.pendingShelf = checked && isSelectable(entry);
        }
        recountSelected();
    }

    public void selectAll() {
        setAll(true);
    }

    public void deselectAll() {
        setAll(false);
    }

    public void clearSelection() {
        setAll(false);
    }

    public void recountSelected() {
        selectedCount = 0;
        for (int i = 0; entries != null && i < entries.size(); i++) {
            BookEntry entry = entries.get(i);
            if (entry.pendingShelf && isSelectable(entry))
                selectedCount++;
        }
        sendSelectionMessage();
        notifyDataSetChanged();
    }

    /** Imported books are on the shelf now and no longer checked. */
    public void refreshAfterImport() {
        recountSelected();
    }

    public void reduceSelectedBy(int count) {
        selectedCount = Math.max(0, selectedCount - count);
        sendSelectionMessage();
    }

    public void afterDelete(int count) {
        reduceSelectedBy(count);
    }

    public ArrayList<BookEntry> getSelectedEntries() {
        ArrayList<BookEntry> selected = new ArrayList<>();
        for (int i = 0; entries != null && i < entries.size(); i++) {
            BookEntry entry = entries.get(i);
            if (entry.pendingShelf && isSelectable(entry))
                selected.add(entry);
        }
        return selected;
    }

    public ArrayList<BookEntry> getSelectedBooks() {
        return getSelectedEntries();
    }

    public void removeItem(BookEntry entry) {
        if (entries == null || entry == null) return;
        entries.remove(entry);
        notifyDataSetChanged();
    }

    public void renameItem(BookEntry entry, String newPath) {
        if (entry == null || newPath == null) return;
        entry.setFile(new File(newPath));
        notifyDataSetChanged();
    }

    public void updateItemPath(BookEntry entry, String newPath) {
        renameItem(entry, newPath);
    }

    /**
     * Sort 1 by name with letter headers, 2 by time with time headers, 3 by size without headers;
     * the choice is kept as "fileSortTypeIndex".
     */
    public void sortItems(int sortType) {
        if (SPHelper.getInstance().getInt("fileSortTypeIndex", 2) == sortType) return;
        SPHelper.getInstance().setInt("fileSortTypeIndex", sortType);
        if (entries == null || entries.isEmpty()) return;
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).isHeader())
                entries.remove(i);
        }
        Comparator<BookEntry> comparator = FileSortComparators.createComparator(sortType, true);
        if (comparator != null)
            Collections.sort(entries, comparator);
        if (sortType == 1)
            ShelfManager.getInstance().buildLetterGroups(entries);
        else if (sortType == 2)
            ShelfManager.getInstance().insertGroupHeaders(entries);
        notifyDataSetChanged();
    }

    private void sendSelectionMessage() {
        if (handler == null) return;
        Message msg = Message.obtain();
        msg.what = 8160;
        msg.arg1 = selectedCount;
        msg.arg2 = source;
        handler.sendMessage(msg);
    }

    private static int getIconRes(BookEntry entry) {
        switch (entry.fileType) {
            case 2: return R.drawable.file_type_chm;
            case 5: return R.drawable.file_type_umd;
            case 10: return R.drawable.file_type_epub;
            case 12: return R.drawable.file_type_pdf;
            case 8:
            case 11: return R.drawable.file_type_ebk;
            case 22: return R.drawable.file_type_mobi;
            default: return R.drawable.file_type_txt;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BookEntry entry = getItem(position);
        if (entry.isHeader()) {
            IndexItem item;
            if (convertView == null) {
                item = new IndexItem();
                item.binding = FileBrowserLabelLayoutIndexBinding.inflate(inflater, parent, false);
                convertView = item.binding.getRoot();
                convertView.setTag(item);
            } else {
                item = (IndexItem) convertView.getTag();
            }
            char group = entry.letterGroup;
            item.binding.fileListLabelText.setText(group >= 1 && group <= 4
                    ? StorageUtil.getTimeRangeLabel(group) : String.valueOf(group));
            return convertView;
        }
        BookRow row;
        if (convertView == null) {
            row = new BookRow();
            row.binding = FileBrowserEdititemIndexBinding.inflate(inflater, parent, false);
            convertView = row.binding.getRoot();
            convertView.setTag(row);
        } else {
            row = (BookRow) convertView.getTag();
        }
        row.binding.icon.setImageResource(getIconRes(entry));
        row.binding.text.setText(entry.fileName);
        row.binding.itemType.setText(FILE.getExt(entry.filePath));
        row.binding.itemSize.setText(Util.getFileSizeFormatStr(entry.size));
        // books already on the shelf show the "included" label instead of the check box
        row.binding.selectBox.setVisibility(entry.onShelf ? View.INVISIBLE : View.VISIBLE);
        row.binding.tvinclude.setVisibility(entry.onShelf ? View.VISIBLE : View.INVISIBLE);
        row.binding.selectBox.setChecked(entry.pendingShelf);
        row.binding.selectBox.setOnClickListener(v -> {
            entry.pendingShelf = !entry.pendingShelf;
            selectedCount += entry.pendingShelf ? 1 : -1;
            sendSelectionMessage();
        });
        return convertView;
    }
}
