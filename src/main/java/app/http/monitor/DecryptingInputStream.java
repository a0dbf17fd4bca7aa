/*
 * Wraps a stream and strips an optional frame header. If the first byte equals
 * FrameCodec.VERSION_1, the other seven header bytes are consumed and their flags and counter are
 * read. The counter seeds FrameCodec.unscrambleBytes, and the counter it returns is stored back,
 * so decoding carries on across calls. Any other first byte is returned as data.
 */
package app.http.monitor;

import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends InputStream {
    public InputStream source;
    /**
     * Zero disables unscrambling on both read paths.
     */
    public int decodeKey;
    // 上一个字节
    public int lastByte;
    public boolean headerRead;

    public boolean encrypted;
    /**
     * Index 0 stays unused because the version byte came through read(), so the offsets match
     * FrameCodec's header layout.
     */
    public byte[] headerBuf = new byte[FrameCodec.HEADER_SIZE];
    public byte[] singleByte = new byte[1];
    public boolean passthrough;

    public DecryptingInputStream(InputStream source) {
        this.source = source;
    }

    public void enablePassThrough() {
        this.passthrough = true;
    }

    /**
     * Loops because a read may return fewer bytes than asked, and end of stream mid-header throws.
     * The counter comes from bytes 4 to 7 only when FLAG_HAS_LENGTH is set, else it is 0.
     */
    private int readHeader(InputStream inputStream) throws IOException {
        // the version byte is already consumed, read the rest of the header
        int got = 0;
        while (got < 7) {
            int n = inputStream.read(headerBuf, 1 + got, 7 - got);
            if (n == -1) {
                throw new IOException("protocol");
            }
            got += n;
        }

        short flags = FrameCodec.readShort(headerBuf, 2);
        int counter = 0;
        if ((flags & FrameCodec.FLAG_HAS_LENGTH) == FrameCodec.FLAG_HAS_LENGTH) {
            counter = FrameCodec.readInt(headerBuf, 4);
        }
        if ((flags & FrameCodec.FLAG_CHECKSUM) == FrameCodec.FLAG_CHECKSUM) {
            encrypted = true;
        }
        return counter;
    }

    @Override
    public int read() throws IOException {
        lastByte = source.read();
        if (lastByte == -1) {
            // eof
            return -1;
        }
        if (!headerRead) {
            headerRead = true;
            if (lastByte == FrameCodec.VERSION_1) {
                // the header follows the version byte
                decodeKey = readHeader(source);
                // This is the first payload byte; a stream holding only a header yields -1.
                lastByte = source.read();
                if (lastByte == -1) {
                    return -1;
                }
            }
        }

        if (passthrough && !encrypted) {
            // pass through without decoding
            return lastByte;
        }

        if (decodeKey != 0) {
            // unscrambling the last byte in place
            singleByte[0] = (byte) lastByte;
            decodeKey = FrameCodec.unscrambleBytes(singleByte, 0, 1, decodeKey);
            lastByte = singleByte[0] & 0xff;
        }
        return lastByte;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // Until the header check has run, only one byte is returned, through read(), so callers
        // must loop for more.
        if (!headerRead && byteCount > 0) {
            int b = read();
            if (b == -1) {
                return -1;
            }
            buffer[byteOffset] = (byte) b;
            return 1;
        }
        int rs = source.read(buffer, byteOffset, byteCount);
        if (decodeKey != 0 && rs > 0 && encrypted) {
            decodeKey = FrameCodec.unscrambleBytes(buffer, byteOffset, rs, decodeKey);
        }
        return rs;
    }
}
