/*
 * Wraps the cloud_note_book_list layout, exposing its LinearLayout root plus a NoteListView and a
 * ZYTitleBar found inside it. Both inflate overloads lead into bind, which either returns a
 * binding with every field set or throws. Callers therefore never hold a partly filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cloud3.ui.NoteListView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CloudNoteBookListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final NoteListView cloudNoteBookList;
    @NonNull
    public final ZYTitleBar cloudTitleBar;

    public CloudNoteBookListBinding(@NonNull LinearLayout rootView, @NonNull NoteListView cloudNoteBookList, @NonNull ZYTitleBar cloudTitleBar) {
        this.rootView = rootView;
        this.cloudNoteBookList = cloudNoteBookList;
        this.cloudTitleBar = cloudTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudNoteBookListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudNoteBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives this layout's own root; a non-null
        // parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.cloud_note_book_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudNoteBookListBinding bind(@NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // The assignment to NoteListView checks the found view's type, so a view with this id
            // of another class throws ClassCastException instead of being reported missing.
            id = R.id.cloudNoteBookList;
            NoteListView cloudNoteBookList = rootView.findViewById(id);
            if (cloudNoteBookList == null) {
                missingId = "cloudNoteBookList";
                break missingId;
            }

            // The resource id is cloud_titleBar, but the field and the error text use
            // cloudTitleBar, so a failure message will not match the id name literally.
            id = R.id.cloud_titleBar;
            ZYTitleBar cloudTitleBar = rootView.findViewById(id);
            if (cloudTitleBar == null) {
                missingId = "cloudTitleBar";
                break missingId;
            }

            // The LinearLayout cast runs only after both children are found, so a wrong root type
            // surfaces as ClassCastException, never as the missing-view error.
            return new CloudNoteBookListBinding((LinearLayout) rootView, cloudNoteBookList,
                    cloudTitleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
