/*
 * Helpers for the cache file format and for response handling: little-endian int, long and
 * length-prefixed string encoding used by DiskCache, header map serialization, gzip inflation,
 * charset and encoding detection from headers, and quiet stream closing. The read helpers throw
 * EOFException as soon as the stream ends early, which DiskCache.read turns into deleting the
 * file.
 */
package http.cache;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

public class IoUtils {
    public static final int BUFFER_SIZE = 4096;
    public static final String CHARSET_LATIN1 = "ISO-8859-1";
    public  static final int MILLIS_PER_SECOND = 1000;
    /**
     * 32 / 8 = 4 bytes per int.
     */
    public static final int INT_BYTE_COUNT = Integer.SIZE /  Byte.SIZE;
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    public IoUtils() {
    }

    /**
     * Least significant byte first: bytes 01 02 00 00 give 0x0201, i.e. 513.
     */
    public static int readInt(InputStream is) throws IOException {
        int n = 0;
        n |= readUnsignedByte(is);
        n |= readUnsignedByte(is) << 8;
        n |= readUnsignedByte(is) << 16;
        n |= readUnsignedByte(is) << 24;
        return n;
    }

    public static int readUnsignedByte(InputStream is) throws IOException {
        int n = is.read();
        // Turning end of stream into an exception keeps a truncated value from being read as
        // zeros.
        if (n == -1) {
            throw new EOFException();
        } else {
            return n;
        }
    }

    public static void writeInt(OutputStream os, int n) throws IOException {
        // Masking with 255 keeps only the low eight bits of each shift, so sign extension from >>
        // does not matter.
        os.write(n >> 0 & 255);
        os.write(n >> 8 & 255);
        os.write(n >> 16 & 255);
        os.write(n >> 24 & 255);
    }

    public static byte[] readFully(InputStream stream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int pos;
        int count;
        // read may return fewer bytes than asked, so the loop advances pos until length is reached
        // or the stream ends.
        for(pos = 0; pos < length && (count = stream.read(bytes, pos, length - pos)) != -1; pos += count) {
        }
        // A short stream throws instead of returning a partly filled array; a length of 0 returns
        // an empty array.
        if(pos != length) {
            throw new IOException("Expected " + length + " bytes, read " + pos + " bytes");
        } else {
            return bytes;
        }
    }

    public static void writeLong(OutputStream os, long n) throws IOException {
        // Least significant byte first, matching readLong; write(int) keeps only the low eight
        // bits.
        os.write((byte)((int)(n >>> 0)));
        os.write((byte)((int)(n >>> 8)));
        os.write((byte)((int)(n >>> 16)));
        os.write((byte)((int)(n >>> 24)));
        os.write((byte)((int)(n >>> 32)));
        os.write((byte)((int)(n >>> 40)));
        os.write((byte)((int)(n >>> 48)));
        os.write((byte)((int)(n >>> 56)));
    }

    public static void writeString(OutputStream os, String s) throws IOException {
        // The length prefix counts UTF-8 bytes, not characters: "é" is stored with length 2.
        byte[] val = s.getBytes("UTF-8");
        writeLong(os, (long)val.length);
        os.write(val, 0, val.length);
    }

    public static String readString(InputStream stream) throws IOException {
        // The eight-byte length is cast to int and sizes the buffer that readFully fills.
        int count = (int)readLong(stream);
        byte[] bytes = readFully(stream, count);
        return new String(bytes, "UTF-8");
    }

    public static long readLong(InputStream stream) throws IOException {
        long l = 0L;
        // The & 255L keeps each byte unsigned before shifting, so a byte 0xFF adds 255 rather than
        // -1.
        l |= ((long)readUnsignedByte(stream) & 255L) << 0;
        l |= ((long)readUnsignedByte(stream) & 255L) << 8;
        l |= ((long)readUnsignedByte(stream) & 255L) << 16;
        l |= ((long)readUnsignedByte(stream) & 255L) << 24;
        l |= ((long)readUnsignedByte(stream) & 255L) << 32;
        l |= ((long)readUnsignedByte(stream) & 255L) << 40;
        l |= ((long)readUnsignedByte(stream) & 255L) << 48;
        l |= ((long)readUnsignedByte(stream) & 255L) << 56;
        return l;
    }

