/*
 * Runnable that clears the page-loading state of the given reader activity and then sends a
 * book_read_click analytics event with the book's id and name.
 */
package app.popup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

public class ReadClickTask implements Runnable {
	public final Activity_BookBrowser_TXT activity;

	public ReadClickTask(Activity_BookBrowser_TXT activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Activity_BookBrowser_TXT.setPageLoading(activity, false);
		BEvent.firebaseEvent("book_read_click", "book_chapter", String.valueOf(activity.bookSession2.mBookItem.mBookID), activity.bookSession2.mBookItem.mName);
	}
}
