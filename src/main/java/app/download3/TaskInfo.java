/*
 * Holds the saved progress of one download: paths, sizes, offset, status and a display percent.
 * The constructor picks the temp path and then either clears old data or picks up the bytes
 * already on disk. calcPercent and ratioOf turn byte counts into a percent and a 0 to 1 ratio.
 */
package app.download3;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

import app.util3.NumberFormatUtil;

/**
 * 1.文件下载完毕时，进度为100%
 * 2.文件下载失败时，状态为暂停
 *
 * @brief 任务的数据类，只存与任务相关的字段，不存与下载要求相关的字段
 */
public class TaskInfo implements Serializable {

    public static final long serialVersionUID = -7571718977005301947L;

    public static final DecimalFormat PERCENT_FORMAT = NumberFormatUtil.createDecimalFormat("0.0");

    public boolean resumable; // 是否支持断点续传
    public boolean useTempFile;

    public String url;
    public String filePath = "";     // 文件路径
    public String tempPath;          // 临时存储文件的路径
    public long totalSize;         // 文件总大小
    public long downloadedBytes;
    public int status;            // 任务状态
    public long resumeOffset;   // 续传下载的偏移值
    public double percent;           // 进度
    public int mode;
    public String chapterFile;

    public TaskInfo(String filePath, String url, int totalSize, boolean resumable, boolean useTempFile) {
        this.resumable = resumable;
        this.useTempFile = useTempFile;
        this.url = URL.applyEnvAndParams(url);
        this.filePath = filePath;
        this.totalSize = totalSize;
        this.status = DownloadTask.CODE_IDLE;
        // With a temp file, data goes to filePath + ".tmp"; for example, "a.zip" becomes
        // "a.zip.tmp".
        if (useTempFile) {
            filePath = tempPathOf(filePath);
        }
        this.tempPath = filePath;

        if (!resumable) {
            this.percent = 0;
            //非断点续传每次都重新下载，先删除文件
            this.downloadedBytes = 0;
            this.resumeOffset = 0;
            FILE.delete(filePath);
        } else {
            // A resumable task continues from the temp file's current size; for example, 400 of
            // 1000 bytes gives offset 400 and percent 40.0.
            this.resumeOffset = this.downloadedBytes = (int) FILE.getSize(filePath);
            this.percent = percentOf(this.totalSize, this.resumeOffset);
        }
    }

    public void reset() {
        this.percent = 0;
        this.resumeOffset = 0;
        this.downloadedBytes = 0;
        this.status = DownloadTask.CODE_IDLE;
        this.totalSize = 0;

        try {
            File file = new File(this.filePath);
            File tempFile = new File(this.tempPath);
            // Remove any partial or temp data now so a later resume starts from zero.
            file.delete();
            tempFile.delete();
        } catch (Exception ignored) {

        }
    }

    public double getProgress() {
        // A done task reports exactly 1; otherwise the result is the ratio of resumeOffset to
        // totalSize, capped at 1.
        if (status == DownloadTask.CODE_DONE) {
            return 1;
        }
        return ratioOf(this.totalSize, this.resumeOffset);
    }

    public static double calcPercent(TaskInfo taskInfo, long totalSize, long downsize) {
        double percent;
        if (totalSize == 0) {
            percent = 0;
        } else {
            double progress = (double) downsize / totalSize;
            // Capped at 99.0 so the byte count alone never shows completion; 1999 of 2000 bytes
            // gives 99.0.
            if (progress >= 0.99) {
                progress = 0.99;
            }
            percent = progress * 100;
        }
        try {
            // Rounds through the one-decimal format: 1234 of 5000 gives 24.68, which is formatted
            // and parsed back as 24.7. If parsing fails, the result is 0.
            percent = Double.parseDouble(PERCENT_FORMAT.format(percent));
        } catch (Exception ignore) {
            percent = 0;
            ignore.printStackTrace();
        }
        return percent;

    }

    public static String tempPathOf(String filePath) {
        return filePath + ".tmp";
    }

    public static double percentOf(long totalSize, long downsize){
        return calcPercent(null, totalSize, downsize);
    }

    public static double ratioOf(long totalSize, long downsize) {
        double ratio = 0;
        // A total of 0, as before the first progress report, gives 0 instead of a division by
        // zero.
        if (totalSize == 0) {
            ratio = 0;
        } else {
            double progress = (double) downsize / totalSize;
            if (progress >= 1.0) {
                ratio = 1.0;
            } else {
                ratio = progress;
            }
        }
        return ratio;
    }


}
