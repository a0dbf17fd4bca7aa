package app.encode;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Background writer that batches queued entries and appends them to numbered files in the monitor
 * directory.
 */
public class LogWriter extends Thread {

    public final static int MIN_CLEAN_FILE_COUNT = 5;
    /**
     * 200 * 1024 = 204800 bytes; at or above this the next batch goes to a new file.
     */
    public final static int MAX_LOG_FILE_SIZE = 200 * 1024;// 200kb
    public final static int MAX_BATCH_LINES = 50;
    public final static int FLUSH_WAIT_MS = 10000;

    public class FileStats {
        public int fileCount;
        public int minIndex = -1;
        public int maxIndex = -1;
        /**
         * Files are named by bare integer index; paths are directory + name, so the directory
         * string must end with a separator.
         */
        public String latestPath;
        public String oldestPath;
    }

    public StringBuilder buffer = new StringBuilder();
    public LogEntry current;

    public OutputStream outputStream;
    public boolean stopped;
    public String currentPath;

    public final Object lock = new Object();
    public volatile boolean flushRequested;
    public volatile boolean flushDone;

    public LogWriter() {
        setName("Thread_Monitor");
    }

    private OutputStream getOutputStream() {
        String logFile = null;
        String monitorDir = PATH.getMtDir();

        FileStats stats = statFiles(monitorDir);
        // A file is deleted only when five or more exist and the latest is strictly over the
        // limit. For example, with files 3..7 and file 7 at 210000 bytes, file 3 is deleted and
        // file 8 is created.
        int latestSize = (int) FILE.getSize(stats.latestPath);
        // 日志文件数量达到MIN_CLEAN_FILE_COUNT个并且最新一个文件超过MAX_LOG_FILE_SIZE, 则删除最早一个
        if (latestSize > MAX_LOG_FILE_SIZE && stats.fileCount >= MIN_CLEAN_FILE_COUNT) {
            FILE.delete(stats.oldestPath);
        }
        // 如果没有日志文件或最新一个文件已达到MAX_LOG_FILE_SIZE,则在同目录创建一个新文件
        if (TextUtils.isEmpty(stats.latestPath) || latestSize >= MAX_LOG_FILE_SIZE) {
            // With no numbered files maxIndex is -1, so the first file is named "0".
            logFile = monitorDir + (stats.maxIndex + 1);
        } else {
            logFile = stats.latestPath;
        }

        try {
            // Reuse the open stream while the target path is unchanged; a new path replaces it.
            if (outputStream != null && logFile.equals(currentPath)) {
                return outputStream;
            }

            File file = new File(logFile);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    throw new IOException();
                }
            }

            LOG.I("LOG", "LogFile:" + logFile);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
                outputStream = null;
            }
            currentPath = logFile;
            outputStream = new BufferedOutputStream(new FileOutputStream(file, true));
            return outputStream;

        } catch (Exception e) {

        }

        // Any failure to create or open the file yields null.
        return null;
    }

    private String collectBatch() {
        buffer.delete(0, buffer.length());
        int count = 0;
        try {
            // Returns after 50 non-empty lines, a flush, or an exception. The stopped flag is
            // checked only between takes, and take can block indefinitely.
            while (!stopped && count < MAX_BATCH_LINES) {
                current = LogQueue.getInstance().take();
                if (current != null && !TextUtils.isEmpty(current.text)) {
                    // 把每条数据追加到缓冲中
                    buffer.append(current.text);
                    buffer.append("\r\n");
                    count++;
                }

                // The flag is checked after take returns, which is why requestFlush enqueues a
                // sentinel entry. Drained entries do not count toward MAX_BATCH_LINES, so a
                // flushed batch can exceed 50 lines.
                if (flushRequested) {
                    flushDone = true;
                    flushRequested = false;
                    List<LogEntry> localBufferBlock = new LinkedList<LogEntry>();
                    LogQueue.getInstance().drainTo(localBufferBlock);
                    for (LogEntry next : localBufferBlock) {
                        if (next != null && !TextUtils.isEmpty(next.text)) {
                            // 把每条数据追加到缓冲中
                            buffer.append(next.text);
                            buffer.append("\r\n");
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }

        return buffer.toString();
    }

    public void run() {
        while (!stopped) {
            String batch = collectBatch();
            // An empty batch, such as a lone flush sentinel, writes nothing.
            if (TextUtils.isEmpty(batch)) {
                writeBytes(null, null);
                continue;
            }

            try {
                byte[] bytes = batch.getBytes("utf-8");
                OutputStream st = getOutputStream();
                st = new EncodingOutputStream(st);
                writeBytes(st, bytes);
            } catch (Exception e) {

            }
        }
    }

    public void reset() {

    }

    /**
     * Called from another thread. It sets the flag before enqueuing the sentinel so that the
     * writer sees it once take returns. It then waits at most FLUSH_WAIT_MS / 2 = 5000 ms for the
     * notify sent from writeBytes.
     */
    public void requestFlush() {
        flushRequested = true;
        try {
            // 唤醒等待
            LogEntry syncEntry = new LogEntry(MonitorConfig.TYPE_FLUSH, null);
            LogQueue.getInstance().put(syncEntry);
            synchronized (lock) {
                // 等待Writer写完数据，最多等待5s
                long deadline = System.currentTimeMillis() + FLUSH_WAIT_MS / 2;
                long remaining = FLUSH_WAIT_MS / 2;
                while ((flushRequested || flushDone) && remaining > 0) {
                    lock.wait(remaining);
                    remaining = deadline - System.currentTimeMillis();
                }
            }
        } catch (Exception e) {

        }
    }

    private void writeBytes(OutputStream st, byte[] bytes) {
        if (st != null && bytes != null) {
            try {
                st.write(bytes);
                st.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Wakes a requestFlush caller only after the flushed batch has been written.
        if (flushDone) {
            flushDone = false;
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    private FileStats statFiles(String directory) {
        File dir = new File(directory);
        FileStats stats = new FileStats();

        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles(new FileFilter() {
                public boolean accept(File pathname) {
                    if (pathname.isFile()) {
                        return true;
                    }
                    return false;
                }
            });

            if (files != null) {
                for (int j = 0; j < files.length; j++) {
                    try {
                        String fn = files[j].getName();
                        // Names that are not integers throw here and are neither counted nor
                        // considered for oldest or latest.
                        int fi = Integer.parseInt(fn);
                        stats.fileCount++;
                        if (fi > stats.maxIndex) {
                            stats.maxIndex = fi;
                            stats.latestPath = directory + fn;
                        }
                        if (fi < stats.minIndex || stats.minIndex == -1) {
                            stats.minIndex = fi;
                            stats.oldestPath = directory + fn;
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }

        return stats;
    }
}
