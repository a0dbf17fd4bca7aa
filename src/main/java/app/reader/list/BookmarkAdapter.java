/*
 * Binds BookMark items to rows inflated from pop_read_mark_item2, showing the note, the time it
 * was saved and its reading progress. The note is converted through core.convertStrFanJian when
 * the reader's language flag is set. Text colours come from the reader font colour that
 * ReadListAdapter captures, with the date and percent drawn at 40 percent of its alpha.
 */
package app.reader.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.reader.BookMark;

public class BookmarkAdapter extends ReadListAdapter {

    public BookmarkAdapter(List items, int itemClickMode) {
        super(items, itemClickMode);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row looks its views up once and stores them in a ViewHolder. A recycled row takes
        // the holder back from its tag, which is set again at the end for both paths.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_read_mark_item2, null);
            TextView contentView = (TextView) convertView.findViewById(R.id.item_content_id);
            TextView dateView = (TextView) convertView.findViewById(R.id.item_content_date_id);
            TextView percentView = (TextView) convertView.findViewById(R.id.item_content_p_id);
            View divider = convertView.findViewById(R.id.item_div);
            holder = new ViewHolder();
            holder.contentView = contentView;
            holder.dateView = dateView;
            holder.percentView = percentView;
            holder.dividerView = divider;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BookMark mark = (BookMark) getItem(position);
        if (mark != null) {
            // Util.mDate is a shared object that is reset to this mark's time before formatting,
            // so this formatting must stay on one thread.
            Util.mDate.setTime(mark.time);
            String markTime = Util.mDateFormatter.format(Util.mDate);
            String content = mark.note;
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                content = core.convertStrFanJian(content, 1);
            }
            holder.contentView.setText(content);
            holder.dateView.setText(markTime);
            // progress is treated as a fraction, so 0.1234 is shown as "12.34%".
            holder.percentView.setText(String.format("%.2f%%", mark.progress * 100.0f));
        }
        if (fontColor != 0) {
            // 字体颜色透明度降为0.4
            int fontColorWithTrans = ((int) ((fontColor >>> 24) * 0.4f) << 24) + (0xffffff & fontColor);
            holder.contentView.setTextColor(fontColor);
            holder.dateView.setTextColor(fontColorWithTrans);
            holder.percentView.setTextColor(fontColorWithTrans);
        }
        convertView.setTag(holder);
        Util.setContentDesc(convertView, "bookmark_item");
        return convertView;
    }

    public class ViewHolder {
        public TextView contentView;
        public TextView dateView;
        public TextView percentView;
        public View dividerView;
    }
}
