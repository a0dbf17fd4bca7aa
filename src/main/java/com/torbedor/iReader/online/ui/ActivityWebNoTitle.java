/*
 * Turns the web activity into a full-screen page with no title bar. onCreate runs the parent setup
 * first, then turns off swipe gestures and the pull-to-refresh wrapper, switches the window to
 * full screen and overlays a back icon in the top-left corner. Both the back key and the icon
 * close the page at once and skip web history. A child result of 4100 is forwarded to page
 * JavaScript.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.download2.JsBridgeActions;

public class ActivityWebNoTitle extends ActivityWeb {

	public ImageView backIcon;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGuestureEnable(false);
		disablePullToRefresh();
		// The force-not-fullscreen flag is cleared first, since it would override FLAG_FULLSCREEN.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		hideTitleBar();
		backIcon = new ImageView(this);
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		fl.gravity = Gravity.LEFT | Gravity.TOP;
		backIcon.setImageResource(R.drawable.game_center__html_game_view__back_icon);
		// addContentView layers the icon over the existing content instead of replacing it. Its
		// click handler is set in onAttachedToWindow.
		addContentView(backIcon, fl);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
		    finish();
		    return true;
	    }
	    return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
		// super.finish still runs ActivityWeb.finish. That clears the download receiver's web view
		// and, for bookshelf launches, opens HomeActivity. Other launches keep result 24576.
		setResult(24576);
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * 禁用下拉刷新
	 */
	public void disablePullToRefresh() {
		// With no web view there is nothing to disable.
		if (webView == null)
			return;
		BookShelfPullLayout parent = null;
		View v = webView;
		// Climbs parents until a BookShelfPullLayout or a non-View parent (the view root) is
		// reached, so the nearest wrapper is the one disabled.
		while (true) {
			ViewParent p = v.getParent();
			if (p instanceof View) {
				if (p instanceof BookShelfPullLayout) {
					parent = (BookShelfPullLayout) p;
					break;
				} else {
					v = (View) p;
				}
			} else {
				break;
			}
		}
		if (parent == null)
			return;
		parent.setEnableGesture(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 4100 carries a JavaScript callback name and argument to invoke on this page.
		// An empty name skips the call.
		if(resultCode == 4100){
			String method = data.getStringExtra("CallBackMethod");
			String args = data.getStringExtra("CallBackExtra");
			if(!TextUtils.isEmpty(method))
				JsBridgeActions.callJsFunction(getWebView3(),method,args);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A click on the overlay icon finishes directly and bypasses web history.
		backIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
