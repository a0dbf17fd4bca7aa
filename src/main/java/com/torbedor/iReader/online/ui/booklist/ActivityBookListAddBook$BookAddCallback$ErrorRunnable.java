/*
 * Runs on the main thread after a failed add of selected books to a book list. If the wrapper
 * holds a caller callback it gets the error code and message and the selection is left as is;
 * otherwise the activity's selected ids are cleared.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.booklist.SearchHistory;

public class ActivityBookListAddBook$BookAddCallback$ErrorRunnable implements Runnable {
    public final ActivityBookListAddBook$BookAddCallback parent;
    public final int code;
    public final String errorMsg;

	public ActivityBookListAddBook$BookAddCallback$ErrorRunnable(ActivityBookListAddBook$BookAddCallback parent, int code, String errorMsg) {
		this.parent = parent;
		this.code = code;
		this.errorMsg = errorMsg;
	}

	@Override
    public void run() {
        // A null callback means the add came from closeActivity, which passes none.
        SearchHistory.AddBooksCallback callback = parent.callback;
        if (callback != null) {
            callback.onError(code, errorMsg);
        } else {
            parent.activity.selectedIds.clear();
        }
    }
}
