/*
 * AlertDialog that, once attached to its window, passes its content view to
 * NightThemeManager.addNightViewWhenLaidOut.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.torbedor.iReader.theme.NightThemeManager;

public class NightAlertDialog extends AlertDialog {

    public NightAlertDialog(Context context) {
        super(context);
    }

    public NightAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public NightAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // android.R.id.content is the frame that holds the dialog's content inside the window
        // decor.
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        NightThemeManager.addNightViewWhenLaidOut(contentView);
    }
}
