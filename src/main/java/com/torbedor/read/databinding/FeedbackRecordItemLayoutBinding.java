/*
 * Wraps a feedback record row, a LinearLayout with a content text view and a time text view, so
 * callers reach both children through fields instead of repeated lookups. Both inflate overloads
 * read feedback_record_item_layout and pass the root to bind. bind resolves the two children in
 * order and either builds the holder or throws for the first one absent.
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

import com.torbedor.read.R;

public final class FeedbackRecordItemLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView feedbackContent;

    @NonNull
    public final TextView feedbackTime;

    public FeedbackRecordItemLayoutBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView feedbackContent, @NonNull TextView feedbackTime) {
        this.rootView = rootView;
        this.feedbackContent = feedbackContent;
        this.feedbackTime = feedbackTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can turn the root's layout attributes into
        // parent-specific params. Attaching is done by addView afterwards, so the returned view is
        // the row and not the parent. With attachToParent true, a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.feedback_record_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackRecordItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // leaves the block with missingId set to the first view that is not found
        missingId:
        {
            // Content is checked before time, so when both are absent the exception names
            // feedbackItemContent.
            id = R.id.feedback_item_content;
            missingId = "feedbackItemContent";
            TextView feedbackContent = rootView.findViewById(id);
            if (feedbackContent == null) {
                break missingId;
            }

            id = R.id.feedback_item_time;
            missingId = "feedbackItemTime";
            TextView feedbackTime = rootView.findViewById(id);
            if (feedbackTime == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new FeedbackRecordItemLayoutBinding((LinearLayout) rootView,
                    feedbackContent, feedbackTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
