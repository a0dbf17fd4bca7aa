/*
 * Download task whose completion unpacks the saved zip of chapter files into the chapter directory
 * and then advances PackManager's queue. Each entry named {bookId}_{n}.cap is written to
 * PATH.getChap2Path(bookId, n - 1). Failure advances the queue as well, so a bad archive does not
 * hold back the next one.
 */
package app.download4;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.download3.DownloadTask;

/**
 * 解压文件
 */

public final class UnzipTask extends DownloadTask {

    public static final long serialVersionUID = 7422889289257970740L;

    public static final int BUFFER_SIZE = 8192;

    public UnzipTask() {

    }

    @Override
    public void markDone() {
        // The parent's completion runs before unpacking here, whereas PackDownloadTask.markDone
        // calls it last.
        super.markDone();

        unzipFile(info.filePath, PATH.getChapDir());
        PackManager.getInstance().removeTask(info.filePath);
        PackManager.getInstance().startNextTask();
    }

    @Override
    public void markFailed() {
        super.markFailed();

        // Failure takes the same queue step as success, so the next registered archive still
        // starts.
        PackManager.getInstance().removeTask(info.filePath);
        PackManager.getInstance().startNextTask();
    }

    @Override
    public void prepare(String url, String savePath, int maxRetry, boolean resume) {
        super.prepare(url, savePath, maxRetry, resume);

        // The save path is cleared after preparing, so no leftover file from an earlier run is
        // reused.
        FILE.delete(savePath);
    }

    /**
     * 解压一个文件
     *
     * @param zipFile       要解压的文件
     * @param descDir       解压的目标目录
     * @return 至少解压出一个条目且没有出错时返回true
     */
    public boolean unzipFile(String zipFile, String descDir) {
        // Returns true only when at least one entry was written and nothing threw. There is no
        // end-marker check as in PackDownloadTask.unzipPack, so every entry name must have the
        // {bookId}_{n}.cap form.
        boolean ret = true;
        boolean extracted = false;
        byte[] buffer = new byte[BUFFER_SIZE];
        int length = 0;
        InputStream fs = null;
        ZipInputStream zipInputStream = null;
        try {
            File unZipFile = new File(zipFile);
            fs = new FileInputStream(unZipFile);
            zipInputStream = new ZipInputStream(fs);
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String fileName = zipEntry.getName();
                if (!descDir.endsWith("/")) {
                    descDir += File.separator;
                }

                // 文件名格式: {bookId}_{chapterId}.cap
                String[] splitSami = fileName.split("_");
                // A name without "_" or ".cap", or with non-numeric parts, throws; the outer catch
                // then returns false.
                String bookId = splitSami[0];

                int cPosition = splitSami[1].indexOf(".cap");
                String chapId = splitSami[1].substring(0, cPosition);
                int intBookId = Integer.parseInt(bookId);
                // For example, 12_5.cap is saved as chapter index 4 of book 12.
                int inchapId = Integer.parseInt(chapId) - 1;

                String chapPath = PATH.getChap2Path(intBookId, inchapId);//服务端从1开始

                File file = null;
                try {
                    file = new File(chapPath);
                    boolean success;
                    if (!zipEntry.isDirectory()) {
                        //如果指定文件不存在，则创建之
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }
                        FileOutputStream outputStream = new FileOutputStream(file);
                        try {
                            while ((length = zipInputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                                outputStream.write(buffer, 0, length);
                            }
                        } finally {
                            outputStream.close();
                        }
                    } else {
                        if (!file.exists()) {
                            success = file.mkdirs();
                            if (!success) {
                                LOG.E("LOG", "unzipFile mkDirs Fail");
                            }
                        }
                    }
                    extracted = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    // A half-written file is removed, and the loop stops at the first write error.
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    ret = false;
                    break;
                }
            }
            zipInputStream.close();
            fs.close();
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        } finally {
            // These closes cover the exception path; closing a stream that is already closed has
            // no effect.
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException ignored) {
            }
        }
        return ret && extracted;
    }
}
