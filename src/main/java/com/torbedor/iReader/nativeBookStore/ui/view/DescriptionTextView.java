package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The book description on the detail page: three lines until tapped open (toggleExpand), then the
 * whole text. Its text is set once, so rebinding keeps the state the reader left it in.
 */
public class DescriptionTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 3;

    public boolean expanded;

    public DescriptionTextView(Context context) {
        super(context);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void toggleExpand() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    /** True while no text has been set yet. */
    public boolean shouldUpdateText() {
        return TextUtils.isEmpty(getText());
    }
}
