/*
 * Describes a low-priority bitmap load that reports results under one address while handing a
 * second address to its base request, with a backoff retry policy set at construction. Its cache
 * key mixes that address with the requested width and height, and a decoded bitmap goes straight
 * to the success listener.
 */
package app.image;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.VUtil;
import com.torbedor.iReader.cache.base.Response;

import app.cache.BackoffRetryPolicy;
import app.cache.CacheRequest;

public class BitmapRequest extends CacheRequest<Bitmap> {

    /** Initial timeout in milliseconds for image requests */
    public static final int INITIAL_TIMEOUT_MS = 1000;

    /** Default number of retries for image requests */
    public static final int MAX_RETRIES = 2;

    /** Default backoff multiplier for image requests */
    public static final float BACKOFF_MULTIPLIER = 2f;
    public static final Object SYNC_LOCK = new Object();
    public final Response.SuccessListener<Bitmap> listener;
    public final int width;
    public final int height;

    public final String url;

    /**
     * memUrl becomes the value getUrl returns and feeds the cache key, while fileUrl goes only to
     * the superclass constructor; maxWidth and maxHeight are kept as width and height for the key.
     */
    public BitmapRequest(String memUrl,String fileUrl, Response.SuccessListener<Bitmap> listener,
                           int maxWidth, int maxHeight, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(0, fileUrl, errorListener);
        setRetryPolicy(new BackoffRetryPolicy(INITIAL_TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
        this.listener = listener;
        width = maxWidth;
        height = maxHeight;
        url = memUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    public String getCacheKey() {
        return VUtil.getMemCachKey(getUrl(), width, height);
    }


    @Override
    public void deliverResponse(Bitmap data) {
      		listener.onSuccess(data);

    }

}
