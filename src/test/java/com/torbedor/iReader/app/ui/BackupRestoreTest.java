package com.torbedor.iReader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.reader.BookMark;

/** The About screen's backup saves the shelf and notes to a file and says so; restoring it brings a removed book and its bookmark back. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text of the last toast shown (the app's toasts draw it in their own view), or "". */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View text = toast == null || toast.getView() == null ? null : ((ViewGroup) toast.getView()).getChildAt(0);
        return text instanceof TextView ? ((TextView) text).getText().toString() : "";
    }

    @Test
    public void backupThenRestoreBringsTheShelfBack() throws Exception {
        // the phone's data folders (PATH names /data/data/<package>/...) are where Robolectric keeps this app's
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        PATH.databasesDir = app.getDatabasePath("iReader.db").getParent() + "/";
        PATH.sharedPrefsDir = new File(app.getApplicationInfo().dataDir, "shared_prefs") + "/";
        PATH.createAllDirs();
        BookItem book = new BookItem();
        book.mFile = PATH.getBooksDir() + "Harbour Lights.txt";
        book.mName = "Harbour Lights";
        book.mType = 1;
        long bookId = DBAdapter.getInstance().insertBook(book);
        BookMark mark = new BookMark();
        mark.bookId = bookId;
        mark.url = "0,120";
        mark.note = "The lantern burned brighter";
        DBAdapter.getInstance().insertBookMark(mark);
        File backup = new File(PATH.getBackupDir() + "iReader.db");
        backup.delete();

        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        about.softBackupItem.performClick();
        String done = app.getString(R.string.backup_data_succ);
        settleUntil(() -> done.equals(toastText())); // the backup's own thread asks for the toast
        assertTrue(backup.exists());
        assertEquals(done, toastText());

        DBAdapter.getInstance().deleteBook(book.mFile);
        DBAdapter.getInstance().deleteBookMarkByBookId(bookId);
        assertNull(DBAdapter.getInstance().queryBook(book.mFile));
        assertTrue(DBAdapter.getInstance().queryBookMarksA(bookId).isEmpty());

        about.softRecoveryItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "OK").performClick();
        settleUntil(() -> DBAdapter.getInstance().queryBook(book.mFile) != null);
        assertNotNull(DBAdapter.getInstance().queryBook(book.mFile));
        assertEquals("The lantern burned brighter", DBAdapter.getInstance().queryBookMarksA(bookId).get(0).note);
    }
}
