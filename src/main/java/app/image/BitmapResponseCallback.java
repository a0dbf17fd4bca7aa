package app.image;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.base.ErrorVolley;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.cache.BackoffRetryPolicy;
import app.cache.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Receives an image download: decodes it within the size bounds, stores the bytes in the disk
 * cache under cacheKey and delivers the bitmap. A failed call is retried while the request's
 * retry policy allows, each time with the longer timeout.
 */
public class BitmapResponseCallback implements Callback {

    private final ImageLoader loader;
    private final BitmapRequest request;
    private final int maxWidth;
    private final int maxHeight;
    private final String cacheKey;

    public BitmapResponseCallback(ImageLoader loader, BitmapRequest request, int maxWidth, int maxHeight, String cacheKey) {
        this.loader = loader;
        this.request = request;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (request.isCanceled()) {
            return;
        }
        BackoffRetryPolicy policy = request.getRetryPolicy();
        if (policy != null && policy.retry()) {
            loader.httpClient.newBuilder().callTimeout(policy.getCurrentTimeout(), TimeUnit.MILLISECONDS).build()
                    .newCall(call.request()).enqueue(this);
            return;
        }
        request.deliverError(new ErrorVolley(String.valueOf(e.getMessage())));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (request.isCanceled()) {
            response.close();
            return;
        }
        if (!response.isSuccessful() || response.body() == null) {
            response.close();
            request.deliverError(new ErrorVolley("image response " + response.code()));
            return;
        }
        byte[] data = response.body().bytes();
        Bitmap bitmap = new BitmapDecoder().decodeByteArray(data, Bitmap.Config.RGB_565, maxWidth, maxHeight);
        if (bitmap == null) {
            request.deliverError(new ErrorVolley("image data can not be decoded"));
            return;
        }
        Cache.CacheEntry entry = new Cache.CacheEntry();
        entry.data = data;
        ImageLoader.getDiskCache(loader).put(cacheKey, entry);
        request.deliverResponse(bitmap);
    }
}
