/*
 * Dialog base that, once its window is attached, hands the window's content view to
 * NightModeHelper.attachNightMask so the night mask covers the dialog; without a window that step
 * is skipped.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.app.Dialog;
import android.content.Context;

import app.theme.NightModeHelper;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

   @Override
   public void onAttachedToWindow(){
       super.onAttachedToWindow();
       if (getWindow() != null)
       NightModeHelper.attachNightMask(getWindow().getDecorView().findViewById(android.R.id.content));
   }
}
