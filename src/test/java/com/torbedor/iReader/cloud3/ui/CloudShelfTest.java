package com.torbedor.iReader.cloud3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.account.LoginController;
import app.account.LoginType;
import app.booknote.NoteCallback;
import app.cloud.CloudSyncManager;
import app.launcher.CloudNavigator;
import backend.BackendServer;

/** The cloud shelf lists the books the backend holds for the signed-in user; a book's download puts it on the shelf. */
@RunWith(RobolectricTestRunner.class)
public class CloudShelfTest {

    @Before
    public void signIn() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        settle();
    }

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The texts of every row the list's adapter draws. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), out);
        return out.toString();
    }

    static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void shelfListsTheBackendsBooks() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CloudNavigator.openCloud(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityCloud cloud = Robolectric.buildActivity(ActivityCloud.class, intent).setup().get();
        settle();
        String shown = rows(cloud.mNameList);
        assertTrue(shown, shown.contains("The Iron Lantern") && shown.contains("The Quiet Ledger"));
        assertTrue(shown, shown.contains("2024-02-18")); // the backend's last update of the book

        // "Download" on The Quiet Ledger's row (a txt on the cloud) brings the book onto the shelf
        File file = new File(PATH.getBooksDir() + "The Quiet Ledger.txt");
        file.delete();
        DBAdapter.getInstance().deleteBook(file.getPath());
        try {
            ListView list = cloud.mNameList;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                StringBuilder texts = new StringBuilder();
                texts(row, texts);
                if (texts.toString().contains("The Quiet Ledger")) row.findViewById(R.id.cloudBookStatus).performClick();
            }
            for (int i = 0; i < 200 && !(file.exists() && onShelf(file) != null && onShelf(file).mDownStatus == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            BookItem book = onShelf(file);
            assertEquals(1005, book.mBookID);
            assertEquals(0, book.mDownStatus);
            assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("Column F"));
        } finally {
            file.delete();
            DBAdapter.getInstance().deleteBook(file.getPath());
        }

        // long-press The Iron Lantern's row -> "Remove": the backend drops it, a new cloud screen lists it no more
        ListView list = cloud.mNameList;
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            texts(list.getChildAt(i), texts);
            if (texts.toString().contains("The Iron Lantern")) list.getChildAt(i).performLongClick();
        }
        shadowOf(Looper.getMainLooper()).idle(); // the menu shows from the anchor's queue
        ListView menu = (ListView) find(popup(), ListView.class);
        assertEquals(cloud.getString(R.string.public_remove) + "|", rows(menu));
        menu.performItemClick(null, 0, menu.getAdapter().getItemId(0));
        settle();
        ActivityCloud again = Robolectric.buildActivity(ActivityCloud.class, intent).setup().get();
        settle();
        shown = rows(again.mNameList);
        assertTrue(shown, !shown.contains("The Iron Lantern") && shown.contains("The Quiet Ledger"));
    }

    /** A device's notes all come back from the backend as a list. */
    @Test
    public void allRecordsComeBack() throws Exception {
        java.util.List<Object> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        CloudSyncManager.getInstance().fetchAllRecords("phone", new NoteCallback() {
            @Override public void onCount(int n) { heard.add(n); }
            @Override public void onList(java.util.ArrayList notes) { heard.add(notes); }
        });
        for (int i = 0; i < 400 && heard.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("" + heard, heard.size() == 1 && heard.get(0) instanceof java.util.ArrayList);
    }

    /** The last window added: the long-press menu. */
    static View popup() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<?> roots = (java.util.List<?>) views.get(global);
        return (View) roots.get(roots.size() - 1);
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static BookItem onShelf(File file) {
        return DBAdapter.getInstance().queryBook(file.getPath());
    }
}
