/*
 * Contract for applying one of three numbered drawing styles to a highlight.
 */
package app.booknote;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

public interface HighLightStyle {
    public static final int STYLE_HIGHLIGHT = 1;
    public static final int STYLE_UNDERLINE = 2;
    public static final int STYLE_WAVY = 3;

    void applyStyle(BookHighLight highLight, int style);

}
