/*
 * Reacts to a book repair download's lifecycle. onStart launches the download with the stored task
 * and result callback. Both outcomes dismiss the progress dialog and show a toast, and onFail also
 * deletes the file that PATH.getOpenFailFile maps the settings path to. The fragment reference is
 * stored but never read here.
 */
package app.home;

import app.callback.ResultCallback;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.book.BookSettings;

import app.download4.ChapterDownloadTask;
import app.download4.PackCallback;

public class BookFixCallback implements PackCallback {

    public final HomeBookShelfFragment fragment;
    public final ChapterDownloadTask fixInfo;
    public final ResultCallback book;
    public final BookSettings pathInfo;


    public BookFixCallback(HomeBookShelfFragment res, ResultCallback callback, ChapterDownloadTask info, BookSettings settings) {
        fragment = res;
        fixInfo = info;
        book = callback;
        pathInfo = settings;
    }


    @Override
    public void onStart() {
        APP.startDownload("", book, fixInfo);
    }

    @Override
    public void onSuccess() {
        APP.hideProgressDialog();
        APP.showToast(R.string.tips_fix_fail);
    }

    @Override
    public void onFail() {
        APP.hideProgressDialog();
        FILE.delete(PATH.getOpenFailFile(pathInfo.path));
        APP.showToast(R.string.tips_fix_success);
    }
}
