package com.torbedor.iReader.tools;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

/**
 * File helpers on paths: existence, names, copy, move, delete, read and write.
 */
public class FILE {

    public static boolean isExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean isDirExist(String path) {
        return path != null && path.length() > 0 && new File(path).isDirectory();
    }

    /** "/a/b.txt" gives "b.txt". */
    public static String getName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** "/a/b.txt" gives "b". */
    public static String getNameNoPostfix(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** "/a/b.TXT" gives "txt"; no extension gives "". */
    public static String getExt(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
    }

    public static String getPath(String path) {
        return path == null ? "" : path.substring(0, path.lastIndexOf('/') + 1);
    }

    public static boolean isApk(String path) {
        return "apk".equals(getExt(path));
    }

    public static long getSize(String path) {
        return path == null ? 0 : new File(path).length();
    }

    public static String getFileSize(String path) {
        return Util.getFileSizeFormatStr(getSize(path));
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Creates the folders a file's path needs. */
    public static boolean createDirWithFile(String filePath) {
        File parent = new File(filePath).getParentFile();
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    public static boolean createEmptyFile(String path) {
        try {
            createDirWithFile(path);
            File file = new File(path);
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delete(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            return deleteDirectory(file);
        }
        return file.delete();
    }

    public static boolean deleteFileSafe(File file) {
        return file != null && file.exists() && delete(file.getAbsolutePath());
    }

    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Empties a folder but keeps it. */
    public static void deleteFilesInDirectory(String path) {
        File[] children = path == null ? null : new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child.getAbsolutePath());
            }
        }
    }

    /** Deletes the chapter files of a book ("bookId_index.*") in chapDir. */
    public static void clearChapCache(long bookId, String chapDir) {
        File[] files = chapDir == null ? null : new File(chapDir).listFiles();
        if (files != null) {
            String prefix = bookId + "_";
            for (File f : files) {
                if (f.getName().startsWith(prefix)) {
                    f.delete();
                }
            }
        }
    }

    public static boolean rename(String from, String to) {
        if (!isExist(from)) {
            return false;
        }
        File dest = new File(to);
        if (dest.exists()) {
            dest.delete();
        }
        createDirWithFile(to);
        return new File(from).renameTo(dest);
    }

    public static boolean copy(String from, String to) {
        try {
            return copy(new FileInputStream(from), to);
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the stream into the file at to and closes the stream. */
    public static boolean copy(InputStream in, String to) {
        return writeFile(in, to);
    }

    public static boolean copyByNIO(File from, File to) {
        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(from).getChannel();
            dst = new FileOutputStream(to).getChannel();
            src.transferTo(0, src.size(), dst);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(src);
            close(dst);
        }
    }

    public static boolean writeFile(byte[] data, String path) {
        FileOutputStream out = null;
        try {
            createDirWithFile(path);
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    /** Writes the stream into the file at path and closes the stream. */
    public static boolean writeFile(InputStream in, String path) {
        if (in == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            createDirWithFile(path);
            out = new FileOutputStream(path);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static byte[] readToByte(String path) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "r");
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            close(file);
        }
    }

    public static String read(String path) {
        byte[] data = readToByte(path);
        return data == null ? null : new String(data);
    }

    /** Reads size bytes at offset of the file into buffer at start. */
    public static boolean readData(String path, int offset, int size, byte[] buffer, int start) {
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(path, "r");
            file.seek(offset);
            file.readFully(buffer, start, size);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(file);
        }
    }

    public static void close(Closeable c) {
        Util.close(c);
    }

    /** The highest version among the files in dir named "<number><ext>"; -1 when none. */
    public static int getMaxVersion(String dir, String ext) {
        int max = -1;
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                if (f.isFile() && name.endsWith(ext)) {
                    try {
                        max = Math.max(max, Integer.parseInt(name.substring(0, name.length() - ext.length())));
                    } catch (NumberFormatException e) {
                        // not a version file
                    }
                }
            }
        }
        return max;
    }

    /** The path of dir's sub-folder with the highest version number, or null. */
    public static String getMaxVersionDir(String dir) {
        int max = -1;
        File found = null;
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                try {
                    int v = Integer.parseInt(f.getName());
                    if (f.isDirectory() && v > max) {
                        max = v;
                        found = f;
                    }
                } catch (NumberFormatException e) {
                    // not a version folder
                }
            }
        }
        return found == null ? null : found.getAbsolutePath();
    }
}
