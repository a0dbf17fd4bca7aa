/*
 * Stands in for the native comic decoder (com.torbedor.iReader.JNI.runtime.cartcore), whose library
 * can't be had here. It reads the comic files of this build: a chapter file is a zip holding
 * "header.json" (the chapter header: bookID, bookName, chapID, chapName, pageList) and one picture
 * per page, named after the page's index ("1.jpg", "2.png", ...); a header file (.zyh) holds the
 * header JSON alone. The files carry no DRM, so the token is only kept.
 */
package com.torbedor.iReader.JNI.runtime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class cartcore {

    public static final String HEADER_ENTRY = "header.json";

    private final String path;
    private ZipFile zip;
    private String token;
    private boolean tokenStatus;

    public cartcore(String path) {
        this.path = path;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(boolean status) {
        tokenStatus = status;
    }

    /** 0 when the chapter file opens, -1 when it is missing or no zip. */
    public int openBook() {
        try {
            if (zip == null) {
                zip = new ZipFile(path);
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Copies the picture of the page with this index into buffer and returns its byte count; -1
     * when there is no such picture or it does not fit in len bytes.
     */
    public int getImageData(int index, int len, byte[] buffer) {
        if (openBook() != 0) {
            return -1;
        }
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                int dot = name.lastIndexOf('.');
                if (dot > 0 && name.substring(0, dot).equals(String.valueOf(index))) {
                    byte[] data = readAll(zip.getInputStream(entry));
                    if (data.length > len || data.length > buffer.length) {
                        return -1;
                    }
                    System.arraycopy(data, 0, buffer, 0, data.length);
                    return data.length;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** Pages fetched online come as plain pictures here: nothing to decode, 0 for success. */
    public int decodeOnlinePage(int bookId, int chapterId, byte[] data) {
        return data == null || data.length == 0 ? -1 : 0;
    }

    public void closeCart() {
        if (zip != null) {
            try {
                zip.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            zip = null;
        }
        tokenStatus = false;
    }

    /** The header JSON of a chapter file, or "" when it has none. */
    public static String getEpubHeader(String epubPath) {
        try (ZipFile file = new ZipFile(epubPath)) {
            ZipEntry entry = file.getEntry(HEADER_ENTRY);
            return entry == null ? "" : new String(readAll(file.getInputStream(entry)), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /** The bytes of a header file's JSON. */
    public static byte[] decodeHeader(String path) throws IOException {
        return readAll(new FileInputStream(new File(path)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
