/*
 * Parses an HTML string into styled text, passing the legacy mode flag on API 24 and later, where
 * that overload exists.
 */
package app.util3;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * 兼容不同系统版本的 Html 解析
 */
public class HtmlCompat {

    public static Spanned fromHtml(String content) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(content);
        }
    }
}
