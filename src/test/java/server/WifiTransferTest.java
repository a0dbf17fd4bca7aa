package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.torbedor.read.Start.find;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.wifi.ActivityWifiTransfer;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The shelf's add menu opens the Wi-Fi transfer, which shows its address and serves the upload page;
 * a book sent the way the page sends it is stored and shows on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTransferTest {

    @Test
    public void bookSentFromThePageLandsOnShelf() throws Exception {
        PATH.createAllDirs();
        String title = "Night" + System.nanoTime();
        File stored = new File(PATH.getBooksWifiDir() + title + ".txt");
        HomeActivity home = (HomeActivity) Start.launch();
        home.selectTab(R.id.home_shelf);
        idle();
        HomeBookShelfFragment shelf = null;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBookShelfFragment) shelf = (HomeBookShelfFragment) f;
        }
        shelf.binding.bookshelfHeadAddIcon.performClick();
        idle();
        String wifiEntry = home.getString(R.string.bookshelf_wifi_transfer);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && wifiEntry.contentEquals(((TextView) v).getText())).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityWifiTransfer.class.getName(), open.getComponent().getClassName());
        ActivityController<ActivityWifiTransfer> controller = Robolectric.buildActivity(ActivityWifiTransfer.class, open).setup();
        ActivityWifiTransfer wifi = controller.get();
        try {
            // the screen shows the address a browser opens
            String address = ((TextView) wifi.findViewById(R.id.httpip)).getText().toString();
            assertTrue(address, address.startsWith("http://") && address.endsWith(":" + ActivityWifiTransfer.PORT));
            while (wifi.server.serverSocket == null || !wifi.server.serverSocket.isBound()) {
                Thread.sleep(20);
            }
            String base = "http://127.0.0.1:" + wifi.server.serverSocket.getLocalPort();

            // the page it serves sends each picked file to /?action=addBook as its Filedata part
            HttpURLConnection page = (HttpURLConnection) new URL(base + "/").openConnection();
            String html = new String(readAll(page.getInputStream()), StandardCharsets.UTF_8);
            assertTrue(html.contains("\"/?action=addBook\"") && html.contains("name=\\\"Filedata\\\""));

            String boundary = "----wifi" + System.nanoTime();
            byte[] book = "Chapter 1\r\nIt was a quiet night.\r\n".getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"Filename\"\r\n\r\n" + stored.getName() + "\r\n"
                    + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"" + stored.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(book);
            body.write(("\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"Upload\"\r\n\r\nSubmit Query--"
                    + boundary + "--").getBytes(StandardCharsets.UTF_8));
            HttpURLConnection upload = (HttpURLConnection) new URL(base + "/?action=addBook").openConnection();
            upload.setDoOutput(true);
            upload.setFixedLengthStreamingMode(body.size());
            upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = upload.getOutputStream()) {
                body.writeTo(out);
            }
            assertEquals(200, upload.getResponseCode());
            assertEquals(book.length, stored.length());
            BookItem onShelf = DBAdapter.getInstance().queryBook(stored.getPath());
            assertNotNull(onShelf);
            assertEquals(title, onShelf.mName);

            // the shelf behind the transfer screen shows the book
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View root = home.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            assertNotNull("the book is on the shelf", find(shelf.shelfGrid, v -> v instanceof BookImageView
                    && ((BookImageView) v).getChildHolder(0) != null && stored.getPath().equals(((BookImageView) v).getChildHolder(0).path)));
        } finally {
            controller.pause().stop().destroy();
            // the database outlives the test in this JVM: take the book off the shelf again
            DBAdapter.getInstance().deleteBook(stored.getPath());
            stored.delete();
        }
    }

    @Test
    public void serverServesThePageAgainAfterStopAndStart() throws Exception {
        HttpServer server = ActivityWifiTransfer.startServer(0);
        try {
            awaitBound(server);
            server.stop();
            server.start();
            awaitBound(server);
            HttpURLConnection page = (HttpURLConnection) new URL("http://127.0.0.1:" + server.serverSocket.getLocalPort() + "/").openConnection();
            page.setReadTimeout(5000);
            assertEquals(200, page.getResponseCode());
            assertTrue(new String(readAll(page.getInputStream()), StandardCharsets.UTF_8).contains("/?action=addBook"));
        } finally {
            server.stop();
        }
    }

    private static void awaitBound(HttpServer server) throws InterruptedException {
        while (server.serverSocket == null || !server.serverSocket.isBound()) {
            Thread.sleep(20);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
