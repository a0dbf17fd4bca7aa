package app.proxy;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the local proxy's HTTP/1.1 responses: a whole body (200), a byte range (206) or a
 * missing page (404), with the MIME type taken from the file's extension.
 */
public class HttpStreamWriter {

    public static String getMimeType(String path) {
        String p = path.toLowerCase();
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        if (p.endsWith(".htm") || p.endsWith(".html")) return "text/html";
        if (p.endsWith(".xhtml") || p.endsWith(".xml")) return "application/xhtml+xml";
        if (p.endsWith(".css")) return "text/css";
        if (p.endsWith(".js")) return "application/x-javascript";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".svg")) return "image/svg+xml";
        if (p.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }

    public static void writeHeader(OutputStream out, long length, String mime) throws IOException {
        writeBytes(out, ("HTTP/1.1 200 OK\r\nContent-Type: " + mime + "\r\nContent-Length: " + length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    /** A partial answer: length bytes from..to (exclusive) of a body of total bytes. */
    public static void writeRange(OutputStream out, int length, String mime, int from, int to, int total) throws IOException {
        writeBytes(out, ("HTTP/1.1 206 Partial Content\r\nContent-Type: " + mime + "\r\nContent-Length: " + length
                + "\r\nContent-Range: bytes " + from + "-" + (to - 1) + "/" + total
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    public static void writeErrorResponse(OutputStream out, String path) throws IOException {
        byte[] body = ("Not found: " + path).getBytes(StandardCharsets.UTF_8);
        writeBytes(out, ("HTTP/1.1 404 Not Found\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        writeBytes(out, body);
        out.flush();
    }

    public static void writeBytes(OutputStream out, byte[] data) throws IOException {
        out.write(data);
    }
}
