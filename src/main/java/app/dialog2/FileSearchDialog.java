/*
 * Waiting dialog for a file search: a text line in the center and a single button built from the
 * cancel array. onContextReady inflates the view and binds searchText, and onCreate styles the
 * button and installs a listener that dismisses the dialog on any press.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

/**
 * 搜索过程的dialog
 */
public class FileSearchDialog extends ButtonDialog {

    /**
     * Separate from the inherited compoundChangeListener field; onCreate installs this one, so a
     * button press only closes the dialog.
     */
    public Listener_CompoundChange compoundChangeListener2 = new Listener_CompoundChange() {

        @Override
        public void onCompoundChangeListener(View v, CharSequence text, int which, Object tag) {
            dismiss();
        }
    };
    public TextView searchText;

    public FileSearchDialog(Context context) {
        super(context);
    }

    public FileSearchDialog(Context context, int mTheme) {
        super(context, mTheme);
    }

    public FileSearchDialog(Context context, boolean mDimEnabled, DialogInterface.OnCancelListener listener, int mTheme) {
        super(context, mDimEnabled, listener, mTheme);
    }

    public FileSearchDialog(Context context, int layoutId, int confirmAreaId, int cancelAreaId) {
        super(context, layoutId, confirmAreaId, cancelAreaId);
    }

    public FileSearchDialog(Context context, int view, int resourceId) {
        super(context, view, resourceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No item values are given; the right selector is reused for the center position.
        applyButtonStyleWithDrawables(R.array.cancel, null,
                R.drawable.common_buttons_l_selector, R.drawable.common_buttons_r_selector, R.drawable.common_buttons_r_selector);
        setCompoundChangeListener(compoundChangeListener2);
    }

    public void setSearchText(CharSequence text) {
        // Needs searchText bound by onContextReady.
        searchText.setText(text);
    }

    @Override
    public void onContextReady(Context context) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.file_search_wait, null);
        searchText = view.findViewById(R.id.fileSearch);
        setCenterViewOnly(view);
    }
}
