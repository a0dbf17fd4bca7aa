/*
 * Bitmap lifecycle checks, cache-key and hashing helpers, and byte-level routines for reading
 * streams, hex encoding and gunzipping. The methods are static and stateless. They share only the
 * HEX_DIGITS table that digestToHex uses when md5 renders its digest.
 */
package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

public final class VUtil {

    /**
     * Returns without recycling when the bitmap is null or already recycled, so it can be called
     * more than once on the same bitmap.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (isBitmapInvalid(bitmap)) {
            return;
        }
        bitmap.recycle();
    }

    /**
     * Plain string concatenation of the key and both numbers, e.g. ("img", 100, 50) gives
     * "img10050"; callers compare this against ImageContainer.memCacheKey.
     */
    public static String getMemCachKey(String key, int imageLeft, int imageRight) {
        return key + imageLeft + imageRight;
    }

    public static char[] HEX_DIGITS = {
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f'};

    /**
     * A null url yields a fixed string rather than a digest, and an unavailable MD5 provider
     * yields the empty string; otherwise the 16-byte digest goes through digestToHex into 32
     * lowercase hex chars.
     */
    public static String md5(String url) {
        if (url == null) {
            return "123456789";
        }
        MessageDigest msgDigest = null;

        try {
            msgDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }

        // Uses the platform default charset, so the same url can hash differently where the
        // default encoding differs.
        byte[] bytes = url.getBytes();
        msgDigest.update(bytes);
        byte[] digest = msgDigest.digest();

        String md5 = digestToHex(digest);
        return md5;
    }

    public static boolean isBitmapInvalid(Bitmap bitmap) {
        return (bitmap == null || bitmap.isRecycled());
    }

    /**
     * Keeps reading until exactly length bytes are filled, because a single read may return fewer;
     * an early end of stream stops the loop and is reported as an IOException. A length of zero
     * returns an empty array without reading.
     */
    public static byte[] readFully(InputStream input, int length) throws IOException {

        byte[] result = new byte[length];
        int index, count = 0;
        while (count < length) {
            index = input.read(result, count, length - count);
            if (index == -1) {
                break;
            }
            count += index;
        }

        if (count != length) {
            throw new IOException("Expected " + length + " bytes, read " + count + " bytes");
        }

        return result;

    }

    /**
     * byte 数组转16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // For a Byte argument, %02x formats negative values as their unsigned value, so each
            // byte always gives two chars, e.g. -91 gives "a5".
            String hex = String.format("%02x", bytes[i]);
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Returns null instead of throwing when the data is not valid gzip or reading fails; the stack
     * trace is printed.
     */
    public static byte[] gunzip(byte[] gzippedData) {
        byte[] decompressed = null;
        GZIPInputStream gin = null;
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(gzippedData);
            gin = new GZIPInputStream(in);
            byte[] buf = new byte[1024];
            int num;
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            while ((num = gin.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, num);
            }
            decompressed = out.toByteArray();
            out.flush();
            out.close();
            gin.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (gin != null) {
                try {
                    gin.close();
                } catch (IOException ignored) {
                }
            }
        }

        return decompressed;
    }

    /**
     * Reads exactly the first 16 bytes, so the digest must have at least 16. For b = -91 (0xA5), b
     * >>> 4 & 0x0f is 0xA and b & 0x0f is 5, giving "a5".
     */
    public static String digestToHex(byte[] digest) {
        char[] hex = new char[32];
        int indx = 0;
        for (int i = 0; i < 16; i++) {
            byte b = digest[i];
            hex[indx++] = HEX_DIGITS[b >>> 4 & 0x0f];
            hex[indx++] = HEX_DIGITS[b & 0x0f];
        }

        return new String(hex);
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.equals("");
    }

    /**
     * A null s throws inside hashCode and is caught, returning the fixed name instead.
     */
    public static String hashName(String s) {
        try {
            return String.valueOf(s.hashCode());
        } catch (Exception e) {
            return "generateName";
        }
    }
}
