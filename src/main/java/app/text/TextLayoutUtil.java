/*
 * Builds a StaticLayout that fits a string to a given width and cuts it to at most lineCount
 * lines, ending with an ellipsis. API 23 and later use StaticLayout.Builder. Older releases call
 * the longer StaticLayout constructor through reflection, and any exception there, or a reflected
 * layout with too many lines, falls back to ellipsizing the text first and laying out the
 * shortened string.
 */
package app.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public class TextLayoutUtil {

    public static StaticLayout createLayout(String content, int width, int lineCount, TextPaint textPaint) {
        return createLayoutWithAlignment(content, width, lineCount, textPaint, Layout.Alignment.ALIGN_NORMAL);
    }

    public static StaticLayout createLayoutWithAlignment(String content, int width, int lineCount, TextPaint textPaint, Layout.Alignment alignment) {
        // Zero or negative counts become one line.
        lineCount = lineCount < 1 ? 1 : lineCount;
        int textWidth = width;
        float fontSize = textPaint.getTextSize();
        // Leaves three character sizes free for the ellipsis, e.g. width 600 at text size 40 gives
        // 600 - 120 = 480.
        float ellipsisWidth = textWidth - fontSize * 3;
        StaticLayout staticLayout;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                StaticLayout.Builder builder = StaticLayout.Builder.obtain(content, 0, content.length(), textPaint, textWidth);
                builder.setAlignment(alignment);
                builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
                float multiplier = 1.4F;
                float add = 0.0F;
                // The builder takes the added spacing first and then the multiplier: lines are 1.4
                // times their height with nothing added.
                builder.setLineSpacing(add, multiplier);
                builder.setIncludePad(true);
                builder.setEllipsize(TextUtils.TruncateAt.END);
                builder.setMaxLines(lineCount);
                return builder.build();
            } else {
                Class layoutClass = Class.forName("android.text.Layout$Alignment");
                Class<?> TextClass = Class.forName("android.text.TextUtils$TruncateAt");
                Constructor constructor = StaticLayout.class.getConstructor(CharSequence.class, int.class, int.class, TextPaint.class, int.class, layoutClass, TextDirectionHeuristic.class, float.class, float.class, boolean.class, TextClass, int.class, int.class);
                staticLayout = (StaticLayout) constructor.newInstance(content, 0, content.length(), textPaint, textWidth, alignment, TextDirectionHeuristics.FIRSTSTRONG_LTR, 1.4F, 0.0f, true, TextUtils.TruncateAt.END, (int) ellipsisWidth, lineCount);
                // Throwing here sends an overflowing layout to the fallback below.
                if (staticLayout.getLineCount() > lineCount) {
                    throw new Exception();
                }
            }
        } catch (Exception e) {
            // The fallback removes newlines and ellipsizes to ellipsisWidth times lineCount, e.g.
            // 480 * 2 = 960 for two lines, then lays the text out with plain spacing and no
            // padding, so no line limit is applied to the layout itself.
            CharSequence str = content.replaceAll("\n", "");
            String ellipsizeStr = null;
            ellipsizeStr = TextUtils.ellipsize(str, textPaint, ellipsisWidth * lineCount, TextUtils.TruncateAt.END).toString();
            int width1 = width;
            staticLayout = new StaticLayout(ellipsizeStr, textPaint, width1, alignment, 1.0f, 0.0f, false);
        }
        return staticLayout;
    }
}
