package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.wifi.ActivityWifiTransfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 4: a book uploaded to the Wi-Fi transfer server on loopback is stored and put on the shelf. */
@RunWith(RobolectricTestRunner.class)
public class WifiTransferTest {

    @Test
    public void uploadedBookLandsOnShelf() throws Exception {
        PATH.createAllDirs();
        HttpServer server = ActivityWifiTransfer.startServer(0);
        while (server.serverSocket == null || !server.serverSocket.isBound()) {
            Thread.sleep(20);
        }
        String boundary = "----test";
        byte[] book = "Chapter 1\r\nIt was a quiet night.\r\n".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"Filename\"\r\n\r\nnight.txt\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"night.txt\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(book);
        body.write(("\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"Upload\"\r\n\r\nSubmit Query--"
                + boundary + "--").getBytes(StandardCharsets.UTF_8));

        URL url = new URL("http://127.0.0.1:" + server.serverSocket.getLocalPort() + "/?action=addBook");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(body.size());
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            body.writeTo(out);
        }
        assertEquals(200, connection.getResponseCode());
        server.stop();

        File stored = new File(PATH.getBooksWifiDir() + "night.txt");
        assertEquals(book.length, stored.length());
        try {
            BookItem onShelf = DBAdapter.getInstance().queryBook(stored.getPath());
            assertNotNull(onShelf);
            assertEquals("night", onShelf.mName);
        } finally {
            // the database outlives the test in this JVM: take the book off the shelf again
            DBAdapter.getInstance().deleteBook(stored.getPath());
            stored.delete();
        }
    }
}
