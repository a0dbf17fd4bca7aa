/*
 * Hashes strings, byte arrays and files with MD5 and converts between bytes and hex text. Each
 * method gets its own MessageDigest, so no state is shared between calls. Hex output differs in
 * case: getString and md5(String) give lowercase, toHex gives uppercase, and getByte accepts two
 * hex digits per byte in either case.
 */
package com.torbedor.iReader.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * Indexed by a nibble value from 0 to 15 in toHex.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    /**
     * Parses a hex string into bytes, two characters per byte.
     */
    public static byte[] getByte(String key) {
        StringBuffer stringBuffer = new StringBuffer(key);
        byte[] bytes = new byte[stringBuffer.length() / 2];
        // Example: "0aFF" splits into "0a" and "FF", stored as 10 and -1, because byteValue keeps
        // the low eight bits of 255.
        for (int i = 0; i < stringBuffer.length(); i = i + 2) {
            String h = stringBuffer.substring(i, i + 2);
            BigInteger bigInteger = new BigInteger(h, 16);
            bytes[i / 2] = bigInteger.byteValue();
        }
        return bytes;
    }

    public static String getMD5(String str) {
        // Both a null string and a missing MD5 provider give the empty string. getBytes uses the
        // platform default charset, so non-ASCII text is hashed in that encoding.
        if (str == null) {
            return "";
        }

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        md5.update(str.getBytes());
        byte[] b = md5.digest();
        return getString(b);
    }

    public static byte[] getMD5Bytes(String str) {
        // Returns the raw 16-byte digest, or null for null input or a missing provider.
        if (str == null) {
            return null;
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        md5.update(str.getBytes());
        return md5.digest();
    }

    public static String getString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Formatter prints a negative byte as its unsigned value, so -1 becomes "ff" and 10
            // becomes "0a": always two lowercase digits per byte.
            sb.append(String.format("%02x", b[i]));
        }
        return sb.toString();
    }

    public static byte[] md5(File f) {
        MessageDigest md5 = null;

        FileInputStream fis = null;
        try {
            md5 = MessageDigest.getInstance("md5");
            fis = new FileInputStream(f);
            // Reads the file in 1024-byte chunks so it is never held whole in memory; read returns
            // -1 at end of file.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > -1) {
                md5.update(buffer, 0, length);
            }
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the null returns from the catch blocks, so the stream
            // is closed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String toHex(byte[] buffer) {
        StringBuilder stringBuilder = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            // Example: byte 0xAB gives (0xAB & 0xF0) >>> 4 = 10, which is 'A', then 0xAB & 0xF =
            // 11, which is 'B'.
            stringBuilder.append(HEX_DIGITS[(buffer[i] & 0xF0) >>> 4]);
            stringBuilder.append(HEX_DIGITS[buffer[i] & 0xF]);

        }
        return stringBuilder.toString();
    }

    public static String getMD5(byte[] b) {
        // Null input gives null here, while getMD5(String) gives the empty string.
        if (null == b) return null;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        md5.update(b);
        byte[] d = md5.digest();
        return getString(d);
    }


    /**
     * md5加密
     */
    public static String md5(String data) {
        try {
            // toHex's uppercase output is lowercased, so the result matches getMD5(String) for the
            // same text; any failure, including null data, returns the empty string.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data.getBytes());
            String digest = toHex(messageDigest.digest());
            return digest.toLowerCase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
