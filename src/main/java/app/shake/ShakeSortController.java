/*
 * Reacts to a shake by offering to reorganise the bookshelf. onShake checks the plugin host state
 * and the book count, then showSortOptions picks a switch dialog (ShakeDialog) or a list dialog
 * (LineSpacingDialog) from the shakeSortBook and shakeRecoverBook settings. Both dialogs are built
 * once, cached in fields and reshown later. Their button listeners let the user pick a sort mode
 * (1 color, 2 type, 3 time), store it in ConfigMgr, and then run startSorting or startShakeSort.
 * The listeners read the dialog fields directly, so a dialog must exist before its listener can
 * fire.
 */
package app.shake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import app.dialog.LineSpacingDialog;
import app.dialog.ShakeDialog;
import app.plugin.api.PluginHost;
import app.shelf.AllBooksSorter;
import app.shelf.ShelfBackupTask;
import app.shelf.DateFolderSorter;
import app.shelf.FolderOrderWriter;
import app.shelf.ShelfSorter;
import app.ui.ShakeBookOpener;
import view.listener.ViewVisibilityListener;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ShakeSortController extends BaseSortController {

    /**
     * List dialog built lazily by showSortListDialog; it stays null until the first list is shown,
     * which is why dismiss2 checks it.
     */
    public LineSpacingDialog sortListDialog;

    public ShakeSortController(Activity activity, ShakeDetector activityStateHolder) {
        super(activity, activityStateHolder);
    }

    @Override
    public void onShake() {
        // Nothing happens unless the activity is a PluginHost reporting isLoaded; shakes in other
        // activities are ignored.
        if (activity instanceof PluginHost && ((PluginHost) activity).isLoaded()) {
            // With fewer than three books (for example 2), sorting is skipped: the user gets a
            // toast or a bookstore dialog, the device vibrates for 100 ms, and the method returns.
            if (DBAdapter.queryALLBook().size() < 3) {
                Vibrator mVibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                // isReady selects the short toast; otherwise a dialog asks whether to open the
                // bookstore.
                if (activity instanceof PluginHost && ((PluginHost) activity).isReady()) {
                    ShakeBookOpener.showAlreadyInBookstoreToast(activity);
                } else {
                    APP.showMessageDialog(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_shake_sort_store_tip), new ListenerDialogEvent() {
                        @Override
                        public void onEvent(int which, Object msg, Object tag, int cbid) {
                            // msg carries the user's answer as a Boolean; null means there was no
                            // answer and is ignored.
                            if (msg == null) {
                                return;
                            }
                            if (((Boolean) msg)) {
                                ShakeBookOpener.openBookstore(activity);
                            }
                        }
                    }, null);
                }

                mVibrator.vibrate(100);
                return;
            }

            // With three or more books, a ready host also suppresses the sort options.
            if (activity instanceof PluginHost && ((PluginHost) activity).isReady()) {
                return;
            }

            showSortOptions();
        }
    }

    /**
     * Handles the ShakeDialog buttons: right runs startSorting, middle only closes, and left opens
     * the mode menu. It reads the dialog field, so it may only be attached after showSortDialog
     * has assigned it.
     */
    public View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v == dialog.getRightButton()) {
                dialog.dismiss();

                startSorting();
            } else if (v == dialog.getMiddleButton()) {
                dialog.dismiss();
            } else if (v == dialog.getLeftButton()) {
                final ZYMenuPopWindow popWindow = new ZYMenuPopWindow(new int[]{R.string.settings_shake_sort_book_mode_color, R.string.settings_shake_sort_book_mode_type, R.string.settings_shake_sort_book_mode_time});
                popWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popWindow.dismiss();
                        // Any pick yields a valid mode, so the right button, which showSortDialog
                        // disables when the mode is unset, is enabled again.
                        dialog.getRightButton().setEnabled(true);
                        // The item id is the string resource of the chosen entry. It is matched
                        // here to mode 1, 2 or 3 and then reused as the left button's label.
                        if (id == R.string.settings_shake_sort_book_mode_color) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(1);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_1", null);
                        } else if (id == R.string.settings_shake_sort_book_mode_type) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(2);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_2", null);
                        } else if (id == R.string.settings_shake_sort_book_mode_time) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(3);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_3", null);
                        }
                        dialog.getLeftButton().setText((int) id);
                    }
                });
                BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_show", null);
                popWindow.show(v);
            }
        }
    };

    /**
     * Uses the same button layout for the list dialog, but here the right button runs the action
     * chosen from the list, and the mode menu logs no analytics.
     */
    public View.OnClickListener sortTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v == sortListDialog.getRightButton()) {
                sortListDialog.dismiss();

                // getLineSpacing returns the mAliquotValue of the last tapped list item: 1 sorts
                // by the saved mode, 2 runs AllBooksSorter, and any other value only closes the
                // dialog.
                switch (sortListDialog.getLineSpacing()) {
                    case 1:
                        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "arrange_dialogtype_1", null);

                        startSorting();
                        break;
                    case 2:
                        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "arrange_dialogtype_2", null);

                        startShakeSort();
                        break;
                }

            } else if (v == sortListDialog.getMiddleButton()) {
                sortListDialog.dismiss();
            } else if (v == sortListDialog.getLeftButton()) {
                final ZYMenuPopWindow popWindow = new ZYMenuPopWindow(new int[]{R.string.settings_shake_sort_book_mode_color, R.string.settings_shake_sort_book_mode_type, R.string.settings_shake_sort_book_mode_time});
                popWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popWindow.dismiss();
                        sortListDialog.getRightButton().setEnabled(true);
                        if (id == R.string.settings_shake_sort_book_mode_color) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(1);
                        } else if (id == R.string.settings_shake_sort_book_mode_type) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(2);
                        } else if (id == R.string.settings_shake_sort_book_mode_time) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(3);
                        }
                        sortListDialog.getLeftButton().setText((int) id);
                    }
                });
                popWindow.show(v);
            }
        }
    };

    /**
     * 按当前排序方式整理书架
     */
    private void startSorting() {
        // The shakeSortBook setting gates this path; with it off, confirming the dialog does
        // nothing.
        if (!ConfigMgr.getInstance().getGeneralConfig().shakeSortBook) {
            return;
        }

        final ShelfBackupTask sorter;

        // Mode 1 uses FolderOrderWriter, 2 ShelfSorter and 3 DateFolderSorter. Any other value,
        // such as an unset mode, leaves sorter null, and the method returns without sorting.
        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1:
                sorter = new FolderOrderWriter();
                break;
            case 2:
                sorter = new ShelfSorter();
                break;
            case 3:
                sorter = new DateFolderSorter();
                break;
            default:
                sorter = null;
                break;
        }

        if (sorter == null) {
            return;
        }

        // The listener is attached before start() so that it is in place before the task runs.
        sorter.setListener(new ShelfBackupTask.Listener() {
            @Override
            public void onStateChanged(int state) {
                // On state 3, a tip pointing to the lab screen is shown only while shakeSortFirst
                // is set and recovery is off; clearShakeSortFirst is called before the dialog
                // appears.
                if (state == 3 && ConfigMgr.getInstance().getGeneralConfig().shakeSortFirst && !ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
                    ConfigMgr.getInstance().getGeneralConfig().clearShakeSortFirst();

                    APP.showConfirmDialog(APP.getString(R.string.tts_dlg_restmind_title),
                            APP.getString(R.string.dialog_shake_sort_tip), R.array.lab_goto_open_tip, new ListenerDialogEvent() {
                                @Override
                                public void onEvent(int which, Object msg, Object tag, int cbid) {
                                    if (msg == null) {
                                        return;
                                    }

                                    // A true answer opens ActivityIReaderLab from the controller's
                                    // activity.
                                    if (((Boolean) msg)) {
                                        Intent intent = new Intent(activity, ActivityIReaderLab.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            }, null);
                }
            }
        });

        sorter.start();
    }

    /**
     * 弹出排序列表
     */
    private void showSortOptions() {
        // Both settings on: the full list with its own button set. Only sorting on: the
        // ShakeDialog. Only recovery on: the list without its first entry. Neither on: nothing is
        // shown.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeSortBook && ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
            showSortListDialog(IMenu.initAliquotLabSortRecover(), R.array.lab_shake_option_btn);
        } else {
            if (ConfigMgr.getInstance().getGeneralConfig().shakeSortBook) {
                showSortDialog();
            } else if (ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
                ArrayList<Aliquot> aliquotList = IMenu.initAliquotLabSortRecover();
                // Entry 0 is removed before the list reaches showSortListDialog, which keeps only
                // the list from its first call.
                aliquotList.remove(0);
                showSortListDialog(aliquotList, R.array.alert_btn_d);
            }
        }
    }

    private void showSortListDialog(ArrayList<Aliquot> list, int resId) {
        // Once built, the dialog is only reshown, and the list and resId of later calls are
        // ignored, so the first combination of settings fixes its content.
        if (sortListDialog != null) {
            sortListDialog.show();
        } else {
            sortListDialog = new LineSpacingDialog(activity, resId);
            sortListDialog.setTitle(R.string.settings_shake_sort_book_mode);

            // Tapping an item stores its mAliquotValue as the dialog's line spacing, which
            // sortTypeClickListener later reads to choose the action.
            sortListDialog.build(list, 19, new ListenerSlideText() {
                @Override
                public void onSlideClick(View itemView) {
                    Aliquot item = (Aliquot) itemView.getTag();
                    sortListDialog.setLineSpacing(item.mAliquotValue);
                }
            });

            // The left button names the saved mode. With no valid mode it shows a prompt, and the
            // right button stays disabled until a mode is picked from the menu.
            switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
                case 1:
                    sortListDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_color));
                    break;
                case 2:
                    sortListDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_type));
                    break;
                case 3:
                    sortListDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_time));
                    break;
                default:
                    sortListDialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
                    sortListDialog.getRightButton().setEnabled(false);
                    break;
            }

            sortListDialog.setButtonListener(sortTypeClickListener);
            sortListDialog.show();
        }
    }

    private void showSortDialog() {
        // Cached like the list dialog, so the mode label and the switch are set up only when the
        // dialog is first created.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = new ShakeDialog(activity, R.array.lab_shake_option_btn);

            dialog.setTitle(R.string.settings_shake_sort_book);
            dialog.setMessage(activity.getResources().getString(R.string.settings_shake_sort_book_tip));
            dialog.setSwitchText(activity.getResources().getString(R.string.dialog_shake_sort_book_switch), true);
            dialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
            // The default branch mirrors showSortListDialog: with no valid mode, the dialog shows
            // a prompt label and a disabled right button.
            switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
                case 1:
                    dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_color));
                    break;
                case 2:
                    dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_type));
                    break;
                case 3:
                    dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_time));
                    break;
                default:
                    dialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
                    dialog.getRightButton().setEnabled(false);
                    break;
            }
            // Each toggle is written straight to shakeRecoverBook, which decides the branch
            // showSortOptions takes on later shakes and whether the first-sort tip appears.
            dialog.setSwitchListener(new ViewVisibilityListener() {
                @Override
                public void onVisibilityChanged(View itemView, boolean checked) {
                    ConfigMgr.getInstance().getGeneralConfig().setShakeRecoverBook(checked);
                }
            });
            dialog.setButtonListener(sortClickListener);
            dialog.show();
        }
    }

    /**
     * Starts AllBooksSorter directly, unlike startSorting, without checking shakeSortBook or the
     * saved mode.
     */
    private void startShakeSort() {
        new AllBooksSorter().start();
    }


    /**
     * Closes both cached dialogs; each is checked for null because either one may never have been
     * built.
     */
    @Override
    public void dismiss2() {
        super.dismiss2();

        if (sortListDialog != null) {
            sortListDialog.dismiss();
        }
    }
}
