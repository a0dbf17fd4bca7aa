package com.torbedor.iReader.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;
import com.torbedor.read.Start;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import app.model.BookDetail;

/** A word searched for on the search screen lists the backend's books that hold it, or says none does; the screen's recommended books stand apart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured in a real font
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // on a phone's width (one sandbox for the class: the native clock loads once)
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
            found.add(((BookDetail) result.resultAdapter.getItem(p).parent).bookName);
        }
        // The two books tagged Detective, and no other.
        found.sort(null);
        assertEquals(List.of("The Quiet Ledger", "Under Glass"), found);
        // Back and Clear show a picture
        assertNotNull(((ImageView) result.getView().findViewById(R.id.searching_view__header_view__back)).getDrawable());
        assertNotNull(((ImageView) result.getView().findViewById(R.id.searching_view__head_view__clear)).getDrawable());
    }

    @Test
    public void recommendedBooksTitlesStandApart() throws Exception {
        SearchFragmentActivity activity = open();
        ViewGroup books = activity.findViewById(R.id.recommend_book_container);
        for (int i = 0; i < 120 && books.getChildCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        Start.layout(activity.getWindow().getDecorView());
        assertEquals(3, books.getChildCount());
        for (int i = 1; i < 3; i++) { // each title ends before the next one starts
            int[] end = new int[2], start = new int[2];
            View left = books.getChildAt(i - 1).findViewById(R.id.book_name), right = books.getChildAt(i).findViewById(R.id.book_name);
            left.getLocationInWindow(end);
            right.getLocationInWindow(start);
            assertTrue(end[0] + left.getWidth() < start[0]);
        }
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
        SearchFragmentActivity activity = open();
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

    /** Opens the search screen with the extras PluginFactory.startSearch puts on the intent. */
    private static SearchFragmentActivity open() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Start.retrofitOnMainThread();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFragmentActivity.class);
        Bundle extras = new Bundle();
        extras.putString("search_key", "");
        extras.putString("search_from", "");
        extras.putBoolean("not_use_cache", true);
        intent.putExtras(extras);
        SearchFragmentActivity activity = Robolectric.buildActivity(SearchFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
