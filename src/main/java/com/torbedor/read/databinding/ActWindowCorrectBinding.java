/*
 * Binds the act_window_correct layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout. inflate creates the tree and calls bind. bind finds a submit button, a card,
 * an edit text, a recycler view, a text view and two more NestedScrollView ids, then either builds
 * the object or throws for the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ActWindowCorrectBinding implements ViewBinding {

    /**
     * The view handed to bind, cast to NestedScrollView. Unlike in the other bindings this field
     * is named root, and getRoot returns it.
     */
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final MaterialButton btnSubmit;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatEditText etContent;

    /**
     * Looked up by id under the root. findViewById also tests the root itself, so if the root
     * carries root_container, this field and root refer to the same view.
     */
    @NonNull
    public final NestedScrollView rootContainer;

    @NonNull
    public final RecyclerView rvTags;

    @NonNull
    public final NestedScrollView scrollView2;

    @NonNull
    public final TextView tvContentCopy;

    /**
     * Stores the eight views as given, with no checks of its own.
     */
    public ActWindowCorrectBinding(@NonNull NestedScrollView root, @NonNull MaterialButton btnSubmit,
                                    @NonNull CardView cardView, @NonNull AppCompatEditText etContent,
                                    @NonNull NestedScrollView rootContainer, @NonNull RecyclerView rvTags,
                                    @NonNull NestedScrollView scrollView2, @NonNull TextView tvContentCopy) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.cardView = cardView;
        this.etContent = etContent;
        this.rootContainer = rootContainer;
        this.rvTags = rvTags;
        this.scrollView2 = scrollView2;
        this.tvContentCopy = tvContentCopy;
    }

    /**
     * Returns the stored root, the same object that bind was given.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ActWindowCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWindowCorrectBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root rather than the parent, so bind
        // receives the NestedScrollView. A true attachToParent then needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.act_window_correct, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWindowCorrectBinding bind(@NonNull View rootView) {
        // Each lookup records its name first so that a missing view can be reported by it.
        String missingId;
        missingId: {
            missingId = "btnSubmit";
            MaterialButton btnSubmit = rootView.findViewById(R.id.btn_submit);
            if (btnSubmit == null) {
                break missingId;
            }

            missingId = "cardView";
            CardView cardView = rootView.findViewById(R.id.cardView);
            if (cardView == null) {
                break missingId;
            }

            missingId = "etContent";
            AppCompatEditText etContent = rootView.findViewById(R.id.et_content);
            if (etContent == null) {
                break missingId;
            }

            missingId = "rootContainer";
            NestedScrollView rootContainer = rootView.findViewById(R.id.root_container);
            if (rootContainer == null) {
                break missingId;
            }

            missingId = "rvTags";
            RecyclerView rvTags = rootView.findViewById(R.id.rv_tags);
            if (rvTags == null) {
                break missingId;
            }

            missingId = "scrollView2";
            NestedScrollView scrollView2 = rootView.findViewById(R.id.scrollView2);
            if (scrollView2 == null) {
                break missingId;
            }

            missingId = "tvContentCopy";
            TextView tvContentCopy = rootView.findViewById(R.id.tv_content_copy);
            if (tvContentCopy == null) {
                break missingId;
            }

            // The root must itself be a NestedScrollView, or this cast throws ClassCastException
            // after all seven lookups have succeeded.
            return new ActWindowCorrectBinding((NestedScrollView) rootView, btnSubmit, cardView,
                    etContent, rootContainer, rvTags, scrollView2, tvContentCopy);
        }
        // Example: with btn_submit, cardView, et_content and root_container present but rv_tags
        // absent, the message names "rvTags", and scrollView2 and tv_content_copy are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
