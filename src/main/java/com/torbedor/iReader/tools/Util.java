package com.torbedor.iReader.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.util3.DesCipher;
import dalvik.system.DexClassLoader;

/**
 * Small helpers used all over the app: units, dates, settings files, click filters, reflection.
 */
public class Util {

    /** Window positions of the two shelf items a drag moves between, and their distance. */
    public static int[] position1 = new int[2];
    public static int[] position2 = new int[2];
    public static int distance;

    /** A shared date and the format the bookmark lists show it in. */
    public static Date mDate = new Date();
    public static SimpleDateFormat mDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /** Height of the status bar that title bars pad for (IMenu sets it from the activity). */
    public static int MENU_HEAD_HEI = statusBarHeight(Resources.getSystem());

    public static String APP_CHANNEL_ID = "";

    private static long sLastClickTime;
    private static long sLastContinuousClick;

    /** How long ago a time was, in the buckets the note lists name. */
    public enum TimePassed {
        inMin, inTenMin, inHour, inDay, inWeek, longAgo
    }

    /** Turns a countdown's parts into its text. */
    public interface TimeTextPredicate {
        String predicate(int day, int hour, int minute, int second);
    }

    /** "HH:mm:ss", days counted into the hours. */
    public static class TimePredicateHMS implements TimeTextPredicate {
        @Override
        public String predicate(int day, int hour, int minute, int second) {
            return String.format(Locale.US, "%02d:%02d:%02d", day * 24 + hour, minute, second);
        }
    }

    // ---- units ----

    public static int dipToPixel(Context context, float dip) {
        return dipToPixel(context.getResources(), dip);
    }

    public static int dipToPixel(Resources res, float dip) {
        return (int) (dip * res.getDisplayMetrics().density + 0.5f);
    }

    /** The int overloads serve Kotlin callers, which pass Int where no Float is taken. */
    public static int dipToPixel(Context context, int dip) {
        return dipToPixel(context, (float) dip);
    }

    public static int dipToPixel(Resources res, int dip) {
        return dipToPixel(res, (float) dip);
    }

    public static int dipToPixel2(Context context, float dip) {
        return dipToPixel(context, dip);
    }

    public static int dipToPixel2(Context context, int dip) {
        return dipToPixel(context, (float) dip);
    }

