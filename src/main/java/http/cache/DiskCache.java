/*
 * Stores one response per file and reads it back as a CacheEntry. A file holds an optional
 * metadata block followed directly by the body bytes; the block is a little-endian magic number,
 * the etag key, three timestamps and the headers. write emits the block only when headers exist.
 * read parses the block through a CountingInputStream to learn how many bytes remain for the body,
 * and when no block is found it re-reads the whole file as body. Unreadable files are deleted on
 * read.
 */
package http.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class DiskCache {

    /**
     * 5 MiB, i.e. 5,242,880 bytes.
     */
    public static final int DEFAULT_MAX_SIZE = 1024 * 1024 * 5;  //5M
    public static final int MAGIC_NUMBER = 0x20150121;

    public long currentSize = 0;
    public final int maxSize;

    public DiskCache() {
        this.maxSize = DEFAULT_MAX_SIZE;
    }

    public synchronized void delete(String path) {
        if (IoUtils.isNullOrEmptyString(path)) return;
        File cache = new File(path);
        cache.delete();
    }

    public CacheEntry read(String path) {

        if (IoUtils.isNullOrEmptyString(path)) return null;

        File file = null;
        CountingInputStream cis = null;
        try {
            file = new File(path);
            // Counting the header bytes lets the body length be computed as the file length minus
            // the bytes consumed.
            cis = new CountingInputStream(new FileInputStream(file));
            Entry entry = Entry.read(cis);
            // A null entry means the first four bytes are not the magic number, so the file is
            // reopened from the start and read entirely as body with an empty Entry.
            if (entry == null) {
                cis.close();
                cis = null;
                cis = new CountingInputStream(new FileInputStream(file));
                entry = new Entry();
            }
            // Example: a 1000-byte file whose header took 120 bytes yields an 880-byte body; in
            // the fallback case count is 0 and the whole file is read.
            byte[] data = IoUtils.readFully(cis, (int) (file.length() - cis.count));
            CacheEntry e = entry.withData(data);
            return e;
        } catch (Exception e) {
            // Any failure, including a missing file or EOF on a file shorter than its header,
            // deletes the path and returns null, which the dispatcher treats as a miss.
            delete(path);
            return null;
        } finally {
            IoUtils.closeQuietly(cis);
        }
    }

    public synchronized void write(String path, CacheEntry entry) {
        if (IoUtils.isNullOrEmptyString(path)) return;
        if (entry == null || entry.body == null) {
            return;
        }
        int size = entry.body.length;
        hasRoomFor(size);

        File file = new File(path);
        FileOutputStream out = null;
        try {
            // Opening the stream truncates any existing file; on failure the catch below deletes
            // what was written.
            out = new FileOutputStream(file);
            Entry e = new Entry(path, entry);
            // A false return means the header failed to write; throwing sends it through the same
            // close-and-delete path.
            if (!e.write(out)) {
                out.close();
                throw new IOException();
            }
            out.write(entry.body);
        } catch (IOException e) {
            IoUtils.closeQuietly(out);
            if (file.exists()) {
                file.delete();
            }
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    private boolean hasRoomFor(int array) {
        // Example: with currentSize 0 and maxSize 5,242,880, a body of exactly 5,242,880 bytes
        // gives false because the test is strict.
        if (currentSize + array < maxSize) {
            return true;
        }
        return false;
    }

    /**
     * Parses the same layout as Entry.read (magic, key, createdAt, expiresAt, maxAge, headers),
     * returning null on a magic mismatch and turning an empty stored key into null.
     */
    public static Entry readEntry(InputStream is) throws IOException {
        Entry e = new Entry();
        int magic = IoUtils.readInt(is);
        if (magic != MAGIC_NUMBER) {
            return null;
        }
        e.key = IoUtils.readString(is);
        if (e.key.equals("")) e.key = null;
        e.createdAt = IoUtils.readLong(is);
        e.expiresAt = IoUtils.readLong(is);
        e.maxAge = IoUtils.readLong(is);
        e.headers = IoUtils.readHeaders(is);
        return e;
    }

    public void trimToSize() {

    }

    public void clearAll() {

    }

    public static final class Entry {
        public String key; // 键值
        public long createdAt; // 创建时间
        public long expiresAt; // 过期时间
        public long maxAge; // 最大存活时间
        public Map<String, String> headers; // 响应头

        public Entry() {
        }

        public Entry(String path, CacheEntry cacheEntry) {
            // The field names differ between the two types: etag maps to key, date to createdAt
            // and freshUntil to maxAge, and withData maps them back.
            this.key = cacheEntry.etag;
            this.createdAt = cacheEntry.date;
            this.expiresAt = cacheEntry.expiresAt;
            this.maxAge = cacheEntry.freshUntil;
            this.headers = cacheEntry.headers;
        }

        /**
         * Fields are read in exactly the order write emits them, so a change to one must be
         * mirrored in the other.
         */
        public static Entry read(InputStream is) throws IOException {
            Entry e = new Entry();
            int magic = IoUtils.readInt(is);
            if (magic != MAGIC_NUMBER) {
                return null;
            }
            e.key = IoUtils.readString(is);
            if (e.key.equals("")) e.key = null;
            e.createdAt = IoUtils.readLong(is);
            e.expiresAt = IoUtils.readLong(is);
            e.maxAge = IoUtils.readLong(is);
            e.headers = IoUtils.readHeaders(is);
            return e;
        }

        public CacheEntry withData(byte[] data) {
            CacheEntry e = new CacheEntry();
            e.body = data;
            e.etag = this.key;
            e.date = this.createdAt;
            e.expiresAt = this.expiresAt;
            e.freshUntil = this.maxAge;
            e.headers = this.headers;
            return e;
        }

        public boolean write(OutputStream os) {
            // With no headers nothing is written, not even the magic number, so the file holds
            // only the body and read takes its fallback path.
            if (headers == null || headers.isEmpty()) {
                return true;
            }
            try {
                IoUtils.writeInt(os, MAGIC_NUMBER);
                // A null key is stored as an empty string, which read turns back into null.
                IoUtils.writeString(os, key == null ? "" : key);
                IoUtils.writeLong(os, createdAt);
                IoUtils.writeLong(os, expiresAt);
                IoUtils.writeLong(os, maxAge);
                IoUtils.writeHeaders(headers, os);
                os.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Counts the bytes actually returned by reads; mark and reset save and restore the count so it
     * keeps matching the stream position.
     */
    public static class CountingInputStream extends FilterInputStream {
        public int count;
        public int markCount;

        public CountingInputStream(InputStream in) {
            super(in);
            count = 0;
            markCount = 0;
        }

        @Override
        public synchronized void mark(int readlimit) {
            markCount = count;
            super.mark(readlimit);
        }

        @Override
        public int read() throws IOException {
            int result = super.read();
            if (result != -1) {
                ++count;
            }
            return result;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int result = super.read(buffer, offset, length);
            if (result != -1) {
                count += result;
            }
            return result;
        }

        @Override
        public synchronized void reset() throws IOException {
            count = markCount;
            super.reset();
        }
    }
}
