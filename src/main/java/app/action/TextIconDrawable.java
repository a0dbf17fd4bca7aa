/*
 * Draws a badge icon: a background drawable stretched to the bounds with a white, fake-bold text
 * label centered over it. With autoSize on, setText resizes the bounds to a square around the
 * measured text; otherwise the caller sets the bounds. Nothing is drawn while the text is empty.
 */
package app.action;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TextIconDrawable extends Drawable
{
    public static final int defaultPadding = 10;

    public final Drawable marketIcon;
    public final Paint paintText;
    public final Context context;
    public final int paddingPx;
    public final boolean autoSize;
    public String text = "";

    /**
     * @param isAutoSize true to size the icon as a square that fits the text
     */
    public TextIconDrawable(Context context, boolean isAutoSize)
    {
        // Defaults to the books_management_num background and an 11dp text size.
        this(context, isAutoSize, R.drawable.books_management_num, Util.dipToPixel(context, 11));
    }

    /**
     * mup is the background drawable's resource id and mup2 the text size in pixels.
     */
    public TextIconDrawable(Context context, boolean isAutoSize, int mup, int mup2)
    {
        this.context = context;
        this.autoSize = isAutoSize;
        paddingPx = Util.dipToPixel(context, defaultPadding);

        paintText = new Paint();
        paintText.setDither(true);
        paintText.setAntiAlias(true);
        paintText.setColor(Color.WHITE);
        paintText.setFakeBoldText(true);
        paintText.setTextSize(mup2);

        marketIcon = context.getResources().getDrawable(mup);
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Empty text skips the background as well as the label.
        if (marketIcon == null || marketIcon == null || TextUtils.isEmpty(text))
            return;

        Rect bounds = getBounds();
        marketIcon.setBounds(bounds);
        marketIcon.draw(canvas);

        UiUtil.drawTextLine(canvas, text, new RectF(bounds), android.view.Gravity.CENTER, paintText);
    }

    /**
     * Alpha and color filters are ignored, so callers cannot fade or tint this drawable.
     */
    @Override
    public void setAlpha(int alpha)
    {

    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {

    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.UNKNOWN;
    }

    public void setText(String text)
    {
        this.text = text;

        if (autoSize)
        {
            Rect bound = new Rect();
            paintText.getTextBounds(text, 0, text.length(), bound);
            // The side is the larger text dimension plus 2 * defaultPadding, i.e. 20 pixels, so
            // text 30 wide and 20 tall gives a 50 by 50 square.
            int iconSize = Math.max(bound.width(), bound.height()) + 2 * defaultPadding;
            setBounds(new Rect(0, 0, iconSize, iconSize));
        }
    }
}
