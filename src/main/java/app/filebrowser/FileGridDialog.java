/*
 * Shows a letter index as a grid inside a dialog, with spacing, click handling and column count
 * set when the dialog is created.
 */
package app.filebrowser;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * Only the first constructor sets the click listener and pixel spacing; both set context, which
 * updateColumns reads. The adapter must be set before the first show, because onCreate attaches it only
 * once.
 */
public class FileGridDialog extends Dialog {
    public Context context;
    public GridView gridView;
    public LetterIndexAdapter adapter;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Starts as 5; the first constructor replaces it with Util.dipToPixel of 5, while with the
     * second constructor the raw 5 is used as the pixel spacing.
     */
    public int spacing = 5;

    public FileGridDialog(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.labelDialog);
        this.context = context;
        this.itemClickListener = itemClickListener;
        spacing = Util.dipToPixel(getContext(), spacing);
    }

    public FileGridDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void updateColumns() {
        if (gridView != null) {
            // Landscape gets 7 columns and portrait 4; any other orientation value leaves the
            // current count unchanged.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gridView.setNumColumns(7);
            } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                gridView.setNumColumns(4);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_grid_fast);
        gridView = (GridView) findViewById(R.id.gridview_label);
        gridView.setVerticalSpacing(spacing);
        gridView.setHorizontalSpacing(spacing);
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setAdapter(adapter);
        updateColumns();
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // Recomputes columns on each show, so a rotation between shows is applied. Before the
        // first onCreate, gridView is null and this call does nothing; onCreate then sets the
        // columns itself.
        updateColumns();
        super.show();
    }

    public LetterIndexAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(LetterIndexAdapter adapter) {
        this.adapter = adapter;
    }
}
