/*
 * Wraps a caller's add-books callback so the result of SearchHistory.addBooksToList always reaches
 * it on the activity's main looper. Both outcomes hide the progress dialog that addSelectedBooks
 * showed, then post a SuccessRunnable or ErrorRunnable. That runnable reads the activity and the
 * wrapped callback back through this object's fields. The wrapped callback may be null.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.os.Handler;

import com.torbedor.iReader.app.APP;

import app.booklist.SearchHistory;

public class ActivityBookListAddBook$BookAddCallback implements SearchHistory.AddBooksCallback {
	public final ActivityBookListAddBook activity;
	public final SearchHistory.AddBooksCallback callback;

	public ActivityBookListAddBook$BookAddCallback(ActivityBookListAddBook activity, SearchHistory.AddBooksCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * A new Handler is bound to the activity's main looper on each call, so the posted work
	 * touches views and selectedIds on the UI thread whatever thread reported the result.
	 */
	@Override
	public void onSuccess() {
		APP.hideProgressDialog();
		Handler handler = new Handler(this.activity.getMainLooper());
		ActivityBookListAddBook$BookAddCallback$SuccessRunnable successRunnable = new ActivityBookListAddBook$BookAddCallback$SuccessRunnable(this);
		handler.post(successRunnable);
	}

	@Override
	public void onError(int code, String errorMsg) {
		APP.hideProgressDialog();
		Handler handler = new Handler(this.activity.getMainLooper());
		ActivityBookListAddBook$BookAddCallback$ErrorRunnable errorRunnable = new ActivityBookListAddBook$BookAddCallback$ErrorRunnable(this, code, errorMsg);
		handler.post(errorRunnable);
	}
}
