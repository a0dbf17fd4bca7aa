/*
 * Hosts a web page inside the online activity base, loading the URL from the launching intent and
 * reshaping the title bar from intent extras. A pay launch (isForPay) shows a progress dialog,
 * strips the title bar's right layout and title view, and sets a centred title. needStartBookShelf
 * turns off gestures, ignores back-history changes and makes finish open HomeActivity instead of
 * setting a result. The back key and the title-bar icon share goBackOrFinish, which tries the web
 * control, then page history, then the base handler, and finishes only when all three decline.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.launcher.ActivityLauncher;

public class ActivityWeb extends ActivityOnline {
	/**
	 * Read from the needStartBookShelf extra; when true, finish launches HomeActivity and
	 * onCanGoBackChanged is ignored.
	 */
	public boolean      startBookShelf;
	/**
	 * Stays -1 unless a pay launch with a title bar reads the payType extra, and getInt gives 0
	 * when that extra is absent. onAttachedToWindow installs its back handler only while this is
	 * still -1.
	 */
	public int payType = -1;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 影藏头部的公用 菜单列表
		hideTopTab();
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			startBookShelf = intent.getExtras().getBoolean("needStartBookShelf", false);
			if (startBookShelf) setGuestureEnable(false);
			boolean isForPay = intent.getExtras().getBoolean("isForPay", false);
			if (isForPay) {
				APP.showProgressDialog();
				// Hides the dialog on a fixed 5000 ms timer.
				APP.postDelayed(5000, new Runnable() {
					@Override
					public void run() {
						APP.hideProgressDialog();
					}
				});
				if (titleBar != null) {
					payType = intent.getExtras().getInt("payType");
					if (titleBar.getLeftIconView() != null) {
						if (payType == 127) {
							titleBar.setIcon(R.drawable.sort_icon_cross);
							titleBar.setIconOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									finish();
								}
							});
						} else {
							// Any payType other than 127 removes the left icon, so the title bar
							// offers no close control.
							titleBar.removeLeftIcon();
						}
					}
					if (titleBar.getRightLayout() != null) {
						titleBar.removeView(titleBar.getRightLayout());
					}
					if (titleBar.getTitleView() != null) {
						titleBar.removeView(titleBar.getTitleView());
					}
					if (titleBar.getmCenterTitleTextView() != null) {
						if (titleBar.getmCenterTitleTextView().getLayoutParams() instanceof LinearLayout.LayoutParams) {
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getmCenterTitleTextView().getLayoutParams();
							if (payType == 127) {
								params.rightMargin = titleBar.itemWidth; //为左上角的叉，右上角要留出空间以免挡住标题
							} else {
								params.rightMargin = 0;
							}
							titleBar.getmCenterTitleTextView().setLayoutParams(params);
						}
						// A missing or empty title extra falls back to a fixed provider name.
						String title = intent.getExtras().getString("title");
						if (!TextUtils.isEmpty(title)) {
							titleBar.showCenterTitleText(title);
						} else {
							titleBar.showCenterTitleText("PayPal");
						}
					}
				}
			}
		}
		if (intent != null) {
			String url = intent.getStringExtra("url");
			// haveDownloadManager puts a download-manager entry on the right of the title bar
			// before the page loads.
			if(intent.getBooleanExtra("haveDownloadManager", false)) addDownloadButton();
			// An empty or missing url leaves the web view unloaded.
			if (!TextUtils.isEmpty(url)) {
				loadWebUrl(url);
			}
		}
	}

	/**
	 * Wraps the download icon in a clickable, centred container 50dp wide. A click records the
	 * manage_games event and opens the download screen. It writes to titleBar directly, so the
	 * title bar must already exist.
	 */
	private void addDownloadButton(){
		ImageView downloadIcon = new ImageView(this.getApplicationContext());
		downloadIcon.setImageResource(R.drawable.game_center__game_center_activity__title_bar_download_icon);
		int leftMargin = Util.dipToPixel(this.getApplicationContext(), 50);
		LinearLayout downloadLayout = new LinearLayout(this.getApplicationContext());
		downloadLayout.setBackgroundResource(R.drawable.online_selector_back_bg);
		downloadLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BEvent.event("manage_games");
				ActivityLauncher.openDownload(ActivityWeb.this, null);
			}
		});
		downloadLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(leftMargin, ViewGroup.LayoutParams.WRAP_CONTENT);
		downloadLayout.addView(downloadIcon, arrowParams);
		titleBar.setRightView(downloadLayout);
	}

	public WebView getWebView3() {
		return webView;
	}

	public void hideTitleBar() {
		if (titleBar != null && titleBar.getVisibility() == View.VISIBLE) {
			titleBar.setVisibility(View.GONE);
		}
	}

    @Override
    public void finish() {
		// Detaches this page from the download receiver singleton before closing.
		DownloadReceiver.getInstance().setWebView(null);
		// Bookshelf launches go on to HomeActivity. All other launches report result code 24576 to
		// the caller.
		if(startBookShelf){
			logAndStartActivity(this, new Intent(this, HomeActivity.class));
		}else {
			setResult(24576);
		}
		super.finish();
		// Applies the right-push transition after finishing, in place of the default exit
		// animation.
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onCanGoBackChanged(boolean canGoBack){
		// Bookshelf launches drop back-history changes, so the base class never reacts to them.
		if (startBookShelf){

		}else {
			super.onCanGoBackChanged(canGoBack);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, and goBackOrFinish decides whether to step back or close.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The order matters. The web control gets the first chance, then page history, then the base
	 * class handleBack. finish runs only when all three decline.
	 */
	private void goBackOrFinish() {
		if (webControl.handleBackPressed()) {
			return;
		}

		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return;
		}

		if (handleBack()) {
			return;
		}
		finish();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Installs the history-aware back handler only for non-pay pages with a visible title bar,
		// so pay pages keep the close or removed icon set in onCreate.
		if (titleBar != null && titleBar.getVisibility() == View.VISIBLE && payType == -1) {
			titleBar.setIconOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goBackOrFinish();
				}
			});
		}
	}

	/**
	 * Writes a fixed debug log line and then starts the activity. A null intent is ignored after
	 * the log.
	 */
	public static void logAndStartActivity(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

}
