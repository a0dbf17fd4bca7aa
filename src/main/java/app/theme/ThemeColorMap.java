/*
 * Resolves theme colors by resource id from the application's resources.
 */
package app.theme;

import com.torbedor.iReader.app.APP;

import java.util.LinkedHashMap;

public class ThemeColorMap {

    public static final String TAG_COLOR       = "color";
    public static final String TAG_THEME_COLOR = "theme_color";
    public static final String ATTR_NAME       = "name";
    public static final String ATTR_VALUE      = "value";

    public LinkedHashMap<String, Integer> mColors;

    /**
     * The version argument does not affect the result; only the id is looked up.
     */
    public int getColorById(String version, int id) {
        return APP.getAppContext().getResources().getColor(id);
    }

    public void loadThemeVersion(String version) {
    }

    public void putColor(String name, Integer color) {
    }

    public void setVersion(String version) {
    }
}
