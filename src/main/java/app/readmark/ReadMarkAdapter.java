package app.readmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.reader.BookMark;

public class ReadMarkAdapter extends BaseListAdapter {
	public ArrayList<BookMark> marks;
	public ReadMarkAdapter(Context context, ArrayList<BookMark> components) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		viewType = TYPE_MARK;
		this.marks = components;
	}
	@Override
	public int getCount() {
		return (marks == null ? 0 : marks.size());
	}
	@Override
	public Object getItem(int position) {
		return (marks == null || marks.size() <= position ) ? null : marks.get(position);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ReadMarkViewHolder viewHolder = null;
		if (v == null)
		{
			v = inflater.inflate(R.layout.pop_read_mark_item, null);
			TextView title = (TextView) v.findViewById(R.id.item_content_id);
			TextView content = (TextView) v.findViewById(R.id.item_content_date_id);
			TextView desc = (TextView) v.findViewById(R.id.item_content_p_id);
			viewHolder = new ReadMarkViewHolder();
			viewHolder.contentView = title;
			viewHolder.dateView = content;
			viewHolder.percentView = desc;
		} else {
			viewHolder = (ReadMarkViewHolder) v.getTag();
		}
		BookMark mark = (BookMark) this.getItem(position);
		if (mark != null) {
			Util.mDate.setTime(mark.time);
			String date = Util.mDateFormatter.format(Util.mDate);
			viewHolder.contentView.setText(mark.note);
			viewHolder.dateView.setText(date);
			viewHolder.percentView.setText(String.format("", mark.progress * 100.0F));
		}
		v.setTag(viewHolder);
		return v;
	}
	public class ReadMarkViewHolder{
		public TextView contentView;
		public TextView dateView;
		public TextView percentView;
	}
	@Override
	public void clearItems() {
		marks =null;
	}
	@Override
	public void removeItem(Object t) {
		marks.remove(t);
	}
}
