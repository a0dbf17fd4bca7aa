/*
 * Binds the image file browser layout. Its LinearLayout root contains a LocalListView, a
 * LinearLayout named layout, a ThemeRelativeLayout title layout, an ImageView_EX_TH publicTopBtnL,
 * a TitleTextView publicTopBtnR, two LinearLayout containers publicTopLeft and publicTopRight, and
 * a TitleTextView publicTopTextId. inflate reads file_browser_image and passes the root to bind,
 * which resolves the eight children by ID in a fixed order. bind returns a holder with all eight
 * set, or throws naming the first that was not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.local.ui.LocalListView;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

public final class FileBrowserImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LocalListView fileBrowserListId;

    /**
     * Found by the ID layout under the root. Since the root is also a LinearLayout, this field is
     * the root itself only if the root carries that ID.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ThemeRelativeLayout publicTitleLayoutID;

    @NonNull
    public final ImageView_EX_TH publicTopBtnL;

    @NonNull
    public final TitleTextView publicTopBtnR;

    @NonNull
    public final LinearLayout publicTopLeft;

    @NonNull
    public final LinearLayout publicTopRight;

    @NonNull
    public final TitleTextView publicTopTextId;

    public FileBrowserImageBinding(@NonNull LinearLayout rootView,
                                   @NonNull LocalListView fileBrowserListId, @NonNull LinearLayout layout,
                                   @NonNull ThemeRelativeLayout publicTitleLayoutID, @NonNull ImageView_EX_TH publicTopBtnL,
                                   @NonNull TitleTextView publicTopBtnR, @NonNull LinearLayout publicTopLeft,
                                   @NonNull LinearLayout publicTopRight, @NonNull TitleTextView publicTopTextId) {
        this.rootView = rootView;
        this.fileBrowserListId = fileBrowserListId;
        this.layout = layout;
        this.publicTitleLayoutID = publicTitleLayoutID;
        this.publicTopBtnL = publicTopBtnL;
        this.publicTopBtnR = publicTopBtnR;
        this.publicTopLeft = publicTopLeft;
        this.publicTopRight = publicTopRight;
        this.publicTopTextId = publicTopTextId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileBrowserImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes are not turned into params, leaving
        // placement to whoever attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileBrowserImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root. Attaching is a separate step that
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.file_browser_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileBrowserImageBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // leaves the block with missingId set to the first view that is not found
        missingId:
        {
            // The list is checked first, so a layout missing both the list and any title view
            // reports fileBrowserListId.
            id = R.id.file_browser_list_id;
            missingId = "fileBrowserListId";
            LocalListView fileBrowserListId = rootView.findViewById(id);
            if (fileBrowserListId == null) {
                break missingId;
            }

            id = R.id.layout;
            missingId = "layout";
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.public_title_layout_ID;
            missingId = "publicTitleLayoutID";
            ThemeRelativeLayout publicTitleLayoutID = rootView.findViewById(id);
            if (publicTitleLayoutID == null) {
                break missingId;
            }

            id = R.id.public_top_btn_l;
            missingId = "publicTopBtnL";
            // Assigning to ImageView_EX_TH casts the found view, so a view of another class with
            // this ID throws ClassCastException rather than the missing-view exception.
            ImageView_EX_TH publicTopBtnL = rootView.findViewById(id);
            if (publicTopBtnL == null) {
                break missingId;
            }

            id = R.id.public_top_btn_r;
            missingId = "publicTopBtnR";
            // Declared as TitleTextView despite the btn in its name, so the view under
            // public_top_btn_r must be that class.
            TitleTextView publicTopBtnR = rootView.findViewById(id);
            if (publicTopBtnR == null) {
                break missingId;
            }

            id = R.id.public_top_left;
            missingId = "publicTopLeft";
            LinearLayout publicTopLeft = rootView.findViewById(id);
            if (publicTopLeft == null) {
                break missingId;
            }

            id = R.id.public_top_right;
            missingId = "publicTopRight";
            LinearLayout publicTopRight = rootView.findViewById(id);
            if (publicTopRight == null) {
                break missingId;
            }

            id = R.id.public_top_text_Id;
            missingId = "publicTopTextId";
            TitleTextView publicTopTextId = rootView.findViewById(id);
            if (publicTopTextId == null) {
                break missingId;
            }

            // All eight lookups succeeded; the root must be a LinearLayout or this cast throws
            // ClassCastException.
            return new FileBrowserImageBinding((LinearLayout) rootView, fileBrowserListId, layout,
                    publicTitleLayoutID, publicTopBtnL, publicTopBtnR, publicTopLeft, publicTopRight,
                    publicTopTextId);
        }
        // For example, a layout without public_top_right reaches here with missingId
        // "publicTopRight" after five lookups succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
