package image;

import android.graphics.Bitmap;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.widget.ImageBlur;

/** Blurred covers for restricted books: the cached cover file, blurred. */
public class ImageBlurHelper {

    public static final int COVER_BLUR_RADIUS = 25;

    /** The blurred cover cached under key (its file path), or null when it isn't cached. */
    public static Bitmap blurImage(String key) {
        return ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), key, COVER_BLUR_RADIUS);
    }

    /** The blurred cover of a loaded image, read back from its cache file. */
    public static Bitmap blurContainer(ImageContainer container) {
        return blurImage(container.getCacheKey());
    }
}
