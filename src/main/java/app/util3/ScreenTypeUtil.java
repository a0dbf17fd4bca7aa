/*
 * Detects whether the display has a notch or cutout and supplies the heights that layout code uses
 * to keep clear of it. detectCutout reads the platform DisplayCutout after the top activity's
 * decor view is laid out and records the state in static fields. hasNotch adds several
 * vendor-specific reflective or feature checks and caches its answer. getStatusBarHeight and
 * getNotchHeight read that shared state, so their results depend on whether detectCutout has
 * already run.
 */
package app.util3;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;

import app.core.AppFacade;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Detects notch/cutout style displays and exposes the top inset that compensates for them.
 */
public class ScreenTypeUtil {

    public static final String LOG_TAG = "ScreenTypeUtil";
    public static final int NOTCH_FLAG_UNUSED = 0x00000080;
    public static final int VIVO_NOTCH_FEATURE_ID = 0x00000020;

    /**
     * The three values of notchState: UNKNOWN until hasNotch first runs, then NOTCH or NO_NOTCH
     * for the rest of the process.
     */
    public static final int UNKNOWN = 0;

    public static final int NOTCH = 1;
    public static final int NO_NOTCH = 2;
    public static int notchState = UNKNOWN;

    /**
     * 状态栏的高度
     */
    public static int getStatusBarHeight() {
        // Without a foreground activity there is no window to measure, so the inset is 0.
        if (AppFacade.getTopActivity() == null) {
            return 0;
        }
        // On Android R and later the status bar height is always returned; on older versions it is
        // returned only once a cutout has been detected.
        if (Util.isAndroidVersionAtLeastR()) {
            return Util.getStatusBarHeight(AppFacade.getTopActivity());
        } else if (hasCutoutDetected()) {
            return Util.getStatusBarHeight(AppFacade.getTopActivity());
        } else {
            return 0;
        }
    }

    public static boolean cutoutDetected = false;
    /**
     * Does nothing once a cutout has been found. Otherwise each call re-queues the check, and only
     * on API 28+ with a top activity present.
     */
    public static void detectCutout() {
        if (cutoutDetected) {
            return;
        }
        if(Build.VERSION.SDK_INT >= 28 && AppFacade.getTopActivity() != null) {
            final View decorView = AppFacade.getTopActivity().getWindow().getDecorView();
            // Posting defers the check until the decor view is attached, because
            // getRootWindowInsets is null before then, so cutoutDetected stays false until this
            // runnable has run.
            decorView.post(() -> {
                try {
                    if (decorView.getRootWindowInsets() != null) {
                        DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                        if (displayCutout != null) {
                            // 获取刘海，如果有刘海则列表会返回刘海屏占位区的 Rect
                            final List<Rect> cutoutRectList = displayCutout.getBoundingRects();
                            if (cutoutRectList != null && cutoutRectList.size() > 0) {
                                // 存在刘海，这里获取刘海的占位区高度
                                cutoutDetected = true;
                                // Only the first bounding rect is measured; with several cutouts,
                                // the others are ignored.
                                notchHeight = cutoutRectList.get(0).height();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public static boolean hasCutoutDetected() {
        return cutoutDetected;
    }

    /**
     * @return true  if this device has notch else false
     */
    public static boolean hasNotch() {
        // The answer is cached on the first call, so if this runs before detectCutout's posted
        // check, a cutout found later does not change the result.
        if (notchState == UNKNOWN) {
            if (hasCutoutDetected()
                    || isHuaweiNotch(AppFacade.getApplicationContext())
                    || isXiaomiNotch(AppFacade.getApplicationContext())
                    || isOppoNotch(AppFacade.getApplicationContext())
                    || isVivoNotch(AppFacade.getApplicationContext())) {
                notchState = NOTCH;
            } else {
                notchState = NO_NOTCH;
            }
        }

        return notchState == NOTCH;
    }

    /**
     * @return true     if this device is vivo devices and has the notch else false
     */
    public static boolean isVivoNotch(Context context) {
        // Checks the vendor notch feature flag through hasVivoFeature.
        return hasVivoFeature(context, VIVO_NOTCH_FEATURE_ID);
    }

    /**
     * @return true    if this device is oppo devices and has the notch else false
     */
    public static boolean isOppoNotch(Context context) {
        boolean ret = false;
        try {
            // Asks the package manager for a vendor system feature; any exception is logged and
            // counts as no notch.
            ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            LOG.I(LOG_TAG, "isOppoNotchScreen:" + e.getMessage());
        }
        return ret;
    }

    public static int notchHeight;
    public static int getNotchHeight() {
        // A detected notch is raised to at least Util.MENU_HEAD_HEI. Before detection, or with no
        // cutout, notchHeight is 0 and 0 is returned.
        if (notchHeight > 0) {
            // 已有刘海高度时，取其与菜单头部高度中的较大值
            return Math.max(Util.MENU_HEAD_HEI, notchHeight);
        } else {
            return notchHeight;
        }
    }

    /**
     * @return true   if this device is xiaomi devices and has the notch else false
     */
    public static boolean isXiaomiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // Any failure in the reflective lookup or the call is caught and logged, and the
            // result stays false.
            Class FtFeature = classLoader.loadClass("android.os.SystemProperties");
            if (FtFeature == null) {
                return false;
            }
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            if (get == null) {
                return false;
            }
            Object object = get.invoke(FtFeature, "ro.miui.notch");
            if (object != null && "1".equals(object)) {
                ret = true;
            }
        } catch (Exception e) {
            LOG.I(LOG_TAG, "error hasNotchInScreen_Xiaomi Exception:" + e.getMessage());
        }
        return ret;
    }

    /**
     * @return true if this device is huawei devices and has the notch else false
     */
    public static boolean isHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loads a vendor utility class by reflection; on devices without it loadClass throws,
            // and the catch turns that into false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            if (HwNotchSizeUtil == null) {
                return false;
            }
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if (get == null) {
                return false;
            }
            Object object = get.invoke(HwNotchSizeUtil);
            // The result is compared case-insensitively as text, so a Boolean true and a string
            // "true" both count.
            if (object != null && object.toString().toUpperCase().equals("TRUE")) {
                ret = true;
            }
        } catch (Exception e) {
            LOG.I(LOG_TAG, "error hasNotchInScreen Exception:" + e.getMessage());
        }
        return ret;
    }

    public static boolean hasVivoFeature(Context context, int vivFlag) {
        boolean ret = false;
        ClassLoader classLoader = context.getClassLoader();
        Class FtFeature = null;
        try {
            // Tries two known locations of the vendor FtFeature class and logs only when both
            // fail.
            FtFeature = classLoader.loadClass("android.util.FtFeature");
        } catch (Exception e) {
            try {
                FtFeature = classLoader.loadClass("com.util.FtFeature");
            } catch (ClassNotFoundException e1) {
                LOG.I(LOG_TAG, "hasVivoScreenFeature:" + e.getMessage());
            }
        }
        if (FtFeature == null) {
            return false;
        }

        try {
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            if (get == null) {
                return false;
            }
            Object object = get.invoke(FtFeature, vivFlag);
            // The invoke result is unboxed as a Boolean; a null or non-Boolean result throws, is
            // caught and logged, and leaves ret false.
            if ((Boolean) object) {
                ret = true;
            }
        } catch (Exception e) {
            LOG.I(LOG_TAG, "hasVivoScreenFeature:" + e.getMessage());
        }
        return ret;
    }
}
