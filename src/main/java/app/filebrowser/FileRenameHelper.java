/*
 * Shows a rename dialog as soon as a helper is constructed, prefilled with the current base name,
 * and on confirmation renames the file through BookFileManager. The new path keeps the original
 * extension and stays in the same folder. Success is reported once through RenameListener with
 * that path. Blank input, an existing target or a failed rename only show a toast.
 */
package app.filebrowser;

import android.content.Context;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.EditTextDialog;
import app.filebrowser.ui.BookFileManager;

/**
 * Fields are public and are read back through the static getters from inside the dialog callback.
 */
public class FileRenameHelper {
    public Context context;
    public String filePath;
    public String folder;
    public String name;    // 不含后缀
    public RenameListener listener;

    public interface RenameListener {
        void onRenamed(String newPath);
    }

    public FileRenameHelper(Context context, String filePath, String folder, String name, RenameListener listener) {
        this.context = context;
        this.filePath = filePath;
        this.folder = folder;
        this.name = name;
        this.listener = listener;
        // The dialog opens from the constructor, so creating the helper is enough to start the
        // flow.
        showRenameDialog();
    }

    private void showRenameDialog() {
        // If any of the three is null, no dialog appears and the listener is never called.
        if (filePath == null || folder == null || name == null) {
            return;
        }

        final EditTextDialog dialog = new EditTextDialog(context);
        dialog.setTitle(R.string.rename);
        dialog.setButtonsFromArray(R.array.alert_btn_d, new Boolean[]{false, true},
                APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        dialog.setCompoundChangeListener(new Listener_CompoundChange() {
            @Override
            public void onCompoundChangeListener(View v, CharSequence text, int which, Object object) {
                // The dialog passes a Boolean as object, and only true continues; the dialog is
                // dismissed in every case before anything else runs.
                boolean isOk = (Boolean) object;
                dialog.dismiss();
                if (!isOk) {
                    return;
                }
                String newName = dialog.getText();
                if (newName == null || newName.trim().equals("")) {
                    APP.showToast(APP.getString(R.string.tip_input_null));
                    return;
                }
                // The comparison is exact, so a name that differs only by surrounding spaces still
                // counts as new and goes on to the rename.
                if (getName(FileRenameHelper.this).equals(newName)) {
                    return;
                }

                BookFileManager fileManager = new BookFileManager();
                String fName = FILE.getName(getFilePath(FileRenameHelper.this));
                // folder is concatenated directly, so it must end with a separator; e.g. folder
                // "/books/", file "a.txt" and input "b" give "/books/b.txt".
                final String renamedPath = getFolder(FileRenameHelper.this) + newName + "." + FILE.getExt(fName);
                // An existing target is never overwritten; it gets the same failure toast as a
                // failed rename.
                if (!FILE.isExist(renamedPath)) {
                    if (!fileManager.renameBookAndFiles(getFilePath(FileRenameHelper.this), renamedPath)) {
                        APP.showToast(R.string.tip_local_file_rename_fail);
                    } else {
                        if (getListener(FileRenameHelper.this) != null) {
                            getListener(FileRenameHelper.this).onRenamed(renamedPath);
                        }
                    }
                } else {
                    APP.showToast(APP.getString(R.string.tip_local_file_rename_fail));
                }
            }
        });

        dialog.showWithText(name);
    }

    public static String getFilePath(FileRenameHelper helper) {
        return helper.filePath;
    }

    public static String getFolder(FileRenameHelper helper) {
        return helper.folder;
    }

    public static String getName(FileRenameHelper helper) {
        return helper.name;
    }

    public static RenameListener getListener(FileRenameHelper helper) {
        return helper.listener;
    }
}
