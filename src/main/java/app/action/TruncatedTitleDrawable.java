/*
 * Paints a theme-colored badge with rounded bottom corners and writes its title cut to fit the
 * width, centered in the bounds. The paints are built once in the constructor. setText only stores
 * the string, and draw repeats all measuring and cropping on every call.
 */
package app.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 按宽度截断标题的角标
 *
 */
public class TruncatedTitleDrawable extends android.graphics.drawable.BitmapDrawable
{

    /**
     * Sets the height of the rounded bottom strip (twice this value) and the width held back when
     * fitting text.
     */
    public static final int padding = Util.dipToPixel2(APP.getAppContext(), 6);

    public TextPaint        textPaint;

    public Paint            backgroundPaint;

    /**
     * 角标上截断后文字横坐标
     */
    public int              textX;

    /**
     * 角标上截断后文字纵坐标
     */
    public int              textY;

    public static final int badgeWidth    = Util.dipToPixel2(APP.getAppContext(), 21);

    public static final float cornerRadius = Util.dipToPixel2(APP.getAppContext(), 3);

    public String           text;

    public TruncatedTitleDrawable()
    {
        super();
        initPaints();
    }

    @Override
    public void draw(Canvas canvas)
    {
        Rect bounds = getBounds();
        // The square rectangle stops one padding above the bottom and the rounded one covers the
        // last two paddings, so only the bottom corners appear rounded.
        RectF bottomRect = new RectF(bounds.left, bounds.bottom - 2 * padding, bounds.right, bounds.bottom);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom - padding, backgroundPaint);
        canvas.drawRoundRect(bottomRect, cornerRadius, cornerRadius, backgroundPaint);
        if (!TextUtils.isEmpty(text))
        {

            int measuredWidth = 0;
            int charCount = text.length();
            float widths[] = new float[charCount];
            textPaint.getTextWidths(text, widths);
            int i;
            float current = 0;
            // Available width is the bounds width minus one padding, e.g. 60 - 12 = 48 pixels.
            float iconSize = getBounds().width() - padding;
            // keep only the characters that fit into the available width
            for (i = 0; i < charCount; i++)
            {
                // After the loop, i is the number of leading characters that fit: widths 20, 20,
                // 20 against 48 stop at i = 2, all fitting gives the whole text, and a too-wide
                // first character gives an empty string.
                current += widths[i];
                if (current > iconSize)
                    break;
            }

            String badgeText = text.substring(0, i);
            Rect bound = new Rect();
            textPaint.getTextBounds(badgeText, 0, badgeText.length(), bound);

            measuredWidth = bound.right - bound.left;
            // Both coordinates come from width and height alone, relative to the canvas origin;
            // textY is the top of the line box, and subtracting the negative ascent turns it into
            // the baseline drawText expects.
            textX = (getBounds().width() - measuredWidth) / 2;
            textY = ((getBounds().height() - (int) (textPaint.descent() - textPaint.ascent())) / 2);
            canvas.drawText(badgeText, textX, textY - textPaint.ascent(), textPaint);

        }

    }

    public void initPaints()
    {
        backgroundPaint = new Paint();
        // Both colors and the 11sp text size come from the application context, so the paints do
        // not depend on any view.
        backgroundPaint.setColor(APP.getAppContext().getResources().getColor(R.color.app_theme_color));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(APP.getAppContext().getResources().getColor(R.color.public_white));
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 11.0F));
    }

    public void setText(String text)
    {
        this.text = text;
    }

}
