/*
 * Binds one image row from file_browser_item_image: a LinearLayout root with a CompoundButton_EX,
 * a LocalIconImageView, and two text views, imageNameT and imageType. inflate reads the layout and
 * hands the root to bind, which resolves the four children in order and returns the holder or
 * throws naming the first missing child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.local.ui.LocalIconImageView;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class FileBrowserItemImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by the defualt_compoundButton ID and cast to CompoundButton_EX. A view of another
     * class under that ID throws ClassCastException in bind.
     */
    @NonNull
    public final CompoundButton_EX defualtCompoundButton;

    @NonNull
    public final LocalIconImageView icon;

    @NonNull
    public final TextView imageNameT;

    @NonNull
    public final TextView imageType;

    public FileBrowserItemImageBinding(@NonNull LinearLayout rootView,
                                       @NonNull CompoundButton_EX defualtCompoundButton,
                                       @NonNull LocalIconImageView icon, @NonNull TextView imageNameT,
                                       @NonNull TextView imageType) {
        this.rootView = rootView;
        this.defualtCompoundButton = defualtCompoundButton;
        this.icon = icon;
        this.imageNameT = imageNameT;
        this.imageType = imageType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileBrowserItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not turned into params, so callers that
        // need those attributes applied use the overload taking a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileBrowserItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row itself is returned. With attachToParent true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.file_browser_item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileBrowserItemImageBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // leaves the block with missingId set to the first view that is not found
        missingId:
        {
            id = R.id.defualt_compoundButton;
            missingId = "defualtCompoundButton";
            CompoundButton_EX defualtCompoundButton = rootView.findViewById(id);
            if (defualtCompoundButton == null) {
                break missingId;
            }

            id = R.id.icon;
            missingId = "icon";
            // Typed as LocalIconImageView, so the icon ID must name that class in this layout,
            // even though the edit-item bindings use the same ID for a plain ImageView.
            LocalIconImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.image_name_t;
            missingId = "imageNameT";
            TextView imageNameT = rootView.findViewById(id);
            if (imageNameT == null) {
                break missingId;
            }

            id = R.id.image_type;
            missingId = "imageType";
            TextView imageType = rootView.findViewById(id);
            if (imageType == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new FileBrowserItemImageBinding((LinearLayout) rootView, defualtCompoundButton,
                    icon, imageNameT, imageType);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
