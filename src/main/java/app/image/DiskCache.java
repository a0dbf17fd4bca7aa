package app.image;

import com.torbedor.iReader.cache.VUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.cache.Cache;

/**
 * Keeps image data as files. A key that is an absolute path is the file itself (covers are kept
 * where the shelf reads them); any other key is stored under the cache directory by its hash.
 */
public class DiskCache implements Cache {

    private final File rootDir;

    public DiskCache(File rootDir) {
        this.rootDir = rootDir;
    }

    private File fileFor(String key) {
        return key.startsWith("/") ? new File(key) : new File(rootDir, VUtil.hashName(key));
    }

    @Override
    public void initialize() {
        rootDir.mkdirs();
    }

    @Override
    public synchronized CacheEntry get(String key) {
        if (VUtil.isEmptyString(key)) {
            return null;
        }
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            CacheEntry entry = new CacheEntry();
            entry.data = VUtil.readFully(in, (int) file.length());
            return entry;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized void put(String key, CacheEntry entry) {
        if (VUtil.isEmptyString(key) || entry == null || entry.data == null) {
            return;
        }
        File file = fileFor(key);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Written to a temporary file first, so a reader never sees half an image.
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(entry.data);
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        tmp.renameTo(file);
    }

    @Override
    public void invalidate(String key, boolean fullExpire) {
        remove(key);
    }

    @Override
    public synchronized void remove(String key) {
        if (!VUtil.isEmptyString(key)) {
            fileFor(key).delete();
        }
    }

    @Override
    public synchronized void clear() {
        File[] files = rootDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
