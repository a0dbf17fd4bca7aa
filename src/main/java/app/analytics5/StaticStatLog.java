/*
 * Selects cached static-statistics files for upload under a running size budget, configured
 * through init with its own tag string. It does not override loadFiles, so unlike BehaviorLog no
 * file is renamed before the superclass loads.
 */
package app.analytics5;

import app.logupload.LogFileCache;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class StaticStatLog extends LogFileCache {
    public static final String STATIC_SUFFIX = ".sdiz";
    public String dirPath;
    public String baseName;

    /**
     * As in BehaviorLog.init, maxCacheDays moves to the last argument of configure, after
     * cacheDir.
     */
    public void init(String baseName, String prefix, String dirPath, String url,
            long maxCacheBytes, int maxCacheDays, int uploadBatchBytes, String cacheDir) {
        super.configure("android.ireader.user.static", url, maxCacheBytes,
                uploadBatchBytes, cacheDir, maxCacheDays);
        this.dirPath = dirPath;
        this.baseName = baseName;
    }

    @Override
    public List<File> findPendingFiles() {
        File file = new File(dirPath);
        if (!file.exists()) {
            return null;
        }
        final List files = new ArrayList();
        // Matched with startsWith, so baseName "A1" gives sdfile_A1, which also accepts sdfile_A12
        // and sdfile_A1_3.
        final String prefix = "sdfile" + "_" + baseName;
        final long[] total = {0};
        file.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                if (pathname.length() <= 0) {
                    return false;
                }

                // Uses the same running total as BehaviorLog, kept for this call only: it grows
                // with each accepted size, and a file is taken only while the sum stays below
                // maxCacheBytes.
                long size = total[0] + pathname.length();
                long len = pathname.length();
                boolean check = pathname.getName().startsWith(prefix) && pathname.canRead()
                        && len > 0
                        && size < StaticStatLog.getMaxSize(StaticStatLog.this)
                        && !pathname.getAbsolutePath().endsWith(STATIC_SUFFIX);
                if (!check) {
                    return false;
                }
                total[0] = size;
                files.add(pathname);
                return true;
            }
        });
        // A missing directory returns null. An existing directory with no match returns an empty
        // list.
        return files;
    }
    public static long getTotalSize(StaticStatLog logFileCache) {
        return logFileCache.uploadBatchBytes;
    }

    public static long getMaxSize(StaticStatLog logFileCache) {
        return logFileCache.maxCacheBytes;
    }

    public static long setTotalSize(StaticStatLog logFileCache, long newSize) {
        logFileCache.uploadBatchBytes = newSize;
        return newSize;
    }

}
