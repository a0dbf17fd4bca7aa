/*
 * Reacts to a detected shake by opening a book from the shelf, or, when the shelf is empty, by
 * pointing the user to the bookstore. ShakeDetector calls onShake, which queries the shelf, hands
 * the cursor to a ShakeBookOpener kept in shelfSorter, and then either shows a prompt dialog or
 * goes straight to performShakeAction. The dialog's switch and buttons write shakeOpenBook and
 * shakeOpenNoTip into the general config, and later onShake calls read them.
 */
package app.shake;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.lab.ActivityShakeCompatProxy;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import app.dialog.ShakeDialog;
import app.plugin.api.PluginHost;
import app.ui.ShakeBookOpener;
import view.listener.ViewVisibilityListener;

public class ShakeActionHandler extends BaseSortController {

    /**
     * Set in onShake only when the shelf query returns rows, and performShakeAction needs it set
     * before it opens a book.
     */
    public ShakeBookOpener shelfSorter;

    public ShakeActionHandler(Activity activity, ShakeDetector listener) {
        super(activity,listener);
    }

    /**
     * Builds the dialog only once per handler: while dialog is non-null, later calls do nothing
     * and the same dialog is reused.
     */
    private void showSettingsDialog() {
        if (dialog != null)
            return;

        ShakeDialog dialog2 = new ShakeDialog(activity,
                R.array.lab_shake_open_btn);
        this.dialog = dialog2;
        dialog2.setTitle(R.string.settings_shake_open_book);
        dialog.setMessage(activity.getResources().getString(
                R.string.settings_shake_open_book_tip));
        dialog.setSwitchText(
                activity.getResources().getString(
                        R.string.settings_shake_open_book_switch_tip), true);
        // The switch writes shakeOpenBook straight into the config, so turning it off here makes
        // performShakeAction release the detector instead of opening a book.
        dialog.setSwitchListener(new ViewVisibilityListener() {

            @Override
            public void onVisibilityChanged(View view, boolean visibility) {
                ConfigMgr.getInstance().getGeneralConfig()
                        .setShakeOpenBook(visibility);

            }
        });

        dialog.setButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Any view other than the two buttons counts as closing the dialog, so only the
                // close event is logged and no action runs.
                if (!(v == dialog.getRightButton() || v == dialog
                        .getLeftButton())) {
                    BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype",
                            "openbook_dialog_close", null);
                    return;
                }

                runShakeAction(ShakeActionHandler.this);

                // The left button also sets shakeOpenNoTip, so later shakes skip the dialog and
                // act at once; this flag is written after the action has already run.
                if (v == dialog.getLeftButton()) {
                    ConfigMgr.getInstance().getGeneralConfig()
                            .setShakeOpenNoTip(true);
                }
            }
        });

    }

    private void performShakeAction() {
        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype",
                "openbook_dialog_click", null);
        // Reads the setting again because the dialog switch may have changed it since onShake
        // checked it. In a settings screen the activity is only finished.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            if (activity instanceof ActivityBaseSetting) {
                activity.finish();
            } else {
                shelfSorter.openShakeBook(activity);
            }
        } else {
            listener.release();
        }

    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onShake() {
        if (!ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            return;
        }

        // Inside a ProxyFragmentActivity the shake is handed to ActivityShakeCompatProxy, which
        // starts with no transition animation, and nothing else runs here.
        if (activity instanceof ProxyFragmentActivity) {
            Intent it = new Intent(activity, ActivityShakeCompatProxy.class);
            activity.startActivity(it);
            Util.overridePendingTransition(activity, 0, 0);
            return;
        }

        Vibrator vibrator = (Vibrator) activity
                .getSystemService(Context.VIBRATOR_SERVICE);

        // Shelf items with shelfItemType 3 or 4 are left out, and the rows come back in
        // shelfItemOrder.
        Cursor cursor = DBAdapter
                .getInstance()
                .execRawQuery(
                        "select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder");

        if (cursor.getCount() == 0) { // 书架没有任何图书

            if (activity instanceof PluginHost
                    && ((PluginHost) activity).isReady()) {

                ShakeBookOpener.showAlreadyInBookstoreToast(activity);
            } else {
                APP.showConfirmDialog(
                        APP.getString(R.string.settings_shake_sort_book),
                        APP.getString(R.string.dialog_shake_open_store_tip),
                        new ListenerDialogEvent() {

                            @Override
                            public void onEvent(int what, Object msg1,
                                    Object msg2, int notify) {
                                // Only a Boolean true in msg1 opens the bookstore; null or false
                                // does nothing.
                                if (msg1 == null) {
                                    return;
                                }
                                if ((Boolean) msg1) {
                                    ShakeBookOpener.openBookstore(activity);
                                }
                            }
                        }, null);

            }

            // On an empty shelf the stored shake_sort_rencent_book value is cleared to an empty
            // string, the phone vibrates for 300 ms, and the cursor is closed here.
            SPHelperTemp.getInstance().setString("shake_sort_rencent_book",
                    "");
            vibrator.vibrate(300);
            cursor.close();
        } else {

            // On this path the cursor is not closed here; it is passed on to the ShakeBookOpener.
            this.shelfSorter = new ShakeBookOpener(cursor);

            if (!ConfigMgr.getInstance().getGeneralConfig().shakeOpenNoTip) {
                showSettingsDialog();
                // A dialog that is already on screen is left as it is, so repeated shakes don't
                // stack prompts.
                if (dialog.isShowing()) {
                    return;
                }
                dialog.show();
            } else {
                // With the prompt turned off, a short 100 ms vibration marks the shake, and a
                // proxy activity finishes itself afterwards.
                vibrator.vibrate(100);
                performShakeAction();
                if (activity instanceof ActivityShakeCompatProxy) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Calls performShakeAction on the given handler; the dialog's button listener goes through
     * this method.
     */
    public static void runShakeAction(ShakeActionHandler controller) {
        controller.performShakeAction();
    }
}
