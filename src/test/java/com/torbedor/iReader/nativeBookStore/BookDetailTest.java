package com.torbedor.iReader.nativeBookStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;
import com.torbedor.read.Start;
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel;
import com.torbedor.read.kt.model.RecommendItem;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** A book's detail page, opened as the store's lists open it, shows the backend's book; Read now reads it. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    /**
     * The detail shows the backend's book, and Read now reads it as the store's channel tap does: its chapters (.ebk3)
     * fetched from the store.
     */
    @Test
    public void detailShowsTheBookAndReadNowReadsIt() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Start.retrofitOnMainThread();
        new File(PATH.getBooksDir(), "Letters to the Lighthouse.ebk3").delete(); // the app's storage outlives the test
        new File(PATH.getChap2Path(1003, 0)).delete();
        BookStoreMainActivity activity = open("1003", "Letters to the Lighthouse");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 120 && !shown.contains("A keeper's widow answers the letters of a stranger who writes to a lighthouse that burned down."); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Letters to the Lighthouse"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        activity.findViewById(R.id.btn_read).performClick();
        Intent next = null;
        for (int i = 0; i < 120 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(next.getStringExtra("FilePath"), next.getStringExtra("FilePath").endsWith("Letters to the Lighthouse.ebk3"));
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, next).setup().get();
        for (int i = 0; i < 200 && (reader.mBook == null || reader.layoutCore.mChaps.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(reader.layoutCore.mChaps.get(0).text.contains("The letter was addressed to the keeper of the Harrow Light."));
    }

    /** A book the store doesn't have: its page says it couldn't be loaded. */
    @Test
    public void missingBookSaysSo() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        BookStoreMainActivity activity = open("9999", "No Such Book");
        View error = null;
        for (int i = 0; i < 120 && (error == null || !error.isShown()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            error = activity.findViewById(R.id.tv_net_error);
        }
        assertTrue(error.isShown());
        assertEquals(activity.getString(R.string.book_detail_load_failed), ((TextView) error).getText().toString());
    }

    /** Recommendations handed over a second time (another load) go in once, not twice. */
    @Test
    public void recommendationsGoInOnce() {
        BookDetailItemViewModel model = new BookDetailItemViewModel();
        List<RecommendItem> recs = List.of(new RecommendItem("1001", "The Iron Lantern", "The Iron Lantern", "", "", 4.5f, "", "", 0, 0, "", "", "", false, 0));
        assertTrue(model.addRecommendItems(recs) > 0);
        assertEquals(0, model.addRecommendItems(recs));
    }

    /** The detail page with the extras BookStoreFragmentManager.openBookDetail puts on the intent (page type 1). */
    static BookStoreMainActivity open(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("mBookId", id);
        bundle.putString("mBookName", name);
        bundle.putString("mAuthor", "");
        bundle.putBoolean("mKrForbid", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("bundle", bundle);
        return Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
    }

    static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
