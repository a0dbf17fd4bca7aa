package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The layer of the reader's menu over which the book closes when going back to the shelf. */
public class ReadCloseAnimView extends View {

    public ReadCloseAnimView(Context context) {
        super(context);
    }

    public ReadCloseAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
