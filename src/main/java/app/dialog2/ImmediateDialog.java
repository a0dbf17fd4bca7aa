/*
 * Centered layout dialog whose show always goes through the parent's showFullScreen.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 全屏显示的 dialog
 */
public class ImmediateDialog extends CenterLayoutDialog {

    public ImmediateDialog(Context context, int view, int resourceId) {
        super(context, view, resourceId);
    }

    public ImmediateDialog(Context context, int mTheme) {
        super(context, mTheme);
    }

    public ImmediateDialog(Context context, int layoutId, int confirmAreaId, int cancelAreaId) {
        super(context, layoutId, confirmAreaId, cancelAreaId);
    }

    public ImmediateDialog(Context context, boolean mDimEnabled, DialogInterface.OnCancelListener listener, int mTheme) {
        super(context, mDimEnabled, listener, mTheme);
    }

    @Override
    public void show() {
        // Every show request, including calls through a plain Dialog reference, takes the
        // full-screen path.
        showFullScreen();
    }
}
