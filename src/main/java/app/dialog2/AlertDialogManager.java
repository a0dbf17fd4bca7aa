/*
 * Shows one confirmation dialog at a time and routes its button, key and cancel events to
 * listeners held on this manager. Each show call goes through showDialog, which dismisses any
 * dialog still showing, builds a new ButtonDialog, wires its callbacks and shows it; the public
 * entry points then set a bar title if one was given. The callbacks read tag and listeners through
 * the static getters when an event arrives, so values set after showing are still used.
 * dismissDialog clears the dialog, tag and type together.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.util.StringUtils;

public final class AlertDialogManager {

    public static final int ACTION_SHOW = 4097;

    public ButtonDialog dialog;
    public int type;
    public Object tag;

    /**
     * 是否有显示中的 Dialog
     */
    public boolean isDialogShowing() {
        // Reads the field once so the null check and isShowing act on the same object.
        Dialog dialog = this.dialog;
        return dialog != null && dialog.isShowing();
    }

    /**
     * 空实现
     */
    public void setDividerVisibility(int dividerVisibility) {
    }

    //Dialog监听
    public ListenerDialogEvent dialogEvent;

    public void setDialogEvent(ListenerDialogEvent dialogEvent) {
        this.dialogEvent = dialogEvent;
    }

    public DialogInterface.OnKeyListener keyListener;


    /**
     * 添加按键事件
     *
     * @param listener
     */
    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
    }

    /**
     * @param cancelable 设置一个标志，该标志确定对话框是否可随用户按返回键而取消
     */
    public void setCancelable(boolean cancelable) {
        // Affects only the current dialog; the next show call sets cancelability again from its
        // own argument.
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    /**
     * @param text        窗口显示的文本
     * @param item        窗口底部显示的按钮的资源ID
     * @param cancelAgain 是否可以取消
     */
    private void showDialog(Context context, String text, int item, final boolean cancelAgain) {
        // Over a finishing Activity nothing is built or shown, and the dialog field keeps its
        // previous value.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) return;
        }

        // Only one dialog is kept: a visible one is dismissed before its reference is replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ButtonDialog(context);

        dialog.setConfirmTipText(text);
        dialog.setTag(tag);
        dialog.setCancelable(cancelAgain);
        // Item values handed to the button group together with the button texts, false and true in
        // array order.
        Boolean[] one = new Boolean[]{false, true};
        dialog.setCompoundChangeListener(new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View view, CharSequence chars, int value, Object tag) {
                // A button press forwards event code 1 with the view's tag, the manager's tag and
                // the button value, then closes the dialog even when no event listener is set.
                if (getDialogEvent(AlertDialogManager.this) != null)
                    getDialogEvent(AlertDialogManager.this).onEvent(1, tag, getTag(AlertDialogManager.this), value);
                getDialog(AlertDialogManager.this).dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Delegates to whatever key listener is on the manager when the key arrives;
                // without one, false leaves the key unconsumed, so default handling still applies.
                if (getKeyListener(AlertDialogManager.this) != null)
                    return getKeyListener(AlertDialogManager.this).onKey(dialog, keyCode, event);
                return false;
            }
        });
        dialog.setCancelCallback(new DialogCancelListener() {

            @Override
            public void onCancelled(Object tag) {
                LOG.I("LOG", "setDialogCancelListener");
                // Cancellation reports event code 2 with false and -1 as fixed arguments; an
                // exception from the listener is caught and printed so it does not leave the
                // cancel callback.
                try {
                    if (getDialogEvent(AlertDialogManager.this) != null)
                        getDialogEvent(AlertDialogManager.this).onEvent(2, false, tag, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        int color1 = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int color2 = APP.getResources().getColor(R.color.color_font_default_hint);
        int color3 = APP.getResources().getColor(R.color.color_font_default_hint);
        // Per applyButtons, the title color goes to the right button and the hint color to the
        // middle and left buttons.
        dialog.setButtonsFromArray(item, one, color1, color2, color3);
        dialog.show();
    }

    /**
     * get value
     */
    public static DialogInterface.OnKeyListener getKeyListener(AlertDialogManager instance) {
        // These static getters read the field at call time, which is how the anonymous callbacks
        // see changes made after the dialog was shown.
        return instance.keyListener;
    }

    /**
     * get value
     */
    public static Object getTag(AlertDialogManager instance) {
        return instance.tag;
    }

    /**
     * get value
     */
    public static ListenerDialogEvent getDialogEvent(AlertDialogManager instance) {
        return instance.dialogEvent;
    }

    /**
     * get value
     */
    public static ButtonDialog getDialog(AlertDialogManager instance) {
        return instance.dialog;
    }

    /**
     * @param text  窗口显示的文本
     * @param title 窗口标题
     * @param item  窗口底部显示的按钮的资源ID，-1 时使用默认按钮
     */
    public void showMessage(Context context, String text, String title, int item) {
        // -1 selects the default button array alert_btn_d; any other value is used as a
        // string-array resource id.
        if (item == -1) item = R.array.alert_btn_d;

        showDialog(context, text, item, true);

        // The title is applied after show; the null check covers a call where no dialog was ever
        // created because the Activity was finishing.
        if (dialog != null && !StringUtils.isBlank(title)) {
            dialog.setBarTitle(title);
        }
    }

    public void showMessageDefault(Context context, String text, String title) {
        int item = R.array.alert_btn_d;
        showDialog(context, text, item, true);

        if (dialog != null && !StringUtils.isBlank(title)) {
            dialog.setBarTitle(title);
        }
    }

    /**
     * @param action 自定义类型
     */
    public void showMessageWithType(Context context, String text, String title, int item, int action) {
        this.type = action;
        showMessage(context, text, title, item);
    }

    public void showTitle(Context context, String titleText) {
        showMessageDefault(context, titleText, "");
    }

    public void showMessageWithOptions(Context context, String text, String title, int item, final int type, final boolean cancelAgain) {
        this.type = type;
        if (item == -1) item = R.array.alert_btn_d;

        // Unlike showMessage, whether back cancels the dialog comes from the caller's cancelAgain.
        showDialog(context, text, item, cancelAgain);

        if (!StringUtils.isBlank(title) && dialog != null) {
            dialog.setBarTitle(title);
        }
    }

    /**
     * Synchronized with setTag; tag, dialog and type are reset even when nothing is showing, so a
     * later show does not carry over the previous tag or type.
     */
    public synchronized void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        tag = null;
        dialog = null;
        this.type = 0;
    }

    /**
     * 设置Tag
     */
    public synchronized void setTag(Object tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

}
