package push;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.torbedor.read.kt.receiver.PushActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.push2.PushMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: tapping a push notification opens the screen its message names. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageOpensScreenTest {

    @Test
    public void tappedPushOpensItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        // The message as the push service hands it over: body, sub-content and the flags string.
        PushMessage msg = PushMessage.parseMessage(
                "{\"id\":\"p1\",\"url\":\"https://example.org/book/1\"}",
                "{\"title\":\"New chapter\",\"body\":\"Read on\",\"msgType\":\"book\",\"pushId\":\"p1\"}",
                String.valueOf(PushMessage.FLAG_ONE));
        Intent tap = new Intent(app, PushActionActivity.class)
                .setAction(PushActionActivity.ACTION_CLICK)
                .putExtra(PushActionActivity.EXTRA_MESSAGE, msg)
                .putExtra(PushActionActivity.EXTRA_DATA_MAP, new HashMap<String, String>());

        Robolectric.buildActivity(PushActionActivity.class, tap).create();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(msg.url), opened.getData());
    }
}
