/*
 * Shows a single update dialog that cannot be cancelled, listing change-log lines parsed from a
 * JSON array under a title built from the app label and version. The dialog lives in a static
 * field. showSoftUpdate returns early while one exists, and dismissDialog clears the field so that
 * a later call can create a new one. Confirm hands off to SoftUpdateManager, and close exits the
 * app when the update is forced. Both buttons then dismiss the dialog.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import app.dialog2.CenterLayoutDialog;
import app.util.PackageUtils;
import app.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SoftUpdateDialog {

	public static CenterLayoutDialog dialog;

	public static View.OnClickListener confirmClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Context context = v.getContext();
			try {
				// A fixed customer id takes the updateForCustomer path. Any exception falls back
				// to handleUpdateState.
				if (Device.CUSTOMER_ID.equals("120161")) {
					SoftUpdateManager.updateForCustomer();
				} else {
					SoftUpdateManager.handleUpdateState(context);
				}
			} catch (Exception e) {
				e.printStackTrace();
				SoftUpdateManager.handleUpdateState(context);
			}
			hideDialog();
		}

	};

	public static class ChangeLogAdapter extends BaseAdapter {

		public ArrayList<String> items = null;

		public ChangeLogAdapter(JSONArray changeLogList) {
			// A null array yields no rows. Empty strings and entries whose getString fails are
			// skipped, so ["a","","b"] gives two rows.
			int count = changeLogList == null ? 0 : changeLogList.length();
			items = new ArrayList<String>();
			for (int i = 0; i < count; i++) {
				String changeLog;
				try {
					changeLog = changeLogList.getString(i);
					if (!StringUtils.isNullString(changeLog))
						items.add(changeLog);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int i) {
			return items == null ? "" : items.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View cv, ViewGroup vg) {
			String item = (String) getItem(i);
			TextView logRow;
			if (cv == null) {
				cv = View.inflate(vg.getContext(), R.layout.soft_update_des_item, null);
				logRow = (TextView) cv.findViewById(R.id.soft_update_des);
			} else {
				logRow = (TextView) cv.getTag();
			}

			logRow.setText(item);
			cv.setTag(logRow);
			return cv;
		}

	}

	public static void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();

		// The field is cleared even when no dialog exists, which lets showSoftUpdate build a new
		// one.
		dialog = null;
	}

	public static View.OnClickListener closeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// For a forced update, closing the dialog exits the app instead of only hiding it.
			if (SoftUpdateManager.isForceUpdate()) {
				APP.exitApp();
			}
			hideDialog();
		}
	};

	public static void hideDialog() {
		dismissDialog();
	}

	public static void showSoftUpdate(final Activity activity, String buss_mode, String content, String version) {
		if (activity == null || dialog != null)
			return;

		dialog = new CenterLayoutDialog(activity, R.style.DialogYesDimEnabled);
		dialog.setWindowAnimations2(R.style.Animation_menuAnim);
		View view = View.inflate(activity, R.layout.soft_update_des, null);

		dialog.setButtonVisibility(View.GONE);
		dialog.setContentView(view);
		fillDialog(view, content, version);
		// With outside-touch and back cancellation off, the two buttons are the only way out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// On a 1080 by 1920 display this gives 972 wide and 1280 tall, with the height using
		// integer division.
		int width = (int) (DeviceInfor.DisplayWidth() * 0.9);
		int height = DeviceInfor.DisplayHeight() * 2 / 3;
		dialog.setSize(width, height);

		dialog.show();
	}

	public static void fillDialog(View view, String content, String version) {
		ImageView close = (ImageView) view.findViewById(R.id.dialog_public_top_bar_title_close);
		TextView tv_title = (TextView) view.findViewById(R.id.soft_update_title_version);
		Button confirmButton = (Button) view.findViewById(R.id.soft_update_submit);
		ListView listView = (ListView) view.findViewById(R.id.soft_update_listViewId);

		try {
			// If content is not a JSON array, the list stays without an adapter while the title
			// and buttons are still set up.
			JSONArray arr = new JSONArray(content);
			BaseAdapter adapter = new ChangeLogAdapter(arr);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The format string receives the app label first and then the version.
		tv_title.setText(String.format(APP.getString(R.string.soft_update_des_title), PackageUtils.getAppLabel(APP.getAppContext()), version));
		confirmButton.setOnClickListener(confirmClickListener);
		close.setOnClickListener(closeClickListener);
	}
}
