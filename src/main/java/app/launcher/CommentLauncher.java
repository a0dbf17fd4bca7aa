/*
 * Opens the comment list and comment detail screens for a book list. It passes the list id, name,
 * comment id and a canAdd flag as string extras, then applies a slide-in transition on the calling
 * activity. Starts go through local wrappers that log a fixed line and skip a null intent.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CommentLauncher {
    /**
     * Always starts for a result with the fixed code 65539, so the caller's result handler must
     * check for that code.
     */
    public static void openComment(Activity context, String bookListId, String bookListName,String canAdd) {
        Intent intent = new Intent(context, ActivityComment.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);
        startActivityForResult(context, intent,
                65539);
        Util.overridePendingTransition(context, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Sends the same extras as openCommentDetail except isShowTitle, and starts for a result with
     * the caller's requestCode.
     */
    public static void openCommentDetailForResult(Activity context, String bookListId, String commentId, String bookListName,String canAdd, int requestCode) {
        Intent intent = new Intent(context, ActivityCommentDetail.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);
        startActivityForResult(context, intent, requestCode);
        Util.overridePendingTransition(context, R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openCommentDetail(Activity context, String bookListId, String commentId, String bookListName, String isShowTitle,String canAdd) {
        Intent intent = new Intent(context, ActivityCommentDetail.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("canAdd", canAdd);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("isShowTitle", isShowTitle);
        startActivity(context, intent);
        Util.overridePendingTransition(context, R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Logs through Logger before the null check, so a null intent is logged but not started.
     */
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
