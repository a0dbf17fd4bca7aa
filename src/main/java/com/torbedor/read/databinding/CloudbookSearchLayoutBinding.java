/*
 * Wraps the cloudbook_search_layout layout: a LinearLayout root holding a ListView and a prompt
 * TextView. The inflate overloads build the tree and pass its root to bind. bind looks up both
 * children in order and either returns a complete binding or throws NullPointerException naming
 * the first view it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CloudbookSearchLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ListView cloudBookSearchList;
    @NonNull
    public final TextView tvPrompt;

    public CloudbookSearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView cloudBookSearchList, @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        this.cloudBookSearchList = cloudBookSearchList;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloudbookSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CloudbookSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as this layout's root; the parent, when given,
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.cloudbook_search_layout, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudbookSearchLayoutBinding bind(@NonNull View rootView) {
        // A failed lookup records the missing view's name and leaves the block.
        int id;
        String missingId;
        missingId: {
            // The list is checked first; if both children are absent, the message names
            // cloudBookSearchList only.
            id = R.id.cloudBookSearchList;
            ListView cloudBookSearchList = rootView.findViewById(id);
            if (cloudBookSearchList == null) {
                missingId = "cloudBookSearchList";
                break missingId;
            }

            // The resource id is tv_prompt, while the error text uses the field name tvPrompt.
            id = R.id.tv_prompt;
            TextView tvPrompt = rootView.findViewById(id);
            if (tvPrompt == null) {
                missingId = "tvPrompt";
                break missingId;
            }

            // The cast to LinearLayout runs only after both lookups pass and needs the layout's
            // top element to be one.
            return new CloudbookSearchLayoutBinding((LinearLayout) rootView, cloudBookSearchList,
                    tvPrompt);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
