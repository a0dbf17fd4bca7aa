/*
 * Binds the bookshelf_pull_header_ad_layout tree: a ConstraintLayout root with a nested
 * ConstraintLayout, a close Button, an AppCompatImageView, a LinearLayout, title and body
 * TextViews, and a FrameLayout for media. inflate builds the tree and passes it to bind. bind
 * finds all seven children by ID before constructing the binding, and otherwise throws with the
 * first absent name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookshelfPullHeaderAdLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShelfAdClose;

  @NonNull
  public final ConstraintLayout clBookshelfAd;

  @NonNull
  public final AppCompatImageView maxViewIdClose;

  @NonNull
  public final LinearLayout maxViewIdOptionsView;

  @NonNull
  public final TextView tvShelfAdBody;

  @NonNull
  public final TextView tvShelfAdTitle;

  @NonNull
  public final FrameLayout viewShelfAdMedia;

  /**
   * Fields are assigned exactly as passed with no checks, so non-null values depend on the caller.
   * bind supplies only views it has found.
   */
  public BookshelfPullHeaderAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShelfAdClose, @NonNull ConstraintLayout clBookshelfAd,
      @NonNull AppCompatImageView maxViewIdClose, @NonNull LinearLayout maxViewIdOptionsView,
      @NonNull TextView tvShelfAdBody, @NonNull TextView tvShelfAdTitle,
      @NonNull FrameLayout viewShelfAdMedia) {
    this.rootView = rootView;
    this.btnShelfAdClose = btnShelfAdClose;
    this.clBookshelfAd = clBookshelfAd;
    this.maxViewIdClose = maxViewIdClose;
    this.maxViewIdOptionsView = maxViewIdOptionsView;
    this.tvShelfAdBody = tvShelfAdBody;
    this.tvShelfAdTitle = tvShelfAdTitle;
    this.viewShelfAdMedia = viewShelfAdMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfPullHeaderAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from the inflater and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfPullHeaderAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still shapes the root's layout
    // params. addView attaches only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.bookshelf_pull_header_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfPullHeaderAdLayoutBinding bind(@NonNull View rootView) {
    // The first child view that is not found is reported by name.
    String missingId;
    // A missing view sets missingId and breaks to the throw after the block, skipping all later
    // lookups. The return inside the block is reached only when every view is found.
    missingId: {
      Button btnShelfAdClose = (Button) rootView.findViewById(R.id.btn_shelf_ad_close);
      if (btnShelfAdClose == null) {
        missingId = "btnShelfAdClose";
        break missingId;
      }

      ConstraintLayout clBookshelfAd = (ConstraintLayout) rootView.findViewById(R.id.cl_bookshelf_ad);
      if (clBookshelfAd == null) {
        missingId = "clBookshelfAd";
        break missingId;
      }

      // Casts assume the XML classes match these field types. A mismatch raises
      // ClassCastException, not the missing-view exception.
      AppCompatImageView maxViewIdClose = (AppCompatImageView) rootView.findViewById(R.id.max_view_id_close);
      if (maxViewIdClose == null) {
        missingId = "maxViewIdClose";
        break missingId;
      }

      LinearLayout maxViewIdOptionsView = (LinearLayout) rootView.findViewById(R.id.max_view_id_options_view);
      if (maxViewIdOptionsView == null) {
        missingId = "maxViewIdOptionsView";
        break missingId;
      }

      TextView tvShelfAdBody = (TextView) rootView.findViewById(R.id.tv_shelf_ad_body);
      if (tvShelfAdBody == null) {
        missingId = "tvShelfAdBody";
        break missingId;
      }

      TextView tvShelfAdTitle = (TextView) rootView.findViewById(R.id.tv_shelf_ad_title);
      if (tvShelfAdTitle == null) {
        missingId = "tvShelfAdTitle";
        break missingId;
      }

      FrameLayout viewShelfAdMedia = (FrameLayout) rootView.findViewById(R.id.view_shelf_ad_media);
      if (viewShelfAdMedia == null) {
        missingId = "viewShelfAdMedia";
        break missingId;
      }

      return new BookshelfPullHeaderAdLayoutBinding((ConstraintLayout) rootView, btnShelfAdClose,
          clBookshelfAd, maxViewIdClose, maxViewIdOptionsView, tvShelfAdBody, tvShelfAdTitle,
          viewShelfAdMedia);
    }
    // For example, with only tv_shelf_ad_title absent, the first five lookups succeed and the
    // message ends in tvShelfAdTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
