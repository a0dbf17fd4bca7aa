/*
 * Performs a single HTTP request to the stored URL and reports the outcome to a zzgc listener. run
 * reads the status, headers and body, disconnects any connection it opened, and dispatches once. A
 * success sends the body, an I/O failure sends the IOException, and any other throwable sends
 * neither and is then rethrown. dispatchResult does not call the listener directly; it posts a
 * lambda through native__3().double__5 that forwards all five values to
 * listener.while__4.while__6.
 */
package app.analytics4;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

@WorkerThread
public final class HttpFetchTask implements Runnable {
    public final zzin services;
    public final URL url;
    public final zzgc listener;
    public final String tag;

    public HttpFetchTask(zzin services, String tag, URL url, byte[] payload, Map headers, zzgc listener, byte[] extraPayload) {
        this.services = services;
        // The tag must be non-empty and the URL and listener non-null, or Preconditions throws
        // before the task exists.
        Preconditions.checkNotEmpty(tag);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(listener);
        this.url = url;
        this.listener = listener;
        this.tag = tag;
    }

    private final void dispatchResult(int responseCode, Exception exception, byte[] body, Map map) {
        this.services.measurement.native__3().double__5(() -> {
            zzgc listener = this.listener;
            String tag = this.tag;
            listener.while__4.while__6(tag, responseCode, exception, body, map);
        });
    }

    @Override
    public final void run() {
        this.services.public__4();
        HttpURLConnection httpURLConnection = null;
        Map<String, List<String>> headers = null;
        // Stays 0 when the failure comes before a status is read; a failed openConnection, for
        // example, reports status 0 with null headers.
        int responseCode = 0;
        byte[] body;
        try {
            URLConnection urlConnection = this.url.openConnection();
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            httpURLConnection = (HttpURLConnection) urlConnection;
            httpURLConnection.setDefaultUseCaches(false);
            this.services.measurement.boolean__3();
            // Connect timeout is 60 000 ms and read timeout 61 000 ms. Redirects are not followed,
            // so a 3xx response is reported with its own status and headers.
            httpURLConnection.setConnectTimeout(60000);
            this.services.measurement.boolean__3();
            httpURLConnection.setReadTimeout(61000);
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            responseCode = httpURLConnection.getResponseCode();
            headers = httpURLConnection.getHeaderFields();
            InputStream inputStream = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // For HTTP error statuses, HttpURLConnection.getInputStream throws, so such
                // responses reach the IOException branch with their code and headers already
                // captured.
                inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                int read;
                // Copies in 1024-byte chunks until read returns -1 at end of stream; a 2500-byte
                // body arrives as 1024, 1024 and 452 bytes.
                while ((read = inputStream.read(buffer)) > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                body = byteArrayOutputStream.toByteArray();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException iOException) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            this.dispatchResult(responseCode, iOException, null, headers);
            return;
        } catch (Throwable throwable) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            this.dispatchResult(responseCode, null, null, headers);
            throw throwable;
        }
        httpURLConnection.disconnect();
        this.dispatchResult(responseCode, null, body, headers);
    }
}
