package theme;

import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * The colours of the current reading theme, read again from the reading settings by refresh()
 * after the theme changes.
 */
public class ThemeColors {
    public static final ThemeColors instance = new ThemeColors();
    public static boolean isNightMode;

    public int backgroundColor;
    public int fontColor;

    public void refresh() {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        isNightMode = config.isNightMode();
        backgroundColor = config.getReadBackColorByThemeName();
        fontColor = config.getFontColor();
    }
}
