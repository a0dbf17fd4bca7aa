/*
 * File-system helpers for deleting, moving and copying files and directory trees, plus static
 * utilities to count children, build a name regex and test for a plain file. The instance methods
 * share the cancelled flag: their loops check it between entries or chunks and stop early once
 * setCancelled sets it. The static methods ignore the flag. Copies go through FileChannel in 4 KB
 * chunks, and directory copies recurse down to copyFile for each file.
 */
package app.filebrowser.ui;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileUtils {
    public static String baseDir = "";
    public boolean cancelled = false;

    /**
     * Deletion happens as a side effect of the FileFilter callback that listFiles runs for each
     * child. Subdirectories are emptied recursively before their own delete, the directory passed
     * in is kept, and an IOException from the recursion is swallowed.
     */
    public static void deleteDirectory(File directory)
            throws IOException {
        directory.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file) {
                try {
                    if (file.isDirectory())
                        deleteDirectory(file);
                    file.delete();
                } catch (IOException e) {
                }
                return true;
            }
        });
    }

    public boolean moveFile(File src, File dest) {

        // After a successful rename the source normally no longer exists, so deleteFileOrDir
        // returns at its existence check. A failed rename returns false without deleting anything.
        if (src.renameTo(dest)) {
            deleteFileOrDir(src, true);
            return true;
        }
        return false;

    }

    /**
     * Empties a directory depth-first and removes the path itself only when isDirectory is true. A
     * plain file is deleted only if isDirectory is passed as true. A cancel stops the loop at the
     * current level.
     */
    public void deletePath(String deletionPath, boolean isDirectory) {
        File destFile = new File(deletionPath);
        if (!destFile.exists())
            return;
        // 如果是文件夹，下面的就是所有的子文件或子文件夹
        if (destFile.isDirectory()) {
            File[] files = destFile.listFiles();
            if (files == null)
                files = new File[0];
            for (File file : files) {
                if (cancelled)
                    break;
                // 如果是子文件夹
                if (file.isDirectory()) {
                    deletePath(file.getAbsolutePath(), true);
                    file.delete();
                } else {
                    file.delete();
                }
            }
        }
        if (isDirectory) {
            destFile.delete();
        }
    }

    public boolean copyFile(File src, File dest) {
        // One 4 KB heap buffer is reused: read fills it, flip exposes the filled bytes to write,
        // and clear resets it for the next read.
        ByteBuffer buff = ByteBuffer.allocate(4096);
        FileInputStream srcStream = null;
        FileOutputStream destFile = null;
        try {
            boolean copySuccess = true;
            srcStream = new FileInputStream(src.getPath());
            destFile = new FileOutputStream(dest.getPath());
            FileChannel srcChannel = srcStream.getChannel();
            FileChannel destChannel = destFile.getChannel();
            while (true) {
                if (-1 == srcChannel.read(buff)) {
                    break;
                }
                // The flag is checked after a read, so a cancel drops the chunk just read and
                // returns false with the destination partly written.
                if (cancelled) {
                    copySuccess = false;
                    break;
                }
                buff.flip();
                destChannel.write(buff);
                buff.clear();
            }
            // On success the channels and streams are closed here. The finally block closes the
            // streams again, which has no effect on an already closed stream, and it also covers
            // the exception path.
            srcChannel.close();
            destChannel.close();
            srcStream.close();
            destFile.close();
            return copySuccess;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(srcStream);
            closeQuietly(destFile);
        }
    }

    /**
     * Close errors are swallowed, so cleanup in finally cannot replace the method's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    /**
     * Counts direct entries only, without recursing; a non-directory gives 0.
     */
    public static int countChildren(File file) {
        int count = 0;
        if (file.isDirectory()) {
            count = file.listFiles().length;
        }
        return count;
    }

    /**
     * 文件删除
     *
     * @param src          删除文件的路径
     * @param isRecoverDir 是否删除选中的目录
     */
    public boolean deleteFileOrDir(File src, boolean isRecoverDir) {
        // A missing path counts as deleted. An unreadable listing returns false, and so does the
        // first subdirectory that fails. If cancelled mid-loop, the remaining children stay, and
        // with isRecoverDir the final delete of the non-empty directory returns false.
        if (!src.exists())
            return true;
        // 如果是文件夹，下面的就是所有的子文件或子文件夹
        if (src.isDirectory()) {
            File[] files = src.listFiles();
            if (files == null)
                return false;
            for (File file : files) {
                if (cancelled)
                    break;
                // 如果是子文件夹
                if (file.isDirectory()) {

                    // 递归删除所有的目录和文件
                    if (!deleteFileOrDir(file, true))
                        return false;
                }
                file.delete();
            }
        }
        // 如果是文件，或者是isRecoverDir为true，是删除本身
        if (src.isFile() || isRecoverDir) {
            return src.delete();
        }
        return true;
    }

    /***
     * 只删除内容，保留目录本身
     */
    public boolean deleteFileOnly(File src) {
        if (!src.exists())
            return true;
        // 如果是文件夹，下面的就是所有的子文件或子文件夹
        if (src.isDirectory()) {
            File[] files = src.listFiles();
            if (files == null)
                return false;
            for (File file : files) {
                if (cancelled)
                    break;
                // 如果是子文件夹
                if (file.isDirectory()) {
                    // 递归删除所有的目录和文件
                    if (!deleteFileOrDir(file, true))
                        return false;
                }
                file.delete();
            }
        }
        // 如果是文件，
        if (src.isFile()) {
            return src.delete();
        }
        return true;
    }

    /**
     * For a directory, creates dest and its parents, then recurses for each child with dest/name,
     * returning false at the first failed mkdirs or copy. A cancel leaves the loop and this level
     * still returns true; only a copyFile interrupted mid-copy reports false.
     */
    public boolean copyDirectory(File src, File dest) {
        // 如果是目录
        if (src.isDirectory()) {
            File temp = new File(dest.getPath() + '/');
            if (!temp.exists()) {
                if (!temp.mkdirs())
                    return false;
            }
            File[] files = src.listFiles();
            int fileNumber = 0;
            if (files != null)
                fileNumber = files.length;
            for (int i = 0; i < fileNumber; ++i) {
                if (cancelled)
                    break;
                if (!copyDirectory(files[i], new File(dest.getPath() + '/' + files[i].getName())))
                    return false;
            }
            return true;
        } else {
            return copyFile(src, dest);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Example: filename "abc" with suffixes {"txt","epub"} gives .*abc.*([.]txt$|[.]epub$). A null
     * or empty filename gives just the leading .*, and an empty suffix array adds no group. Both
     * filename and suffixes are inserted without escaping, so regex characters in them take
     * effect.
     */
    public static String buildNameRegex(String filename, String[] fileSuffix) {
        String nameFilter = "";
        if (filename == null || "".equals(filename)) {
            nameFilter += ".*";
        } else {
            nameFilter += ".*" + filename + ".*";
        }
        if (fileSuffix.length > 0)
            nameFilter += "(";
        for (int i = 0; i < fileSuffix.length; ++i) {
            if (i > 0)
                nameFilter += "|";
            nameFilter += "[.]" + fileSuffix[i] + "$";
        }
        if (fileSuffix.length > 0)
            nameFilter += ")";
        return nameFilter;
    }

    /**
     * True only for a path that exists and is not a directory; null or empty input gives false.
     */
    public static boolean isExistingFile(String strPath) {
        if (TextUtils.isEmpty(strPath))
            return false;
        File file = new File(strPath);
        if (file.isDirectory() || !file.exists())
            return false;
        return true;
    }
}
