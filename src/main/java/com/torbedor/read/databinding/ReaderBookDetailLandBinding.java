/*
 * Binds the reader_book_detail_land layout's cover image and book name to typed fields. inflate
 * attaches the layout to a required parent and binds against that parent. bind finds both views by
 * id and throws a NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class ReaderBookDetailLandBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final AppCompatTextView tvBookName;

    public ReaderBookDetailLandBinding(@NonNull View rootView,
            @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvBookName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvBookName = tvBookName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderBookDetailLandBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Without a parent, the inflated views would not be attached, and bind would have no root
        // to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.reader_book_detail_land, parent);
        return bind(parent);
    }

    @NonNull
    public static ReaderBookDetailLandBinding bind(@NonNull View rootView) {
        // Each lookup records the name of its view, which is reported if the view is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.iv_cover;
            missingId = "ivCover";
            ShapeableImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_book_name;
            missingId = "tvBookName";
            AppCompatTextView tvBookName = rootView.findViewById(id);
            if (tvBookName == null) {
                break missingId;
            }

            // Reached only when both views were found. A missing cover stops the method before
            // tvBookName is looked up.
            return new ReaderBookDetailLandBinding(rootView, ivCover, tvBookName);
        }
        // The message names ivCover or tvBookName, whichever lookup broke out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
