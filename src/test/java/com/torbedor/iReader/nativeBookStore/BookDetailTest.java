package com.torbedor.iReader.nativeBookStore;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Job 8: a book's detail page, opened as the store's lists open it, shows the backend's book. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void detailShowsTheBackendsBook() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        // The extras BookStoreFragmentManager.openBookDetail puts on the intent (page type 1).
        Bundle bundle = new Bundle();
        bundle.putString("mBookId", "1001");
        bundle.putString("mBookName", "The Iron Lantern");
        bundle.putString("mAuthor", "Mara Quell");
        bundle.putBoolean("mKrForbid", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("bundle", bundle);
        BookStoreMainActivity activity = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();

        String description = "A smith's daughter carries a lantern that shows the roads no map remembers.";
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 120 && !shown.contains(description); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains(description));
        assertTrue(shown.toString(), shown.contains("The Iron Lantern"));
    }

    static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
