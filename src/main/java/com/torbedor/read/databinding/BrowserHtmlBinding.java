/*
 * Binds the HTML browser layout, a FrameLayout root holding one BookView_Web found by the id
 * bookview; inflate builds R.layout.browser_html and passes its root to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.ui.BookView_Web;
import com.torbedor.read.R;

public final class BrowserHtmlBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final BookView_Web bookView;

    public BrowserHtmlBinding(@NonNull FrameLayout rootLayout, @NonNull BookView_Web bookView) {
        this.rootLayout = rootLayout;
        this.bookView = bookView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BrowserHtmlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static BrowserHtmlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.browser_html, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one view to check there is no labeled block: a missing bookview throws
     * NullPointerException at once, and a root that is not a FrameLayout fails the cast with
     * ClassCastException.
     */
    @NonNull
    public static BrowserHtmlBinding bind(@NonNull View rootView) {
        BookView_Web bookView = rootView.findViewById(R.id.bookview);
        if (bookView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("bookview"));
        }
        return new BrowserHtmlBinding((FrameLayout) rootView, bookView);
    }
}
