/*
 * Wraps the system InputMethodManager to query, show, toggle and hide the soft keyboard for a
 * view, context or activity. Each method fetches the manager from the context and does nothing, or
 * returns false, when the service is unavailable. Every hide path ends in hideSoftInput(Context,
 * View), which acts only while an input method is active.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.iReader.app.APP;

public class SoftInputUtils {
    /**
     * Returns whether the manager reports this view as the active input target, which is not the
     * same as the keyboard being on screen.
     */
    public static boolean isSoftInputShown(Context context, View view) {
        boolean mIsVisible = false;
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            mIsVisible = imm.isActive(view);
        }
        return mIsVisible;
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static void showSoftInput(View v) {
        showSoftInput(v.getContext(), v);
    }

    public static boolean isSoftInputShown(EditText editText) {
        Context context = editText.getContext();
        boolean mIsVisible = false;
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            final EditText v = editText;
            mIsVisible = imm.isActive(v);
        }
        return mIsVisible;
    }

    public static boolean isInputMethodActive(Context context) {
        boolean mIsVisible = false;
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            mIsVisible = imm.isActive();
        }
        return mIsVisible;
    }

    /**
     * Show flags are 0 and the hide flag is HIDE_NOT_ALWAYS, so a keyboard opened with SHOW_FORCED
     * is not hidden by this toggle.
     */
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 直接获取当前Active的Activity，隐藏键盘
     */
    public static void hideCurrentSoftInput() {
        // The activity comes from APP and must be non-null, because hideSoftInput(Activity)
        // dereferences it.
        Activity activity = APP.getCurrActivity();
        hideSoftInput(activity);
    }

    // 通过activity隐藏键盘
    public static void hideSoftInput(Activity activity) {
        // peekDecorView returns null while the window has no decor view yet, and then nothing is
        // hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            hideSoftInput(activity, view);
        }
    }

    // 通过任意view隐藏键盘
    public static void hideSoftInput(View view) {
        if (view != null) {
            hideSoftInput(view.getContext(), view);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The isActive check skips the call when no input method is connected; the window token
        // ties the hide request to the view's window.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
