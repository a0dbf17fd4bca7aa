/*
 * Feeds a pinned-section list with charge records grouped under header rows. setItems regroups the
 * raw list by category and puts a header bean of type 1 before each group. getView inflates and
 * tags a view holder for each row type, then fills record rows (type 0) with date, name and
 * amount, and header rows with the category text.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.nativeBookStore.model.ChargeItemBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChargeRecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	public Context context;
	public List<ChargeItemBean> items = new ArrayList<ChargeItemBean>();

	public ChargeRecordAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Each category gets one bucket in a LinkedHashMap, so groups come out in first-seen order,
	 * not sorted. Records of one category end up together even if they were apart in the input.
	 * Example: categories A, B, A give [header A, A1, A2, header B, B1]. A null category is a key
	 * like any other and gets its own header. Only the buckets gain header beans; the input list
	 * is only read.
	 */
	private List<ChargeItemBean> groupByDate(List<ChargeItemBean> items) {
		Map<String, List<ChargeItemBean>> dateMap = new LinkedHashMap<String, List<ChargeItemBean>>();

		for (ChargeItemBean bean : items) {
			List<ChargeItemBean> list = dateMap.get(bean.getCategory());
			if (list != null) {
				list.add(bean);
			} else {
				list = new ArrayList<ChargeItemBean>();
				list.add(bean);
				dateMap.put(bean.getCategory(), list);
			}
		}

		// The extra ten is only a capacity hint; more categories just make the list grow.
		List<ChargeItemBean> newList = new ArrayList<ChargeItemBean>(items.size() + 10);
		Set<String> dates = dateMap.keySet();
		for (String date : dates) {
			// header row for each category
			ChargeItemBean bean = new ChargeItemBean();
			bean.setType(1);
			bean.setCategory(date);
			List<ChargeItemBean> list = dateMap.get(date);
			if (list != null) {
				// Index 0 puts the header ahead of its group's records.
				list.add(0, bean);
				newList.addAll(list);
			}
		}

		return newList;
	}

	/**
	 * Empty data gives an empty list; data must not be null, since groupByDate iterates it.
	 */
	public void setItems(List<ChargeItemBean> data) {
		this.items = groupByDate(data);
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType returns the bean's type as is, so only types 0 and 1 fit inside this
		// count.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getType();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ChargeItemBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChargeItemBean bean = getItem(position);
		// The list hands back a recycled view only for the same view type, so the tag set here
		// matches the cast made below.
		if (convertView == null) {
			switch (bean.getType()) {
				case 0:
					convertView = LayoutInflater.from(context).inflate(R.layout.charge_record_item_layout, parent, false);
					convertView.setTag(new ChargeViewHolder(convertView));
					break;
				case 1:
					convertView = LayoutInflater.from(context).inflate(R.layout.charge_record_item_date_layout, parent, false);
					convertView.setTag(new DateViewHolder(convertView));
					break;
			}
		}
		// A type other than 0 or 1 inflates nothing and gets an empty placeholder View.
		if (convertView == null) {
			return new View(context);
		}

		switch (bean.getType()) {
			case 0: {
				ChargeViewHolder holder = (ChargeViewHolder) convertView.getTag();
				ChargeViewHolder.getDateView(holder).setText(bean.getDate());
				// Each code picks one string resource; 8, and 7 with gift type 9, share one label,
				// and every other code gets a generic label.
				if (bean.getTypeName() == 36) {
					ChargeViewHolder.getNameView(holder).setText(context.getResources().getString(R.string.charge_recoder));
				} else if (bean.getTypeName() == 75) {
					ChargeViewHolder.getNameView(holder).setText(context.getResources().getString(R.string.charge_way_huawei));
				} else if (bean.getTypeName() == 8 || (bean.getTypeName() == 7 && bean.getGiftType() == 9)) {
					ChargeViewHolder.getNameView(holder).setText(context.getResources().getString(R.string.subscribe_bundle));
				} else {
					ChargeViewHolder.getNameView(holder).setText(context.getResources().getString(R.string.setting_title_group_other));
				}
				// The amount comes as one plain text (e.g. "+300 coins"): one span in the normal font.
				CustomFontTextView.TextItem amount = new CustomFontTextView.TextItem();
				amount.fontType = CustomFontTextView.FontType.NORMAL_FONT;
				amount.text = bean.getFontText();
				List<CustomFontTextView.TextItem> spans = new ArrayList<CustomFontTextView.TextItem>();
				spans.add(amount);
				ChargeViewHolder.getValueView(holder).setText(spans);
				break;
			}
			case 1: {
				DateViewHolder holder = (DateViewHolder) convertView.getTag();
				DateViewHolder.getDateLabel(holder).setText(bean.getCategory());
				break;
			}
		}
		return convertView;
	}

	/**
	 * Only header rows, type 1, are reported as pinned.
	 */
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		if (viewType == 1) {
			return true;
		}
		return false;
	}

	public static class DateViewHolder {

		public TextView dateLabel;

		public DateViewHolder(View itemView) {
			dateLabel = (TextView) itemView.findViewById(R.id.tv_label_recoder_date);
		}

		public static TextView getDateLabel(DateViewHolder holder) {
			return holder.dateLabel;
		}

	}

	/**
	 * Child views of a record row are looked up once at inflation, and the value view's gravity
	 * and sizes are also set only then, not on each bind.
	 */
	public static class ChargeViewHolder {

		public TextView dateView;
		public TextView nameView;
		public CustomFontTextView valueView;

		public ChargeViewHolder(View itemView) {
			nameView = (TextView) itemView.findViewById(R.id.tv_charge_name);
			dateView = (TextView) itemView.findViewById(R.id.tv_charge_date);
			valueView = (CustomFontTextView) itemView.findViewById(R.id.tv_charge_value);
			valueView.setTextGravity(8388613);
			valueView.setTextSizes(23, 21);
		}

		public static TextView getNameView(ChargeViewHolder holder) {
			return holder.nameView;
		}

		public static CustomFontTextView getValueView(ChargeViewHolder holder) {
			return holder.valueView;
		}

		public static TextView getDateView(ChargeViewHolder holder) {
			return holder.dateView;
		}

	}

}
