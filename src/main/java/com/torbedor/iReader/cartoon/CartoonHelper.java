/*
 * Static helpers over the ConfigMgr read config and SPHelper preferences for the cartoon reader.
 * The read mode is an int of bit flags kept in two fields: a readMode of MODE_ONE selects the
 * comic field, any other value selects the cartoon field. Bit 16 marks landscape, bits 1 and 2
 * hold the portrait layout, and bits 4 and 8 hold the landscape layout. isPortraitMode and
 * getReadModeType call initReadModeDefaults first, so a zero field is seeded before it is read.
 * Guide preferences store "already shown", so their getters return the inverse.
 */
package com.torbedor.iReader.cartoon;

import android.content.SharedPreferences;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class CartoonHelper {
    public static final int DELAY_MS = 1000;

    public static final int FLAG_8 = 8;
    /**
     * Set means landscape and clear means portrait.
     */
    public static final int FLAG_NOT_PORTRAIT = 16;
    public static final int FLAG_11 = 11;
    /**
     * Bits 4 and 8, read by getReadModeType in landscape.
     */
    public static final int MASK_SIDE_BITS = 12;
    public static final int MASK_ALL = 15;
    /**
     * Held in static memory only and never written to preferences.
     */
    public static boolean sCachedFlag1 = false;
    public static boolean sCachedFlag2 = false;
    public static boolean sCachedFlag3 = false;
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    /**
     * Bits 1 and 2, read by getReadModeType in portrait.
     */
    public static final int MASK_LOW_BITS = 3;
    public static final int FLAG_4 = 4;
    public static final int MODE_FLAG_5 = 5;

    /**
     * Keeps the low four layout bits, drops the old orientation bit and sets it again for
     * landscape; for example, 22 with portrait true gives 22 & 15 = 6.
     */
    public static void setOrientationFlag(int readMode, boolean portrait) {
        int flag = portrait ? 0 : FLAG_NOT_PORTRAIT;
        if (readMode == MODE_ONE) {
            int mode = (ConfigMgr.getInstance().getReadConfig().mComicReadMode & MASK_ALL) | flag;
            ConfigMgr.getInstance().getReadConfig().setComicReadMode(mode);
        } else {
            int mode = (ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & MASK_ALL) | flag;
            ConfigMgr.getInstance().getReadConfig().setCartoonReadMode(mode);
        }
    }

    /**
     * A missing or non-directory path yields an empty list.
     */
    public static ArrayList<String> listFilesByType(int type) {
        ArrayList<String> result = new ArrayList<>();
        String path = PATH.getStaticCartoonCacheDir();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            // The filter always returns false, so listFiles returns nothing; each match is
            // collected into result as a side effect instead.
            dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // Matches when the name contains, anywhere, the string PATH.appendUnderscore
                    // builds from the type.
                    if (filename.indexOf(PATH.appendUnderscore(String.valueOf(type))) >= 0) {
                        String dirPath = dir.getAbsolutePath() + File.separator + filename;
                        result.add(dirPath);
                    }
                    return false;
                }
            });
        }
        return result;
    }

    public static boolean isSensorEnable() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonSensorEnable;
    }

    public static boolean isBottomInfoEnabled() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonBottomInfoEnable;
    }

    /**
     * Returns true until the key for that orientation is stored as true; absent keys default to
     * false.
     */
    public static boolean shouldShowMenuGuideForOrientation(boolean portrait) {
        boolean skip = false;
        if (portrait) {
            skip = SPHelper.getInstance().getBoolean("MenuGuide_p", false);
        } else {
            skip = SPHelper.getInstance().getBoolean("MenuGuide_l", false);
        }
        return !skip;
    }

    public static boolean isNetworkAlertEnabled() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonNetAlertEnable;
    }

    public static boolean getCachedFlag1() {
        return sCachedFlag1;
    }

    /**
     * Stored per book under a key built from bookId; getChapterSort reads it with a default of
     * false.
     */
    public static void setChapterSort(String bookId, boolean sort) {
        SPHelper.getInstance().setBoolean("chapter_sort_" + bookId, sort);
    }

    /**
     * Portrait when bit 16 is clear; for example, 22 & 16 = 16 gives false.
     */
    public static boolean isPortraitMode(int readMode) {
        boolean cartoon = false;
        initReadModeDefaults();
        if (readMode == MODE_ONE) {
            cartoon = (ConfigMgr.getInstance().getReadConfig().mComicReadMode & FLAG_NOT_PORTRAIT) == 0;
        } else {
            cartoon = (ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & FLAG_NOT_PORTRAIT) == 0;
        }
        return cartoon;
    }

    public static void setCachedFlag1(boolean cached) {
        sCachedFlag1 = cached;
    }

    public static boolean isDoubleClickZoomable() {
        return ConfigMgr.getInstance().getReadConfig().mCartoonDoubleClickZoomable;
    }

    public static boolean getCachedFlag2() {
        return sCachedFlag2;
    }

    public static void setBottomInfoEnabled(boolean enabled) {
        ConfigMgr.getInstance().getReadConfig().enableCartoonBottomInfo(enabled);
    }

    public static void setMenuGuideFunction(boolean landscape) {
        SPHelper.getInstance().setBoolean("MenuGuideFunction", landscape);
    }

    public static boolean shouldShowChapterDownloadGuide() {
        boolean skip = SPHelper.getInstance().getBoolean("CartoonGuideChapterDownload", false);
        return !skip;
    }

    /**
     * The flag selects the key: true writes the "_p" key that
     * shouldShowMenuGuideForOrientation(true) reads.
     */
    public static void setMenuGuideShown(boolean forCartoon, boolean shown) {
        if (forCartoon) {
            SPHelper.getInstance().setBoolean("MenuGuide_p", shown);
        } else {
            SPHelper.getInstance().setBoolean("MenuGuide_l", shown);
        }
    }

    public static void setCachedFlag3(boolean flag) {
        sCachedFlag3 = flag;
    }

    /**
     * The result ranges differ by orientation: 0 to 3 in portrait and 0, 4, 8 or 12 in landscape.
     * For example, 22 is landscape, so 22 & 12 = 4, while the default cartoon value 10 is
     * portrait, so 10 & 3 = 2.
     */
    public static int getReadModeType(int readMode) {
        initReadModeDefaults();
        int flags;
        if (readMode == MODE_ONE) {
            flags = ConfigMgr.getInstance().getReadConfig().mComicReadMode;
        } else {
            flags = ConfigMgr.getInstance().getReadConfig().mCartoonReadMode;
        }
        boolean isPortrait = (flags & FLAG_NOT_PORTRAIT) == 0;
        if (isPortrait) {
            return flags & MASK_LOW_BITS;
        } else {
            return flags & MASK_SIDE_BITS;
        }
    }

    public static void initReadModeDefaults() {
        // The comic field is seeded only when it is entirely zero; 22 is landscape with layout
        // bits 4 and 2.
        if (ConfigMgr.getInstance().getReadConfig().mComicReadMode == 0) {
            ConfigMgr.getInstance().getReadConfig().setComicReadMode(22);
        }
        // The cartoon field is seeded whenever both landscape layout bits are clear, even if other
        // bits are set. A zero value becomes 10; for example, 1 becomes 1 | 8 = 9.
        if ((ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & MASK_SIDE_BITS) == 0) {
            int cartoonMode = ConfigMgr.getInstance().getReadConfig().mCartoonReadMode;
            int defaultFlags = cartoonMode == 0 ? 10 : cartoonMode | FLAG_8;
            // Orientation comes from a separate "ReadSetting" preferences file whose default is
            // portrait, so 9 becomes 25 only if ScreenPortrait is stored false.
            SharedPreferences pref = APP.getAppContext().getSharedPreferences("ReadSetting", APP.getPreferenceMode());
            boolean isPortrait = pref.getBoolean("ScreenPortrait", true);
            if (!isPortrait) {
                defaultFlags |= FLAG_NOT_PORTRAIT;
            }
            ConfigMgr.getInstance().getReadConfig().setCartoonReadMode(defaultFlags);
        }
    }

    public static void setChapterDownloadGuideShown(boolean shown) {
        SPHelper.getInstance().setBoolean("CartoonGuideChapterDownload", shown);
    }

    /**
     * MODE_NONE tests flag against 11 (bits 1, 2, 8), MODE_ONE tests against 15, and any other
     * mode returns true for any flag. For example, flag 4 is false for mode 0 and true for mode 1.
     */
    public static boolean isModeFlagSet(int readMode, int flag) {
        if (readMode == MODE_NONE) {
            return (flag & FLAG_11) != 0;
        } else if (readMode == MODE_ONE) {
            return (flag & MASK_ALL) != 0;
        } else {
            return true;
        }
    }

    public static void setSensorEnabled(boolean enabled) {
        ConfigMgr.getInstance().getReadConfig().enableCartoonSensorEnable(enabled);
    }

    public static boolean getChapterSort(String bookId) {
        return SPHelper.getInstance().getBoolean("chapter_sort_" + bookId, false);
    }

    public static void setCachedFlag2(boolean flag) {
        sCachedFlag2 = flag;
    }

    /**
     * The value 1 can only come from the portrait bits and 4 only from the landscape bits, so for
     * example 22 gives true and 10 gives false.
     */
    public static boolean isHorizontalReadMode(int readMode) {
        int type = getReadModeType(readMode);
        return type == MODE_ONE || type == FLAG_4;
    }

    public static void setDoubleClickZoomEnabled(boolean enabled) {
        ConfigMgr.getInstance().getReadConfig().enableCartoonDoubleClickZoom(enabled);
    }

    public static void updateReadMode(boolean forComic, int readMode, int flag) {
        // forComic picks the cleared bits, while readMode separately picks the field. flag is not
        // masked, so any bits it carries are set. For example, cartoon 22 with forComic false and
        // flag 8 gives (22 & ~12) | 8 = 26.
        int clearMask = forComic ? 3 : MASK_SIDE_BITS;
        if (readMode == MODE_ONE) {
            int mode = flag | (ConfigMgr.getInstance().getReadConfig().mComicReadMode & ~clearMask);
            ConfigMgr.getInstance().getReadConfig().setComicReadMode(mode);
        } else {
            int mode = flag | (ConfigMgr.getInstance().getReadConfig().mCartoonReadMode & ~clearMask);
            ConfigMgr.getInstance().getReadConfig().setCartoonReadMode(mode);
        }
    }

    public static void setNetworkAlertEnabled(boolean enabled) {
        ConfigMgr.getInstance().getReadConfig().enableCartoonNetworkAlert(enabled);
    }

    /**
     * Reads the key written by setMenuGuideFunction; true stops the guide.
     */
    public static boolean shouldShowMenuGuide() {
        boolean skip = SPHelper.getInstance().getBoolean("MenuGuideFunction", false);
        return !skip;
    }
}
