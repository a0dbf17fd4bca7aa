package app.util3;

import com.torbedor.iReader.tools.FILE;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zip packages and packed bodies: reads an entry of a package (.apk/.jar), unpacks a zip or a
 * package's assets into a folder, packs files into a backup zip, and gzips the bodies the app
 * sends to its backend and keeps in its caches (encode*), undoing it on the way back (decode*).
 */
public class ApkMetaReader {

    /** Unpacks the zip into dir; existing files are replaced only when overwrite is set. */
    public boolean unzip(String zipPath, String dir, boolean overwrite) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().contains("..")) continue;
                String to = new File(dir, entry.getName()).getPath();
                if (!overwrite && FILE.isExist(to)) continue;
                if (!FILE.writeFile(zip.getInputStream(entry), to)) return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            FILE.close(zip);
        }
    }

    public boolean extract(String zipPath, String dir, boolean overwrite) {
        return unzip(zipPath, dir, overwrite);
    }

    public boolean restoreFrom(String zipPath, String dir, boolean overwrite) {
        return unzip(zipPath, dir, overwrite);
    }

    /** Copies the package's entries under prefix ("assets") into dir, keeping their paths. */
    public static boolean extractAssetsFromJar(String jarPath, String dir, String prefix) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(jarPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory() || !entry.getName().startsWith(prefix) || entry.getName().contains("..")) continue;
                if (!FILE.writeFile(zip.getInputStream(entry), new File(dir, entry.getName()).getPath())) return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            FILE.close(zip);
        }
    }

    /** The text of one entry of the package, or null when the package or the entry is missing. */
    public static String readEntry(String apkPath, String entryName) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(apkPath);
            ZipEntry entry = zip.getEntry(entryName);
            return entry == null ? null : new String(readAll(zip.getInputStream(entry)), "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            FILE.close(zip);
        }
    }

    /** Packs the files that exist into one zip at bakPath, each under its file name. */
    public static void backupFiles(List<String> files, String bakPath) throws IOException {
        FILE.createDirWithFile(bakPath);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(bakPath));
        try {
            for (String path : files) {
                byte[] data = FILE.readToByte(path);
                if (data == null) continue;
                out.putNextEntry(new ZipEntry(new File(path).getName()));
                out.write(data);
                out.closeEntry();
            }
        } finally {
            out.close();
        }
    }

    public static byte[] encode(byte[] data) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            gzip.close();
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] decode(byte[] data) {
        try {
            return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] encodeBody(byte[] data) {
        return encode(data);
    }

    public static byte[] encodeBytes(byte[] data) {
        return encode(data);
    }

    public static byte[] decodeBody(byte[] data) {
        return decode(data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) bos.write(buf, 0, n);
            return bos.toByteArray();
        } finally {
            in.close();
        }
    }
}
