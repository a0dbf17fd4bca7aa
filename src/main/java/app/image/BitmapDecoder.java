/*
 * Decodes images from streams, byte arrays or file paths into Bitmaps, optionally bounded by a
 * maximum width and height. When both limits are non-zero, decoding takes two passes. A
 * bounds-only decode reads the source size, and computeTargetSize fits that size inside the box
 * while keeping the aspect ratio. calculateInSampleSize then picks a power-of-two subsample, and a
 * final createScaledBitmap trims any excess. Failures, including OutOfMemoryError, come back as
 * null instead of being thrown.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbedor.iReader.cache.VUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapDecoder {

    /**
     * 通过输入流获取Bitmap，关闭流失败时返回null
     * @param is 输入流
     * @param preferredConfig 图片格式
     * @return bitmap
     */
    public Bitmap decodeStream(InputStream is, Bitmap.Config preferredConfig, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        try {
            // A null stream makes is.available() throw, which is caught, so the result is null;
            // sizing follows decodeByteArray.
            bitmap = decodeByteArray(VUtil.readFully(is, is.available()), preferredConfig, maxWidth, maxHeight);
        } catch (Exception e) {

        } catch (OutOfMemoryError error){

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Even a successfully decoded bitmap is discarded when the stream cannot be
                    // closed.
                    bitmap = null;
                }
            }
        }

        return bitmap;
    }

    /**
     * 获取 文件 路径的 Bitmap 并转换格式
     * @param pathName 文件路径
     * @return bitmap
     */
    public Bitmap decodeFile(String pathName, Bitmap.Config preferredConfig, int maxWidth, int maxHeight) {

        try {
            if (pathName == null || pathName.equals("")) {
                return null;
            }
            if (!new File(pathName).exists()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();

            // A zero in either limit means no resizing: the whole image is decoded in the
            // preferred config.
            if(maxWidth == 0 || maxHeight == 0) {
                options.inPreferredConfig = preferredConfig;
                return BitmapFactory.decodeFile(pathName, options);
            }

            // With inJustDecodeBounds set, the decode allocates no pixels and only fills outWidth
            // and outHeight.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            // The arguments are swapped for the height so that each call fits one side. Example: a
            // 4000x3000 file with limits 1000x1000 gives width 1000 and height (int)(1000 /
            // (3000/4000.0... reversed 4000/3000.0)) = 750.
            int desiredWidth = computeTargetSize(maxWidth, maxHeight, actualWidth, actualHeight);
            int desiredHeight = computeTargetSize(maxHeight, maxWidth, actualHeight, actualWidth);


            options.inJustDecodeBounds = false;
            // For that example both shrink ratios are 4, so inSampleSize is 4 and the decoder
            // returns 1000x750 directly.
            options.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);


            // A zero target falls back to the caller's limit, so the scale step below is not asked
            // for a zero size.
            desiredWidth = desiredWidth == 0 ? maxWidth : desiredWidth;
            desiredHeight = desiredHeight == 0 ? maxHeight : desiredHeight;

            // Subsampling only divides by powers of two, so the result can still exceed the
            // target. Only then is an exact-size copy made and the intermediate bitmap recycled.
            if (bitmap != null && (bitmap.getWidth() > desiredWidth || bitmap .getHeight() > desiredHeight)) {
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
                bitmap.recycle();
                return newBitmap;

            }else{
                return bitmap;
            }
        } catch (OutOfMemoryError error){

        }

        return null;
    }

    /**
     * 通过 byte[] 得到 Bitmap
     * @param bytes byte[]
     * @return bitmap
     */
    public Bitmap decodeByteArray(byte[] bytes, Bitmap.Config preferredConfig, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {

            // This is the same two-pass flow as decodeFile, applied to the whole array. Only
            // OutOfMemoryError is caught here, which yields null.
            if(maxWidth == 0 || maxHeight == 0) {
                options.inPreferredConfig = preferredConfig;
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            }

            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            int desiredWidth = computeTargetSize(maxWidth, maxHeight, actualWidth, actualHeight);
            int desiredHeight = computeTargetSize(maxHeight, maxWidth, actualHeight, actualWidth);

            options.inJustDecodeBounds = false;

            options.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);


            desiredWidth = desiredWidth == 0 ? maxWidth : desiredWidth;
            desiredHeight = desiredHeight == 0 ? maxHeight : desiredHeight;

            if (decoded != null && (decoded.getWidth() > desiredWidth || decoded .getHeight() > desiredHeight)) {
                Bitmap newBitmap = Bitmap.createScaledBitmap(decoded, desiredWidth, desiredHeight, true);
                decoded.recycle();
                bitmap = newBitmap;
            } else {
                bitmap = decoded;
            }
        } catch (OutOfMemoryError error){

        }
        return bitmap;
    }

    /**
     * 通过 原图长宽 和 目标长宽 得到 缩放比
     * @param actualWidth 原图长
     * @param actualHeight 原图宽
     * @param desiredWidth 目标长
     * @param desiredHeight 目标宽
     * @return 缩放比
     */
    private int calculateInSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        // Returns the largest power of two not above the smaller of the two shrink factors, so
        // neither side drops below its target. Example: 3000x2000 to 700x700 gives ratios 4.29 and
        // 2.86, so 2; any ratio under 2 gives 1.
        double wr = (double) actualWidth/desiredWidth;
        double hr = (double) actualHeight/desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    /**
     *
     * @param maxPrimary 主要长度
     * @param maxSecondary 次要长度
     * @param actualPrimary 主要高度
     * @param actualSecondary 次要高度
     * @return 按原图比例计算出的主方向目标长度
     */
    public static int computeTargetSize(int maxPrimary,int maxSecondary,int actualPrimary,int actualSecondary){
        // Both limits zero keeps the source size. A zero primary limit scales the source primary
        // by the secondary shrink factor, and a zero secondary limit returns the primary limit
        // unchanged.
        if(maxPrimary == 0 && maxSecondary ==0){
            return actualPrimary;
        }
        if(maxPrimary == 0){
            double ratio = (double) maxSecondary/actualSecondary;
            return (int)(actualPrimary * ratio);
        }
        if(maxSecondary == 0){
            return maxPrimary;
        }
        // Otherwise the primary limit is used, unless the matching secondary length would exceed
        // its limit; in that case the primary is shrunk to keep the aspect ratio.
        double ratio = (double)actualSecondary/(double)actualPrimary;
        int resized = maxPrimary;
        double tmp = ratio * resized;
        if(tmp > maxSecondary){
            resized = (int)(maxSecondary/ratio);
        }
        return resized;
    }
}
