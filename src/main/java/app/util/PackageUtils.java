/*
 * Wraps PackageManager queries and activity launches for installed apps and APK archives. Lookups
 * catch their failures and return a fallback such as null, false, 0, -1 or an empty string instead
 * of throwing. Several installed-package checks go through getPackageInfo2, which calls
 * TaskMarkStore.mark for each package it finds, and isAppInstalled consults TaskMarkStore.isMarked
 * before asking the package manager, so earlier lookups can change later answers. Intent launches,
 * apart from the custom-tab path in openUrl, go through startActivitySafely, which drops a null
 * intent.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import dalvik.system.DexClassLoader;

import app.core.AppFacade;
import app.customtabs.CustomTabsUtil;
import app.plugin.TaskMarkStore;

public class PackageUtils {

    /**
     * @param archiveFilePath absolute path to the archive file
     */
    public static PackageInfo getArchivePackageInfo(Context context, String archiveFilePath) {
        // A blank path or the literal text "null" in any case returns null without touching the
        // package manager.
        if (StringUtils.isNullString(archiveFilePath)) {
            return null;
        }

        PackageInfo info = null;
        try {
            // The package manager returns null when the archive can't be parsed, and any exception
            // is printed and also leaves null; isApkValid relies on that null.
            info = context.getPackageManager().getPackageArchiveInfo(archiveFilePath,
                    PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }


    public static int getPackageVersionCode(Context context, String pkgName) {
        // Stays 0 when the package isn't installed, unlike getAppVersionCode, which reports -1 on
        // failure.
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }


    public static boolean isApkValid(Context context, String apkPath) {
        if (StringUtils.isNullString(apkPath)) {
            return false;
        }
        return getArchivePackageInfo(context, apkPath) == null ? false : true;
    }

    public static void launchApp(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            // The launch intent is null for a package that isn't installed or has no launcher
            // activity; startActivitySafely then does nothing, and exceptions from starting are
            // printed.
            Intent intent = pm.getLaunchIntentForPackage(pkgName);
            startActivitySafely(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for an installed package whose versionCode is strictly below the given one:
     * installed 5 with 6 gives true, with 5 gives false.
     */
    public static boolean isUpdateAvailable(Context context, String packageName, int versionCode) {
        if (StringUtils.isNullString(packageName)) {
            return false;
        }
        boolean available = false;
        try {
            PackageInfo info = getPackageInfo2(context, packageName);
            // When the package isn't installed, info is null, this dereference throws, and the
            // catch leaves available false.
            available = info.versionCode < versionCode;
        } catch (Exception e) {
        }
        return available;
    }


    public static void openUrl(Context context, String url) {
        // Activity contexts open the URL in a custom tab; the blank-URL check below applies only
        // to the other branch.
        if (context instanceof Activity) {
            CustomTabsUtil.openCustomTab((Activity) context, url);
        } else {
            if (StringUtils.isNullString(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context, it);
        }
    }


    /**
     * @return if null, return empty string ""
     */
    public static String getAppPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }


    public static boolean isAppInstalled(Context context, String pkgName) {
        boolean installed = false;
        try {
            // A name TaskMarkStore already reports as marked counts as installed without a fresh
            // lookup.
            if (TaskMarkStore.isMarked(pkgName))
                return true;
            PackageInfo info = getPackageInfo2(context, pkgName);
            if (info != null) {
                installed = true;
            }
        } catch (Exception e) {
        }
        return installed;
    }


    public static void uninstallApp(Context context, String packageName) {
        // ACTION_DELETE with a package: URI asks the system to show its uninstall screen for that
        // package.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, uninstallIntent);
    }

    public static String getAppLabel(Context context) {
        String applicationName = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), 0);
            // Any NameNotFoundException is printed and the label stays "".
            applicationName = (String) context.getPackageManager().getApplicationLabel(applicationInfo);
        } catch (NameNotFoundException e2) {
            e2.printStackTrace();
        }
        return applicationName;
    }


    public static boolean isInstalledWithVersion(Context context, String pkgName, int versionCode) {
        boolean installed = false;
        try {
            // Requires an exact versionCode match, not a minimum.
            if (getPackageInfoIfVersion(context, pkgName, versionCode) != null) {
                installed = true;
            }
        } catch (Exception e) {
        }
        return installed;
    }

    public static void launchAppDetail(Context context, String packageName) {
        launchAppDetailStub(context, packageName, true);
    }

    public static boolean isBrowserInstalled(Context context) {
        try {
            // Checks only this one fixed component; a missing component or any Throwable yields
            // false.
            ComponentName cn = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
            PackageManager pm = context.getPackageManager();
            if (pm.getActivityInfo(cn, 0) != null) return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * get versionCode of current apk
     */
    public static int getAppVersionCode(Context context) {
        String pkgName = getAppPackageName(context);
        // -1 marks a failed lookup, distinct from the 0 that getPackageVersionCode returns.
        int versioncode = -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            versioncode = info.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    public static String getPackageVersionName(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        // Stays "" when the package isn't installed.
        String versionName = "";
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(pkgName, 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }


    public static PackageInfo getPackageInfo2(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                // Side effect: each successful lookup marks the package, which isAppInstalled
                // later trusts.
                TaskMarkStore.mark(pkgName);
            }
        } catch (NameNotFoundException e) {
        }
        return packageInfo;
    }

    public static void launchAppWithParam(Context ctx, String packageName, String param) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // A null launch intent makes putExtra throw; the catch swallows it, so nothing
            // launches. The receiving app reads the value under the key "LaunchParam".
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            intent.putExtra("LaunchParam", param);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
        }
    }

    /**
     * get versionName of current apk
     */
    public static String getAppVersionName(Context context) {
        String pkgName = getAppPackageName(context);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            return info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup is printed and reported as "".
            return "";
        }
    }

    public static PackageInfo getPackageInfoIfVersion(Context context, String pkgName, int version) {
        PackageInfo ret = null;
        try {
            PackageInfo info = PackageUtils.getPackageInfo2(context, pkgName);
            // A null info throws here and the catch returns null, as does a version mismatch.
            if (info.versionCode == version) {
                ret = info;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * load class from target apk
     */
    public static Class<?> loadClassFromApk(Context context, String apk, String clazz) throws Exception {
        // Optimized dex goes to the app's data directory. No native library path is given, and the
        // parent is the system class loader, so the loaded class resolves against framework
        // classes rather than this app's. Errors from loading propagate to the caller.
        String dexOutputDir = context.getApplicationInfo().dataDir;
        DexClassLoader dexLoader = new DexClassLoader(apk, dexOutputDir, null, ClassLoader.getSystemClassLoader());
        return dexLoader.loadClass(clazz);
    }

    public static boolean hasOlderVersion(Context context, String pkgName, int expectedVersion) {
        PackageInfo info = getPackageInfo2(context, pkgName);
        // A package that isn't installed is never older; installed 3 with expected 4 gives true.
        if (info == null) {
            return false;
        } else {
            return info.versionCode < expectedVersion;
        }
    }

    public static void openMarketForSelf() {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // A market details URI for this app's own package, with setPackage limiting resolution to
        // the store app.
        final Uri uri = Uri.parse("market://details?id=" + AppFacade.getPackageName());
        intent.setData(uri);
        intent.setPackage("com.android.vending");//找到谷歌商店
        startActivitySafely(AppFacade.getAppContext(), intent);
    }


    public static void launchAppDetailStub(Context context, String packageName, boolean f) {

    }

    public static void openPromotion(String trace) {

        try {
            String promotionUrl = "https://app.appsflyer.com/cn.wps.moffice_eng?pid=examplepartner&c=reading";

            // When no activity can handle the URL, ActivityNotFoundException reaches here and a
            // toast is shown; other exceptions still propagate.
            openUrl(AppFacade.getApplicationContext(), promotionUrl);
        } catch (ActivityNotFoundException anfe) {
            AppFacade.showToast("Can not open system browser");
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // Logs a fixed debug message before every attempt, even for a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // Only a null intent is filtered here; exceptions from startActivity go to the caller,
        // which is why launchApp and launchAppWithParam wrap their calls.
        if(intent==null)return;
        context.startActivity(intent);

    }

}
