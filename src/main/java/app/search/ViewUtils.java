package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.iReader.search.R;

/**
 * Screen, keyboard and drawable helpers.
 **/
public class ViewUtils {

    /**
     * get the width of the window
     *
     * @param context
     * @return
     */
    public static final int getScreenWidth(Context context) {
        // Uses the default display's full width in pixels, not the width of any particular window
        // or view.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * convert sp to integer value of pixel
     *
     * @param context
     * @param dp
     * @return
     */
    public static final int dpToSp(Context context, int dp) {
        // Applies the SP unit, so the user's font scale counts, then adds 1 before truncating: 10
        // at a scaled density of 2.0 gives 21.
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, dp, context.getResources().getDisplayMetrics()) + 1);
    }

    /**
     * convert dp to pixel
     *
     * @param context
     * @param dp
     * @return
     */
    public static final int dpToPx(Context context, int dp) {
        // Adding 1 before the int cast rounds any fraction up, and also adds one to whole results:
        // 10 dp at density 1.5 gives 16, at 2.0 gives 21.
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 1);

    }

    /**
     * convert dp to pixel by getResources().getDisplayMetrics().density
     *
     * @param context
     * @param dp
     * @return
     */
    public static final int dpToPxByDensity(Context context, int dp) {
        // Rounds to nearest for non-negative input, so it can be one less than dpToPx: 3 dp at 1.5
        // gives 4.5 + 0.5, which is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * convert float to the int value of pixel
     *
     * @param context
     * @param dp
     * @return
     */
    public static final int dpToPxFloat(Context context, float dp) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 1);
    }

    /**
     * show soft keyboard of some EditText
     *
     * @param activity
     * @param et
     */
    public static void showSoftInput(Activity activity, EditText et) {
        if (activity == null || et == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * convert dp to pixel
     *
     * @param res
     * @param dp
     * @return
     */
    public static final int dpToPxRes(Resources res, int dp) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()) + 1);
    }

    /**
     * hide the soft keyboard
     *
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getWindow().getDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * hide the soft keyboard
     *
     * @param view    the view whose window the keyboard is to be hide
     * @param context to read the input method service
     */
    public static void hideSoftInputFromView(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only while an input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * @param activity
     * @param editView the EditText's instance which maybe is focusable and has show the soft keyboard
     * @return void
     * @Description: hide the soft keyboard and clear the focus
     */
    public static void clearEditFocus(Activity activity, EditText editView) {
        // The keyboard is hidden before focus goes, and the field is then left unfocusable until
        // some caller makes it focusable again.
        if (activity == null || editView == null) {
            return;
        }

        // hide soft keyboard
        ViewUtils.hideSoftInput(activity);
        // clear the focus
        editView.clearFocus();
        // set as unfocusable
        editView.setFocusable(false);
    }

    /**
     * create state list drawable including 2 kinds of state
     *
     * @param normal
     * @param pressed
     * @return
     */
    public static Drawable createStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches. The empty state set matches every
        // state, so it must come after the pressed entry or the pressed image never shows.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }

    /**
     * One timestamp is shared by every caller, so clicks on different views are measured against
     * each other.
     */
    public static long lastClickTime = 0;
    public final static long clickInterval = 500;

    /**
     * check if double click, a timeout of 0 uses the default interval
     *
     * @param timeout
     * @return
     */
    public static boolean isFastDoubleClick(long timeout) {
        long time = System.currentTimeMillis();
        if (timeout == 0) {
            timeout = clickInterval;
        }
        // With timeout 0 the limit is 500 ms: calls at 1000 and 1400 ms give true. The first call
        // compares against 0 and so gives false.
        boolean isDoubleClick = (time - lastClickTime) <= timeout;
        Log.e("doubleClickFilter", "timeout : " + timeout + "time - mLastClickTime :" + (time - lastClickTime));
        // Updated on every call, so each click is measured from the previous call, whether or not
        // that call counted as a double click.
        lastClickTime = time;
        return isDoubleClick;
    }

    public static void setTransparentStatusBar(Activity activity) { //设置透明状态栏
        if (activity == null) return;
        // Below KitKat the status bar is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and up, the translucent flag added above is cleared again, and a
            // transparent bar color drawn by the window is used instead.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            try {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**这个设置告诉系统的是我们打算接收系统样式的背景绘制，这样就可以设定一个自定义的背景修饰使其具有全局性。*/
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // KitKat only: a 24 dp view with a translucent black background is laid over the top
            // of the decor view to shade the status bar.
            ViewGroup contentView = (ViewGroup) window.getDecorView();
            View statusBarView = new View(activity);
            android.view.ViewGroup.LayoutParams lp = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(activity, 24));
            statusBarView.setBackgroundColor(0x44000000);
            contentView.addView(statusBarView, lp);
        }
        // This call replaces the visibility flags set above, so LAYOUT_FULLSCREEN is repeated here
        // and LAYOUT_STABLE is not kept on M and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)//设置状态栏字体颜色为黑色
            activity.getWindow().getDecorView().setSystemUiVisibility((View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
    }

    /**
     * get the span of the search keyword
     *
     * @param keyword
     * @return
     */
    public static Spanned highlightKeyword(Context context, String str, String keyword) {
        // With no keyword, str is only parsed as HTML.
        if (TextUtils.isEmpty(keyword)) {
            return Html.fromHtml(str);
        }
        try {
        // decide whether to highlight the begin char or not
            if (str.contains(keyword)) {
                // toHexString of an ARGB color includes the alpha byte. For example, 0xFF123456
                // becomes "ff123456", and the last six digits "123456" are kept for the font tag.
                String color = Integer.toHexString(context.getResources().getColor(R.color.app_theme_color));
                return Html.fromHtml(str.replace(keyword, "<font color=#" + (color.length() > 6 ? color.substring(color.length() - 6) : color) + ">" + TextUtils.htmlEncode(keyword) + "</font>"));
            } else {
                // When the exact keyword is not found, the keyword with its first character
                // upper-cased is highlighted in #333333 instead.
                String word = keyword.replaceFirst("" + keyword.charAt(0),
                        "" + Character.toUpperCase(keyword.charAt(0)));
                return Html.fromHtml(str.replace(word, "<font color=#333333>" + TextUtils.htmlEncode(word) + "</font>"));
            }
        } catch (Exception e) {
            // On any failure the text is shown without highlighting.
            return Html.fromHtml(str);
        }
    }

}