    public static void writeHeaders(Map<String, String> responseHeaders, OutputStream stream) throws IOException {
        if(responseHeaders != null) {
            // Layout: a four-byte count followed by a key string and a value string per header; a
            // null map is written as count 0.
            writeInt(stream, responseHeaders.size());
            Iterator iterator = responseHeaders.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry entry = (Entry)iterator.next();
                writeString(stream, (String)entry.getKey());
                writeString(stream, (String)entry.getValue());
            }
        } else {
            writeInt(stream, 0);
        }

    }

    public static Map<String, String> readHeaders(InputStream stream) throws IOException {
        int size = readInt(stream);
        Object result;
        if(size == 0) {
            // A zero count returns Collections.emptyMap, which the caller cannot modify.
            result = Collections.emptyMap();
        } else {
            result = new HashMap(size);
        }

        for(int i = 0; i < size; ++i) {
            // Strings are interned so that repeated header names and values share one instance.
            String key = readString(stream).intern();
            String value = readString(stream).intern();
            ((Map)result).put(key, value);
        }

        return (Map)result;
    }

    /**
     * Returns the inflated bytes, or null if the data is not valid gzip or any read fails, so
     * callers must handle null.
     */
    public static byte[] gunzip(byte[] data) {
        byte[] re = null;
        GZIPInputStream gis = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            gis = new GZIPInputStream(bis);
            byte[] buf = new byte[1024];
            int num = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((num = gis.read(buf, 0, buf.length)) != -1) {
                baos.write(buf, 0, num);
            }
            re = baos.toByteArray();
            baos.flush();
            baos.close();
            gis.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(gis);
        }
        return re;
    }

    public static boolean isBitmapNullOrRecycled(Bitmap bitmap) {
        return bitmap == null ? true : bitmap.isRecycled();
    }

    /**
     * Besides null and "", the literal text "null" in any case, such as "NULL", counts as empty.
     */
    public static boolean isNullOrEmptyString(String path) {
        if (path == null) {
            return true;
        }

        if (path.equalsIgnoreCase("null")) {
            return true;
        }

        if (path.length() == 0) {
            return true;
        }

        return false;
    }

    /**
     * The numbers are joined with separators, so ("u", 1, 23) gives "u_1x23" and ("u", 12, 3)
     * gives "u_12x3".
     */
    public static String buildKey(String url, int width, int height) {
        return url + "_" + width + "x" + height;
    }

    /**
     * 解析content-type中的字符集编码方式,content-
     * type中不一定带有字符集编码信息,如果没有,默认ISO-8859-1
     *
     * @param headers 响应头.
     */
    public static String parseCharset(Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) return CHARSET_LATIN1;

        String contentType = headers.get(HEADER_CONTENT_TYPE);
        if (contentType == null) {
            return CHARSET_LATIN1;
        }

        // Example: "text/html; charset=UTF-8" splits into "text/html" and " charset=UTF-8"; the
        // loop starts at 1 to skip the media type, then trims and splits on "=" to return "UTF-8".
        String[] params = contentType.split(";");
        for (int i = 1; i < params.length; i++) {
            String[] pair = params[i].trim().split("=");
            // The name match is case-sensitive, so "Charset=" is not recognised, and a quoted
            // value is returned with its quotes.
            if (pair.length == 2 && pair[0].equals("charset")) {
                return pair[1];
            }
        }

        return CHARSET_LATIN1;
    }

    public static boolean isGzipped(Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) return false;

        // The map is looked up under the lower-case name "content-encoding", so the key must be
        // stored in that form to be found.
        String contentEncoding =  headers.get(HEADER_CONTENT_ENCODING.toLowerCase());
        if (contentEncoding == null) {
            return false;
        }

        // This is a substring test, so "x-gzip" or "gzip, br" also count as gzipped.
        if (contentEncoding.contains("gzip")) {
            return true;
        }
        return false;
    }

    /**
     * 关闭 InputStream 或者 out 流。
     * @param closeable 输入输出流
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is ignored and close errors are printed instead of thrown, so this can be used in
        // finally blocks.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
