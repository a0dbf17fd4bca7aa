/*
 * Listens to a local file import on the bookshelf. Only onDone acts: it hides the progress dialog,
 * shows how many files were added and leaves edit mode.
 */
package app.home;

import android.os.Handler;
import android.text.Html;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.read.R;

import app.book.BookFile;

import app.localfiles.LocalFileManager;

import java.util.ArrayList;

public class ImportCallback implements LocalFileManager.DeleteListener {

    public final HomeBookShelfFragment fragment;

    public ImportCallback(HomeBookShelfFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onItemRemoved(BookFile bookInfo) {

    }

    @Override
    public void onDone(ArrayList<BookFile> arrayList, int validFiles) {
        APP.hideProgressDialog();
        // validFiles fills the format placeholder of the string resource, and the result is parsed
        // as HTML so its markup is rendered.
        APP.showToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), validFiles)));
        Handler handler = fragment.handler;
        if (handler != null) {
            // Leaving edit mode is posted through the fragment's handler rather than called
            // directly; with no handler, edit mode stays on.
            handler.post(() -> fragment.exitEditMode());
        }
    }

    @Override
    public void onStart() {

    }
}
