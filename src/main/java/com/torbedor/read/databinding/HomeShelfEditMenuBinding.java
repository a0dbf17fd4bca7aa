/*
 * Holds the nine required views of the bookshelf edit menu: four icons, four LinearLayout rows and
 * one TextView, under a LinearLayout root. The inflate overloads inflate
 * R.layout.home_shelf_edit_menu, optionally add it to a parent, and call bind(). bind() looks up
 * each id in the order the fields are declared and builds the binding only when all are found;
 * otherwise it throws naming the first missing view. Instances are immutable once constructed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class HomeShelfEditMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This and the next three icon fields are bound separately from the four ll_shelf_menu rows,
     * so code can reach either an icon or its row directly without walking the view tree.
     */
    @NonNull
    public final ImageView bookshelfHeadBookdetailIcon;

    @NonNull
    public final ImageView bookshelfHeadDeleteIcon;

    @NonNull
    public final ImageView bookshelfHeadMovetoIcon;

    @NonNull
    public final ImageView bookshelfHeadShareIcon;

    /**
     * The LinearLayout fields are looked up independently of the icons, so no parent–child
     * relation between a row and an icon is checked or assumed here.
     */
    @NonNull
    public final LinearLayout llShelfMenuDelete;

    @NonNull
    public final LinearLayout llShelfMenuDetails;

    @NonNull
    public final LinearLayout llShelfMenuMoveTo;

    @NonNull
    public final LinearLayout llShelfMenuShare;

    @NonNull
    public final TextView tvEditDelete;

    /**
     * Assigns the references as given without checking them; a binding built here bypasses the
     * lookups bind() performs.
     */
    public HomeShelfEditMenuBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView bookshelfHeadBookdetailIcon, @NonNull ImageView bookshelfHeadDeleteIcon,
        @NonNull ImageView bookshelfHeadMovetoIcon, @NonNull ImageView bookshelfHeadShareIcon,
        @NonNull LinearLayout llShelfMenuDelete, @NonNull LinearLayout llShelfMenuDetails,
        @NonNull LinearLayout llShelfMenuMoveTo, @NonNull LinearLayout llShelfMenuShare,
        @NonNull TextView tvEditDelete) {
        this.rootView = rootView;
        this.bookshelfHeadBookdetailIcon = bookshelfHeadBookdetailIcon;
        this.bookshelfHeadDeleteIcon = bookshelfHeadDeleteIcon;
        this.bookshelfHeadMovetoIcon = bookshelfHeadMovetoIcon;
        this.bookshelfHeadShareIcon = bookshelfHeadShareIcon;
        this.llShelfMenuDelete = llShelfMenuDelete;
        this.llShelfMenuDetails = llShelfMenuDetails;
        this.llShelfMenuMoveTo = llShelfMenuMoveTo;
        this.llShelfMenuShare = llShelfMenuShare;
        this.tvEditDelete = tvEditDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeShelfEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout parameters are not resolved until the caller
        // places the view in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeShelfEditMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here even when attaching is requested; the root is added to the
        // parent explicitly afterwards so bind() always gets the inflated root.
        View root = inflater.inflate(R.layout.home_shelf_edit_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeShelfEditMenuBinding bind(@NonNull View rootView) {
        String missingId;
        // Each null lookup breaks out of this block to the throw, leaving missingId set to the
        // view that failed; no further ids are searched after the first failure.
        missingId: {
            missingId = "bookshelfHeadBookdetailIcon";
            ImageView bookshelfHeadBookdetailIcon = rootView.findViewById(R.id.bookshelf_head_bookdetail_icon);
            if (bookshelfHeadBookdetailIcon == null) {
                break missingId;
            }

            missingId = "bookshelfHeadDeleteIcon";
            ImageView bookshelfHeadDeleteIcon = rootView.findViewById(R.id.bookshelf_head_delete_icon);
            if (bookshelfHeadDeleteIcon == null) {
                break missingId;
            }

            missingId = "bookshelfHeadMovetoIcon";
            ImageView bookshelfHeadMovetoIcon = rootView.findViewById(R.id.bookshelf_head_moveto_icon);
            if (bookshelfHeadMovetoIcon == null) {
                break missingId;
            }

            missingId = "bookshelfHeadShareIcon";
            ImageView bookshelfHeadShareIcon = rootView.findViewById(R.id.bookshelf_head_share_icon);
            if (bookshelfHeadShareIcon == null) {
                break missingId;
            }

            missingId = "llShelfMenuDelete";
            LinearLayout llShelfMenuDelete = rootView.findViewById(R.id.ll_shelf_menu_delete);
            if (llShelfMenuDelete == null) {
                break missingId;
            }

            missingId = "llShelfMenuDetails";
            LinearLayout llShelfMenuDetails = rootView.findViewById(R.id.ll_shelf_menu_details);
            if (llShelfMenuDetails == null) {
                break missingId;
            }

            missingId = "llShelfMenuMoveTo";
            LinearLayout llShelfMenuMoveTo = rootView.findViewById(R.id.ll_shelf_menu_move_to);
            if (llShelfMenuMoveTo == null) {
                break missingId;
            }

            missingId = "llShelfMenuShare";
            LinearLayout llShelfMenuShare = rootView.findViewById(R.id.ll_shelf_menu_share);
            if (llShelfMenuShare == null) {
                break missingId;
            }

            missingId = "tvEditDelete";
            TextView tvEditDelete = rootView.findViewById(R.id.tv_edit_delete);
            if (tvEditDelete == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeeded; the cast throws ClassCastException if
            // the view given to bind() is not a LinearLayout.
            return new HomeShelfEditMenuBinding((LinearLayout) rootView, bookshelfHeadBookdetailIcon,
                bookshelfHeadDeleteIcon, bookshelfHeadMovetoIcon, bookshelfHeadShareIcon,
                llShelfMenuDelete, llShelfMenuDetails, llShelfMenuMoveTo, llShelfMenuShare,
                tvEditDelete);
        }
        // The message names the first absent view in lookup order; for example, if only
        // ll_shelf_menu_share is missing, the earlier lookups have already passed, tv_edit_delete
        // is never searched, and the message ends in "llShelfMenuShare".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
