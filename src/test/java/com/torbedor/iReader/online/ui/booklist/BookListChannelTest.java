package com.torbedor.iReader.online.ui.booklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.online.ui.booklist.Comment.ActivityComment;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.LoginController;
import app.account.LoginListener;
import app.account.LoginType;
import backend.BackendServer;

/**
 * The book-list channel lists the book lists the backend holds, each row with its name, and pages on to
 * its end; a tap on a row opens the list's page (no Edit for a reader), whose comment box posts a comment that its
 * comment entry then lists, and counts.
 */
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
        waitFor(() -> rows.getCount() >= 2);
        assertEquals(2, rows.getCount());
        View first = rows.getView(0, null, list);
        String text = ((TextView) first.findViewById(R.id.booklist_item_textview)).getText().toString();
        assertTrue(text, text.contains("Nights With the Lights On"));
        assertTrue(text, text.contains("Page Critic"));
        // shown, the list's end asks the backend for its next page: there is none
        Start.layout(activity.getWindow().getDecorView());
        TextView footer = list.findViewById(R.id.load_more_text);
        waitFor(() -> "END".equals(footer.getText().toString()));
        assertEquals("END", footer.getText().toString());

        // signed in as a reader (not the list's owner), the row opens the list's page
        signIn("reader@example.com", "lantern42");
        ActivityDetail page = openDetail(activity);
        assertFalse(page.findViewById(R.id.booklist_edit_bt).isShown());
        // scrolled past the header's threshold, the title turns grey and Back takes the return picture, which bears its word
        ((ListView) page.findViewById(R.id.listView_lv)).scrollListBy(200);
        assertEquals(Color.rgb(170, 170, 170), page.favoriteText.getCurrentTextColor());
        assertTrue(((ImageView) page.findViewById(R.id.booklist_detail_back_iv)).getDrawable().getCurrent() instanceof BitmapDrawable);
        assertTrue(page.commentCountText.getText().toString(), page.commentCountText.getText().toString().endsWith(" 0"));
        String comment = "Read the ledger one with every light on.";
        EditText box = page.replenishContainer.findViewById(R.id.booklist_comment_et);
        box.setText(comment);
        page.replenishContainer.findViewById(R.id.submit_bt).performClick();
        waitFor(() -> box.length() == 0); // emptied once the backend took the comment
        assertEquals("", box.getText().toString());

        // the page's comment entry lists it under the writer's name
        page.commentCountText.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityComment.class.getName(), next.getComponent().getClassName());
        ActivityComment comments = Robolectric.buildActivity(ActivityComment.class, next).setup().get();
        waitFor(() -> texts(comments.findViewById(R.id.booklist_lv)).contains(comment));
        List<String> listed = texts(comments.findViewById(R.id.booklist_lv));
        assertTrue(listed.toString(), listed.contains(comment) && listed.contains("Night Reader"));

        // opened again, the page counts it
        ActivityDetail again = openDetail(activity);
        assertTrue(again.commentCountText.getText().toString(), again.commentCountText.getText().toString().endsWith(" 1"));
    }

    /** Taps the middle of the channel's first row. */
    private static ActivityDetail openDetail(ActivityBookListChannel channel) throws InterruptedException {
        View root = channel.getWindow().getDecorView();
        Start.layout(root);
        View row = ((ListView) channel.findViewById(R.id.booklist_channel_listview)).getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(channel).getNextStartedActivity();
        assertEquals(ActivityDetail.class.getName(), next.getComponent().getClassName());
        ActivityDetail page = Robolectric.buildActivity(ActivityDetail.class, next).setup().get();
        waitFor(() -> page.bookListInfo != null && page.replenishContainer.getVisibility() == View.VISIBLE);
        assertEquals("Nights With the Lights On", page.favoriteText.getText().toString());
        return page;
    }

    private static void signIn(String mail, String password) throws InterruptedException {
        boolean[] signedIn = new boolean[1];
        LoginController login = new LoginController();
        login.setListener(new LoginListener() {
            @Override
            public void onResult(boolean success, int code, String msg, boolean isNewUser, boolean needPay) {
                signedIn[0] = success;
            }

            @Override
            public void onFinish() {
            }
        });
        login.login(LoginType.Email, mail, password);
        waitFor(() -> signedIn[0]);
        assertTrue(signedIn[0]);
    }

    /** The texts of the list's rows as its adapter makes them. */
    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
            collect(list.getAdapter().getView(p, null, list), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 160 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
