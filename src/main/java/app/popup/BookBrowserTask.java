/*
 * Runnable that opens the reading menu of the given text-book browser activity.
 */
package app.popup;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

public class BookBrowserTask implements Runnable {
	public final Activity_BookBrowser_TXT activity;

	public BookBrowserTask(Activity_BookBrowser_TXT activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showReadMenu();
	}
}
