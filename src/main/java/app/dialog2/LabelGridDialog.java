/*
 * Dialog with a grid of labels from a LetterIndexAdapter. onCreate builds the grid with spacing,
 * click listener and adapter, and the column count follows the screen orientation each time the
 * dialog is shown. Touching outside closes it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import ui.letterindex.LetterIndexAdapter;

public class LabelGridDialog extends Dialog {

    public GridView gridView;
    public LetterIndexAdapter adapter;
    /**
     * The listener constructor reads 5 as dp and converts it to pixels; the theme-only constructor
     * keeps it as 5 pixels.
     */
    public int spacing = 5;
    public AdapterView.OnItemClickListener itemClickListener;
    public Context context;

    public LabelGridDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public LabelGridDialog(Context context, AdapterView.OnItemClickListener listener) {
        super(context, R.style.labelDialog);

        this.context = context;
        itemClickListener = listener;

        spacing = Util.dipToPixel(getContext(), spacing);
    }

    public void updateColumnCount() {
        if (gridView != null) {
            // Landscape gets 7 columns and portrait 4; any other orientation leaves the count
            // unchanged.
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
        gridView = findViewById(R.id.gridview_label);

        gridView.setVerticalSpacing(spacing);
        gridView.setHorizontalSpacing(spacing);
        gridView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemClickListener(itemClickListener);
        // The adapter is attached only here, so it must be set before the first show; setAdapter
        // afterwards only updates the field.
        gridView.setAdapter(adapter);

        updateColumnCount();
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // Recomputed on each show so a rotation between shows updates the columns.
        updateColumnCount();
        super.show();
    }

    public LetterIndexAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(LetterIndexAdapter adapter) {
        this.adapter = adapter;
    }

}
