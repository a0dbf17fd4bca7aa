package com.torbedor.iReader.search.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torbedor.read.R;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.search.SearchBookListAdapter;
import backend.BackendServer;
import app.model.BookDetail2;

/** Job 9: a word searched for on the search screen lists the backend's books that hold it. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void searchingAWordListsTheBooksThatHoldIt() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        // The extras PluginFactory.startSearch puts on the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFragmentActivity.class);
        Bundle extras = new Bundle();
        extras.putString("search_key", "");
        extras.putString("search_from", "");
        extras.putBoolean("not_use_cache", true);
        intent.putExtras(extras);
        SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText box = activity.findViewById(R.id.searching_main_view__edit_text);
        box.setText("detective");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < 120 && found.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            SearchResultFragment result = (SearchResultFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchResultFragment#1");
            SearchBookListAdapter rows = result == null ? null : result.resultAdapter;
            for (int p = 0; rows != null && p < rows.getCount(); p++) {
                found.add(((BookDetail2) rows.getItem(p).parent).bookName);
            }
        }
        // The two books tagged Detective, and no other.
        found.sort(null);
        assertEquals(List.of("The Quiet Ledger", "Under Glass"), found);
    }
}
