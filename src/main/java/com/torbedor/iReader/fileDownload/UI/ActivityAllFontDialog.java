/*
 * Reuses the font manager as a panel over the reader: it swaps the row and footer layouts, drops
 * tab padding, gives tabs a selector background, suppresses progress dialogs and shows no toast
 * when a list finishes. onCreate runs after the base onCreate and expects the views and tabLayout
 * to exist by then. It places the panel by a top margin taken from the intent, hides the title and
 * recolors the tabs. A click on the panel's parent, or a touch that starts and ends outside the
 * panel, closes it with a slide-out animation.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.util2.LayoutHelper;
import app.util3.TabLayoutUtils;

import download.DownloadItem;
import download.ItemListLoader;

public class ActivityAllFontDialog extends ActivityAllFont {

	public ZYShadowLinearLayout shadowLayout;
	public boolean touchedOutside = false;
	public Rect touchRect = new Rect();

	/**
	 * Same result handling as the base callback, except that code 5 shows no toast.
	 */
	public class FontListDialogCallback implements ItemListLoader.ListCallback {

		public int tabIndex;

		public FontListDialogCallback(int tabIndex) {
			this.tabIndex = tabIndex;
		}

		@Override
		public void onResult(int t, ArrayList<DownloadItem> items) {
			switch (t) {
			case 5:
				ActivityAllFontDialog.this.applyItems(ActivityAllFontDialog.this.getItems(tabIndex),
						tabIndex);
				APP.hideProgressDialog();
				break;
			case 0:
				APP.showToast(R.string.tip_net_error);
				APP.hideProgressDialog();
				break;
			}
		}
	}

	@Override
	public int getItemLayout() {
		return R.layout.download_list_status_item_dialog_layout;
	}

	@Override
	public int getFooterLayoutId() {
		return R.layout.list_drak_footer_load_more_layout;
	}

	@Override
	public void initTabPadding() {
		tabPadding = Util.dipToPixel(APP.getAppContext(), 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (APP.shouldPassTouchThrough()) {
			return super.dispatchTouchEvent(ev);
		}
		// The global visible rect uses screen coordinates, so it can be compared with getRawX and
		// getRawY.
		shadowLayout.getGlobalVisibleRect(touchRect);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag that starts inside the panel never closes it, even if it ends outside.
			touchedOutside = !touchRect.contains((int) ev.getRawX(), (int) ev.getRawY());
			break;
		case MotionEvent.ACTION_UP:
			if (touchedOutside && !touchRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
				finish();
			}
			break;
		}

		// The event is always passed on, including the UP that triggers finish.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Left empty so no progress dialog appears over the panel.
	 */
	@Override
	public void showProgressDialog(String msg) {

	}

	@Override
	public void hideProgressDialog() {

	}

	@Override
	public boolean isCanInitStatusBar() {
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the slide-out animation replaces the default close
		// transition.
		Util.overridePendingTransition(this, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
	}

	@Override
	public int getTabBackgroundResource() {
		return R.drawable.read_setting_tablayout_selector;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean immersive = ConfigMgr.getInstance().getReadConfig().isImmersive();
		if (immersive) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Defaults to 1. Orientation 0 gives a top margin of a quarter of the display width; any
		// other value gives half the display height, for example 960 for a height of 1920.
		int orientation = getIntent().getIntExtra("orientation", 1);
		int dialogTop = orientation == 0 ? DeviceInfor
				.DisplayWidth() / 4 : DeviceInfor.DisplayHeight() / 2;
		shadowLayout = (ZYShadowLinearLayout) findViewById(R.id.themell_skin_and_font);
		shadowLayout.hideShadow();
		shadowLayout.setBackgroundColor(getResources().getColor(R.color.read_menu_bg));
		setGuestureEnable(false);
		findViewById(R.id.public_title).setVisibility(View.GONE);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shadowLayout.getLayoutParams();
		params.topMargin = dialogTop;
		shadowLayout.setLayoutParams(params);
		// Clicks on the parent land outside the panel, so they close the activity.
		if (shadowLayout.getParent() instanceof ViewGroup) {
			((ViewGroup) shadowLayout.getParent()).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		app.text2.LayoutHelper.INSTANCE.adjustLayout(shadowLayout,
				LayoutHelper.getLayoutOffset());

		findViewById(R.id.tablayout_below_line).setVisibility(View.VISIBLE);
		// One 50dp-tall match-parent parameter set is shared by the tab container and the
		// TabLayout.
		LinearLayout.LayoutParams tparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 50));
		findViewById(R.id.tab_params).setLayoutParams(tparams);
		tabLayout.setLayoutParams(tparams);

		TabLayoutUtils.applyColors(
				tabLayout,
				getResources().getColor(R.color.read_menu_bg),
				getResources().getColor(R.color.public_white),
				getResources().getColor(R.color.font_tablout_textcolor),
				getResources().getColor(R.color.font_tablout_textcolor)
		);
	}

	@Override
	public ItemListLoader.ListCallback createListCallback(int language) {
		return new FontListDialogCallback(language);
	}
}
