/*
 * Wraps the book_image_pop layout: a FrameLayout root with a PinchImageView, two ImageViews and a
 * RelativeLayout. inflate makes the root without attaching, adds it to the parent when asked, and
 * binds it. bind finds bookImage, download, llShare and share in that order by ID and throws
 * naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

public final class BookImagePopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PinchImageView bookImage;

  @NonNull
  public final ImageView download;

  @NonNull
  public final RelativeLayout llShare;

  @NonNull
  public final ImageView share;

  public BookImagePopBinding(@NonNull FrameLayout rootView, @NonNull PinchImageView bookImage,
      @NonNull ImageView download, @NonNull RelativeLayout llShare, @NonNull ImageView share) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.download = download;
    this.llShare = llShare;
    this.share = share;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookImagePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookImagePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater hands back the FrameLayout root, which bind requires. The
    // parent here only supplies layout parameters, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.book_image_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookImagePopBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // If share alone is missing the message reads Missing required view with ID: share; with
    // download also missing it names download instead.
    missingId: {
      PinchImageView bookImage = rootView.findViewById(R.id.book_image);
      if (bookImage == null) {
        missingId = "bookImage";
        break missingId;
      }

      ImageView download = rootView.findViewById(R.id.download);
      if (download == null) {
        missingId = "download";
        break missingId;
      }

      RelativeLayout llShare = rootView.findViewById(R.id.llShare);
      if (llShare == null) {
        missingId = "llShare";
        break missingId;
      }

      ImageView share = rootView.findViewById(R.id.share);
      if (share == null) {
        missingId = "share";
        break missingId;
      }

      // All four were found; a root that is not a FrameLayout throws ClassCastException at this
      // cast.
      return new BookImagePopBinding((FrameLayout) rootView, bookImage, download, llShare, share);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
