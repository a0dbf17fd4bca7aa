/*
 * Gathers device, display, telephony and build facts into static fields and turns them into a
 * query string of request parameters. initDeviceInfo runs the setup in order (package name, build
 * info, display metrics, carrier, Android ID and SIM serial, client id, channel, cached network
 * type) and then has getDeviceInfo build paramString from those fields. A background thread
 * started during setup fetches the advertising ID and appends it to that string as aaid. Display
 * sizes are cached as short side and long side, and the inch size, screen type and resolution
 * level are derived from them. Network helpers pack class and type codes into one base-100 integer
 * that getNetworkGeneration unpacks, and navigation bar helpers compare reported and real display
 * sizes or read system settings and resources.
 */
package com.torbedor.iReader.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.core.content.PermissionChecker;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.torbedor.iReader.tools.LOG;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.util.StringUtils;
import app.util.PackageUtils;

import app.core.AppFacade;

import app.util3.ScreenTypeUtil;

public class DeviceInfor {
    public static final int GENERATION_4G = 4;
    public static final String CONFIG_SHOW_NAV_BAR_KEY = "config_showNavigationBar";
    public static final int GENERATION_1G = 1;
    public static final int NET_NONE = 0;
    public static final String NAVIGATION_BAR_HEIGHT_KEY = "navigation_bar_height";
    public static final String NAVIGATION_BAR_HEIGHT_LANDSCAPE_KEY = "navigation_bar_height_landscape";
    public static final int NET_INVALID = -1;
    public static final int NET_ERROR_CODE = 99;
    public static final int GENERATION_3G = 3;
    public static final int GENERATION_2G = 2;
    /**
     * Radix for packing network codes: each level of packing shifts the previous value two decimal
     * digits to the left.
     */
    public static final int CLASS_MULTIPLIER = 100;
    public static final int CLASS_3G = 3;
    public static final int CLASS_2G = 2;
    public static final int CLASS_1G = 1;
    public static final int CLASS_NONE = 0;
    public static String advertisingId;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenDpi;
    public static float screenInch;
    public static int screenInchRounded;
    /**
     * Starts at NET_INVALID until initDeviceInfo stores the value of getRawNetworkType through
     * setCachedNetType.
     */
    public static int cachedNetType = -1;
    public static String systemVersion;
    public static int sdkVersion;
    public static float screenYdpi;
    public static boolean initialized;
    public static String carrierType;
    public static String channelId = "";
    public static String simSerialNumber;
    public static String clientId;
    public static String androidId;
    public static String packageName;
    public static String paramString;
    public static String brand;
    public static String model;
    public static String screenSizeLevel;
    public static ScreenType screenType;
    /**
     * Holds the qemu.hw.mainkeys system property read in the static block, or null; in
     * getNavigationBarHeight a value of "1" or "0" overrides the system bool resource.
     */
    public static String mainKeysProperty = null;
    /**
     * aaidLock guards appending the aaid to paramString, and uniqueIdLock guards reading the
     * device id in readUniqueId.
     */
    public static final Object aaidLock = new Object();
    public static final Object uniqueIdLock = new Object();
    public static String buildDisplayId;
    public static String cachedUniqueId;

