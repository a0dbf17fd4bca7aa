/*
 * Stores byte values on disk in a DiskLruCache, encrypting each one with DesCipher on put and
 * decrypting it when read. Keys are MD5-hashed and hex-encoded before use. The DiskLruCache handle
 * is one static field shared by all callers. The constructor, getInstance, get, put and flush
 * reopen it when needed, and close releases it so the next of those calls opens it again.
 * CacheBody carries the bytes between the cache streams and these methods.
 */
package http.cache;

import com.jakewharton.disklrucache.DiskLruCache;
import app.util3.DesCipher;
import com.torbedor.iReader.app.PATH;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 包含请求键, 将数据加密保存到本地文件夹, 用MD5加密过的key名
 */
public class OverseaHttpCache {

    /**
     * Passed as the key to DesCipher both in put and in CacheBody's reading constructor.
     */
    public static final String cacheName = "CACHE_KEY_PLACEHOLDER";//加密key
    public static DiskLruCache diskCache;
    public static final int DATA_INDEX = 0;
    public static final int META_INDEX = 1;
    public static final int VALUE_COUNT = 1;
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Size limit in bytes handed to DiskLruCache: 100 × 1024 × 1024, or 100 MiB.
     */
    public static final long MAX_CACHE_SIZE = 104857600;

    public static OverseaHttpCache instance = new OverseaHttpCache();

    public OverseaHttpCache() {
        ensureOpen();
    }

    private void ensureOpen() {
        // A closed handle is replaced as well as a missing one. Open failures are printed and
        // leave diskCache as it was.
        if (diskCache == null || diskCache.isClosed()) {
            try {
                diskCache = DiskLruCache.open(new File(PATH.getHttpCacheDir()), 1, VALUE_COUNT, MAX_CACHE_SIZE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static OverseaHttpCache getInstance() {
        // Unlike ensureOpen, this checks only for null, so a closed handle is reopened by the next
        // get, put or flush.
        if (diskCache == null) {
            try {
                diskCache = DiskLruCache.open(new File(PATH.getHttpCacheDir()), 1, VALUE_COUNT, MAX_CACHE_SIZE);
            } catch (Exception e) {
            }
        }
        return instance;
    }

    /**
     * 最好所有写入操作完成后, 都执行一下该方法
     */
    public void flush() {
        ensureOpen();
        try {
            diskCache.flush();
        } catch (Exception e) {

        }
    }

    public byte[] get(String key) {
        ensureOpen();
        String hashkey = hashKey(key);
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = diskCache.get(hashkey);

            if (snapshot == null) { // Didn't cache this value.
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        CacheBody cacheBody = null;
        try {
            // The CacheBody constructor reads the whole stream and decrypts it.
            cacheBody = new CacheBody(snapshot.getInputStream(DATA_INDEX));
        } catch (IOException e) {
            // Unreadable entry: close the snapshot and treat it as a miss.
            snapshot.close();
            return null;
        }
        return CacheBody.getData(cacheBody);
    }

    public static String md5Hex(final String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(
                    string.getBytes("UTF-8"));
            return toHex(hash);
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are always available on the Java platform, so these branches are not
            // expected to run.
            throw new AssertionError(e);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A hex encoding of the MD5 hash of the value.
     */
    public static String hashKey(String key) {
        return md5Hex(key);
    }

    public void put(String key, byte[] value) {
        ensureOpen();
        // Encryption happens before the edit, so only encrypted bytes reach disk.
        value = DesCipher.encryptDesWithRandom(value, cacheName);
        CacheBody cacheBody = new CacheBody(value);
        DiskLruCache.Editor editor = null;
        try {
            //为key打开lock
            editor = diskCache.edit(hashKey(key));
            // DiskLruCache returns null while another edit of the same key is open, and the write
            // is then skipped without notice.
            if (editor == null) {
                return;
            }

            cacheBody.writeTo(editor);
            // An IOException from writing or committing aborts the edit, so any earlier entry for
            // the key stays.
            editor.commit();

        } catch (IOException e) {
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void close() {
        try {
            diskCache.close();
            // Setting the field to null lets ensureOpen and getInstance open a fresh handle on the
            // next call.
            diskCache = null;
        } catch (Exception e) {
        }
    }

    /**
     * byte[] to hex
     */
    public static String toHex(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("data == null");
        }

        data = data.clone();
        char[] result = new char[data.length * 2];
        for (int i = 0, j = 0; i < data.length; i++) {
            byte temp = data[i];
            // Masking after the shift removes sign extension. Byte 0xA3 shifts to -6, and -6 &
            // 0x0f is 10, giving 'a'. Then 0xA3 & 0x0f gives '3', so the byte becomes "a3". A
            // 16-byte MD5 hash becomes 32 characters.
            result[j++] = HEX_DIGITS[0x0f & (temp >> 4)];
            result[j++] = HEX_DIGITS[temp & 0x0f];
        }
        return new String(result);
    }


    public static final class CacheBody {

        public byte[] data;

        public static byte[] getData(CacheBody cacheBody) {
            return cacheBody.data;
        }

        public CacheBody(byte[] data) {
            this.data = data;
        }

        public void writeTo(DiskLruCache.Editor editor) throws IOException {

            OutputStream out = null;
            try {
                // Writes only the value at DATA_INDEX and closes the stream. The caller then
                // commits or aborts the edit.
                out = editor.newOutputStream(DATA_INDEX);
                out.write(data, 0, data.length);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }

        }

        public CacheBody(InputStream in) throws IOException {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[1024];
                int s = in.read(buf, 0, 1024);
                // read returns -1 at the end of the stream, which ends the loop. Every chunk read
                // before that is kept.
                while (s > 0) {
                    output.write(buf, 0, s);
                    s = in.read(buf, 0, 1024);
                }
                data = output.toByteArray();
                byte[] d = DesCipher.decryptDesCbc(data, cacheName);
                data = d;
            } finally {

                if (in != null)
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                try {
                    output.close();
                } catch (IOException e) {
                }
            }

        }
    }
}
