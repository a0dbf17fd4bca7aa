/*
 * Stands in for the native blur library behind com.torbedor.iReader.widget.ImageBlur (a JNI
 * stack blur), which can't be had here. It blurs in Java instead: the picture is scaled down by
 * the radius and back up with filtering, which gives the same soft picture for covers.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageBlur {

    /**
     * The blurred picture of the image file at path (a cached cover), or null when the file can't
     * be read. The source picture is recycled.
     */
    public static Bitmap doBlurJniBitMapPath(Context context, String path, int radius) {
        Bitmap source = path == null ? null : BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        int factor = Math.max(2, radius / 3);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / factor), Math.max(1, height / factor), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        if (small != blurred && small != source) {
            small.recycle();
        }
        if (source != blurred) {
            source.recycle();
        }
        return blurred;
    }
}
