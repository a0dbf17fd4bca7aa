package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.uploadicon.AlbumBorderView;
import com.torbedor.iReader.uploadicon.UploadIconImageView;
import com.torbedor.read.R;

public final class UploadIconLcdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AliquotLinearLayout_EX uploadIconAliquotEnter;

    @NonNull
    public final AliquotLinearLayout_EX uploadIconAliquotExit;

    @NonNull
    public final UploadIconImageView ivPhoto;

    @NonNull
    public final AlbumBorderView viewfinderView;

    /**
     * The parameter order (root, image view, enter layout, exit layout, viewfinder) differs from
     * the order in which the fields are declared. The two AliquotLinearLayout_EX parameters share
     * a type, so swapping them compiles but binds the wrong views.
     */
    public UploadIconLcdBinding(@NonNull FrameLayout rootView, @NonNull UploadIconImageView iv, @NonNull AliquotLinearLayout_EX uploadIconAliquotEnter, @NonNull AliquotLinearLayout_EX uploadIconAliquotExit, @NonNull AlbumBorderView viewfinderView) {
        this.rootView = rootView;
        this.uploadIconAliquotEnter = uploadIconAliquotEnter;
        this.uploadIconAliquotExit = uploadIconAliquotExit;
        this.ivPhoto = iv;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadIconLcdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or addView throws a NullPointerException.
     * Inflating with attach set to false keeps the returned view the layout root that bind casts.
     */
    @NonNull
    public static UploadIconLcdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.upload_icon_lcd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadIconLcdBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            // Lookup order decides which name is reported when several children are absent:
            // ivPhoto is checked first, so a layout missing both iv_photo and viewfinder_view
            // reports "ivPhoto".
            missingId = "ivPhoto";
            UploadIconImageView iv = rootView.findViewById(R.id.iv_photo);
            if (iv == null) {
                break missingId;
            }

            missingId = "uploadIconAliquotEnter";
            AliquotLinearLayout_EX uploadIconAliquotEnter = rootView.findViewById(R.id.upload_icon_aliquot_enter);
            if (uploadIconAliquotEnter == null) {
                break missingId;
            }

            missingId = "uploadIconAliquotExit";
            AliquotLinearLayout_EX uploadIconAliquotExit = rootView.findViewById(R.id.upload_icon_aliquot_exit);
            if (uploadIconAliquotExit == null) {
                break missingId;
            }

            missingId = "viewfinderView";
            AlbumBorderView viewfinderView = rootView.findViewById(R.id.viewfinder_view);
            if (viewfinderView == null) {
                break missingId;
            }

            // rootView must be a FrameLayout or this cast throws a ClassCastException.
            return new UploadIconLcdBinding((FrameLayout) rootView, iv, uploadIconAliquotEnter, uploadIconAliquotExit, viewfinderView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
