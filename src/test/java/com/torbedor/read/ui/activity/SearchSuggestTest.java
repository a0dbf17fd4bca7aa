package com.torbedor.read.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;
import com.torbedor.read.Start;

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

/** The search screen shows the backend's recommended books, and typing a word lists its suggestions for it. */
@RunWith(RobolectricTestRunner.class)
public class SearchSuggestTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void typingAWordShowsTheBackendsSuggestions() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Start.retrofitOnMainThread(); // as on a phone: the recommended books are added to the screen in Retrofit's callback
        // The extras PluginFactory.startSearch puts on the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFragmentActivity.class);
        Bundle extras = new Bundle();
        extras.putString("search_key", "");
        extras.putString("search_from", "");
        extras.putBoolean("not_use_cache", true);
        intent.putExtras(extras);
        SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // before a word is typed, the backend's recommended books show
        View books = activity.findViewById(R.id.recommend_book_container);
        for (int i = 0; i < 160 && Start.find(books, v -> v instanceof TextView && "The Iron Lantern".contentEquals(((TextView) v).getText())) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertNotNull(Start.find(books, v -> v instanceof TextView && "The Iron Lantern".contentEquals(((TextView) v).getText())));

        EditText box = activity.findViewById(R.id.searching_main_view__edit_text);
        box.setText("lantern");
        ListView list = activity.findViewById(R.id.searching_view__content_view);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 160 && !shown.contains("The Iron Lantern"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            shown.clear();
            ListAdapter rows = list.getAdapter();
            for (int p = 0; rows != null && p < rows.getCount(); p++) {
                Object tag = rows.getView(p, null, list).getTag();
                if (tag instanceof String) shown.add((String) tag);
            }
        }
        assertTrue(shown.toString(), shown.contains("The Iron Lantern"));
    }
}
