package app.readmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.read.R;

import java.util.ArrayList;

public class HighlightAdapter extends BaseListAdapter {
	public ArrayList<BookHighLight> highlights;
	public HighlightAdapter(Context context, ArrayList<BookHighLight> highlights) {
		viewType = TYPE_HIGHLIGHT;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.highlights = highlights; 
	}
	@Override
	public int getCount() {
		return (highlights == null ? 0 : highlights.size());
	}

	@Override
	public Object getItem(int position) {
		return (highlights == null || highlights.size() <= position) ? null
				: highlights.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		HighlightViewHolder viewHolder = null;
		if (v == null) {
			v = inflater.inflate(R.layout.pop_read_high_lighter_item, null);
			TextView title = (TextView) v
					.findViewById(R.id.item_content_id);
			TextView content = (TextView) v
					.findViewById(R.id.read_note);
			TextView d = (TextView) v.findViewById(R.id.item_content_p_id);
			d.setText(v.getResources().getString(R.string.read_bz) +" :");
			
			viewHolder = new HighlightViewHolder();
			viewHolder.summaryView = title;
			viewHolder.noteView = content;
		} else {
			viewHolder = (HighlightViewHolder) v.getTag();
		}
		BookHighLight highLight = (BookHighLight) this.getItem(position);
		if (highLight != null) {
			viewHolder.summaryView.setText(highLight.summary);
			viewHolder.noteView.setText(highLight.remark);
		}

		v.setTag(viewHolder);

		return v;
	}
	public class HighlightViewHolder {
		public TextView summaryView;
		public TextView noteView;
	}

	@Override
	public void clearItems() {
		highlights = null;
	}
	@Override
	public void removeItem(Object t) {
		highlights.remove(t);
	}
}
