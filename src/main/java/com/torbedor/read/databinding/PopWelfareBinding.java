/*
 * Gives typed access to the pop_welfare layout: a LinearLayout root holding one ImageView and five
 * TextViews. inflate builds the tree and passes it to bind, which checks every required view and
 * then calls the constructor. Callers that already hold an inflated tree can call bind directly.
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

public final class PopWelfareBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView_;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView mbtnAction;
    @NonNull
    public final TextView mbtnExit;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final TextView tvTitle;

    public PopWelfareBinding(@NonNull final LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView mbtnAction, @NonNull TextView mbtnExit, @NonNull TextView tvDesc, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
        this.rootView_ = rootView;
        this.ivClose = ivClose;
        this.mbtnAction = mbtnAction;
        this.mbtnExit = mbtnExit;
        this.tvDesc = tvDesc;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static PopWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout gets no parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params here. Attaching happens in the next step, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.pop_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWelfareBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up at each step, so the exception below can name
        // the first one that is absent.
        String missingId;
        missingId:
        {
            missingId = "ivClose";
            // ivClose, tvDesc and tvTitle use ids from com.torbedor.read.storyroom.R.Id, and the
            // others use R.ViewIds. The layout must carry the matching ids.
            ImageView ivClose = rootView.findViewById(R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            missingId = "mbtnAction";
            TextView mbtnAction = rootView.findViewById(R.id.mbtn_action);
            if (mbtnAction == null) {
                break missingId;
            }

            missingId = "mbtnExit";
            TextView mbtnExit = rootView.findViewById(R.id.mbtn_exit);
            if (mbtnExit == null) {
                break missingId;
            }

            missingId = "tvDesc";
            TextView tvDesc = rootView.findViewById(R.id.tv_desc);
            if (tvDesc == null) {
                break missingId;
            }

            missingId = "tvTips";
            TextView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // All six views were found. The root must be a LinearLayout for this cast to succeed.
            return new PopWelfareBinding((LinearLayout) rootView, ivClose, mbtnAction,
                    mbtnExit, tvDesc, tvTips, tvTitle);
        }
        // Only a break reaches this line. For example, if tv_tips is absent, the lookups for
        // ivClose through tvDesc succeed and the message ends with "tvTips".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