    public static float dipToPixel3(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float px2spF(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Inches to pixels. */
    public static int inToPixel(Context context, float inch) {
        return (int) (inch * context.getResources().getDisplayMetrics().xdpi);
    }

    public static float pixelToIn(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().xdpi;
    }

    private static int statusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        return statusBarHeight(activity != null ? activity.getResources() : Resources.getSystem());
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity != null ? activity.getResources() : Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Dialogs take three quarters of the screen height. */
    public static int getDialogShowHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels * 3 / 4;
    }

    // ---- views and activities ----

    public static void setContentDesc(View view, String desc) {
        if (view != null) {
            view.setContentDescription(desc);
        }
    }

    public static void closeHardwareAccelerated(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /** The forward transition: the new page slides in from the right. */
    public static void overridePendingTransition(Activity activity) {
        overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /** The backward transition of a finishing page. */
    public static void overridePendingTransitionFinish(Activity activity) {
        overridePendingTransition(activity, R.anim.push_right_in, R.anim.push_right_out);
    }

    /** True when this call comes within 500 ms of the last (a second tap of a double click). */
    public static boolean doubleClickFilter(long interval) {
        long now = System.currentTimeMillis();
        boolean isDouble = now - sLastClickTime < (interval > 0 ? interval : 500);
        sLastClickTime = now;
        return isDouble;
    }

    public static boolean doubleClickFilter() {
        return doubleClickFilter(0L);
    }

    public static void resetLastClickTime() {
        sLastClickTime = 0;
    }

    /** True while taps follow each other within 500 ms. */
    public static boolean continuousClick() {
        long now = System.currentTimeMillis();
        boolean continuous = now - sLastContinuousClick < 500;
        sLastContinuousClick = now;
        return continuous;
    }

    public static void copyTextToClipBoard(String text) {
        ClipboardManager cm = (ClipboardManager) APP.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    // ---- gestures ----

    /** Distance between two points, in pixels. */
    public static int calculateA2B(Point a, Point b) {
        return (int) Math.hypot(b.x - a.x, b.y - a.y);
    }

    /** Steepness |dy / dx| of the move from a to b. */
    public static float calculateGradient(Point a, Point b) {
        float dx = Math.abs(b.x - a.x);
        return dx == 0 ? Float.MAX_VALUE : Math.abs(b.y - a.y) / dx;
    }

    /** The easing of a snap's duration with its distance, as scrolling views use. */
    public static float distanceInfluenceForSnapDuration(float f) {
        f -= 0.5f;
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    // ---- settings ----

    public static void setSetting(SharedPreferences sp, String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void setSetting(SharedPreferences sp, String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static void setSetting(SharedPreferences sp, String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public static void setSetting(SharedPreferences sp, String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static int getIntValue(SharedPreferences sp, String key, int def) {
        try {
            return sp.getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String getStrValue(SharedPreferences sp, String key, String def) {
        try {
            return sp.getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    /** Writes one entry of a SharedPreferences XML map. */
    public static void saveSetting(OutputStream os, String key, String value) throws IOException {
        if (value != null) {
            os.write(("<string name=\"" + key + "\">" + TextUtils.htmlEncode(value) + "</string>\n").getBytes("UTF-8"));
        }
    }

    public static void saveSetting(OutputStream os, String key, boolean value) throws IOException {
        os.write(("<boolean name=\"" + key + "\" value=\"" + value + "\" />\n").getBytes("UTF-8"));
    }

    public static void saveSetting(OutputStream os, String key, float value) throws IOException {
        os.write(("<float name=\"" + key + "\" value=\"" + value + "\" />\n").getBytes("UTF-8"));
    }

    public static void saveSetting(OutputStream os, String key, int value) throws IOException {
        os.write(("<int name=\"" + key + "\" value=\"" + value + "\" />\n").getBytes("UTF-8"));
    }

    // ---- strings and numbers ----

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** "k1=v1&k2=v2", keys in order, as request signatures take them. */
    public static String getSortedParamStr(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("\\+?\\d{6,15}");
    }

    /** A book name without the title marks around it. */
    public static String getClearBookName(String name) {
        return name == null ? "" : name.replace("《", "").replace("》", "").trim();
    }

    public static String appendTitleNumber(String name) {
        return name == null ? "" : name;
    }

    public static String getMaxLenStr(String s, int max) {
        return s == null || s.length() <= max ? s : s.substring(0, max);
    }

    /** The text with each keyword shown in the theme colour. */
    public static Spanned searchKeyWords2Html(String text, String keyword) {
        String html = TextUtils.htmlEncode(text == null ? "" : text);
        if (!TextUtils.isEmpty(keyword)) {
            String color = String.format("#%06X", 0xFFFFFF & APP.getColor(R.color.app_theme_color));
            html = html.replace(TextUtils.htmlEncode(keyword), "<font color=\"" + color + "\">" + TextUtils.htmlEncode(keyword) + "</font>");
        }
        return Html.fromHtml(html);
    }

    public static boolean isFromDeepLink(String prePageInfo) {
        return prePageInfo != null && prePageInfo.toLowerCase(Locale.US).contains("deeplink");
    }

    /** "RRGGBB" or "AARRGGBB" (with or without '#') with its alpha replaced: "A6" + "RRGGBB". */
    public static String colorChangeAlpha(String color, String alpha) {
        String c = color.startsWith("#") ? color.substring(1) : color;
        return alpha + (c.length() > 6 ? c.substring(c.length() - 6) : c);
    }

    public static void rgb2hsl(int color, float[] hsl) {
        ColorUtils.colorToHSL(color, hsl);
    }

    /** Reading themes are numbered by the digits their path ends in (1 to 6); others are 1. */
    public static int getThemeTypeByPath(String path) {
        if (path == null) {
            return 1;
        }
        int end = path.length();
        int start = end;
        while (start > 0 && Character.isDigit(path.charAt(start - 1))) {
            start--;
        }
        return start == end ? 1 : parseInt(path.substring(start, end));
    }

    public static String fileSize2Str(long size) {
        return getFileSizeFormatStr(size);
    }

    public static String getFileSizeFormatStr(long size) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024f) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024f / 1024f) + "MB";
        }
        return df.format(size / 1024f / 1024f / 1024f) + "GB";
    }

    public static int getResArrayIndex(Context context, int arrayId, String value) {
        String[] values = context.getResources().getStringArray(arrayId);
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    public static String getResArrayValue(Context context, int arrayId, int index) {
        String[] values = context.getResources().getStringArray(arrayId);
        return index >= 0 && index < values.length ? values[index] : "";
    }

    // ---- dates ----

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getTimeFormatStr(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String getTimeFormatStr(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    public static String getyyyy_MM_dd(long time) {
        return getTimeFormatStr(time, "yyyy-MM-dd");
    }

    public static int getyyyyMMdd(long time) {
        return Integer.parseInt(getTimeFormatStr(time, "yyyyMMdd"));
    }

    public static String getyyyy_MM_dd_HH_mm_ss(long time) {
        return getTimeFormatStr(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** Today as yyyyMMdd. */
    public static int getCurrDate() {
        return getyyyyMMdd(System.currentTimeMillis());
    }

    public static boolean isToday(int yyyyMMdd) {
        return yyyyMMdd == getCurrDate();
    }

    /** Whether two times fall on the same day. */
    public static boolean compareToday(long a, long b) {
        return getyyyyMMdd(a) == getyyyyMMdd(b);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") to milliseconds; 0 when unreadable. */
    public static long dateStr2Long(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String dateFull2Short(String date) {
        return date == null || date.length() < 10 ? date : date.substring(0, 10);
    }

    public static String getYMD(String date) {
        return dateFull2Short(date);
    }

    public static String getMD(String date) {
        long time = dateStr2Long(date);
        return time == 0 ? date : getTimeFormatStr(time, "MM-dd");
    }

    public static String getFormatMonthDay(String date) {
        long time = dateStr2Long(date);
        return time == 0 ? date : getTimeFormatStr(time, "MM.dd");
    }

    public static TimePassed getTimePassed(long time) {
        long passed = System.currentTimeMillis() - time;
        if (passed < 0) {
            return TimePassed.longAgo;
        } else if (passed < 60_000L) {
            return TimePassed.inMin;
        } else if (passed < 600_000L) {
            return TimePassed.inTenMin;
        } else if (passed < 3_600_000L) {
            return TimePassed.inHour;
        } else if (passed < 86_400_000L) {
            return TimePassed.inDay;
        } else if (passed < 7 * 86_400_000L) {
            return TimePassed.inWeek;
        }
        return TimePassed.longAgo;
    }

    public static String getCountdownFormatTime(long millis, TimeTextPredicate predicate) {
        long s = Math.max(0, millis / 1000);
        return predicate.predicate((int) (s / 86400), (int) (s % 86400 / 3600), (int) (s % 3600 / 60), (int) (s % 60));
    }

    public static String getCountdownFormatTime(long millis) {
        return getCountdownFormatTime(millis, new TimePredicateHMS());
    }

    public static String getCountdownTimeText(long millis) {
        return getCountdownFormatTime(millis);
    }

    /** For Kotlin callers whose Int arithmetic gives the milliseconds. */
    public static String getCountdownTimeText(int millis) {
        return getCountdownFormatTime(millis);
    }

    /** A corner tag is drawn smaller when its countdown and text together run long. */
    public static boolean isReduceLimitTagSize(long countdownMillis, String content) {
        return getCountdownTimeText(countdownMillis).length() + (content == null ? 0 : content.length()) > 12;
    }

    /**
     * The page source holds the time of the last payment; the retain offer is asked for 6.1 s
     * after it. An unreadable source waits nothing.
     */
    public static long getRetainDelay(String pageSource) {
        try {
            long paid = Long.parseLong(pageSource);
            return Math.max(0, 6100 - (System.currentTimeMillis() - paid));
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- files and streams ----

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                LOG.E("Util", "close " + e);
            }
        }
    }

    public static String readString(InputStream in) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static String readJson(String path) {
        try {
            return readString(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
    }

    /** A content Uri other apps may open, through the app's FileProvider. */
    public static Uri getFileUrl(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static boolean getSDCardState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Android 11 keeps other apps' files from us: the system's picker is used there. */
    public static boolean shouldUseSystemFileManager() {
        return isAndroidVersionAtLeastR();
    }

    public static Class loadPlug(Context context, String path, String className) {
        try {
            DexClassLoader loader = new DexClassLoader(path, context.getCodeCacheDir().getAbsolutePath(), null,
                    context.getClassLoader());
            return loader.loadClass(className);
        } catch (Exception e) {
            LOG.E("Util", "loadPlug " + e);
            return null;
        }
    }

    public static byte[] desDecrypt(byte[] data, String key) {
        return DesCipher.decryptDesCbc(data, key);
    }

    // ---- system ----

    public static boolean isAndroidVersionAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroidVersionAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isAndroidVersionAtMost(int sdk) {
        return Build.VERSION.SDK_INT <= sdk;
    }

    public static int getCpuCoreNum() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static boolean isApkDebugable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** This build is the release flavour. */
    public static boolean isDevFlavour() {
        return false;
    }

    public static boolean isHuaweiChannel() {
        return APP.isHuaweiChannel();
    }

    /** A user whose app was installed fresh and never updated. */
    public static boolean isNewUser() {
        try {
            Context context = APP.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static PackageInfo getPackageInfoByPackageName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPackageNameByPid(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == pid) {
                    return p.processName;
                }
            }
        }
        return null;
    }

    /** MD5 of the package's first signing certificate, or null. */
    @SuppressWarnings("deprecation")
    public static String getPackageSignatureByPackageName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures == null || info.signatures.length == 0 ? null : MD5.getMD5(info.signatures[0].toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    // ---- reflection ----

    /** Sets the named field, declared by obj's class or the nearest superclass that has it. */
    public static void setField(Object obj, String name, Object value) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(obj, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                LOG.E("Util", "setField " + name + " " + e);
                return;
            }
        }
    }

    /** Sets the named field in every class of obj's hierarchy that declares one. */
    public static void setFieldAllClass(Object obj, String name, Object value) {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(obj, value);
            } catch (Exception e) {
                // not declared here
            }
        }
    }
}
