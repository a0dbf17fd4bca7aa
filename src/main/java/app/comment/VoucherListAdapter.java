/*
 * Shows vouchers in a pinned-section list whose items are voucher rows (type 0) or date header
 * rows (type 1). Unlike ChargeRecordAdapter, setItems keeps the list as given, so the caller must
 * supply the header beans and the order. getView fills voucher rows with dates, value, a title
 * chosen by gift type and a status note whose state also sets the row's transparency. One font,
 * loaded from the assets when the adapter is built, is shared by every voucher holder.
 */
package app.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.VoucherItemBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class VoucherListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	public Typeface typeface;
	public Context context;
	public List<VoucherItemBean> items = new ArrayList<VoucherItemBean>();

	public VoucherListAdapter(Context context) {
		this.context = context;
		// createFromAsset throws if the asset file is missing, so the adapter cannot be built
		// without it.
		this.typeface = Typeface.createFromAsset(this.context.getAssets(), "CherryDin.OTF");
	}

	public void setItems(List<VoucherItemBean> items) {
		// The caller's list is kept by reference; changing it later without notifyDataSetChanged
		// leaves the list view out of step.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Types are read from the bean as they are, so only 0 and 1 fit the two slots declared
		// above.
		return items.get(position).getType();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position gives null here; code that needs the bean must read items.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherItemBean bean = items.get(position);
		if (convertView == null) {
			switch (bean.getType()) {
				case 0:
					convertView = LayoutInflater.from(context).inflate(R.layout.voucher_list_item_layout, parent, false);
					convertView.setTag(new VoucherViewHolder(convertView, typeface));
					break;
				case 1:
					convertView = LayoutInflater.from(context).inflate(R.layout.voucher_record_item_date_layout, parent, false);
					convertView.setTag(new DateViewHolder(convertView));
					break;
			}
		}
		// For a type other than 0 or 1 nothing is inflated and null is returned.
		if (convertView == null) {
			return null;
		}

		convertView.setEnabled(false);
		switch (bean.getType()) {
			case 0: {
				VoucherViewHolder holder = (VoucherViewHolder) convertView.getTag();
				// Visible only at position 0 of the whole list, not at the first voucher of each
				// date group; the view toggled is the one found by id tv_note_coupons.
				VoucherViewHolder.getUseView(holder).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
				VoucherViewHolder.getAvailableDateView(holder).setText(context.getResources().getString(R.string.voucher_get_time) + bean.getAvailableDate());
				VoucherViewHolder.getUnavailableDateView(holder).setText(context.getResources().getString(R.string.voucher_expired_time) + bean.getExpirationTime());
				// Appending "" turns the value into its text form before it is set.
				VoucherViewHolder.getValueView(holder).setText(bean.getValue() + "");
				// Each gift type code picks a title; 4 and 57 share one, 80 goes through
				// APP.getString, and any unlisted code gets a generic title.
				switch (bean.getGiftType()) {
					case 1:
						VoucherViewHolder.getTitleView(holder).setText(R.string.voucher_type_1);
						break;
					case 8:
						VoucherViewHolder.getTitleView(holder).setText(R.string.voucher_type_8);
						break;
					case 10:
						VoucherViewHolder.getTitleView(holder).setText(R.string.voucher_type_10);
						break;
					case 33:
						VoucherViewHolder.getTitleView(holder).setText(R.string.voucher_type_33);
						break;
					case 4:
					case 57:
						VoucherViewHolder.getTitleView(holder).setText(R.string.voucher_type_4);
						break;
					case 38:
						VoucherViewHolder.getTitleView(holder).setText(R.string.voucher_type_38);
						break;
					case 41:
						VoucherViewHolder.getTitleView(holder).setText(R.string.voucher_type_41);
						break;
					case 5:
						VoucherViewHolder.getTitleView(holder).setText(R.string.new_user_gift_title_1);
						break;
					case 53:
						VoucherViewHolder.getTitleView(holder).setText(R.string.voucher_type_53);
						break;
					case 79:
						VoucherViewHolder.getTitleView(holder).setText(R.string.voucher_type_79);
						break;
					case 77:
						VoucherViewHolder.getTitleView(holder).setText(R.string.subscribe_bundle);
						break;
					case 78:
						VoucherViewHolder.getTitleView(holder).setText(R.string.ad_gift);
						break;
					case 80:
						VoucherViewHolder.getTitleView(holder).setText(APP.getString(R.string.invitation_gift));
						break;
					default:
						VoucherViewHolder.getTitleView(holder).setText(R.string.setting_other);
						break;
				}
				// Statuses 1 and 3 keep full opacity while 2 and 4 dim to half; only status 1
				// formats the used amount into its text. Any other status leaves both note and
				// alpha as they were.
				switch (bean.getUseStatus()) {
					case 1:
						VoucherViewHolder.getNoteView(holder).setText(APP.getFormattedString(R.string.status_using, bean.getUseAmount()));
						setViewAlpha(holder, 1f);
						break;
					case 2:
						VoucherViewHolder.getNoteView(holder).setText(R.string.voucher_status_2);
						setViewAlpha(holder, 0.5f);
						break;
					case 3:
						VoucherViewHolder.getNoteView(holder).setText(R.string.voucher_status_3);
						setViewAlpha(holder, 1f);
						break;
					case 4:
						VoucherViewHolder.getNoteView(holder).setText(R.string.voucher_status_4);
						setViewAlpha(holder, 0.5f);
						break;
				}
				break;
			}
			case 1: {
				DateViewHolder holder = (DateViewHolder) convertView.getTag();
				// Header rows show availableDate as their label.
				DateViewHolder.getDateLabel(holder).setText(bean.getAvailableDate());
				break;
			}
		}
		return convertView;
	}

	/**
	 * Dims five of the six holder views; the tv_note_coupons view, which getUseView returns, keeps
	 * its alpha.
	 */
	private void setViewAlpha(VoucherViewHolder holder, float alpha) {
		VoucherViewHolder.getAvailableDateView(holder).setAlpha(alpha);
		VoucherViewHolder.getUnavailableDateView(holder).setAlpha(alpha);
		VoucherViewHolder.getTitleView(holder).setAlpha(alpha);
		VoucherViewHolder.getValueView(holder).setAlpha(alpha);
		VoucherViewHolder.getNoteView(holder).setAlpha(alpha);
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		// Date headers, type 1, are the pinned rows.
		if (viewType == 1) {
			return true;
		}
		return false;
	}

	public static class DateViewHolder {

		public TextView dateLabel;

		public DateViewHolder(View itemView) {
			dateLabel = (TextView) itemView.findViewById(R.id.tv_voucher_record_date);
		}

		public static TextView getDateLabel(DateViewHolder holder) {
			return holder.dateLabel;
		}

	}

	/**
	 * Looks up a voucher row's six child views once at inflation; the shared font goes to the
	 * value view only when its typeface is null.
	 */
	public static class VoucherViewHolder {

		public TextView availableDateView;
		public TextView unavailableDateView;
		public TextView titleView;
		public TextView valueView;
		public TextView useView;
		public TextView noteView;

		public VoucherViewHolder(View itemView, Typeface typeface) {
			availableDateView = (TextView) itemView.findViewById(R.id.tv_voucher_available_date);
			unavailableDateView = (TextView) itemView.findViewById(R.id.tv_task_unavailable_date);
			titleView = (TextView) itemView.findViewById(R.id.tv_voucher_title);
			valueView = (TextView) itemView.findViewById(R.id.vouncher_value);
			useView = (TextView) itemView.findViewById(R.id.vouncher_to_use);
			noteView = (TextView) itemView.findViewById(R.id.tv_note_coupons);
			if (valueView.getTypeface() == null) {
				valueView.setTypeface(typeface);
			}
		}

		/**
		 * Returns the field useView, found by id vouncher_to_use, so status notes and their alpha
		 * land on that view.
		 */
		public static TextView getNoteView(VoucherViewHolder holder) {
			return holder.useView;
		}

		public static TextView getAvailableDateView(VoucherViewHolder holder) {
			return holder.availableDateView;
		}

		public static TextView getUnavailableDateView(VoucherViewHolder holder) {
			return holder.unavailableDateView;
		}

		public static TextView getValueView(VoucherViewHolder holder) {
			return holder.valueView;
		}

		public static TextView getTitleView(VoucherViewHolder holder) {
			return holder.titleView;
		}

		/**
		 * Returns the field noteView, found by id tv_note_coupons, whose visibility getView sets
		 * by position.
		 */
		public static TextView getUseView(VoucherViewHolder holder) {
			return holder.noteView;
		}

	}

}
