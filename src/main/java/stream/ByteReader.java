package stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Reads a stream one byte per char, without buffering, so the stream is left just past the last
 * byte read and can be read on directly.
 */
public class ByteReader extends Reader {
    public InputStream in;

    public ByteReader(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(char[] buf, int off, int len) throws IOException {
        int n = 0;
        while (n < len) {
            int b = in.read();
            if (b == -1) {
                return n == 0 ? -1 : n;
            }
            buf[off + n++] = (char) b;
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
