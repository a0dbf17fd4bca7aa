/*
 * Binds BookHighLight items to rows inflated from read_list_item_note2. Each row shows the
 * highlighted summary, an optional remark, the chapter name, a relative or absolute time and a
 * coloured dot. The BookReader passed in resolves a note's position string to a chapter name.
 * Colours follow the reader font colour from ReadListAdapter: the summary uses it fully and the
 * other texts use it at 40 percent alpha.
 */
package app.reader.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.reader.BookReader;

public class NoteAdapter extends ReadListAdapter {

    /**
     * converter is used here only to turn a note's positionS string into a chapter name.
     */
    public BookReader converter;

    public NoteAdapter(BookReader converter, List items, int itemClickMode) {
        super(items, itemClickMode);
        this.converter = converter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.read_list_item_note2, null);
            TextView summaryView = (TextView) convertView.findViewById(R.id.tex_note_src);
            TextView remarkView = (TextView) convertView.findViewById(R.id.tex_note);
            TextView chapterView = (TextView) convertView.findViewById(R.id.tex_chapname);
            TextView timeView = (TextView) convertView.findViewById(R.id.tex_time);
            ImageView colorDot = (ImageView) convertView.findViewById(R.id.img_color);
            View divider = convertView.findViewById(R.id.item_div);
            LinearLayout layout_note = (LinearLayout) convertView.findViewById(R.id.layout_read_note);
            holder = new ViewHolder();
            holder.summaryView = summaryView;
            holder.remarkView = remarkView;
            holder.chapterView = chapterView;
            holder.timeView = timeView;
            holder.colorView = colorDot;
            holder.remarkLayout = layout_note;
            holder.dividerView = divider;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BookHighLight noteItem = (BookHighLight) getItem(position);
        if (noteItem != null) {
            String summary = noteItem.summary;
            String remark = noteItem.remark;
            // Only the summary goes through the language conversion; the remark is shown as
            // stored, after the cloud_book_remark_title prefix.
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                summary = core.convertStrFanJian(summary, 1);
            }

            // A null or empty remark hides the whole remark layout. A recycled row therefore
            // cannot show an older note's remark.
            if (TextUtils.isEmpty(remark)) {
                holder.remarkLayout.setVisibility(View.GONE);
            } else {
                holder.remarkLayout.setVisibility(View.VISIBLE);
                holder.remarkView.setText(APP.getString(R.string.cloud_book_remark_title) + remark);
            }
            // The note's style field is passed as the timestamp, both to pick the time bucket and
            // to format the full date when no bucket applies.
            Util.TimePassed p = Util.getTimePassed(noteItem.style);
            holder.summaryView.setText(summary);
            holder.timeView.setText(formatTime(p, noteItem.style));
            setColorDot(holder.colorView, noteItem.color);
            setPositionText(holder.chapterView, noteItem.positionS);
        }
        // The alpha is scaled as in BookmarkAdapter, so 0xFF333333 becomes 0x66333333. A fontColor
        // of 0 skips this block and keeps the layout colours.
        if (fontColor != 0) {
            // 字体颜色透明度降为0.4
            int fontColorWithTrans = ((int) ((fontColor >>> 24) * 0.4f) << 24) + (0xffffff & fontColor);
            holder.summaryView.setTextColor(fontColor);
            holder.remarkView.setTextColor(fontColorWithTrans);
            holder.timeView.setTextColor(fontColorWithTrans);
            holder.chapterView.setTextColor(fontColorWithTrans);
            holder.timeView.setTextColor(fontColorWithTrans);
        }
        convertView.setTag(holder);
        Util.setContentDesc(convertView, "notes_items");
        return convertView;
    }

    /**
     * Any value outside the four listed cases, including 0, gets the orange drawable.
     */
    private void setColorDot(ImageView dot, int color) {
        switch (color) {
            case -36352: // 橙色
                dot.setImageResource(R.drawable.img_oval_orange);
                break;
            case -11093194: // 绿色
                dot.setImageResource(R.drawable.img_oval_green);
                break;
            case -12408335: // 蓝色
                dot.setImageResource(R.drawable.img_oval_blue);
                break;
            case -6004769: // 紫色
                dot.setImageResource(R.drawable.img_oval_purple);
                break;
            default: // 默认为橙色
                dot.setImageResource(R.drawable.img_oval_orange);
                break;
        }
    }

    /**
     * When the chapter name is null or empty, the text is set to "" rather than left alone, so a
     * recycled row does not keep another note's chapter.
     */
    private void setPositionText(TextView positionView, String position) {
        String chapterName = converter.getChapterName(position);
        if (!TextUtils.isEmpty(chapterName)) {
            positionView.setText(chapterName);
        } else {
            positionView.setText("");
        }
    }

    /**
     * Util.getTimePassed sorts the time into a bucket: the first five buckets return localized
     * relative phrases, and any other bucket falls back to the full "yyyy-MM-dd HH:mm" form.
     */
    private String formatTime(Util.TimePassed p, long time) {
        switch (p) {
            case inMin:
                return APP.getString(R.string.in_a_minute);
            case inTenMin:
                return APP.getString(R.string.in_ten_minute);
            case inHour:
                return APP.getString(R.string.in_an_hour);
            case inDay:
                return APP.getString(R.string.in_one_day);
            case inWeek:
                return APP.getString(R.string.in_a_week);
            default:
                return Util.getTimeFormatStr(time, "yyyy-MM-dd HH:mm");
        }
    }

    public class ViewHolder {
        public TextView summaryView;
        public TextView remarkView;
        public TextView chapterView;
        public TextView timeView;
        public ImageView colorView;
        public LinearLayout remarkLayout;
        public View dividerView;
    }
}
