/*
 * Static helpers that load, decode, scale, render text into and save Android bitmaps, and map book
 * file extensions to numeric type codes and back to format names. Paths starting with the assets
 * or raw prefix resolve against app assets or classpath resources, and any other path is read as a
 * plain file. Most decode helpers catch exceptions and OutOfMemoryError and return null, so every
 * caller must null-check. decodeStreamSafe closes whatever stream it is given, and
 * decodeUrlBitmap, decodeFileOrAsset and createCoverCache depend on that. The size-reducing paths
 * decode twice: first bounds only (inJustDecodeBounds) to learn the source size, then pixels with
 * a sample size derived from those bounds.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.core.AppFacade;
import image.BitmapLoader;

public class BitmapUtils {
    /**
     * Pixel ceiling checked by decodeScaledBitmap while it raises the sample size.
     */
    public static final int MAX_PIXEL_COUNT = 2764800;

    /**
     * Both prefixes are tested with startsWith by openInputStream and decodeFileOrAsset, and
     * stripped before an assets lookup.
     */
    public static final String ASSETS_PREFIX = "/assets/";
    public static final String RAW_PREFIX = "/res/raw/";

    public static final int FIT_MODE_NONE = 0;
    public static final int FIT_MODE_WIDTH = 1;
    public static final int FIT_MODE_HEIGHT = 2;
    public static final int FIT_MODE_CENTER = 3;

    // 缓存的key的格式
    public static final String CACHE_KEY_PAGE_FORMAT = "BG_GL_P%s_W%d_H%d_S%d";
    /**
     * String.format templates: the page key takes a string first argument and the chapter key an
     * integer, then three integers, e.g. chapter format with 3, 720, 1280, 1 gives
     * "BG_GL_C3_W720_H1280_S1".
     */
    public static final String CACHE_KEY_CHAPTER_FORMAT = "BG_GL_C%d_W%d_H%d_S%d";

    /**
     * Checks for both null and an already recycled bitmap, so repeated calls on the same bitmap
     * are harmless.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * A raw-prefixed path is first tried as a classpath resource with its full path, then falls
     * back to assets with the prefix removed. Any failure, including a null path failing at
     * startsWith inside the try, yields null. The caller owns the returned stream and must close
     * it.
     */
    public static InputStream openInputStream(String srcFilePath) {
        InputStream stream = null;
        try {
            if (srcFilePath.startsWith(RAW_PREFIX)) {
                stream = BitmapUtils.class.getResourceAsStream(srcFilePath);
                if (stream == null) {
                    stream = AppFacade.getApplicationContext().getAssets().open(srcFilePath.substring(RAW_PREFIX.length()));
                }
            } else if (srcFilePath.startsWith(ASSETS_PREFIX)) {
                stream = AppFacade.getApplicationContext().getAssets().open(srcFilePath.substring(ASSETS_PREFIX.length()));
            } else {
                stream = new FileInputStream(srcFilePath);
            }
        } catch (Exception e) {
        }
        return stream;
    }

    /**
     * True for null or recycled; saveBitmap and createCoverCache use it to refuse unusable
     * bitmaps.
     */
    public static boolean isBitmapInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static int getFileTypeCode(String filePath) {
        // Lower-casing makes the match case-insensitive, e.g. "Book.EPUB" gives 5. Unknown
        // extensions fall back to the same code as ebk2/ebk3. getFormatName maps these codes back,
        // so "htm" (4) is reported as "CHM".
        String ext = FILE.getExt(filePath).toLowerCase();
        if (ext.equals("ebk2") || ext.equals("ebk3"))
            return 9;
        else if (ext.equals("epub"))
            return 5;
        else if (ext.equals("chm"))
            return 3;
        else if (ext.equals("htm"))
            return 4;
        else if (ext.equals("txt"))
            return 1;
        else if (ext.equals("pdf"))
            return 12;
        else if (ext.equals("umd"))
            return 2;

        return 9;
    }

    public static Bitmap createTextBitmap(String text, TextPaint paint, int color, int maxLines, int maxWidth) {
        // Returns null for a null paint, empty text, or text that wraps to zero lines.
        if (paint == null || StringUtils.isNullString(text)) {
            return null;
        }
        int padding = Util.dipToPixel(AppFacade.getApplicationContext(), 10);
        int lineHeightAppend = 10;
        // 进行分行操作
        ArrayList<String> lines = StringUtils.wrapText(paint, text, maxWidth - padding);
        int lineCount = (lines == null) ? 0 : lines.size();
        // A non-positive maxLines means no cap. A positive one truncates the wrapped lines without
        // any ellipsis.
        if (maxLines > 0) {
            lineCount = (maxLines > lineCount) ? lineCount : maxLines;
        }
        if (lineCount == 0)
            return null;
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // 创建每行的高度
        int lineHeight = metrics.bottom - metrics.top + lineHeightAppend;
        // 创建图层
        Bitmap srcBmp = Bitmap.createBitmap(maxWidth, lineHeight * lineCount + (padding << 1), Bitmap.Config.ARGB_8888);
        // 画布
        Canvas canvas = new Canvas(srcBmp);
        canvas.drawColor(color);
        // 开始画字
        for (int i = 0; i < lineCount; i++) {
            // drawText takes a baseline, so subtracting the negative top moves each baseline down
            // by the ascent. Ascenders of line i then start exactly at padding + lineHeight * i.
            canvas.drawText(lines.get(i), padding, padding + (lineHeight * i) - metrics.top, paint);
        }
        return srcBmp;
    }


    public static Bitmap createSimpleTextBitmap(String text, int maxWidth) {
        // Fixed black 18 px text on white with no line limit (-1).
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        return createTextBitmap(text, paint, Color.WHITE, -1, maxWidth);
    }


    public static Bitmap createStyledTextBitmap(String text, int bkColor, int textColor, int textSize, int maxLines, int maxWidth) {
        // Same as createSimpleTextBitmap but the caller picks colors, size and line cap.
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        return createTextBitmap(text, paint, bkColor, maxLines, maxWidth);
    }

    public static String saveBitmapAsJpeg(Bitmap bitmap, String filepath) {
        // Quality 100 JPEG through saveBitmap.
        return saveBitmap(bitmap, filepath, 100);
    }

    /**
     * 存储图片
     * 
     * @param bitmap
     * @param filepath
     * @param quality
     * @return
     */
    public static String saveBitmap(Bitmap bitmap, String filepath, int quality) {
        // Returns the path on success and the empty string both for an invalid bitmap and for any
        // exception. The output is always JPEG whatever the file extension is.
        BufferedOutputStream bufferedOutputStream = null;
        try {
            if (isBitmapInvalid(bitmap))
                return "";
            FILE.createEmptyFile(filepath);
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(filepath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufferedOutputStream);
        } catch (Exception localException) {
            filepath = "";
        } finally {
            FILE.close(bufferedOutputStream);
        }
        return filepath;
    }

    /**
     * 根据指定的宽高，以及是否裁边模式获取缩放后的图片
     *
     * @param path
     * @param height
     * @param width
     * @param isClip
     * @return
     */
    public static Bitmap decodeScaledBitmap(String path, int height, int width, boolean isClip) {
        // Rejects an empty path or non-positive target size before any decoding.
        if (TextUtils.isEmpty(path) || height <= 0 || width <= 0) {
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            // Bounds-only decode fills outWidth/outHeight without allocating pixels, and normally
            // returns null.
            opts.inJustDecodeBounds = true;
            Bitmap scaledBitmap = BitmapFactory.decodeFile(path, opts);
            if (scaledBitmap != null) {
                scaledBitmap.recycle();
            }

            // Ratio of source to target per axis. Clip mode takes the smaller ratio so the image
            // covers the target and is cropped later; fit mode takes the larger so it fits inside.
            // E.g. a 2000x1000 source to 400x400: scaleX 5, scaleY 2.5, so clip uses 2.5 and fit
            // uses 5.
            double scaleY = opts.outHeight * 1.0 / height;
            double scaleX = opts.outWidth * 1.0 / width;
            double scale;

            if (isClip) {
                scale = (scaleY > scaleX) ? scaleX : scaleY;
            } else {
                scale = (scaleY < scaleX) ? scaleX : scaleY;
            }

            // Truncation gives 2 for 2.5 and 5 for 5. Anything below 1 becomes 1, since the
            // decoder needs a positive factor.
            opts.inSampleSize = (int) scale;
            if (opts.inSampleSize <= 1) {
                opts.inSampleSize = 1;
            }

            // Keeps incrementing the factor while outHeight times outWidth divided by it stays
            // above MAX_PIXEL_COUNT.
            while ((opts.outHeight * opts.outWidth / opts.inSampleSize) > MAX_PIXEL_COUNT) {
                opts.inSampleSize++;
            }

            // Final size keeps the source aspect ratio. Continuing the 2000x1000 example, clip
            // gives 800x400 and fit gives 400x200.
            int targetW, targetH;
            if (isClip) {
                if (scaleY > scaleX) {
                    targetW = width;
                    targetH = (int) (width * 1.0 * opts.outHeight / opts.outWidth);
                } else {
                    targetH = height;
                    targetW = (int) (height * 1.0 * opts.outWidth / opts.outHeight);
                }
            } else {
                if (scaleY < scaleX) {
                    targetW = width;
                    targetH = (int) (width * 1.0 * opts.outHeight / opts.outWidth);
                } else {
                    targetH = height;
                    targetW = (int) (height * 1.0 * opts.outWidth / opts.outHeight);
                }
            }

            opts.inJustDecodeBounds = false;
            scaledBitmap = BitmapFactory.decodeFile(path, opts);
            if (scaledBitmap == null) {
                return null;
            }

            // createScaledBitmap can return the same instance, so the intermediate is recycled
            // only when a distinct bitmap came back.
            Bitmap resultBitmap = Bitmap.createScaledBitmap(scaledBitmap, targetW, targetH, true);
            if (resultBitmap != null && resultBitmap != scaledBitmap) {
                scaledBitmap.recycle();
                scaledBitmap = resultBitmap;
            }

            if (isClip) {
                // Centers the crop window: for the 800x400 clip result, x = (800 - 400) >> 1 = 200
                // and y = 0, giving exactly 400x400.
                int x = (scaledBitmap.getWidth() - width) >> 1;
                int y = (scaledBitmap.getHeight() - height) >> 1;
                resultBitmap = Bitmap.createBitmap(scaledBitmap, x, y, width, height);
                if (resultBitmap != null && resultBitmap != scaledBitmap) {
                    scaledBitmap.recycle();
                    return resultBitmap;
                }
            }

            return scaledBitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * 将bitmap转换为字节流
     *
     * @param bitmap
     * @param needRecycle
     * @return
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
        // Lossless PNG at quality 100. When needRecycle is set, the bitmap is recycled right after
        // compressing and must not be used by the caller again.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] imgBytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FILE.close(baos);
        }
        return imgBytes;
    }

    public static Bitmap getDefaultCover(int bookType) {
        Bitmap bookCover = null;
        // Type 13 gets its cover from a drawable converted by BitmapLoader; every other type gets
        // the default cover through VolleyLoader.
        if (bookType == 13) {
            Drawable drawable = AppFacade.getResources().getDrawable(R.drawable.ic_cover_plus);
            bookCover = BitmapLoader.getInstance().drawableToBitmap(drawable);
        } else {
            bookCover = VolleyLoader.getInstance().get(AppFacade.getApplicationContext(), R.drawable.cover_default_new);
        }
        return bookCover;
    }

    public static Bitmap decodeResourceSafe(Resources resources, int id) {
        Bitmap bitmap = null;
        try {
            // Any exception or OutOfMemoryError leaves the result null.
            bitmap = BitmapFactory.decodeResource(resources, id);
        } catch (Exception | OutOfMemoryError e) {

        }
        return bitmap;
    }

    public static Bitmap decodeResourceWithOptions(Resources res, int id, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        try {
            // Same null-on-failure rule, but honoring caller options such as inSampleSize.
            bitmap = BitmapFactory.decodeResource(res, id, opts);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * 请求图片链接获取bitmap
     */
    public static Bitmap decodeUrlBitmap(String strUrl) {
        Bitmap bitmap = null;
        try {
            // Opens the URL and reads it on the calling thread. decodeStreamSafe closes the
            // stream. A malformed URL, an I/O error or OutOfMemoryError yields null.
            URL url = new URL(strUrl);
            bitmap = decodeStreamSafe(url.openStream(), null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeStreamSafe(InputStream inputStream, BitmapFactory.Options opts) {
        try {
            // The finally block closes the input stream even on success, so the caller cannot
            // reuse it afterwards.
            return BitmapFactory.decodeStream(inputStream, null, opts);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        } finally {
            FILE.close(inputStream);
        }
    }

    public static Bitmap decodeFileOrAsset(String name, BitmapFactory.Options opt) {
        if (StringUtils.isNullString(name))
            return null;
        InputStream stream = null;
        Bitmap result = null;
        try {
            // An existing file takes precedence over prefix handling, so a real path that happens
            // to start with a prefix is read from disk.
            if (FILE.isExist(name)) {
                stream = new BufferedInputStream(new FileInputStream(name));
                return decodeStreamSafe(stream, opt);
            }
            if (name.startsWith(ASSETS_PREFIX)) {
                stream = AppFacade.getResources().getAssets().open(name.substring(ASSETS_PREFIX.length()));
            } else if (name.startsWith(RAW_PREFIX)) {
                stream = BitmapUtils.class.getResourceAsStream(name);
            }
            // A name matching neither prefix reaches decodeStreamSafe with a null stream. Since
            // result is never assigned, any exception also ends in a null return.
            return decodeStreamSafe(stream, opt);
        } catch (Exception e) {
        } finally {
            FILE.close(stream);
        }
        return result;
    }

    /**
     * 图片按比例大小压缩
     * @param context
     * @param iconPath
     * @param cachePath
     * @param height
     * @param width
     * @return
     * @throws IOException
     */
    public static String compressImageToFile(Context context, String iconPath,String cachePath,int height, int width)
            throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the bounds decode sets outHeight/outWidth for calculateInSampleSize.
        opts.outHeight = height;
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(iconPath, opts);

        /**
         * 计算图片缩放比
         */
        int sampleSize = calculateInSampleSize(opts, width, height);

        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sampleSize;

        // Decoding through decodeFileOrAsset applies the sample size. A null result is reported as
        // IOException rather than null.
        Bitmap scaledBitmap = decodeFileOrAsset(iconPath, opts);
        if (scaledBitmap == null) {
            throw new IOException();
        }

        try {
            // Deletes the old file first, then writes JPEG at quality 60. A write failure returns
            // the empty string instead of the path.
            new File(cachePath).delete();
            FileOutputStream fos = new FileOutputStream(cachePath);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.close();
        } catch (IOException e) {
            cachePath = "";
            e.printStackTrace();
            return cachePath;
        } finally {
            // Recycled on every exit path, so only the written file outlives the call.
            if (!scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
        }
        return cachePath;
    }

    /**
     * 计算图片缩放比
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Smaller sources are never upscaled and keep 1. Otherwise the starting factor is the
        // rounded ratio of the shorter side to its requested size. E.g. 4000x3000 (w x h) against
        // 400x300 starts at round(3000 / 300) = 10.
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // The factor then rises until the sampled area is at most twice the requested area.
            // E.g. 1000x3000 against 500x500 starts at 2: 3e6 / 4 = 750000 exceeds 500000, so 3
            // gives 333333 and stops. The factor need not be a power of two.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    public static void createCoverCache(String f, String cachePath) throws Exception {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        FileInputStream fs = new FileInputStream(new File(f));
        // The bundled cover drawable's dimensions serve as the requested size.
        Bitmap bg = VolleyLoader.getInstance().get(AppFacade.getApplicationContext(), R.drawable.cover);
        int w = bg.getWidth();
        opt.outHeight = bg.getHeight();
        // h is read before the bounds decode replaces outHeight with the source image height.
        int h = opt.outHeight;
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(fs, null, opt);
        FILE.close(fs);
        opt.inJustDecodeBounds = false;

        opt.inSampleSize = calculateInSampleSize(opt, w, h);

        // A fresh stream is needed because the first one was consumed and closed by the bounds
        // decode. A missing file throws from either open.
        FileInputStream fs2 = new FileInputStream(new File(f));
        Bitmap srcBmp = decodeStreamSafe(fs2, opt);
        if (isBitmapInvalid(srcBmp)) {
            return;
        }
        // The bitmap enters the in-memory cache under cachePath before the disk write, so it stays
        // cached even if writing fails.
        VolleyLoader.getInstance().addCache(cachePath, srcBmp);
        try {
            new File(cachePath).delete();
            FileOutputStream out = new FileOutputStream(cachePath);
            // Bitmaps with alpha are saved as PNG to keep transparency; opaque ones as quality 100
            // JPEG.
            if (srcBmp.hasAlpha()) {
                srcBmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                srcBmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the format name of a file type.
     * 
     * @param type
     * @return
     */
    public static String getFormatName(int type) {
        // Unknown codes return the empty string. Codes 3 and 4 both name CHM, and 8, 9 and 10 all
        // name EBK.
        String name = "";
        switch (type) {
        case 1:
            name = "TXT";
            break;
        case 3:
        case 4:
            name = "CHM";
            break;
        case 5:
            name = "EPUB";
            break;
        case 2:
            name = "UMD";
            break;
        case 8:
        case 9:
        case 10:
            name = "EBK";
            break;
        case 12:
            name = "PDF";
            break;
        case 25:
            name = "MOBI";
            break;
        case 14:
            name = "DOC";
            break;
        case 15:
            name = "DOCX";
            break;
        case 16:
            name = "WPS";
            break;
        case 17:
            name = "XLS";
            break;
        case 18:
            name = "XLSX";
            break;
        case 19:
            name = "ET";
            break;
        case 20:
            name = "PPT";
            break;
        case 21:
            name = "PPTX";
            break;
        case 22:
            name = "DPS";
            break;
        }
        return name;
    }

}
