package push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fcm.FcmMessagingService;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.Start;
import com.torbedor.read.kt.receiver.PushActionActivity;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.action.LocalActionRouter;
import app.download3.BackupFileInfo;
import app.push2.PushMessage;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tapping a push notification opens the screen its message names; so does a link of the app's scheme. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageOpensScreenTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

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

    /** A tapped book push (flags 2) opens the splash as a new task that clears the screens above it. */
    @Test
    public void tappedBookPushClearsScreensAboveTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        PushMessage msg = PushMessage.parseMessage(
                "{\"type\":\"2\",\"bookId\":\"1005\"}",
                "{\"title\":\"New chapter\",\"body\":\"Read on\",\"msgType\":\"book\",\"pushId\":\"p3\"}",
                String.valueOf(PushMessage.FLAG_TWO));
        Intent tap = new Intent(app, PushActionActivity.class)
                .setAction(PushActionActivity.ACTION_CLICK)
                .putExtra(PushActionActivity.EXTRA_MESSAGE, msg)
                .putExtra(PushActionActivity.EXTRA_DATA_MAP, new HashMap<String, String>());

        Robolectric.buildActivity(PushActionActivity.class, tap).create();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
        int both = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(both, opened.getFlags() & both);
    }

    /** A book push (flags 2) that FCM hands to the app's service is shown; its tap opens the book. */
    @Test
    public void bookPushShownByTheServiceOpensTheBook() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("action", String.valueOf(PushMessage.FLAG_TWO));
        data.put("notification", "{\"title\":\"The Quiet Ledger\",\"body\":\"A new chapter is out\",\"msgType\":\"book\",\"pushId\":\"p2\"}");
        data.put("data", "{\"type\":\"2\",\"bookId\":\"1005\",\"bookName\":\"The Quiet Ledger\","
                + "\"nativeUrl\":{\"type\":\"bookdetail\",\"id\":\"1005\",\"name\":\"The Quiet Ledger\"}}");
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("The Quiet Ledger", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(PushActionActivity.class, tap).create();
        Intent welcome = shadowOf(app).getNextStartedActivity();

        Activity screen = Start.launch(welcome); // the splash hands the push to the home screen, which opens the book
        assertEquals(Activity_BookBrowser_TXT.class, screen.getClass());
        assertEquals("1005", String.valueOf(screen.getIntent().getExtras().get("bookId")));
        for (java.io.File f : new java.io.File(PATH.getBooksDir()).listFiles()) {
            if (f.getName().startsWith("The Quiet Ledger.ebk3")) f.delete(); // the app's storage outlives the test
        }
    }

    /** A pushed book list keeps its books, the one without a catalog entry too. */
    @Test
    public void pushedBookListKeepsABookWithoutCatalog() throws Exception {
        ArrayList<BackupFileInfo> books = LocalActionRouter.parseBookList("["
                + "{\"id\":\"1005\",\"name\":\"The Quiet Ledger\",\"url\":\"https://example.org/1005.txt\",\"fileName\":\"1005.txt\","
                + "\"bookCatalog\":{\"type\":1,\"data\":{\"genreId\":3,\"genreName\":\"Mystery\",\"orderId\":1}}},"
                + "{\"id\":\"1001\",\"name\":\"The Iron Lantern\",\"url\":\"https://example.org/1001.txt\",\"fileName\":\"1001.txt\"}]");
        assertEquals(2, books.size());
        assertEquals("The Iron Lantern", books.get(1).name);
    }

    /** A link of the app's own scheme (its data: an action and what it acts on) opens the app on that screen. */
    @Test
    public void linkOfTheAppsSchemeOpensItsScreen() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        String action = "{\"Action\":\"weixin_online\",\"Data\":{\"url\":\"https://www.bookapp.example/zyhw/u/p/book.php?key=17B1005\"}}";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("androidzhangyueireader://"
                + android.util.Base64.encodeToString(action.getBytes("UTF-8"), android.util.Base64.NO_WRAP)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0); // the manifest's link filters
        assertEquals(WelcomeActivity.class.getName(), handler.activityInfo.name);
        Activity screen = Start.launch(view.setClassName(app, handler.activityInfo.name));
        // the link names book 1005's page in the store: its detail opens
        assertEquals(BookStoreMainActivity.class, screen.getClass());
        assertEquals(1, screen.getIntent().getIntExtra("type", 0));
        assertEquals("1005", screen.getIntent().getBundleExtra("bundle").getString("mBookId"));
    }

    /** A push whose id is not a number (the service's ids are like "p1") still gets past the splash. */
    @Test
    public void splashWithATextPushIdOpensHome() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Start.launch(new Intent(app, WelcomeActivity.class).putExtra("pushId", "p3"));
        assertEquals(com.torbedor.iReader.home.HomeActivity.class, screen.getClass());
    }
}
