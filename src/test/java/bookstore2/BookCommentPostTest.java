package bookstore2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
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

import app.account.LoginController;
import app.account.LoginListener;
import app.account.LoginType;
import backend.BackendServer;

/**
 * A comment written on a book's comment page (in a panel of its own under the page's title) shows in its
 * list, and in the list the backend gives a new page.
 */
@RunWith(RobolectricTestRunner.class)
public class BookCommentPostTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void postedCommentShowsInTheList() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        // Writing a comment asks for a signed-in user: sign in as the e-mail login screen does.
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
        login.login(LoginType.Email, "critic@example.com", "ledger77");
        waitFor(() -> signedIn[0]);

        String text = "The dragon's hunger felt earned.";
        BookStoreMainActivity page = openComments("1002"); // the book's first comment
        Start.layout(page.getWindow().getDecorView());
        View empty = page.findViewById(R.id.net_error_tv), bar = page.findViewById(R.id.add_comment_root_layout);
        int[] at = new int[2], barAt = new int[2];
        empty.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        assertTrue(at[1] + " over " + barAt[1], empty.isShown() && at[1] + empty.getHeight() <= barAt[1]); // no comment yet: the empty text, whole
        page.findViewById(R.id.add_comment_root_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Start.layout(page.getWindow().getDecorView());
        int[] box = new int[2], title = new int[2];
        page.findViewById(R.id.comment_edittext).getLocationInWindow(box);
        page.findViewById(R.id.public_title).getLocationInWindow(title);
        assertTrue(box[1] + " under " + title[1], box[1] > title[1] + page.findViewById(R.id.public_title).getHeight());
        assertNotNull(page.findViewById(R.id.comment_on_bottom_container).getBackground());
        ((EditText) page.findViewById(R.id.comment_edittext)).setText(text);
        page.findViewById(R.id.comment_add).performClick();
        waitFor(() -> rows(page).contains(text));
        assertTrue(rows(page).toString(), rows(page).contains(text));
        assertFalse(empty.isShown());

        BookStoreMainActivity again = openComments("1002");
        waitFor(() -> rows(again).contains(text));
        // A new page has it from the backend, under the signed-in critic's name.
        List<String> listed = rows(again);
        assertTrue(listed.toString(), listed.contains(text) && listed.contains("Page Critic"));
    }

    /** The book's comment page, as the detail page's "view all" opens it (page type 2, topicId). */
    private static BookStoreMainActivity openComments(String bookId) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", bookId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookStoreMainActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("bundle", bundle);
        BookStoreMainActivity page = Robolectric.buildActivity(BookStoreMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The texts of the comment list's rows. */
    private static List<String> rows(BookStoreMainActivity page) {
        List<String> texts = new ArrayList<>();
        ListView list = page.findViewById(R.id.book_detail_comment_list);
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
            collect(list.getAdapter().getView(p, null, list), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
