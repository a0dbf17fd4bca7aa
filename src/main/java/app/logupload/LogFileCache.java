/*
 * Holds the settings of a log upload queue and a list of pending files that subclasses supply
 * through findPendingFiles; configure sets the settings and loadFiles fills the list. Private
 * helpers work on that shared list: one deletes files older than retentionDays, one reads a single
 * file and posts it through HttpUploader, deleting it on HTTP status 200, and one zips a leading
 * batch of files whose total size fits uploadBatchBytes.
 */
package app.logupload;

import android.text.format.DateFormat;

import app.storage.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class LogFileCache {
    public String uploadUrl;
    public String topic;
    /**
     * Null until loadFiles succeeds; the helpers treat null as an empty list.
     */
    public List<File> files;
    public long maxCacheBytes;// 总缓存的大小
    /**
     * Size limit for packBatch; configure always resets it to 0.
     */
    public long uploadBatchBytes;// 每次上传的大小
    /**
     * Pause after a successful upload while the list still holds files.
     */
    public int sleepMillis;// 上传时间间隔
    public String logDir;// 日志目录
    /**
     * Zero or less turns off expiry in deleteExpiredFiles.
     */
    public int retentionDays;// 本地保留日志天数

    /**
     * Any exception thrown here is caught by loadFiles.
     */
    public abstract List<File> findPendingFiles();


    private int todayDate() {
        final Date date = new Date();
        // A yyyyMMdd integer orders chronologically because year, month and day sit in fixed digit
        // positions; the device's local time zone is used.
        return Integer.parseInt(DateFormat.format("yyyyMMdd", date).toString());
    }

    /**
     * Dates are compared as yyyyMMdd integers after retentionDays calendar days are added to the
     * file date. Deletions are collected first and removed from files after the loop, because the
     * loop walks files by index with a fixed size.
     */
    private void deleteExpiredFiles() {
        int size = files == null ? 0 : files.size();
        if (retentionDays <= 0 || size == 0) {
            return;
        }
        final int todayDate = todayDate();
        List<File> deletelist = new ArrayList<File>();
        for (int i = 0; i < size; i++) {
            File file = files.get(i);
            final Calendar expiry = Calendar.getInstance();
            // lastModified gives 0 for a missing file, which looks expired, but the exists check
            // below keeps such a file out of the delete list.
            expiry.setTimeInMillis(file.lastModified());
            expiry.add(Calendar.DAY_OF_MONTH, retentionDays);
            final int fileTime = formatDate(expiry.getTimeInMillis());
            // <= makes a file expire on the day its age reaches retentionDays: with retentionDays
            // 3, a file modified on day D goes on day D+3.
            if (fileTime <= todayDate) {
                if (file.exists()) {
                    // The result of delete is ignored, so a file that could not be deleted is
                    // still dropped from the list.
                    file.delete();
                    deletelist.add(file);
                }
            }
        }
        for (int i = 0, sz = deletelist.size(); i < sz; i++) {
            File f = deletelist.get(i);
            files.remove(f);
        }
    }

    public void loadFiles() {
        try {
            // On failure files keeps its previous value.
            files = findPendingFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void configure(String topic, String uploadUrl, long maxBufferBytes, int sleepMillis,
                          String logDir, int retentionDays) {
        // maxBufferBytes is stored as maxCacheBytes.
        this.uploadUrl = uploadUrl;
        this.maxCacheBytes = maxBufferBytes;
        this.sleepMillis = sleepMillis;
        this.uploadBatchBytes = 0l;
        this.logDir = logDir;
        this.retentionDays = retentionDays;
        this.topic = topic;
    }

    private int formatDate(long date){
        final Date d = new Date(date);
        return Integer.parseInt(DateFormat.format("yyyyMMdd", d).toString());
    }

    //将某一个文件上传到服务器
    private void uploadFile(String fileName) {

        BufferedInputStream bin = null;
        try {
            // The whole file is read into memory, 4096 bytes at a time, before posting.
            File file = new File(fileName);
            if (!file.exists()) {
                return;
            }
            ByteArrayOutputStream fout = new ByteArrayOutputStream();
            bin = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = bin.read(buffer, 0, 4096)) > 0) {
                fout.write(buffer, 0, len);
            }
            // An empty file or a blank URL skips the post and leaves the file on disk.
            if (fout.size() > 0 && !FileUtils.isBlank(uploadUrl)) {
                HttpUploader u = new HttpUploader();
                int responseCode = u.post2(this.topic, uploadUrl, fout.toByteArray());
                // Only status 200 deletes the file; any other status, including the 0 that post2
                // returns on an IOException, keeps it for a later attempt.
                if (responseCode == 200) {
                    //服务器返回结束， 并成功，直接删除
                    if (file.exists() || file.length() <= 0) {
                        file.delete();
                    }
                    if (files != null && !files.isEmpty()) {
                        // An interrupted sleep lands in the catch below.
                        Thread.sleep(sleepMillis);
                    }
                }
            }
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle on every path.
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //把不超过每次上传大小的一批文件压缩
    private void packBatch(String zipFile) {
        try {
            final int size = files == null ? 0 : files.size();
            if (size == 0) {
                return;
            }
            List<File> packList = new ArrayList<File>();
            long bytes = 0l;
            List<File> delList = new ArrayList<File>();
            for (int i = 0; i < size; i++) {
                File f = files.get(i);
                // The running total stops at the first file that overflows, so the batch is a
                // prefix of the list: limit 100 with sizes 40, 50, 30 packs the first two.
                bytes += f.length();
                if (bytes > uploadBatchBytes) {
                    break;
                }
                packList.add(f);
                delList.add(f);
            }
            for (int i = 0, sz = delList.size(); i < sz; i++) {
                File f = delList.get(i);
                // Packed files leave the list before zipping, so if zipping throws they are no
                // longer in the list.
                files.remove(f);
            }
            if (packList.size() == 0) {
                return;
            }
            File uploadFile = new File(zipFile);
            if (uploadFile.exists()) {
                // An old zip at the target path is removed first so zipFiles writes a fresh
                // archive.
                uploadFile.delete();
            }
            FileUtils.zipFiles(packList, zipFile);
            uploadFile = new File(zipFile);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
