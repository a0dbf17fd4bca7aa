/*
 * Loads remote images into store views by two routes: plain ImageViews go through Glide, while
 * book covers and view backgrounds go through the app's Volley-based loader with a local cache
 * path derived from the URL. The Glide overloads all lead to loadImageFull and differ only in
 * whether a placeholder is set and which one. The Volley route first tries the cached bitmap; on a
 * miss it requests the image. It binds the URL to the view as a tag, so a late response for a view
 * since reused for another URL is dropped.
 */
package app.bookstore;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.read.R;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import app.util.BitmapUtils;

/**
 * @desc 书店图片加载工具类
 */
public class ImageLoadUtil {
    public final static String TAG = "ImageUtil";

    /**
     * isResetImg is passed on as the placeholder switch, so true shows the default placeholder
     * while loading.
     */
    public static void loadImage(ImageView imageView, String url, boolean isResetImg) {
        loadImageWithPlaceholder(imageView, url, 0, isResetImg);
    }

    /**
     * Ends with the placeholder switch on and defaultRes 0, so the built-in store placeholder is
     * used.
     */
    public static void loadImageDefault(ImageView view, String url) {
        loadImageFullDefault(view, url, 0);
    }

    public static void loadImageFullDefault(ImageView view, String url, int defaultRes) {
        loadImageWithPlaceholder(view, url, defaultRes, true);
    }

    /**
     * Passes false for the placeholder switch, so defaultRes is not applied by this overload.
     */
    public static void loadImageWithPlaceholder(ImageView view, String url, int defaultRes) {
        loadImageWithPlaceholder(view, url, defaultRes, false);
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, int defaultRes, boolean isCustomLoading) {
        loadImageFull(view, url, defaultRes, isCustomLoading, "");
    }

    public static void loadImageFull(ImageView view, String url, int defaultRes, boolean isCustomLoading, @SuppressWarnings("unused") String defaultUrl) {
        // A null or empty URL returns without touching the view, so it keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestBuilder<Drawable> drawable = Glide.with(APP.getAppContext()).load(url);
        if (isCustomLoading) {
            // Only a positive resource id counts as a custom placeholder; 0 or a negative value
            // falls back to the store default.
            if (defaultRes > 0) {
                drawable.placeholder(defaultRes);
            } else {
                drawable.placeholder(R.drawable.img_store_default_custom);
            }
        }
        drawable.into(view);
    }

    /**
     * 加载卡片封面图,进行view显示时候的校验处理
     */
    public static void loadCoverImage(ShadowBookCoverImageView view, String cover) {
        if (TextUtils.isEmpty(cover)) {
            return;
        }
        // The path derived from the cover URL is both the cache lookup key and the path handed to
        // the loader, so a downloaded image is found by the next lookup.
        String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(cover);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(coverPath);
        // 将图片地址和view绑定
        view.setTag(R.id.store_volley_image_tag, cover);
        // The tag is set before either branch, so even a cache hit replaces any older URL bound to
        // this reused view. A recycled bitmap is treated as a miss.
        if (bitmap != null && !bitmap.isRecycled()) {
            view.setBitmapNoAnim(bitmap);
        } else {
            VolleyLoader.getInstance().get(cover, coverPath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer container, boolean immediate) {
                    // Invalid bitmaps are ignored and the view is left as it is; load errors are
                    // ignored in the same way.
                    if (!BitmapUtils.isBitmapInvalid(container.mBitmap)) {
                        // 从缓存里获取图片的时候,如果两者不相等，那么说明view以及被复用了加载的其它图片
                        if (view.getTag(R.id.store_volley_image_tag) != null && view.getTag(R.id.store_volley_image_tag).equals(container.getRequestUrl())) {
                            Runnable runnable = () -> view.setBitmap(container.getBitmap());
                            // The bitmap is applied through APP.runOnUiThread, so the view is
                            // updated on the UI thread.
                            APP.runOnUiThread(runnable);
                        }
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
    }

    /**
     * 加载背景图
     */
    public static void loadBackgroundImage(View view, String cover) {
        // The default background is set first so a reused view doesn't keep showing its previous
        // image while the new one loads. No empty-URL check is made here.
        view.setBackgroundResource(R.drawable.img_store_default_custom);
        String coverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(cover);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(coverPath);
        // 将图片地址和view绑定
        view.setTag(R.id.store_volley_image_tag, cover);
        if (bitmap != null && !bitmap.isRecycled()) {
            view.setBackground(new BitmapDrawable(APP.getResources(), bitmap));
        } else {
            view.setBackgroundResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(cover, coverPath, new ImageListener() {
                @Override
                public void onResponse(ImageContainer container, boolean immediate) {
                    if (!BitmapUtils.isBitmapInvalid(container.mBitmap)) {
                        // 从缓存里获取图片的时候,如果两者不相等，那么说明view以及被复用了加载的其它图片
                        if (view.getTag(R.id.store_volley_image_tag) != null && view.getTag(R.id.store_volley_image_tag).equals(container.getRequestUrl())) {
                            // Here the background is set directly inside the callback, without
                            // posting to the UI thread.
                            view.setBackground(new BitmapDrawable(APP.getResources(), container.getBitmap()));
                        }
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
    }

    public static void init() {
    }
}
