package com.torbedor.iReader.online.ui.booklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Job 10: the book-list channel lists the book lists the backend holds, each row with its name. */
@RunWith(RobolectricTestRunner.class)
public class BookListChannelTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void channelListsTheBackendsBookLists() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        ActivityBookListChannel activity = Robolectric.buildActivity(ActivityBookListChannel.class).setup().get();
        ListView list = activity.findViewById(R.id.booklist_channel_listview);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < 160 && rows.getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(2, rows.getCount());
        View first = rows.getView(0, null, list);
        String text = ((TextView) first.findViewById(R.id.booklist_item_textview)).getText().toString();
        assertTrue(text, text.contains("Nights With the Lights On"));
        assertTrue(text, text.contains("Page Critic"));
    }
}