    static {

        // SystemProperties is a hidden platform class, so its get method is reached through
        // reflection; any failure, or an SDK below 19, leaves the property null.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                mainKeysProperty = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (final Throwable ignored) {
                mainKeysProperty = null;
            }
        }
    }

    public enum ScreenType {
        PHONE,
        PAD,
        TV;

        /**
         * Bands by whole inches: 1 to 6 is PHONE, 7 to 14 is PAD, and everything else is TV,
         * including 0 or negative values from unset metrics. For example, 6 gives PHONE, 10 gives
         * PAD and 15 gives TV.
         */
        public static ScreenType fromInches(final int screenInches) {
            if (screenInches > 0 && screenInches <= 6) {
                return PHONE;
            } else if (screenInches > 6 && screenInches < 15) {
                return PAD;
            } else {
                return TV;
            }
        }
    }

    public enum ScreenInchLevel {
        THREE, FOUR, FIVE, SIX, SEVEN, TEN
    }

    public static int DisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returns the cached short side of the screen and fills the cache on first use. In private
     * mode it reads the live width instead, which follows the current orientation rather than the
     * short side.
     */
    public static int DisplayWidth() {
        if (AppFacade.isPrivate()) {
            return AppFacade.getAppContext().getResources()
                           .getDisplayMetrics().widthPixels;
        }
        if (screenWidth == 0) {
            initDisplayMetrics();
        }
        return screenWidth;
    }

    public static int DisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Mirror of DisplayWidth(): returns the cached long side, or the live height when AppFacade
     * reports private mode.
     */
    public static int DisplayHeight() {
        if (AppFacade.isPrivate()) {
            return AppFacade.getAppContext().getResources()
                           .getDisplayMetrics().heightPixels;
        }
        if (screenHeight == 0) {
            initDisplayMetrics();
        }
        return screenHeight;
    }

    /**
     * Returns 0 for a null context instead of throwing.
     */
    public static float displayDensity(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * Stores the shorter pixel side as screenWidth and the longer as screenHeight whatever the
     * orientation. It then derives the diagonal in inches, the screen type and the resolution
     * level.
     */
    public static void initDisplayMetrics() {
        DisplayMetrics dm = AppFacade.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels >= dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        screenHeight = dm.widthPixels <= dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        // ydpi is used only when it lies strictly between 80% and 120% of densityDpi; otherwise
        // densityDpi is used instead. For densityDpi 440 the band is 352 to 528 by integer
        // division, so a ydpi of 400 is kept.
        if (dm.ydpi > (dm.densityDpi * 4) / 5 && dm.ydpi < (dm.densityDpi * 6) / 5) {
            screenYdpi = dm.ydpi;
        } else {
            screenYdpi = dm.densityDpi;
        }
        // Example: 1080 by 2340 pixels at 400 dpi gives sqrt(1080² + 2340²) ≈ 2577 pixels, about
        // 6.44 inches, so screenInchRounded is 6 and the type is PHONE.
        screenInch = (float) (Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2)) / screenYdpi);
        screenInchRounded = (int) screenInch;
        LOG.I("LOG", "initDisplayMetrics ScreenInch:" + screenInchRounded + "," + screenInch + " mScreenWidth:" + screenWidth + " mScreenHeight:" + screenHeight);
        screenType = ScreenType.fromInches(screenInchRounded);
        // getScreenResolutionLevel keeps a level once it has been computed, so calling this again
        // with new sizes does not change screenSizeLevel.
        screenSizeLevel = getScreenResolutionLevel();
    }

    // True when the real display size differs from the reported one, or when it cannot be read.
    public static boolean hasVirtualNavigationBar(Context context) {
        boolean hasNavigationBar = true;
        if (Build.VERSION.SDK_INT >= 14) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int height = display.getHeight();
            int width = display.getWidth();
            try {
                Method method = Display.class.getMethod("getRealSize", Point.class);
                Point point = new Point();
                method.setAccessible(true);
                method.invoke(display, point);
                int realHeight = point.y;
                int realWidth = point.x;
                // When the reported height exceeds the width, only the heights are compared;
                // otherwise a difference in either width or height counts. Equal sizes fall
                // through to false, as does an SDK below 14.
                if (height > width ? realHeight != height : realWidth != width || realHeight != height) {
                    return hasNavigationBar;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return hasNavigationBar;
            }
        }
        return false;
    }

    /**
     * Returns true only in portrait when the real height differs from the reported height, or when
     * getRealSize cannot be called. Landscape, matching sizes and an SDK below 19 all give false.
     */
    public static boolean isCanImmersive(Context context) {
        boolean canImmersive = true;
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int height = display.getHeight();
            int width = display.getWidth();
            try {
                Method method = Display.class.getMethod("getRealSize", Point.class);
                Point point = new Point();
                method.setAccessible(true);
                method.invoke(display, point);
                int realHeight = point.y;
                if (height > width && realHeight != height) {
                    return canImmersive;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return canImmersive;
            }
        }
        return false;
    }

    /**
     * Builds the id once as "ireader_" followed by the app version name and caches it; an empty
     * cached value is rebuilt.
     */
    public static String getClientId(Context context) {
        if (clientId != null && clientId.length() > 0) {
            return clientId;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("ireader_").append(PackageUtils.getAppVersionName(context));

        clientId = sb.toString();
        return clientId;
    }

    /**
     * A null context and NET_INVALID both map to NET_ERROR_CODE; with getRawNetworkType as it
     * stands, any non-null context yields 3.
     */
    public static int getNetworkTypeCode(Context context) {
        if (context == null) {
            return NET_ERROR_CODE;
        }

        int type = getRawNetworkType(context);
        if (type == NET_INVALID) {
            return NET_ERROR_CODE;
        }
        return type;
    }

    /**
     * Packs the network class and the telephony network type as class × 100 + type, so class 2 and
     * type 3 give 203. If getNetworkType returns 0, the result is 0; if it throws, type stays 0
     * and only the class is packed. The class comes from a hidden TelephonyManager method by
     * reflection and stays 0 when that fails.
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkClassCode(final Context context) {
        if (context == null) {
            return NET_NONE;
        }
        TelephonyManager tm = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        if (tm == null) {
            return NET_NONE;
        }
        int networkType = NET_NONE;
        try {
            networkType = tm.getNetworkType();
            if (networkType == NET_NONE) {
                return NET_NONE;
            }
        } catch (final Exception ignored) {
        }

        Class<?> tmClass = tm.getClass();
        int networkClass = CLASS_NONE;
        try {
            Method method = tmClass.getDeclaredMethod("getNetworkClass", int.class);
            networkClass = ((Integer) method.invoke(tm, networkType)).intValue();
        } catch (final Exception ignored) {
        }

        return networkClass * CLASS_MULTIPLIER + networkType;
    }

    /**
     * Packs one level further as class code × 100 + type code. A class code of 203 and a type code
     * of 3 give 20303, which getNetworkGeneration splits back into 3, 3 and 2. Any throwable gives
     * NET_ERROR_CODE.
     */
    public static int getNetworkDetail(final Context context) {
        try {
            int networkClass = getNetworkClassCode(context) * CLASS_MULTIPLIER;
            int code = getNetworkTypeCode(context);
            return networkClass + code;
        } catch (final Throwable ignored) {
        }

        return NET_ERROR_CODE;
    }

    public static float getScreenInch() {
        return screenInch;
    }

    /**
     * Computes the level only while screenSizeLevel is null, loading the short and long sides from
     * resources if they are unset, then buckets the pixel count. 480×640 = 307200 gives "10",
     * 720×1280 = 921600 gives "16", 1080×1920 gives "19", and a product of zero or less also gives
     * "19".
     */
    public static String getScreenResolutionLevel() {
        if (screenSizeLevel == null) {
            if (screenWidth <= 0 || screenHeight <= 0) {
                DisplayMetrics metrics = AppFacade.getResources().getDisplayMetrics();
                screenWidth = metrics.widthPixels >= metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;
                screenHeight = metrics.widthPixels <= metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;
            }
            final int screenSize = screenWidth * screenHeight;
            if (screenSize <= 0) {
                screenSizeLevel = "19";
            } else if (screenSize <= 307200) {
                screenSizeLevel = "10";
            } else if (screenSize <= 518400) {
                screenSizeLevel = "12";
            } else if (screenSize <= 1024000) {
                screenSizeLevel = "16";
            } else {
                screenSizeLevel = "19";
            }
        }
        return screenSizeLevel;
    }

    public static String getCarrierType() {
        return carrierType;
    }

    @Deprecated
    public static String getDeviceId() {
        return androidId;
    }

    public static String getAndroidId() {
        return androidId;
    }

    public static String getPackageName() {
        return packageName;
    }

    /**
     * Falls back to "UNKNOWN" for a null or empty model and otherwise trims surrounding
     * whitespace.
     */
    public static String getModelName() {
        String str = Build.MODEL;
        if (TextUtils.isEmpty(str))
            str = "UNKNOWN";
        else
            str = str.trim();
        return str;
    }

    /**
     * The context is only checked for null; the value returned is whatever setCachedNetType last
     * stored.
     */
    public static int getCachedNetType(Context context) {
        if (context != null) {
            return cachedNetType;
        } else {
            return NET_INVALID;
        }
    }

    /**
     * Unlike getCachedNetType, this reads the type afresh on each call.
     */
    public static int getNetType(Context context) {
        if (context != null) {
            return getRawNetworkType(context);
        } else {
            return NET_INVALID;
        }
    }

    // Always reports the same fixed network type code.
    @SuppressLint("MissingPermission")
    public static int getRawNetworkType(Context context) {
        return 3;
    }

    /**
     * The thread only fetches the advertising ID and is not joined. Its result may reach
     * paramString before or after buildParams runs; appendAaid and fetchAdvertisingId handle both
     * orders.
     */
    public static void initTelephonyAsync(final Context context) {
        new Thread("deviceInfor_initTelepone") {

            @Override
            public void run() {
                fetchAdvertisingId(context);
            }
        }.start();
    }

    /**
     * Reads the static fields filled by initDeviceInfo, so any field that setup has not reached is
     * appended as the text "null". The SIM serial and Android ID pass through shiftDigits, model
     * and system version are URL-encoded, and carrier type and channel are appended as they are.
     * The aaid is added at the end only if the advertising ID has already arrived.
     */
    public static void buildParams(final Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("pc=10");
        sb.append("&version=" + Device.VERSION_NAME);
        sb.append("&p2=" + Device.CUSTOMER_ID);
        sb.append("&p3=" + Device.VERSION_ID);
        sb.append("&p4=501644");
        sb.append("&p5=" + (TextUtils.isEmpty(screenSizeLevel) ? getScreenResolutionLevel() : screenSizeLevel));

        String simDeviceIdEnc = shiftDigits(simSerialNumber);

        sb.append("&p6=" + simDeviceIdEnc);

        String androidIdEnc = shiftDigits(androidId);
        sb.append("&p7=" + androidIdEnc);
        sb.append("&p9=" + carrierType);
        sb.append("&p12=" + channelId);
        sb.append("&p16=" + urlEncode(model));
        sb.append("&p21=" + getNetworkDetail(context));
        sb.append("&p22=" + urlEncode(systemVersion));
        paramString = sb.toString();

        appendAaid();
    }

    /**
     * Holds the same p2 to p22 values as buildParams but without pc, version or aaid, and is
     * rebuilt on every call instead of being cached.
     */
    public static Map<String, String> getDeviceParamMap(final Context context) {
        final Map<String, String> params = new HashMap<>();
        params.put("p2", Device.CUSTOMER_ID);
        params.put("p3", Device.VERSION_ID);
        params.put("p4", "501644");
        params.put("p5", TextUtils.isEmpty(screenSizeLevel) ? getScreenResolutionLevel() : screenSizeLevel);
        params.put("p6", shiftDigits(simSerialNumber));
        params.put("p7", shiftDigits(androidId));
        params.put("p9", carrierType);
        params.put("p12", channelId);
        params.put("p16", urlEncode(model));
        params.put("p21", String.valueOf(getNetworkDetail(context)));
        params.put("p22", urlEncode(systemVersion));
        return params;
    }

    /**
     * Rebuilds when paramString is empty or does not start with "pc=". The second case covers
     * fetchAdvertisingId having set paramString to just "aaid=..." before params were built;
     * buildParams then rebuilds the full string and appendAaid adds the aaid back.
     */
    public static String getDeviceInfo(final Context context) {
        if (TextUtils.isEmpty(paramString) || !paramString.startsWith("pc=")) {
            buildParams(context);
        }
        return paramString;
    }

    /**
     * Clears the init flag, the screen sizes and the cached string under the class lock, then
     * rebuilds only the string. It does not rerun initDeviceInfo, and screenSizeLevel keeps its
     * old value; the zeroed sizes are refilled lazily by DisplayWidth() and DisplayHeight().
     */
    public static synchronized String resetAndGetDeviceInfo(final Context context) {
        initialized = false;
        screenWidth = 0;
        screenHeight = 0;
        paramString = "";
        return getDeviceInfo(context);
    }

    /**
     * Same as getDeviceInfo but holds the class lock, so it cannot interleave with initDeviceInfo
     * or resetAndGetDeviceInfo.
     */
    public static synchronized String getDeviceInfoLocked(final Context context) {
        return getDeviceInfo(context);
    }

    /**
     * Compares the content view's bottom edge in portrait, or its right edge in landscape, with
     * the real display size, and any gap counts as a shown bar. Returns false when there is no top
     * activity or no content view.
     */
    public static boolean isNavigationBarShown() {
        Activity topActivity = AppFacade.getTopActivity();
        if (topActivity == null) {
            return false;
        }

        boolean portrait = topActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean hasNavigationBar = false;

        View rootView = topActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (rootView != null) {
            WindowManager wm = (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
            Display disp = wm.getDefaultDisplay();
            Point realSize = new Point();
            disp.getRealSize(realSize);

            if (portrait) {
                hasNavigationBar = rootView.getBottom() != realSize.y;
            } else {
                hasNavigationBar = rootView.getRight() != realSize.x;
            }
        }

        return hasNavigationBar;
    }

    /**
     * Returns 0 unless a bar is shown. The bool resource config_showNavigationBar is the default,
     * but a mainKeysProperty of "1" forces no bar and "0" forces a bar. When the resource is
     * missing, the lack of a permanent menu key decides, and the height then comes from the
     * portrait or landscape system dimension.
     */
    public static int getNavigationBarHeight() {
        if (AppFacade.getTopActivity() != null && isNavigationBarShown()) {
            Resources rs = AppFacade.getTopActivity().getResources();
            boolean portrait = rs.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            boolean hasNavigationBar = false;
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id != 0) {
                boolean hasNav = rs.getBoolean(id);
                if ("1".equals(mainKeysProperty)) {
                    hasNavigationBar = false;
                } else if ("0".equals(mainKeysProperty)) {
                    hasNavigationBar = true;
                } else {
                    hasNavigationBar = hasNav;
                }
            } else {
                hasNavigationBar = !ViewConfiguration.get(AppFacade.getTopActivity()).hasPermanentMenuKey();
            }
            if (hasNavigationBar) {
                if (portrait) {
                    return getDimensionByName(rs, NAVIGATION_BAR_HEIGHT_KEY);
                } else {
                    return getDimensionByName(rs, NAVIGATION_BAR_HEIGHT_LANDSCAPE_KEY);
                }
            }
        }
        return 0;
    }

    /**
     * Returns how many pixels the real display exceeds the reported one along the long axis, and 0
     * if real metrics cannot be read. In portrait the notch height is taken off first: a real
     * height of 2340 with an 80-pixel notch and a reported 2130 gives 130.
     */
    public static int getNavigationBarHeightDiff(Activity topActivity) {
        if (topActivity == null) {
            return 0;
        }
        WindowManager wm = topActivity.getWindowManager();
        Display disp = wm.getDefaultDisplay();
        int height = disp.getHeight();
        int width = disp.getWidth();

        DisplayMetrics realMetrics = new DisplayMetrics();
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                disp.getRealMetrics(realMetrics);
            } else {
                // Below SDK 17, getRealMetrics is reached by reflection.
                Method method = disp.getClass().getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(disp, realMetrics);
            }
            if (height > width) {
                int realHeight = realMetrics.heightPixels - ScreenTypeUtil.getNotchHeight();
                return realHeight - height;
            } else {
                int realWidth = realMetrics.widthPixels;
                return realWidth - width;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getAndroidPDisplayCutoutHeight() {
        return ScreenTypeUtil.getNotchHeight();
    }

    /**
     * Looks up a dimension by name in the android package and returns its pixel size, or 0 when
     * the resource does not exist.
     */
    public static int getDimensionByName(Resources rs, String key) {
        int height = 0;
        int id = rs.getIdentifier(key, "dimen", "android");
        if (id > 0) {
            height = rs.getDimensionPixelSize(id);
        }
        return height;
    }

    /**
     * Compares width × height × 4 × 7 with half of maxMemory. For 1080×1920 that is 58,060,800,
     * against 134,217,728 when maxMemory is 256 MiB, so the result is false.
     */
    public static boolean isScreenTooLargeForMemory(Context paramContext) {
        long memoryClass = Runtime.getRuntime().maxMemory();
        WindowManager localWindowManager = (WindowManager) paramContext.getSystemService("window");
        return 7 * (4 * (localWindowManager.getDefaultDisplay().getWidth() * localWindowManager.getDefaultDisplay().getHeight())) > memoryClass / 2;
    }

    /**
     * Splits the packed detail value: code1 is the last two digits (the type code, or 99 on
     * error), code2 the next two (the telephony network type) and code3 the next two (the network
     * class). A code1 of 99 gives -1 and a code1 of 3 gives GENERATION_1G before anything else is
     * checked; otherwise a class of 1 to 3 decides, then the network type.
     */
    public static int getNetworkGeneration() {
        int detail = getNetworkDetail(AppFacade.getApplicationContext());
        int code1 = detail % 100;
        int code2 = (detail / 100) % 100;
        int code3 = (detail / 10000) % 100;
        if (code1 == NET_ERROR_CODE) {
            return -1;
        }
        if (code1 == 3) {
            return GENERATION_1G;
        }
        if (code3 == 3) {
            return GENERATION_4G;
        }
        if (code3 == 2) {
            return GENERATION_3G;
        }
        if (code3 == 1) {
            return GENERATION_2G;
        }
        // Reached only when the class is not 1, 2 or 3, so the network type decides: 13 gives
        // GENERATION_4G, 3 gives GENERATION_3G and 2 gives GENERATION_2G.
        switch (code2) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return GENERATION_2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return GENERATION_3G;
            case 13:
                return GENERATION_4G;
            // For an unlisted network type, the type code decides. 0, 1, 2, 8, 9 and 10 give
            // GENERATION_2G and 4 and 5 give GENERATION_3G; any other gives GENERATION_3G only if
            // class and type are both nonzero, else -1.
            default:
                if (code1 != 0 && code1 != 1 && code1 != 2) {
                    if (code1 == 4 || code1 == 5) {
                        return GENERATION_3G;
                    }
                    switch (code1) {
                        case 8:
                        case 9:
                        case 10:
                            break;
                        default:
                            if (code3 != 0 && code2 != 0) {
                                return GENERATION_3G;
                            }
                            return -1;
                    }
                }
                return GENERATION_2G;
        }
    }

    public static void setCachedNetType(int netType) {
        cachedNetType = netType;
    }

    /**
     * Falls back to a fixed string of 24 'f' characters when no unique id is available, so the
     * result is never blank.
     */
    public static String getEncodedDeviceId(final Context mContext) {
        String deviceId = getUniqueId(mContext);
        if (StringUtils.isBlank(deviceId)) {
            deviceId = "ffffffffffffffffffffffff";
        }
        return deviceId;
    }

    public static String getEncodedAndroidId() {
        return shiftDigits(androidId);
    }

    // Replaces each digit '0'-'9' with the letter 'A'-'J'.
    public static String shiftDigits(String src) {
        // Null gives an empty string and non-digits are kept, so "a1b9" becomes "aAbJ".
        if (src == null) {
            return "";
        }

        int len = src.length();
        StringBuilder dest = new StringBuilder(len);

        for (int i = 0; i < len; ++i) {
            char ich = src.charAt(i);
            if (ich >= 0x30 && ich <= 0x39) {
                ich += 0x11;
                ich = (char) ich;
            }
            dest.append((char) ich);
        }

        return dest.toString();
    }

    /**
     * URLEncoder:将要提交的参数编码为 utf-8 格式的参数，防止传递的参数里含有特殊字符，比如 '&'
     */
    public static String urlEncode(String source) {
        // Returns the input unchanged if encoding fails, and null for null input because the
        // NullPointerException is caught. Example: "a&b c" becomes "a%26b+c".
        String encodeValue = source;
        try {
            encodeValue = URLEncoder.encode(source, "utf-8");
        } catch (UnsupportedEncodingException | NullPointerException ignored) {
        }
        return encodeValue;
    }

    /**
     * Reads a global setting, treating a missing value as 0, and any nonzero value means true. The
     * next two methods follow the same pattern, the last one reading a secure setting.
     */
    public static boolean isFsgNavBarForced(final Context context) {
        boolean mustHide = false;

        final int result = Settings.Global.getInt(context.getContentResolver(),
                                                 "force_fsg_nav_bar", 0);
        if (result != 0) {
            mustHide = true;
        }

        return mustHide;
    }

    public static boolean isNavBarMinimized(final Context context) {
        boolean minimized = false;

        final int result = Settings.Global.getInt(context.getContentResolver(),
                                                 "navigationbar_is_min", 0);
        if (result != 0) {
            minimized = true;
        }

        return minimized;
    }

    public static boolean isGestureNavEnabled(final Context context) {
        boolean gestureMode = false;
        final int result = Settings.Secure.getInt(context.getContentResolver(),
                                                 "navigation_gesture_on", 0);
        if (result != 0) {
            gestureMode = true;
        }
        return gestureMode;
    }

    /**
     * The display id is cut to its first 32 characters. Parsing the SDK string throws if it is not
     * numeric; initDeviceInfo catches that, leaving its later setup steps undone.
     */
    public static void initBuildInfo() {
        brand = Build.BRAND;
        model = Build.MODEL;
        //手机系统版本
        systemVersion = Build.VERSION.RELEASE;
        buildDisplayId = Build.DISPLAY;
        if (buildDisplayId != null && buildDisplayId.length() > 32) {
            buildDisplayId = buildDisplayId.substring(0, 32);
        }
        sdkVersion = Integer.valueOf(Build.VERSION.SDK);
    }

    /**
     * Fills the client id, screen metrics, carrier type, Android ID and SIM serial, then starts
     * the advertising ID fetch. A missing TelephonyManager returns before the Android ID, the SIM
     * serial and that fetch.
     */
    @SuppressLint("MissingPermission")
    public static void initDeviceDetails(final Context context) {
        if (context == null) {
            return;
        }
        clientId = getClientId(context);

        //屏幕尺寸
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // These raw display sizes are overwritten right after by initDisplayMetrics, which
        // reorders them as short and long sides.
        if (wm != null && wm.getDefaultDisplay() != null) {
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
        }

        initDisplayMetrics();

        // 运营商信息
        carrierType = "2";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        // carrierType keeps "2" unless the SIM is ready with a non-empty operator code. The listed
        // codes map to "0", "1" or "3", and any other code is stored as it is.
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String IMSI = tm.getSimOperator();
            if (IMSI.length() > 0) {
                if (IMSI.equals("46000") || IMSI.equals("46002") || IMSI.equals("46007")) {
                    carrierType = "0";
                } else if (IMSI.equals("46001")) {
                    carrierType = "1";
                } else if (IMSI.equals("46003") || IMSI.equals("46005") || IMSI.equals("46011")) {
                    carrierType = "3";
                } else {
                    carrierType = IMSI;
                }
            }
        }

        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            // The SIM serial is read only when READ_PHONE_STATE is granted; a thrown exception is
            // printed and leaves the previous value in place.
            if (PermissionChecker.checkSelfPermission(context,
                                                      "android.permission.READ_PHONE_STATE") == PermissionChecker.PERMISSION_GRANTED) {
                simSerialNumber = tm.getSimSerialNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Trims whatever value is held, including one kept from an earlier run.
        simSerialNumber = simSerialNumber == null ? null : simSerialNumber.trim();
        initTelephonyAsync(context);
    }

    /**
     * Runs the setup under the class lock, and the device details must be in place before
     * getDeviceInfo builds paramString from them. A run is skipped only if initialized is set and
     * both screen sides are nonzero. initialized is set even when a step threw, so such a run is
     * not retried while the sizes stay nonzero.
     */
    public static synchronized void initDeviceInfo(final Context context) {
        try {
            if (initialized && screenWidth != 0 && screenHeight != 0) {
                return;
            }
            packageName = context.getPackageName();
            packageName = TextUtils.isEmpty(packageName) ? "" : packageName;

            initBuildInfo();

            initDeviceDetails(context);
            clientId = getClientId(context);
            // 渠道
            initChannel();

            setCachedNetType(getRawNetworkType(context));
            getDeviceInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initialized = true;
    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo must not run on the main thread; here it runs on
     * the thread from initTelephonyAsync. If paramString exists the aaid is appended; otherwise
     * paramString becomes just "aaid=...", which getDeviceInfo later treats as unbuilt. A failure
     * leaves advertisingId unchanged.
     */
    public static void fetchAdvertisingId(final Context context) {
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingId = advertisingIdInfo.getId();  //异步获取广告id后追加aaid
            if (!StringUtils.isNullString(paramString)) {
                appendAaid();
            } else {
                paramString = "aaid=" + DeviceInfor.urlEncode(advertisingId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a TelephonyManager exists and the SIM state is READY.
     */
    public static boolean hasSimCard(final Context context) {
        boolean hasICCard = false;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            hasICCard = (tm.getSimState() == TelephonyManager.SIM_STATE_READY);
        }
        return hasICCard;
    }

    /**
     * Reads the ro.ireader.channel system property through the hidden SystemProperties class; any
     * failure leaves channelId empty.
     */
    public static void initChannel() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            String v = (String) get.invoke(c, "ro.ireader.channel");
            channelId = v;
        } catch (Exception e) {
            channelId = "";
        }
    }

    /**
     * Caches the first non-null id under the class lock. A null context returns null without
     * caching, and a null read leaves the cache empty so that the next call retries.
     */
    public static synchronized String getUniqueId(final Context context) {
        String uid = null;
        if (cachedUniqueId != null) {
            return cachedUniqueId;
        } else if (context != null) {
            uid = readUniqueId(context);
            cachedUniqueId = uid;
        }
        return uid;
    }

    /**
     * Strips one trailing newline from the id and returns null for a blank one.
     */
    public static String readUniqueId(final Context context) {
        if (context == null) {
            return null;
        } else {
            synchronized (uniqueIdLock) {
                String deviceId = AppFacade.getDeviceId(context);

                if (StringUtils.isBlank(deviceId)) {
                    return null;
                }
                if (deviceId.endsWith("\n")) {
                    deviceId = deviceId.substring(0, deviceId.length() - 1);
                }

                return deviceId;
            }


        }
    }

    public static String getChannelId() {
        return channelId;
    }

    public static float getScreenYdpi() {
        return screenYdpi;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Checks once without the lock as a fast path and again inside it. If the fetch thread and
     * buildParams both reach this point, aaid is appended only once.
     */
    public static void appendAaid() {
        if (!StringUtils.isNullString(paramString) && !paramString.contains("aaid=") && !StringUtils.isNullString(advertisingId)) {
            synchronized (aaidLock) {
                if (!StringUtils.isNullString(paramString) && !paramString.contains("aaid=") && !StringUtils.isNullString(advertisingId)) {
                    paramString = paramString + "&aaid=" + urlEncode(advertisingId);
                    LOG.I("appendAAID thread", Thread.currentThread().getName());
                }
            }
        }
    }

    /**
     * Bands the rounded diagonal: below 4 is THREE, 4 to 7 map to FOUR through SEVEN, and 8 or
     * more is TEN. Before initDisplayMetrics runs the value is 0, which gives THREE.
     */
    public static ScreenInchLevel getScreenInchLevel() {
        ScreenInchLevel level = ScreenInchLevel.THREE;

        if (screenInchRounded < 4) {
            level = ScreenInchLevel.THREE;
        } else if (screenInchRounded < 5) {
            level = ScreenInchLevel.FOUR;
        } else if (screenInchRounded < 6) {
            level = ScreenInchLevel.FIVE;
        } else if (screenInchRounded < 7) {
            level = ScreenInchLevel.SIX;
        } else if (screenInchRounded < 8) {
            level = ScreenInchLevel.SEVEN;
        } else {
            level = ScreenInchLevel.TEN;
        }

        return level;
    }
}
