package app.http.monitor;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

public class NetUtils {

    /**
     * @param url
     * @return true - if the passed string is blank or contains whitespace chars only
     */
    public static boolean isBlank(String url) {
        return url == null || url.trim().length() == 0;
    }

    public static boolean isNullText(String url) {
        return isBlank(url) || url.equalsIgnoreCase("null");
    }

    public static boolean deleteFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        boolean result = false;
        File f = new File(fileName);
        if (f.isFile() && f.exists()) {
            result = f.delete();
        }

        return result;
    }

    public static boolean isExistingFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        boolean result = false;
        File f = new File(fileName);
        if (!f.isDirectory() && f.exists()) {
            result = true;
        }

        return result;
    }

    /**
     * Resolves the host, preferring an IPv4 address.
     *
     * @param host
     * @return the first IPv4 address, else the last address found, or null
     * @throws UnknownHostException
     */
    public static InetAddress resolveIpv4(String host) throws UnknownHostException {
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        InetAddress addr = null;
        InetAddress[] allAddr = null;
        try {
            allAddr = InetAddress.getAllByName(host);
        } catch (Exception e) {
        }

        if (allAddr != null) {
            for (int i = 0; i < allAddr.length; i++) {
                addr = allAddr[i];
                if (addr != null && addr instanceof Inet4Address) {
                    return addr;
                }
            }

        }

        return addr;
    }

    /**
     * Get the file size by file name.
     *
     * @param fileName The file name.
     * @return The file size which {@code fileName} is involved.
     */
    public static long getFileSize(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return 0;
        }

        long length = 0;
        File file = new File(fileName);
        if (file.isFile()) {
            length = file.length();
        }

        return length;
    }

    /**
     * Get the mime type.
     *
     * @param fileName
     * @return the mime type, or "application/octet-stream" if unknown
     */
    public static String getMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();

        String type = null;
        try {
            type = fileNameMap.getContentTypeFor(URLEncoder.encode(fileName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (type == null) {
            type = "application/octet-stream";
        }

        return type;
    }

    /**
     * Closes {@code closeable}, ignoring any checked exceptions. Does nothing
     * if {@code closeable} is null.
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Write the passed byte array to the passed path.
     *
     * @param data The data to write.
     * @param path The path to write to.
     * @return true on success.
     */
    public static boolean writeBytesToFile(byte[] data, String path) {
        boolean result = false;
        BufferedOutputStream bos = null;

        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }

            bos = new BufferedOutputStream(new FileOutputStream(path));
            bos.write(data);
            bos.flush();
            result = true;
        } catch (Exception e) {
            result = false;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Notify the listener that {@code message} event occurred.
     *
     * @param listener The listener to notify.
     * @param message  The event.
     */
    public static void notifyEvent(LogSink listener, String message, String url) {
        if (listener != null) {
            listener.write(message, url);
        }
    }

    /**
     * Rename the source file to the dest file.
     *
     * @param source The source file to rename.
     * @param dest   The new name of dest file.
     * @return true|false
     */
    public static boolean renameFile(String source, String dest) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        if (TextUtils.isEmpty(dest)) {
            return false;
        }

        deleteFile(dest);

        File sourceFile = new File(source);
        File destFile = new File(dest);

        // ensure the parent path is exist.
        File path = destFile.getParentFile();
        if (path != null && !path.exists()) {
            path.mkdirs();
        }

        boolean result = sourceFile.renameTo(destFile);

        return result;
    }

    public static String readStreamToString(InputStream in) throws IOException {
        int ch = -1;
        char[] chars = new char[2048];
        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        StringBuilder sb = new StringBuilder();
        while ((ch = reader.read(chars)) >= 0)
            sb.append(chars, 0, ch);

        return sb.toString();
    }

    /**
     * Notify the listener that {@code message} event occurred.
     *
     * @param listener The listener to notify.
     * @param message  The event.
     */
    public static void notifyStatus(LogSink listener, String message, String url) {
        if (listener != null) {
            listener.writeImportant(message, url);
        }
    }

    public static File ensureDirectory(String fileNameOrPath) {
        File file = new File(fileNameOrPath);
        if (!fileNameOrPath.endsWith("/")) {
            file = file.getParentFile();
        }

        if (file != null && !file.exists()) {
            file.mkdirs();
        }

        return file;
    }
}
