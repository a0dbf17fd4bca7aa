/*
 * Binds the bottom web-view dialog layout: inflate creates the tree from
 * R.layout.bottom_webview_dialog_layout, and bind finds a divider view, an image, a
 * ProgressWebView and a title text under the ConstraintLayout root. The returned holder exposes
 * those four views and the root as final fields, all taken from one tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.read.R;

public final class BottomWebviewDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divideLine;

    @NonNull
    public final ImageView imageDelete;

    /**
     * Found under the id text_view_id; bind's error message for it reads textViewId, not webView.
     */
    @NonNull
    public final ProgressWebView webView;

    @NonNull
    public final AppCompatTextView titleText;

    public BottomWebviewDialogLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull View divideLine, @NonNull ImageView imageDelete,
            @NonNull ProgressWebView webView, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.divideLine = divideLine;
        this.imageDelete = imageDelete;
        this.webView = webView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since the root is added to it by addView
     * after inflation.
     */
    @NonNull
    public static BottomWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_webview_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * On success every field is non-null. Otherwise a NullPointerException names the first missing
     * view in the order divideLine, imageDeleteId, textViewId, titleId. A root that is not a
     * ConstraintLayout fails the cast with ClassCastException.
     */
    @NonNull
    public static BottomWebviewDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so the exception names the first missing one.
        String missingId;
        missingId: {
            missingId = "divideLine";
            View divideLine = rootView.findViewById(R.id.divide_line);
            if (divideLine == null) {
                break missingId;
            }

            missingId = "imageDeleteId";
            ImageView imageDelete = rootView.findViewById(R.id.image_delete_id);
            if (imageDelete == null) {
                break missingId;
            }

            missingId = "textViewId";
            ProgressWebView webView = rootView.findViewById(R.id.text_view_id);
            if (webView == null) {
                break missingId;
            }

            missingId = "titleId";
            AppCompatTextView titleText = rootView.findViewById(R.id.title_id);
            if (titleText == null) {
                break missingId;
            }

            // Only reached when all four lookups returned views.
            return new BottomWebviewDialogLayoutBinding((ConstraintLayout) rootView, divideLine,
                    imageDelete, webView, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
