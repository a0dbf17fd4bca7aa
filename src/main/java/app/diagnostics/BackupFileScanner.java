package app.diagnostics;

import com.torbedor.iReader.app.PATH;

import app.logupload.LogFileCache;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks report files from the logs directory for upload, keeping the batch size under
 * maxCacheBytes.
 */
public class BackupFileScanner extends LogFileCache  {
    public static final String EXCLUDED_SUFFIX = ".cshiz";

    @Override
    public List<File> findPendingFiles() {
        File reportDir = new File(PATH.getLogsDir());
        if (!reportDir.exists()) {
            return null;
        }

        final List<File> files = new ArrayList<>();
        final long[] total = {0};
        // Collects readable report files while the running total stays below the cache limit
        reportDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file == null) {
                    return false;
                }
                long fileSize = file.length();
                if (fileSize <= 0) {
                    return false;
                }
                // The total is kept for this call only, starting from zero. A file that would
                // reach maxCacheBytes is skipped, but a later smaller file can still fit.
                long totalSize = total[0];
                totalSize += fileSize;
                if (file.getName().endsWith(CrashReporter.FILE_SUFFIX) && file.canRead()
                        && totalSize < BackupFileScanner.this.maxCacheBytes
                        && !file.getAbsolutePath().endsWith(EXCLUDED_SUFFIX)) {
                    total[0] = totalSize;
                    files.add(file);
                    return true;
                }
                return false;
            }
        });

        return files;
    }
}
