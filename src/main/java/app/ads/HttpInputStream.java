/*
 * Reads an HttpURLConnection's response through a FilterInputStream and disconnects the connection
 * when the stream is closed.
 */
package app.ads;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpInputStream extends FilterInputStream {
    public final HttpURLConnection connection;

    public HttpInputStream(final HttpURLConnection connection) throws IOException {
        super(openStream(connection));
        this.connection = connection;
    }

    // Falls back to the error stream when the response body cannot be opened
    private static InputStream openStream(final HttpURLConnection httpURLConnection) {
        try {
            return httpURLConnection.getInputStream();
        } catch (IOException e) {
            final InputStream errorStream = httpURLConnection.getErrorStream();
            if (errorStream != null) {
                return errorStream;
            }
            // With neither a body nor an error stream, the failure is deferred: the first read
            // rethrows the original IOException.
            return new InputStream() {
                @Override
                public int read() throws IOException {
                    throw e;
                }
            };
        }
    }

    @Override
    public final void close() throws IOException {
        // The wrapped stream is closed before disconnect, so if super.close() throws, disconnect
        // is not reached.
        super.close();
        connection.disconnect();
    }
}
