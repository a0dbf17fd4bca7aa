/*
 * Stands in for the native WebP decoder library's bridge (com.google.webp.libwebpJNI), which can't
 * be had here. Android's own BitmapFactory decodes WebP, so each call goes through it.
 */
package com.google.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class libwebpJNI {

    public static int webPGetInfo(byte[] data, long dataSize, int[] width, int[] height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, (int) dataSize, options);
        width[0] = options.outWidth;
        height[0] = options.outHeight;
        return options.outWidth > 0 ? 1 : 0;
    }

    public static boolean webPDecodeRGB565ToBitmap(byte[] data, long dataSize, int[] width, int[] height, Bitmap out) {
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, (int) dataSize);
        if (decoded == null) {
            return false;
        }
        new Canvas(out).drawBitmap(decoded, 0, 0, null);
        decoded.recycle();
        return true;
    }

    public static int[] webPDecodeRGBA(byte[] data, long dataSize, int[] width, int[] height) {
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, (int) dataSize);
        if (decoded == null) {
            return null;
        }
        width[0] = decoded.getWidth();
        height[0] = decoded.getHeight();
        int[] pixels = new int[width[0] * height[0]];
        decoded.getPixels(pixels, 0, width[0], 0, 0, width[0], height[0]);
        decoded.recycle();
        return pixels;
    }
}
