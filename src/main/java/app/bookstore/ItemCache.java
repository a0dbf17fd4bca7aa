/*
 * Holds process-wide static maps that keep text styles, store items and prebuilt StaticLayouts by
 * id, key or text, so they can be reused instead of rebuilt. The maps are shared by all callers
 * until clearAll empties them together.
 */
package app.bookstore;

import android.text.StaticLayout;

import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;

import java.util.HashMap;

public class ItemCache {
    public static HashMap<String, TextStyle> primaryStyles = new HashMap<>();
    public static HashMap<String, TextStyle> secondaryStyles = new HashMap<>();
    public static HashMap<String, TextStyle> tertiaryStyles = new HashMap<>();
    public static HashMap<String, TextStyle> nativeStyles = new HashMap<>();
    public static HashMap<String, CommonItemBean> itemsById = new HashMap<>();
    public static HashMap<String, CommonItemBean> itemsByKey = new HashMap<>();
    public static HashMap<Long, StaticLayout> layoutsById = new HashMap<>();
    public static HashMap<String, StaticLayout> layoutsByKey = new HashMap<>();
    public static HashMap<String, StaticLayout> layoutsByText = new HashMap<>();

    /**
     * Empties all nine maps, the tertiary and layout maps included. Only the entries are dropped
     * and the map objects stay, so references to these fields remain usable afterwards.
     */
    public static void clearAll() {
        primaryStyles.clear();
        secondaryStyles.clear();
        nativeStyles.clear();
        itemsById.clear();
        itemsByKey.clear();
        tertiaryStyles.clear();
        layoutsById.clear();
        layoutsByKey.clear();
        layoutsByText.clear();
    }


    /**
     * Holds text with its size and line spacing; text starts as an empty string rather than null.
     */
    public static class TextStyle {
        public String text = "";
        public float textSize;
        public float lineSpacing;
    }
}
