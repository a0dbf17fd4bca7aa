/*
 * Gives typed access to the views of one row built from file_browser_edititem_index. The row is a
 * RelativeLayout root with a check box in a frame, an icon, size and type text views, a text view
 * called text, and tvinclude. Its lookups use the same IDs in the same order as the
 * file_browser_edititem binding, so both layouts must declare all seven. inflate reads the layout
 * and passes the root to bind, which returns a holder with every field non-null or throws for the
 * first absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FileBrowserEdititemIndexBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A separate view from selectBox; bind fails if the check box exists without this frame.
     */
    @NonNull
    public final FrameLayout flselectBox;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView itemSize;

    @NonNull
    public final TextView itemType;

    @NonNull
    public final AppCompatCheckBox selectBox;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvinclude;

    public FileBrowserEdititemIndexBinding(@NonNull RelativeLayout rootView,
                                           @NonNull FrameLayout flselectBox, @NonNull ImageView icon, @NonNull TextView itemSize,
                                           @NonNull TextView itemType, @NonNull AppCompatCheckBox selectBox, @NonNull TextView text,
                                           @NonNull TextView tvinclude) {
        this.rootView = rootView;
        this.flselectBox = flselectBox;
        this.icon = icon;
        this.itemSize = itemSize;
        this.itemType = itemType;
        this.selectBox = selectBox;
        this.text = text;
        this.tvinclude = tvinclude;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileBrowserEdititemIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not converted into params
        // until the caller attaches the row itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileBrowserEdititemIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. Passing false keeps the returned view as the
        // row root, and the addView branch needs parent to be non-null.
        View root = inflater.inflate(R.layout.file_browser_edititem_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileBrowserEdititemIndexBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // leaves the block with missingId set to the first view that is not found
        missingId:
        {
            // Lookups run in declaration order, so the exception always names the earliest missing
            // view even when later ones are absent too.
            id = R.id.flselectBox;
            missingId = "flselectBox";
            FrameLayout flselectBox = rootView.findViewById(id);
            if (flselectBox == null) {
                break missingId;
            }

            id = R.id.icon;
            missingId = "icon";
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.item_size;
            missingId = "itemSize";
            TextView itemSize = rootView.findViewById(id);
            if (itemSize == null) {
                break missingId;
            }

            id = R.id.item_type;
            missingId = "itemType";
            TextView itemType = rootView.findViewById(id);
            if (itemType == null) {
                break missingId;
            }

            id = R.id.selectBox;
            missingId = "selectBox";
            AppCompatCheckBox selectBox = rootView.findViewById(id);
            if (selectBox == null) {
                break missingId;
            }

            id = R.id.text;
            missingId = "text";
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tvinclude;
            missingId = "tvinclude";
            TextView tvinclude = rootView.findViewById(id);
            if (tvinclude == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException when bind receives a
            // root of another class.
            return new FileBrowserEdititemIndexBinding((RelativeLayout) rootView, flselectBox, icon,
                    itemSize, itemType, selectBox, text, tvinclude);
        }
        // Reached only through a break. With tvinclude alone missing, the message ends in
        // "tvinclude" after six successful lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
