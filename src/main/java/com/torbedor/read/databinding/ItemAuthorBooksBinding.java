/*
 * Binds the item_author_books layout, in which a CardView and an image make up the cover, next to
 * five text views. The inflate overloads inflate without letting the inflater attach, add the view
 * to the parent only when asked, and delegate to bind. bind resolves the seven children in a fixed
 * chain and builds the holder only if every one is found. The first absent child ends the chain,
 * and its name goes into a NullPointerException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemAuthorBooksBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * cvCover and ivCover are separate references, so the card and the image inside it can be
     * changed independently.
     */
    @NonNull
    public final CardView cvCover;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvDesc;
    /**
     * tvDot is a TextView like the other text fields; the binding does not tie it to tvAuthor or
     * tvHot.
     */
    @NonNull
    public final TextView tvDot;
    @NonNull
    public final TextView tvHot;
    @NonNull
    public final TextView tvName;

    public ItemAuthorBooksBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cvCover,
            @NonNull ImageView ivCover,
            @NonNull TextView tvAuthor,
            @NonNull TextView tvDesc,
            @NonNull TextView tvDot,
            @NonNull TextView tvHot,
            @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.cvCover = cvCover;
        this.ivCover = ivCover;
        this.tvAuthor = tvAuthor;
        this.tvDesc = tvDesc;
        this.tvDot = tvDot;
        this.tvHot = tvHot;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemAuthorBooksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAuthorBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned view is the layout root, because the inflater is told not to attach it;
        // bind casts that root to ConstraintLayout.
        View view = inflater.inflate(R.layout.item_author_books, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemAuthorBooksBinding bind(@NonNull View exception) {
        String missingId;
        // The card is checked first. Order: cvCover, ivCover, tvAuthor, tvDesc, tvDot, tvHot,
        // tvName.
        CardView cvCover = exception.findViewById(R.id.cv_cover);
        if (cvCover == null) {
            missingId = "cvCover";
        } else {
            // iv_cover and tv_desc are resolved under com.torbedor.read.storyroom, the other IDs
            // under com.torbedor.read. All of them must be present in item_author_books.
            ImageView ivCover = exception.findViewById(R.id.iv_cover);
            if (ivCover == null) {
                missingId = "ivCover";
            } else {
                TextView tvAuthor = exception.findViewById(R.id.tv_author);
                if (tvAuthor == null) {
                    missingId = "tvAuthor";
                } else {
                    TextView tvDesc = exception.findViewById(R.id.tv_desc);
                    if (tvDesc == null) {
                        missingId = "tvDesc";
                    } else {
                        TextView tvDot = exception.findViewById(R.id.tv_dot);
                        if (tvDot == null) {
                            missingId = "tvDot";
                        } else {
                            // For example, if only tv_hot and tv_name are missing, the first five
                            // lookups succeed and the exception names tvHot.
                            TextView tvHot = exception.findViewById(R.id.tv_hot);
                            if (tvHot == null) {
                                missingId = "tvHot";
                            } else {
                                TextView tvName = exception.findViewById(R.id.tv_name);
                                if (tvName == null) {
                                    missingId = "tvName";
                                } else {
                                    // The argument order must match the constructor, which assigns
                                    // each view to the field of the same name.
                                    return new ItemAuthorBooksBinding(
                                            (ConstraintLayout) exception,
                                            cvCover,
                                            ivCover,
                                            tvAuthor,
                                            tvDesc,
                                            tvDot,
                                            tvHot,
                                            tvName
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ";
        // The message names one view at a time, so a layout missing several IDs reports them one
        // per failed call.
        throw new NullPointerException(message.concat(missingId));
    }
}
