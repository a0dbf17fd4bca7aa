/*
 * Theme built on AbsTheme. The constructor stores the theme path and context and creates a
 * ThemeColorMap. The version methods create the map and a TypedValue on demand before passing the
 * version on. Colors come straight from app resources by id, and a theme name counts as the
 * default skin when it matches the stored path.
 */
package app.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.theme.AbsTheme;

import java.io.File;

public final class SkinTheme extends AbsTheme {

    public ThemeColorMap mColorMap;

    public SkinTheme(String path, Context ctx) {
        this.themePath = path;
        this.context = ctx;
        mColorMap = new ThemeColorMap();
        hasThemeFile();
    }

    /**
     * True only when the skins directory path is non-empty and exists on disk.
     */
    private boolean hasThemeFile() {
        String path = PATH.getSkinsDir();
        if (path != null && !path.equals("")) {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Ensures the color map and TypedValue exist and asks the map to load the named version. It
     * then reports whether the inherited mCurrThemeVersion equals "3".
     */
    @Override
    public boolean initThemeVersion(String currentThemeName) {
        if (mColorMap == null) {
            mColorMap = new ThemeColorMap();
        }
        if (mColorMap == null) {
            mColorMap = new ThemeColorMap();
        }
        if (typedValue == null) {
            typedValue = new TypedValue();
        }
        mColorMap.loadThemeVersion(currentThemeName);
        return "3".equals(mCurrThemeVersion);
    }

    /**
     * The version becomes the image loader's key prefix and the current theme name before the
     * color map is given it.
     */
    @Override
    public void initVersion(String version) {
        VolleyLoader.getInstance().setKeyPrefix(version);
        currentThemeName = version;
        if (mColorMap == null) {
            mColorMap = new ThemeColorMap();
        }
        if (typedValue == null) {
            typedValue = new TypedValue();
        }
        mColorMap.setVersion(currentThemeName);
    }

    @Override
    public void doSkin(String currentThemeName) {

    }

    /**
     * A null themePath, or a name equal to it, counts as the default skin: themePath "a" with name
     * "a" gives true.
     */
    @Override
    public boolean isCurrDefaultSkin(String currentThemeName) {
        if (themePath == null || themePath.equals(currentThemeName)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isNinePath(int resId) {
        return is9PathDrawble(resId);
    }

    @Override
    public boolean isXMLDrawable(int resId) {
        return isXmlDrawble(resId);
    }

    /**
     * Reads the color from app resources by id, whatever the theme.
     */
    @Override
    public int loadColor(int aId) {
        return APP.getResources().getColor(aId);
    }

    @Override
    public Bitmap getBitmapByNoState(int id) {
        return null;
    }

    @Override
    public Bitmap getBitmapByNoState160(int id) {
        return null;
    }

    @Override
    public boolean loadThemeCheckXML(int aId) {
        return false;
    }

    @Override
    public Drawable loadDrawable(int aId) {
        return null;
    }

    @Override
    public Drawable theme(int transparent) {
        return null;
    }

    private Drawable createDrawable(String mCurrentPath, int drawableID) {
        return null;
    }
}
