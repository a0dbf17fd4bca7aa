package com.torbedor.iReader.search.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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

import backend.BackendServer;
import app.model.BookDetail2;

/** Job 9: a word searched for on the search screen lists the backend's books that hold it, or says none does. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void searchingAWordListsTheBooksThatHoldIt() throws Exception {
        SearchResultFragment result = search("detective");
        List<String> found = new ArrayList<>();
        for (int p = 0; p < result.resultAdapter.getCount(); p++) {
            found.add(((BookDetail2) result.resultAdapter.getItem(p).parent).bookName);
        }
        // The two books tagged Detective, and no other.
        found.sort(null);
        assertEquals(List.of("The Quiet Ledger", "Under Glass"), found);
    }

    @Test
    public void aWordNoBookHoldsShowsNoResults() throws Exception {
        SearchResultFragment result = search("zeppelin");
        View none = result.getView().findViewById(R.id.search_no_data_view_id);
        assertEquals(0, result.resultAdapter.getCount());
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(result.getString(R.string.sorry_no_results_were_found),
                ((TextView) none.findViewById(R.id.text_tip_id)).getText().toString());
    }

    /** Types the word on the search screen, presses the keyboard's search key and waits for the answer. */
    private static SearchResultFragment search(String word) throws Exception {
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
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultFragment result = null;
        for (int i = 0; i < 120 && (result == null || result.loading || result.pageNumber == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            result = (SearchResultFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchResultFragment#1");
        }
        return result;
    }
}
