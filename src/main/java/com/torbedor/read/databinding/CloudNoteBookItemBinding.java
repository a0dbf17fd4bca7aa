/*
 * Wraps the cloud_note_book_item layout. Both inflate overloads build the view tree from that
 * resource and pass its root to bind, which finds five child views by id and stores them, with the
 * root, in final fields. The binding keeps no state beyond these references into one view tree. It
 * can also be built from any root inflated elsewhere by calling bind directly.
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

public final class CloudNoteBookItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView cloudNoteBookCover;
    @NonNull
    public final TextView cloudNoteBookNum;
    @NonNull
    public final TextView cloudNoteBookTime;
    @NonNull
    public final TextView cloudNoteName;
    @NonNull
    public final LinearLayout lineBg;

    public CloudNoteBookItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cloudNoteBookCover, @NonNull TextView cloudNoteBookNum, @NonNull TextView cloudNoteBookTime, @NonNull TextView cloudNoteName, @NonNull LinearLayout lineBg) {
        this.rootView = rootView;
        this.cloudNoteBookCover = cloudNoteBookCover;
        this.cloudNoteBookNum = cloudNoteBookNum;
        this.cloudNoteBookTime = cloudNoteBookTime;
        this.cloudNoteName = cloudNoteName;
        this.lineBg = lineBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater does not turn the root element's layout_ attributes into
     * layout params, so whoever later adds the root must supply them.
     */
    @NonNull
    public static CloudNoteBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudNoteBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params for the parent's
        // type while still returning the item's own root, which is what bind needs; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.cloud_note_book_item, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in field order, so the first absent one is the only one reported, and
     * the message uses the field name rather than the resource id name.
     */
    @NonNull
    public static CloudNoteBookItemBinding bind(@NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        // Read only after a break, and every break assigns it just before leaving the block.
        String missingId;
        missingId: {
            id = R.id.cloudNoteBookCover;
            ImageView cloudNoteBookCover = rootView.findViewById(id);
            if (cloudNoteBookCover == null) {
                missingId = "cloudNoteBookCover";
                break missingId;
            }

            id = R.id.cloudNoteBookNum;
            TextView cloudNoteBookNum = rootView.findViewById(id);
            if (cloudNoteBookNum == null) {
                missingId = "cloudNoteBookNum";
                break missingId;
            }

            id = R.id.cloudNoteBookTime;
            TextView cloudNoteBookTime = rootView.findViewById(id);
            if (cloudNoteBookTime == null) {
                missingId = "cloudNoteBookTime";
                break missingId;
            }

            id = R.id.cloudNoteName;
            TextView cloudNoteName = rootView.findViewById(id);
            if (cloudNoteName == null) {
                missingId = "cloudNoteName";
                break missingId;
            }

            id = R.id.lineBg;
            LinearLayout lineBg = rootView.findViewById(id);
            if (lineBg == null) {
                missingId = "lineBg";
                break missingId;
            }

            // The cast needs the layout's top element to be a LinearLayout or a subclass; any
            // other root throws ClassCastException here, after all five lookups have passed.
            return new CloudNoteBookItemBinding((LinearLayout) rootView, cloudNoteBookCover,
                    cloudNoteBookNum, cloudNoteBookTime, cloudNoteName, lineBg);
        }
        // Reached only through a break: for example, a layout lacking lineBg passes the first four
        // lookups and throws with a message ending in lineBg.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
