/*
 * Opens the book-list detail, edit and replenish screens from an activity supplied by the caller,
 * with a left-push transition applied right after each start call. Every screen receives
 * bookListId, and the edit and replenish screens also receive bookListName. The detail-for-result
 * screen uses request code 65537 and the edit screen uses 65538, and the caller's result handling
 * must match these codes.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailReplenishMore;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * Navigation for book list pages (detail / edit / replenish).
 */
public class BookListNavigator {

	/**
	 * The transition override comes after the start call because it applies to the activity switch
	 * that was just requested.
	 */
	public static void openBookListDetailForResult(Activity act, String listId) {
		Intent intent = new Intent(act, ActivityDetail.class);
		intent.putExtra("bookListId", listId);
		safedkStartActivityForResult(act, intent, 65537);
		Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
	}

	public static void openBookListDetail(Activity act, String listId) {
		Intent intent = new Intent(act, ActivityDetail.class);
		intent.putExtra("bookListId", listId);
		safedkStartActivity(act, intent);
		Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
	}

	public static void openBookListEdit(Activity act, String listId, String listName) {
		Intent intent = new Intent(act, ActivityDetailEdit.class);
		intent.putExtra("bookListId", listId);
		intent.putExtra("bookListName", listName);
		safedkStartActivityForResult(act, intent, 65538);
		Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
	}

	public static void openBookListReplenish(Activity act, int totalCount, String listId, String listName, String createTime) {
		Intent intent = new Intent(act, ActivityDetailReplenishMore.class);
		intent.putExtra("totalCount", totalCount);
		intent.putExtra("bookListId", listId);
		intent.putExtra("bookListName", listName);
		// createTime is stored under the key "canAdd", so the target screen has to read it by that
		// key.
		intent.putExtra("canAdd", createTime);
		safedkStartActivity(act, intent);
		Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
	}
    /**
     * Logs a fixed marker and drops a null intent before starting; the same wrappers are repeated
     * in the other navigator classes.
     */
    public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
    public static void safedkStartActivity(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
