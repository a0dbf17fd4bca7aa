package com.torbedor.iReader.online.ui.booklist.Comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torbedor.read.Start.find;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.LoginController;
import app.account.LoginListener;
import app.account.LoginType;
import backend.BackendServer;

/** A comment written on a book list's comment screen is listed there at once. */
@RunWith(RobolectricTestRunner.class)
public class BookListCommentTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void postedCommentIsListed() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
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
        login.login(LoginType.Email, "reader@example.com", "lantern42");
        waitFor(() -> signedIn[0]);

        String text = "Under Glass kept me up all night.";
        ActivityComment screen = open();
        EditText box = screen.findViewById(R.id.booklist_comment_et);
        box.setText(text);
        screen.findViewById(R.id.submit_bt).performClick();
        // the list's first comment shows at once, as the backend lists it, and the box is emptied
        waitFor(() -> rows(screen).contains(text));
        List<String> listed = rows(screen);
        assertTrue(listed.toString(), listed.contains(text) && listed.contains("Night Reader"));
        assertTrue(box.getText().toString(), box.length() == 0);
        // its writer deletes it from the long-press menu, and it leaves the list
        ListView list = screen.findViewById(R.id.booklist_lv);
        list.getAdapter().getView(0, null, list).findViewById(R.id.comment_detail_head_top_ll).performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v.getTag() instanceof Aliquot && ((Aliquot) v.getTag()).mAliquotId == 1).performClick();
        waitFor(() -> !rows(screen).contains(text));
        assertTrue(rows(screen).toString(), !rows(screen).contains(text));
    }

    @Test
    public void emptyBoxAfterAPostIsRefused() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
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
        login.login(LoginType.Email, "reader@example.com", "lantern42");
        waitFor(() -> signedIn[0]);

        ActivityComment screen = open();
        EditText box = screen.findViewById(R.id.booklist_comment_et);
        box.setText("Second read, still up all night.");
        screen.findViewById(R.id.submit_bt).performClick();
        waitFor(() -> box.length() == 0);
        // with the box now empty, a second tap is refused on the spot, as a first one would be
        screen.findViewById(R.id.submit_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.booklist_detail_comment_can_not_empty),
                ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());
    }

    /** The comment screen of a book list, with the extras CommentLauncher.openComment puts on it. */
    private static ActivityComment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityComment.class);
        intent.putExtra("bookListId", "501");
        intent.putExtra("bookListName", "Nights With the Lights On");
        intent.putExtra("canAdd", "yes");
        ActivityComment screen = Robolectric.buildActivity(ActivityComment.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static List<String> rows(ActivityComment screen) {
        List<String> texts = new ArrayList<>();
        ListView list = screen.findViewById(R.id.booklist_lv);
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
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
