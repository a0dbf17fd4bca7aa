/*
 * Static helpers for strings, dates and files: a blank check, today's date as a number, a buffered
 * file copy, zipping files into one archive while deleting the sources, and an MD5 hex digest.
 * copyFile reports failures only by printing them, while zipFiles throws.
 */
package app.storage;

import android.text.format.DateFormat;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// ============================================================
// 独立文件工具类
// ============================================================


public class FileUtils {
    public static final boolean enabled = true;
    public static final int maxRetries = 5;

    public static final String maxBookKey = "maxBook";
    public static final String snKey = "sn";
    public static final String urlKey = "url";
    public static final String aKey = "a";
    public static final String sKey = "s";
    public static final String pKey = "p";
    public static final String dKey = "d";

    /**
     * Also treats the literal text "null" in any case as blank, for example "NULL". Whitespace
     * such as " " is not blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.equals("") || str.equalsIgnoreCase("null");
    }

    /**
     * Formats the current local date as yyyyMMdd digits and parses them, giving an eight-digit int
     * that increases day by day.
     */
    public static int getTodayDate() {
        return Integer.parseInt(DateFormat.format("yyyyMMdd", new Date()).toString());
    }

    /**
     * Overwrites dst. Errors are printed and swallowed, so the caller gets no signal of a missing
     * src. The finally block closes both streams again, which has no effect after a normal close.
     */
    public static void copyFile(File src, File dst) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            ByteBuffer buf = ByteBuffer.allocate(512);
            FileChannel ic = in.getChannel();
            FileChannel oc = out.getChannel();
            while (ic.read(buf) != -1) {
                // flip exposes the bytes just read for writing, and clear resets the buffer for
                // the next 512-byte read. Without clear, the full buffer would make read return 0
                // and the loop would never end.
                buf.flip();
                oc.write(buf);
                buf.clear();
            }
            ic.close();
            oc.close();
            in.close();
            out.close();
        } catch (FileNotFoundException ignored) {
            ignored.printStackTrace();
        } catch (IOException ignored) {
            ignored.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Each existing file is stored under its bare name and then deleted, so sources are gone once
     * zipped, and missing files are skipped. Two files with the same name in different folders
     * make the second putNextEntry throw.
     */
    public static void zipFiles(List<File> srcfile, String zipFilePath) throws Exception {
        File zipFile = new File(zipFilePath);
        zipFile.createNewFile();
        ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(zipFile));
        boolean success = false;
        FileInputStream in = null;
        try {
            int length = srcfile == null ? 0 : srcfile.size();
            for (int i = 0; i < length; i++) {
                File src = srcfile.get(i);
                if (src.exists()) {
                    ZipEntry zipEntry = new ZipEntry(src.getName());
                    in = new FileInputStream(src);
                    zout.putNextEntry(zipEntry);
                    int len = 0;
                    byte[] buffer = new byte[4096];
                    while ((len = in.read(buffer)) != -1) {
                        zout.write(buffer, 0, len);
                    }
                    zout.closeEntry();
                    in.close();
                    src.delete();
                    success = true;
                }
            }
            zout.finish();
            zout.close();
        } finally {
            closeQuietly(in);
            closeQuietly(zout);
        }
        // When no file was added, including for a null or empty list, the empty archive is removed
        // and an exception is thrown. An exception during copying skips this step and leaves the
        // partial archive on disk.
        if (!success) {
            zipFile.delete();
            throw new Exception();
        }
    }

    /**
     * Hashes the string's default-charset bytes and returns 32 lowercase hex characters. "%02x"
     * prints negative bytes as their unsigned value, for example -1 as "ff". Null input gives "".
     */
    public static String md5(String string) {
        if (string != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(string.getBytes());
                byte[] digest = messageDigest.digest();
                StringBuilder builder = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            } catch (NoSuchAlgorithmException e) {
                return "";
            }
        } else {
            return "";
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

}
