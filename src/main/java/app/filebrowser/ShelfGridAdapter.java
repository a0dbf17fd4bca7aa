/*
 * Maps an index letter to the position of that letter's header row in an ImportBookAdapter's file
 * list.
 */
package app.filebrowser;

import android.content.Context;

import java.util.ArrayList;

public class ShelfGridAdapter extends LetterIndexAdapter {
    public ImportBookAdapter model;

    public ShelfGridAdapter(Context context) {
        super(context);
    }

    public void setModel(ImportBookAdapter adapter) {
        this.model = adapter;
    }

    @Override
    public int getSectionIndex(String letter) {
        if (model == null || model.getCount() <= 0) return -1;

        ArrayList<BookEntry> files = model.getFileList();
        for (int i = 0; i < files.size(); i++) {
            BookEntry item = files.get(i);
            // Matches letterGroup case-insensitively and accepts only header rows, so a file row
            // is never returned; -1 comes back when nothing matches.
            if (!(String.valueOf(item.letterGroup)).equalsIgnoreCase(letter)) continue;
            if (!item.isHeader()) continue;
            return i;
        }
        return -1;
    }
}
