/*
 * Draws a plain image view with a background drawable and an optional cover drawable painted on
 * top of it. The background comes from a bitmap resource or from a solid colour. A bitmap that
 * carries nine-patch data stretches by its patches, and any other bitmap is drawn as it is.
 * `setCover(true)` loads the cover once and tints it. Both layers are stretched to the canvas clip
 * bounds, after the view's normal image has been drawn.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.read.R;

public class GalleryDrawableItem extends AppCompatImageView {

    public Drawable backgroundDrawable;
    /**
     * A value of -1 means there is no cover resource, and `setCover` then leaves the cover unset.
     */
    public int coverResId = -1;
    public Drawable coverDrawable;
    public Paint rectPaint;
    public int rectColor;

    /**
     * `backgroundColor` is passed to `loadBackground` as a resource id, and -1 leaves the view
     * with no background.
     */
    public GalleryDrawableItem(Context context, int backgroundColor, int coverResId) {
        super(context);
        this.coverResId = coverResId;
        rectPaint = new Paint();
        rectPaint.setColor(getResources().getColor(R.color.transparent));
        rectPaint.setStyle(Paint.Style.STROKE);
        loadBackground(backgroundColor);
        rectColor = 0;
    }

    /**
     * `isColor` only selects this overload, in which `backgroundColor` is used as an ARGB colour
     * rather than a resource id.
     */
    public GalleryDrawableItem(Context context, int backgroundColor, int coverResId, boolean isColor) {
        super(context);
        this.coverResId = coverResId;
        rectPaint = new Paint();
        rectPaint.setColor(getResources().getColor(R.color.transparent));
        rectPaint.setStyle(Paint.Style.STROKE);
        loadBackgroundColor(backgroundColor);
        rectColor = 0;
    }


    public void loadBackground(int resId) {
        if (resId == -1) {
            return;
        }
                 
        Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), resId);
        byte[] chunk = bitmap.getNinePatchChunk();
        
        // Only a bitmap that carries a nine-patch chunk is wrapped as a `NinePatchDrawable`, so
        // that it stretches by its patches and not uniformly.
        if (chunk != null) {
            backgroundDrawable = new NinePatchDrawable(bitmap, chunk, new Rect(), "XML 9-patch");
        } else {
            backgroundDrawable =  new BitmapDrawable(bitmap);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image drawn by `super.onDraw` goes first, then the background and then the cover, so
        // the cover ends up on top of both.
        super.onDraw(canvas);
        Rect clipBounds = canvas.getClipBounds();
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(clipBounds);
            backgroundDrawable.draw(canvas);
        }
        if (coverDrawable != null) {
            coverDrawable.setBounds(clipBounds);
            coverDrawable.draw(canvas);
        }
    }

    public void setCover(boolean isCover) {
        if (isCover) {
            // The cover is loaded only once, so later `true` calls reuse the same drawable and
            // tint.
            if (coverDrawable == null) {
                if (coverResId != -1) {
                    // A themed drawable is preferred, and the plain app resource is used only when
                    // the theme returns null.
                    Drawable d = APP.mITheme.theme(coverResId);
                    if (d == null) {
                        coverDrawable = getResources().getDrawable(coverResId);
                    } else {
                        coverDrawable = d;
                    }
                    coverDrawable.setTint(APP.getThemeColor(R.color.app_theme_color));
                }
            }
        } else {
            coverDrawable = null;
        }
        // The view is redrawn in both branches, so hiding the cover takes effect at once.
        invalidate();
    }

    public void setRectColor(int color) {
        rectColor = color;
        rectPaint.setColor(color);
        // This replaces the colour's own alpha with 100 of 255. For example, 0xFFFF0000 becomes
        // 0x64FF0000.
        rectPaint.setAlpha(100);
    }
    
    public void loadBackgroundColor(int color) {
        // A colour of 0 (fully transparent) counts as no colour, and any existing background is
        // kept.
        if (0 == color) return;
        backgroundDrawable = (Drawable) new ColorDrawable(color);
    }
}
