/*
 * Binds the seven required child views of the dialog_payment_retention layout to final fields of a
 * single object. The inflate overloads inflate the layout unattached, add it to a parent when
 * requested, and pass the root on to bind, which can also be used directly on an existing root.
 * bind fetches each child by ID in a fixed order and builds the binding only when all seven are
 * found. Otherwise it throws, naming the first absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogPaymentRetentionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final Button btnNextContinue;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RelativeLayout rewardedLayout;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Copies the arguments into the fields with no runtime null checks.
     */
    public DialogPaymentRetentionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout adLayout, @NonNull Button btnNextContinue,
            @NonNull ImageView imageClose, @NonNull LinearLayout layout,
            @NonNull RelativeLayout rewardedLayout, @NonNull TextView tvAccount,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnNextContinue = btnNextContinue;
        this.imageClose = imageClose;
        this.layout = layout;
        this.rewardedLayout = rewardedLayout;
        this.tvAccount = tvAccount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaymentRetentionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives an unattached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaymentRetentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's result as the layout root instead of the parent it would
        // otherwise return.
        View root = inflater.inflate(R.layout.dialog_payment_retention, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaymentRetentionBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so the exception can report the missing one.
        int id;
        String missingId;
        // A null from any lookup breaks to the throw; the return inside the block runs only after
        // all seven succeed. For instance, if only tv_account is missing, five lookups pass and
        // the message ends in tvAccount.
        missingId: {
            id = R.id.ad_layout;
            missingId = "adLayout";
            // findViewById searches the root's subtree and returns the first match, and the cast
            // fails with ClassCastException on a view of another type.
            LinearLayout adLayout = (LinearLayout) rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.btn_next_continue;
            missingId = "btnNextContinue";
            Button btnNextContinue = (Button) rootView.findViewById(id);
            if (btnNextContinue == null) {
                break missingId;
            }

            id = R.id.image_close;
            missingId = "imageClose";
            ImageView imageClose = (ImageView) rootView.findViewById(id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.layout;
            missingId = "layout";
            LinearLayout layout = (LinearLayout) rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.rewarded_layout;
            missingId = "rewardedLayout";
            RelativeLayout rewardedLayout = (RelativeLayout) rootView.findViewById(id);
            if (rewardedLayout == null) {
                break missingId;
            }

            id = R.id.tv_account;
            missingId = "tvAccount";
            TextView tvAccount = (TextView) rootView.findViewById(id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout here, once every child has been found.
            return new DialogPaymentRetentionBinding((LinearLayout) rootView, adLayout,
                    btnNextContinue, imageClose, layout, rewardedLayout, tvAccount, tvTitle);
        }
        // missingId is set before each lookup, so it names the one that came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
