/*
 * Abstract base for themes that keeps shared state (a TypedValue buffer, a context, the theme
 * path, name and list) and leaves drawable, bitmap and color loading to subclasses. Its helpers
 * look up a resource id through the app context's resources with references resolved, then judge
 * the backing file name by its suffix or trim it to the last path segment. Every helper writes
 * into the one typedValue field, so it must be assigned before any helper runs. The add, update
 * and delete methods are no-ops here.
 */
package com.torbedor.iReader.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;

import app.theme.NamedValue;
import app.theme.StateListDrawableFactory;

public abstract class AbsTheme implements ITheme {
    public TypedValue typedValue;
    public Context context;
    /**
     * Static, so one value is shared by every theme instance.
     */
    public static String mCurrThemeVersion = "";

    public String themePath;
    public String currentThemeName;
    public ArrayList<NamedValue> themeList;

    public static boolean isNull(CharSequence str) {
        if (str == null || str.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Decodes as if the source were drawn for high density (240 dpi) and scales it to the screen.
     * For example, a density of 3.0 gives a target of 480, so images are scaled by two.
     */
    public BitmapFactory.Options getOption() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inDensity = DisplayMetrics.DENSITY_HIGH;
        opt.inTargetDensity = (int) (context.getResources().getDisplayMetrics().density * 160.0F);
        opt.inScaled = true;
        return opt;
    }

    public boolean is9PathDrawble(int id) {
        // Resolving references follows aliases to the final file path, which the suffix test
        // needs.
        APP.getAppContext().getResources().getValue(id, typedValue, true);
        if (!isNull((CharSequence) typedValue.string))
            return ((String) (typedValue.string)).endsWith(".9.png");
        return false;
    }

    public boolean isXmlDrawble(int id) {
        APP.getAppContext().getResources().getValue(id, typedValue, true);
        if (!isNull((CharSequence) typedValue.string))
            return ((String) (typedValue.string)).endsWith(".xml");
        return false;
    }

    /**
     * For example, "res/drawable/icon.png" gives "icon.png". A path with no slash is returned
     * whole, and an unset string gives "".
     */
    public String resPath(int id) {
        APP.getAppContext().getResources().getValue(id, typedValue, true);
        if (!isNull((CharSequence) typedValue.string)) {
            String path = (String) (typedValue.string);
            return path.substring(path.lastIndexOf("/") + 1);
        }
        return "";
    }

    @Override
    public void addThemeByThemeName(String name) {
    }

    @Override
    public void updateThemeByThemeName(String name) {
    }

    @Override
    public void deleteThemeByThemeName(String name) {
    }

    public abstract boolean isXMLDrawable(int id);

    public abstract boolean isNinePath(int id);

    public abstract Drawable theme(int id);

    /**
     * Returns null unless a subclass overrides it.
     */
    public Bitmap getBitmapByResId(int id) {
        return null;
    }

    public abstract Bitmap getBitmapByNoState(int id);

    public abstract Bitmap getBitmapByNoState160(int id);

    public Bitmap getBitmapByName(String themeName, int id) {
        return null;
    }

    public abstract int loadColor(int id);

    public abstract Drawable loadDrawable(int id);

    public abstract void initVersion(String v);

    public abstract boolean initThemeVersion(String v);

    public StateListDrawableFactory themeSource;
}
