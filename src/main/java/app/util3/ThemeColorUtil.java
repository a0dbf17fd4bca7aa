/*
 * Resolves theme colour attributes, with a fallback for older API levels, and does simple ARGB
 * arithmetic for tinting and blending. resolveThemeColor is the lookup behind the three getters,
 * and blendColors uses lerpInt on each channel.
 */
package app.util3;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.torbedor.read.common.R;

public class ThemeColorUtil {

    public static final long DEFAULT_DURATION = 16;
    /**
     * A single TypedValue shared by all calls; each resolveThemeColor call overwrites its
     * contents.
     */
    public static TypedValue cachedTypedValue;

    @TargetApi(21)
    public static int getRippleColor(Context context, int defaultColor) {
        // API 21+ themes define the platform attribute; older ones rely on the library's own attr
        // of the same name.
        if (Build.VERSION.SDK_INT >= 21) {
            return resolveThemeColor(context, android.R.attr.colorControlHighlight, defaultColor);
        } else {
            return resolveThemeColor(context, R.attr.colorControlHighlight, defaultColor);
        }
    }

    @TargetApi(21)
    public static int getControlNormalColor(Context context, int defaultColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            return resolveThemeColor(context, android.R.attr.colorControlNormal, defaultColor);
        } else {
            return resolveThemeColor(context, R.attr.colorControlNormal, defaultColor);
        }
    }

    @TargetApi(21)
    public static int getControlActivatedColor(Context context, int defaultColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            return resolveThemeColor(context, android.R.attr.colorControlActivated, defaultColor);
        } else {
            return resolveThemeColor(context, R.attr.colorControlActivated, defaultColor);
        }
    }

    public static void setViewBackground(View view, Drawable drawable) {
        // setBackground exists from API 16; older versions use the deprecated setter, which does
        // the same job.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static int withAlpha(int color, float alpha) {
        // Scales the existing alpha rather than replacing it: 0x80FF0000 with alpha 0.5 gives
        // 128*0.5 = 64, so the result is 0x40FF0000.
        return (color & 0xff_ff_ff) | (Math.round(Color.alpha(color) * alpha) << 24);
    }

    /**
     * Returns fallbackColor when there is no theme, the attribute does not resolve, the value is
     * of some other type, or the lookup throws.
     */
    public static int resolveThemeColor(Context context, int attribute, int fallbackColor) {
        if (cachedTypedValue == null) {
            cachedTypedValue = new TypedValue();
        }
        try {
            Resources.Theme theme = context.getTheme();
            if (theme != null && theme.resolveAttribute(attribute, cachedTypedValue, true)) {
                // The integer range covers inline colour values, so data is already the ARGB int.
                if (cachedTypedValue.type >= TypedValue.TYPE_FIRST_INT &&
                        cachedTypedValue.type <= TypedValue.TYPE_LAST_INT) {
                    return cachedTypedValue.data;
                } else if (cachedTypedValue.type == TypedValue.TYPE_STRING) {
                    return context.getResources().getColor(cachedTypedValue.resourceId);
                }
            }
        } catch (Exception e) {
        }
        return fallbackColor;
    }

    public static int lerpInt(int fromColor, int toColor, float fraction) {
        // Rounds the result: from 0 to 255 at 0.5 gives 127.5, which becomes 128.
        return Math.round(fromColor + (toColor - fromColor) * fraction);
    }

    public static int getAttrType(TypedArray typedArray, int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            return typedArray.getType(index);
        } else {
            TypedValue peekValue = typedArray.peekValue(index);
            // Before API 21 the type is read from peekValue, and an empty slot maps to TYPE_NULL.
            return peekValue == null ? TypedValue.TYPE_NULL : peekValue.type;
        }
    }

    public static int blendColors(int color1, int color2, float ratio) {
        // Shortcuts return an end colour exactly when the colours are equal or the ratio is 0 or
        // 1.
        if (color1 == color2) {
            return color2;
        }
        if (ratio == 0.0f) {
            return color1;
        }
        if (ratio == 1.0f) {
            return color2;
        }
        // Each channel is interpolated separately: opaque red to opaque blue at 0.25 gives alpha
        // 255, red 191 (from 191.25), green 0 and blue 64 (from 63.75).
        final int alpha = lerpInt(Color.alpha(color1), Color.alpha(color2), ratio);
        final int red = lerpInt(Color.red(color1), Color.red(color2), ratio);
        final int green = lerpInt(Color.green(color1), Color.green(color2), ratio);
        final int blue = lerpInt(Color.blue(color1), Color.blue(color2), ratio);
        return Color.argb(alpha, red, green, blue);
    }

}
