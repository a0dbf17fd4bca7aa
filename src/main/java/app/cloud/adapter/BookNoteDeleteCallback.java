/*
 * Reports the result of deleting one highlight back to the note list screen. onList is treated as
 * success and onCount as a network failure, and both close the progress dialog. Neither uses the
 * payload or the count it receives.
 */
package app.cloud.adapter;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityBookNoteList;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.booknote.NoteCallback;

public class BookNoteDeleteCallback implements NoteCallback {
    public final ActivityBookNoteList activity;
    public final BookHighLight highlight;

    public BookNoteDeleteCallback(ActivityBookNoteList activity, BookHighLight highlight) {
        this.activity = activity;
        this.highlight = highlight;
    }

    @Override
    public void onList(ArrayList payload) {
        APP.showToast(R.string.delete_bookNote_SUCC);
        // Animates removal of the highlight this callback was built with.
        ActivityBookNoteList.startRemoveAnimation(activity, highlight);
        APP.hideProgressDialog();
    }

    @Override
    public void onCount(int count) {
        APP.showToast(R.string.tip_net_error);
        APP.hideProgressDialog();
    }
}
