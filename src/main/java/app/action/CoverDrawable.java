/*
 * Draws a small icon bitmap, loaded by resource id through VolleyLoader, scaled into fixed bounds
 * on a canvas. The constructor loads the default resource and sets bounds to coverWidth by
 * coverHeight, 25 dp each, computed once when the class loads. drawCover then loads the requested
 * resource and draws it into those bounds.
 */
package app.action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CoverDrawable extends BitmapDrawable {
    public final static int DEFAULT_COVER_RES = R.drawable.books_management_share;
    public final static int MANAGEMENT_SKINFONT_FOCUS_RES = R.drawable.books_management_skinfont_focus;
    public final static int MANAGEMENT_NUM_RES = R.drawable.books_management_num;
    public static int coverWidth = Util.dipToPixel2(APP.getAppContext(), 25);
    public static int coverHeight = Util.dipToPixel2(APP.getAppContext(), 25);
    public int imageResId;
    public int tintColor;
    public Bitmap bitmap;
    public TextPaint textPaint;

    public int shelfType;

    public CoverDrawable() {
        initDrawable();
    }

    public void initDrawable() {
        imageResId = DEFAULT_COVER_RES;
        bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), imageResId);
        setBounds(0, 0, coverWidth, coverHeight);
        setAntiAlias(true);
        setDither(true);
    }

    public void drawCover(Canvas canvas, int imageResId) {
        this.imageResId = imageResId;
        // Nothing is drawn if no bitmap was loaded, either by initDrawable or by an earlier
        // drawCover call.
        if (bitmap == null) {
            return;
        }
        bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), this.imageResId);
        canvas.drawBitmap(bitmap, null, getBounds(), null);
    }

}
