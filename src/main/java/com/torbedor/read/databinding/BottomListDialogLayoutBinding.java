/*
 * Holds typed references to the views of the bottom list dialog layout that the code reaches by
 * id: a delete image, four sort layouts with their images, a sort container, a sort label and a
 * list. The two inflate methods build the view tree from R.layout.bottom_list_dialog_layout and
 * pass its root to bind. bind looks up each id under that root and builds the holder only when all
 * twelve are found. Callers then use getRoot to place the tree and the public fields to wire
 * behaviour. The fields are final, so one holder always points at the views of a single tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BottomListDialogLayoutBinding implements ViewBinding {
    /**
     * Root of the tree, the same object bind received, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageDelete;

    @NonNull
    public final ImageView ivSortLetter;

    @NonNull
    public final ImageView ivSortRead;

    @NonNull
    public final ImageView ivSortTime;

    @NonNull
    public final ImageView ivSortUpdate;

    @NonNull
    public final LinearLayout layoutSortLetter;

    @NonNull
    public final LinearLayout layoutSortRead;

    @NonNull
    public final LinearLayout layoutSortTime;

    @NonNull
    public final LinearLayout layoutSortUpdate;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout radioGroupSort;

    @NonNull
    public final TextView tvSortText;

    /**
     * Stores the given views as they are; no lookup or null check happens here, so bind is the
     * path that verifies them.
     */
    public BottomListDialogLayoutBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView imageDelete, @NonNull ImageView ivSortLetter,
            @NonNull ImageView ivSortRead, @NonNull ImageView ivSortTime,
            @NonNull ImageView ivSortUpdate, @NonNull LinearLayout layoutSortLetter,
            @NonNull LinearLayout layoutSortRead, @NonNull LinearLayout layoutSortTime,
            @NonNull LinearLayout layoutSortUpdate, @NonNull ListView listView,
            @NonNull LinearLayout radioGroupSort, @NonNull TextView tvSortText) {
        this.rootLayout = rootLayout;
        this.imageDelete = imageDelete;
        this.ivSortLetter = ivSortLetter;
        this.ivSortRead = ivSortRead;
        this.ivSortTime = ivSortTime;
        this.ivSortUpdate = ivSortUpdate;
        this.layoutSortLetter = layoutSortLetter;
        this.layoutSortRead = layoutSortRead;
        this.layoutSortTime = layoutSortTime;
        this.layoutSortUpdate = layoutSortUpdate;
        this.listView = listView;
        this.radioGroupSort = radioGroupSort;
        this.tvSortText = tvSortText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's own layout attributes are not turned into
     * LayoutParams and the tree stays detached.
     */
    @NonNull
    public static BottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * is called on null and throws NullPointerException.
     */
    @NonNull
    public static BottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching and makes it return the layout's own
        // root, while parent still supplies LayoutParams; the addView below does any attaching.
        View root = inflater.inflate(R.layout.bottom_list_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required id missing from rootView's subtree,
     * and ClassCastException if rootView is not a RelativeLayout; a partial holder is never
     * returned.
     */
    @NonNull
    public static BottomListDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so the exception names the first missing one.
        String missingId;
        // Any break leaves this block and falls to the throw; the return inside is the only exit
        // on success, so the throw runs only after some lookup found null.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so with both
            // image_delete_id and list_id absent the message names only imageDeleteId.
            missingId = "imageDeleteId";
            ImageView imageDelete = rootView.findViewById(R.id.image_delete_id);
            if (imageDelete == null) {
                break missingId;
            }

            missingId = "ivSortLetter";
            ImageView ivSortLetter = rootView.findViewById(R.id.iv_sort_letter);
            if (ivSortLetter == null) {
                break missingId;
            }

            missingId = "ivSortRead";
            ImageView ivSortRead = rootView.findViewById(R.id.iv_sort_read);
            if (ivSortRead == null) {
                break missingId;
            }

            missingId = "ivSortTime";
            ImageView ivSortTime = rootView.findViewById(R.id.iv_sort_time);
            if (ivSortTime == null) {
                break missingId;
            }

            missingId = "ivSortUpdate";
            ImageView ivSortUpdate = rootView.findViewById(R.id.iv_sort_update);
            if (ivSortUpdate == null) {
                break missingId;
            }

            missingId = "layoutSortLetter";
            LinearLayout layoutSortLetter = rootView.findViewById(R.id.layout_sort_letter);
            if (layoutSortLetter == null) {
                break missingId;
            }

            missingId = "layoutSortRead";
            LinearLayout layoutSortRead = rootView.findViewById(R.id.layout_sort_read);
            if (layoutSortRead == null) {
                break missingId;
            }

            missingId = "layoutSortTime";
            LinearLayout layoutSortTime = rootView.findViewById(R.id.layout_sort_time);
            if (layoutSortTime == null) {
                break missingId;
            }

            missingId = "layoutSortUpdate";
            LinearLayout layoutSortUpdate = rootView.findViewById(R.id.layout_sort_update);
            if (layoutSortUpdate == null) {
                break missingId;
            }

            missingId = "listId";
            ListView listView = rootView.findViewById(R.id.list_id);
            if (listView == null) {
                break missingId;
            }

            missingId = "radioGroupSort";
            LinearLayout radioGroupSort = rootView.findViewById(R.id.radio_group_sort);
            if (radioGroupSort == null) {
                break missingId;
            }

            missingId = "tvSortText";
            TextView tvSortText = rootView.findViewById(R.id.tv_sort_text);
            if (tvSortText == null) {
                break missingId;
            }

            // Reached only after all twelve lookups are non-null; the cast assumes the layout's
            // root element is a RelativeLayout.
            return new BottomListDialogLayoutBinding((RelativeLayout) rootView, imageDelete,
                    ivSortLetter, ivSortRead, ivSortTime, ivSortUpdate, layoutSortLetter,
                    layoutSortRead, layoutSortTime, layoutSortUpdate, listView, radioGroupSort,
                    tvSortText);
        }
        // Example: if only tv_sort_text is absent, eleven lookups succeed, missingId was last set
        // to tvSortText, and the message reads "Missing required view with ID: tvSortText".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
