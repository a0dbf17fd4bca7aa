/*
 * Moves aside the behavior log that StatManager appends to, then picks which cached log files go
 * into one upload. StatManager.scheduleUpload calls init with its file name as prefix, its session
 * id as baseName and its current sequence as tag, so rotateFile acts on the file flushPending
 * writes. loadFiles rotates first and only then calls the LogFileCache load. findPendingFiles
 * filters the directory by prefix, readability, a running size budget and the .iz suffix.
 */
package app.analytics5;

import app.logupload.LogFileCache;
import app.storage.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class BehaviorLog extends LogFileCache {
    /**
     * Files ending in this suffix are never picked. scheduleUpload passes cacheDir + fileName +
     * ".iz" as the cache directory argument, and that name also starts with the prefix, so without
     * this check it would pass the prefix test.
     */
    public static final String CACHE_SUFFIX = ".iz";
    public String dirPath;
    public String baseName;
    public String filePrefix;
    public String tagSuffix;

    public void init(String prefix, String baseName, String tag, String dirPath, String uploadUrl,
            long maxCacheBytes, int maxCacheDays, int uploadBatchBytes, String cacheDir) {
        super.configure("android.ireader.user.behavior", uploadUrl, maxCacheBytes,
                uploadBatchBytes, cacheDir, maxCacheDays);
        this.filePrefix = prefix;
        this.dirPath = dirPath;
        this.tagSuffix = tag;
        this.baseName = baseName;
    }

    @Override
    public void loadFiles() {
        rotateFile();
        super.loadFiles();
    }
    private void rotateFile() {
        try {
            // With dirPath "/c/", prefix "log", baseName "A1" and tag "7", /c/log_A1 is copied to
            // /c/log_A1_7 and then deleted. An exception from the copy skips the delete and is
            // swallowed, so the source is kept and loading goes on.
            String src = StatUtils.buildName(dirPath, filePrefix, baseName);
            String dst = StatUtils.buildNameWithSuffix(dirPath, filePrefix, baseName, tagSuffix);
            File srcFile = new File(src);
            File dstFile = new File(dst);
            if (srcFile.exists()) {
                FileUtils.copyFile(srcFile, dstFile);
                srcFile.delete();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public List<File> findPendingFiles() {
        File file = new File(dirPath);
        if (!file.exists()) {
            return null;
        }
        final List files = new ArrayList();
        final long[] total = {0};
        // The filter adds accepted files to files as a side effect, and the array that listFiles
        // returns is ignored. File.listFiles gives no order, so which files fit under the budget
        // can differ between calls.
        file.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                if (pathname.length() <= 0) {
                    return false;
                }
                // The running total is kept for this call only, starting from zero,
                // and grows with each accepted file. A file is taken only while the sum stays
                // below maxCacheBytes. With max 100 and files of 40, 40 and 30, the first two are
                // taken (80) and the third is not (110); a later smaller file can still fit.
                long size = total[0] + pathname.length();
                long len = pathname.length();
                boolean check = pathname.getName().startsWith(BehaviorLog.getFilePrefix(BehaviorLog.this))
                    && pathname.canRead()
                    && len > 0
                    && size < BehaviorLog.getMaxSize(BehaviorLog.this)
                    && !pathname.getAbsolutePath().endsWith(BehaviorLog.CACHE_SUFFIX);
                if (!check) {
                    return false;
                }
                total[0] = size;
                files.add(pathname);
                return true;
            }
        });
        return files;
    }
    public static long getTotalSize(BehaviorLog logFileCache) {
        return logFileCache.uploadBatchBytes;
    }

    public static long getMaxSize(BehaviorLog logFileCache) {
        return logFileCache.maxCacheBytes;
    }

    public static long setTotalSize(BehaviorLog logFileCache, long newSize) {
        logFileCache.uploadBatchBytes = newSize;
        return newSize;
    }

    public static String getFilePrefix(BehaviorLog logFileCache) {
        return logFileCache.filePrefix;
    }
}
