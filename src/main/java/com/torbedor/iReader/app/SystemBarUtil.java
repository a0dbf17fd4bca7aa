/*
 * Sets up the status and navigation bars for activities, choosing behaviour by API level. On
 * KitKat, a colored View the height of IMenu.MENU_HEAD_HEI is added to the decor view to act as
 * the status bar background. On Lollipop and later, the window draws the bar background itself,
 * colored transparent or with the theme color. getSystemBar returns a SystemBarTintManager whose
 * color follows night mode or the reading theme, and setSystemBarEnabled turns its status tint on
 * and off later. The navigation helpers switch between sticky immersive mode and low-profile mode,
 * based on device support and the reader's immersive setting.
 */
package com.torbedor.iReader.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SystemBarUtil {

    public static SystemBarTintManager getSystemBar(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The tint manager only has an area to color once the status bar is translucent,
                // so the flag is set before the manager is built.
                setTranslucentStatus(true, activity);
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setNavigationBarTintEnabled(true);
                int resid = R.color.color_setting_theme_one;
                // Night mode takes precedence. Otherwise the theme index comes from the reading
                // background image path. Indices 2 to 6 pick their own color, and any other value
                // keeps theme_one.
                if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                    resid = R.color.color_setting_theme_night;
                } else {
                    int iIndex = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().buildRenderConfig().getBgImagePath());
                    switch (iIndex) {
                        case 2:
                            resid = R.color.color_setting_theme_two;
                            break;

                        case 3:
                            resid = R.color.color_setting_theme_three;
                            break;

                        case 4:
                            resid = R.color.color_setting_theme_four;
                            break;

                        case 5:
                            resid = R.color.color_setting_theme_five;
                            break;

                        case 6:
                            resid = R.color.color_setting_theme_six;
                            break;
                    }
                }

                tintManager.setStatusBarTintResource(resid);
                // The color is loaded but the tint starts disabled. Callers turn it on through
                // setSystemBarEnabled, which is why the manager is returned. Any Throwable, or an
                // API level below KitKat, yields null, so callers must handle a null manager.
                tintManager.setStatusBarTintEnabled(false);
                return tintManager;

            }
        } catch (Throwable e) {
            return null;
        }
        return null;
    }

    public static void setSystemBarNoFull(Activity mActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(false, mActivity);
        }
    }

    public static void setSystemBarEnabled(SystemBarTintManager mSystemBar, boolean enable) {
        try {
            // Does nothing for a null manager, which getSystemBar returns on old devices or on
            // failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mSystemBar != null) {
                mSystemBar.setStatusBarTintEnabled(enable);
            }
        } catch (Throwable e) {
        }
    }

    public static void setNavVisibility(boolean visible, Activity activity) {
        if (!visible) {
            // When hidden, the layout flags keep content sized as if the bars were shown, and the
            // hide flags remove both bars. IMMERSIVE_STICKY lets a swipe show the bars for a short
            // time, after which they hide again.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;

            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        } else {
            // When visible, FORCE_NOT_FULLSCREEN brings the status bar back. The layout flags
            // still let content extend under the bars.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    public static void openNavigationBar(Activity activity) {
        // Immersive handling is used only when the device supports it and the reader setting
        // allows it. Otherwise, on devices with a virtual navigation bar, visibility flags are
        // cleared to show the bar normally.
        if (DeviceInfor.isCanImmersive(activity.getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
            setNavVisibility(true, activity);
        } else {
            if (DeviceInfor.hasVirtualNavigationBar(activity.getApplicationContext())) {
                activity.getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                0);
            }
        }
    }

    public static void closeNavigationBar(Activity activity) {
        if (DeviceInfor.isCanImmersive(activity.getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
            setNavVisibility(false, activity);
        } else {
            if (DeviceInfor.hasVirtualNavigationBar(activity.getApplicationContext())) {
                // In the fallback path, closing only dims the virtual bar with LOW_PROFILE and
                // does not hide it.
                activity.getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        // The flag is toggled on the window's attribute object, and the change takes effect when
        // setAttributes applies the modified params.
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static void initBaseStatusBar(Activity activity) {
        // Forwards with a color of -1 for the tint view and with padding on.
        initBaseStatusBar(activity, -1);
    }

    public static void initBaseStatusBar(Activity activity, int color) {
        initBaseStatusBar(activity, color, true);
    }

    public static void initBaseStatusBar(Activity activity, int color, boolean isPadding) {

        if (activity == null)
            return;

        // Returns early for an ActivityOnline hosted inside a parent activity, and for an
        // ActivityBase that declines status bar setup.
        if (activity instanceof ActivityOnline && activity.getParent() != null)
            return;

        if (activity instanceof ActivityBase) {
            if (!((ActivityBase) activity).isCanInitStatusBar())
                return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window window = activity.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isPadding) {
                View contentView = window.getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
                // Adds MENU_HEAD_HEI to the content's existing top padding and sets left, right
                // and bottom padding to 0, so content starts below the status bar area.
                contentView.setPadding(0, contentView.getPaddingTop() + IMenu.MENU_HEAD_HEI, 0, 0);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // On Lollipop and later the translucent flags set above are cleared. The window
                // then draws a transparent bar background, so the added tint view below shows
                // through.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            // The tint view is added straight to the decor view at full width and MENU_HEAD_HEI
            // height, on every version from KitKat onward.
            ViewGroup contentView = (ViewGroup) window.getDecorView();

            View statusBarTintView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IMenu.MENU_HEAD_HEI);

            statusBarTintView.setBackgroundColor(color);
            contentView.addView(statusBarTintView, lp);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This call replaces the earlier visibility flags, so LAYOUT_STABLE is dropped and
                // LIGHT_STATUS_BAR is added for dark status icons on a light background.
                activity.getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public static void initMainStatusBar(Activity activity) {

        if (activity == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // Unlike initBaseStatusBar, this method runs no activity-type checks, adds no padding,
            // and adds a tint view only before Lollipop.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                try {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                // Before Marshmallow the status icons cannot be switched to dark, so the
                // transparent color is replaced with the app theme color.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    window.setStatusBarColor(APP.getResColor(R.color.app_theme_color));
                }
            } else {
                // KitKat path: the system cannot color the bar, so a View colored with
                // status_bar_color covers that area instead.
                ViewGroup contentView = (ViewGroup) window.getDecorView();

                View statusBarTintView = new View(activity);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IMenu.MENU_HEAD_HEI);

                statusBarTintView.setBackgroundColor(activity.getResources().getColor(R.color.status_bar_color));
                contentView.addView(statusBarTintView, lp);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public static void setMainStatusBarTransparent(Activity activity) {

        if (activity == null)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // Same setup as initMainStatusBar, but the bar stays transparent on every level. It
            // never uses the theme color or the light status bar flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                ViewGroup contentView = (ViewGroup) window.getDecorView();

                View statusBarTintView = new View(activity);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IMenu.MENU_HEAD_HEI);

                statusBarTintView.setBackgroundColor(Color.TRANSPARENT);
                contentView.addView(statusBarTintView, lp);
            }
        }
    }
}
