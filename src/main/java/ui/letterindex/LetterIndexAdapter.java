/*
 * Supplies one cell per index label: a folder label, the letters A to Z, and "#". Each cell is a
 * single bold TextView that is also stored as its own tag, so a recycled view is reused as it is.
 * findLetterIndex decides whether a cell is drawn as available by searching the FileBrowserAdapter
 * given to setDataSource. Until setDataSource is called, or while that adapter has no items, every
 * cell is drawn as unavailable. getItem returns the label string and getItemId returns the
 * position.
 */
package ui.letterindex;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.BookFile;
import app.filebrowser.ui.FileBrowserAdapter;

import java.util.ArrayList;

public class LetterIndexAdapter extends BaseAdapter {

    public Context context;

    /**
     * 28 labels: the folder label at 0, the letters A to Z at 1 to 26, and "#" at 27. getCount,
     * getItem and getView all index into this array.
     */
    public final static String[] indexLabels = new String[]{
            "文件夹",
            "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z",
            "#"
    };

    public FileBrowserAdapter dataSource;

    public LetterIndexAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return indexLabels.length;
    }

    @Override
    public Object getItem(int position) {
        return indexLabels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View v, ViewGroup arg2) {
        // 1. 使用 setTag 复用 TextView
        TextView tv;
        if (v == null) {
            tv = new TextView(context);
            v = tv;
        } else {
            // A recycled view is the TextView itself, saved as its own tag at the end of getView,
            // so this cast holds.
            tv = (TextView) v.getTag();
        }

        String tag = indexLabels[pos];

        // 根据标签设置字体大小
        if (tag.equals(indexLabels[0])) { // "文件夹"
            // Only the folder label at position 0 gets text size 15; each letter and "#" gets 25.
            tv.setTextSize(15f);
        } else {
            tv.setTextSize(25f);
        }

        tv.setText(tag);
        tv.setGravity(Gravity.CENTER);
        // The background and the gray text are reset on every call because a recycled cell may
        // still carry the styling of another label.
        v.setBackgroundResource(R.drawable.local_fast_item_s);
        tv.setTextColor(0xffb8b8b8);

        // 2. 统一判断逻辑：无论是文件夹还是字母，只要 findLetterIndex 能找到，就认为是可用的
        int index = findLetterIndex(tag);

        // v and tv are the same object, so both branches style one view. Available cells turn
        // white; unavailable ones keep the gray text on a different background.
        if (index >= 0) {
            // === 可用状态 ===
            tv.setClickable(false);
            tv.setTextColor(APP.getResources().getColor(R.color.public_white));
        } else {
            // === 不可用状态 (灰色) ===
            v.setClickable(true);
            v.setBackgroundResource(R.color.color_dialog_fast_enabled_no);
        }

        tv.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        tv.setHeight(Util.dipToPixel(context, 60));
        tv.setWidth(Util.dipToPixel(context, 50));

        v.setTag(tv); // 把 TextView 存入 View，供下次复用
        return v;
    }

    /**
     * 查找指定首字母在列表中的位置
     * @param label 首字母 (如 "#", "A", "Z")
     * @return 列表中的索引下标，未找到返回 -1
     */
    public int findLetterIndex(String label) {
        // 空指针检查
        if (dataSource == null || dataSource.getCount() <= 0) {
            // With no data source, or an empty one, every label is unavailable.
            return -1;
        }

        ArrayList<BookFile> items = dataSource.getItems();
        // Returns the first position of a non-null item whose lastOpenTime equals the label,
        // ignoring case, and that is downloaded. For example, label "A" with items [("b"), ("a",
        // downloaded)] gives 1. A match that is not downloaded is skipped and the search
        // continues.
        for (int i = 0; i < items.size(); i++) {
            BookFile folder = items.get(i);
            if (folder != null) {
                // 使用 equalsIgnoreCase 处理大小写
                if (folder.lastOpenTime != null && folder.lastOpenTime.equalsIgnoreCase(label)) {
                    if (folder.isDownloaded()) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public void setDataSource(FileBrowserAdapter dataSource) {
        this.dataSource = dataSource;
    }
}
