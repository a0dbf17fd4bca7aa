/*
 * Binds the upload_icon_album layout: a LinearLayout root holding a title bar built from
 * ThemeRelativeLayout, ImageView_EX_TH and TitleTextView views, a GridView, and a LinearLayout
 * with a TextView. inflate creates the tree, and bind finds the nine children by resource ID, in
 * the order the fields are declared, before handing them to the constructor. A binding is returned
 * only when every lookup succeeds; otherwise the NullPointerException names the first view not
 * found. The root and children are kept in public final fields for the life of the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

public final class UploadIconAlbumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ThemeRelativeLayout publicTitleLayoutID;

  @NonNull
  public final ImageView_EX_TH publicTopBtnL;

  @NonNull
  public final TitleTextView publicTopBtnR;

  @NonNull
  public final LinearLayout publicTopLeft;

  @NonNull
  public final LinearLayout publicTopRight;

  @NonNull
  public final TitleTextView publicTopTextId;

  @NonNull
  public final GridView uploadIconGridview;

  @NonNull
  public final LinearLayout uploadIconNoPhotoLl;

  @NonNull
  public final TextView uploadIconNoPhotoTv;

  /**
   * Stores the ten views as given without null checks; bind performs those before calling it.
   */
  public UploadIconAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeRelativeLayout publicTitleLayoutID, @NonNull ImageView_EX_TH publicTopBtnL,
      @NonNull TitleTextView publicTopBtnR, @NonNull LinearLayout publicTopLeft,
      @NonNull LinearLayout publicTopRight, @NonNull TitleTextView publicTopTextId,
      @NonNull GridView uploadIconGridview, @NonNull LinearLayout uploadIconNoPhotoLl,
      @NonNull TextView uploadIconNoPhotoTv) {
    this.rootView = rootView;
    this.publicTitleLayoutID = publicTitleLayoutID;
    this.publicTopBtnL = publicTopBtnL;
    this.publicTopBtnR = publicTopBtnR;
    this.publicTopLeft = publicTopLeft;
    this.publicTopRight = publicTopRight;
    this.publicTopTextId = publicTopTextId;
    this.uploadIconGridview = uploadIconGridview;
    this.uploadIconNoPhotoLl = uploadIconNoPhotoLl;
    this.uploadIconNoPhotoTv = uploadIconNoPhotoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIconAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent LayoutParams and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually, so the binding's root is the inflated LinearLayout,
    // never parent.
    View root = inflater.inflate(R.layout.upload_icon_album, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconAlbumBinding bind(@NonNull View rootView) {
    // Each missing view records its field name and leaves the block.
    String missingId;
    missingId: {
      // The IDs mix letter case, such as public_title_layout_ID and public_top_text_Id, and the
      // failure labels follow them as "publicTitleLayoutID" and "publicTopTextId".
      ThemeRelativeLayout publicTitleLayoutID = rootView.findViewById(R.id.public_title_layout_ID);
      if (publicTitleLayoutID == null) {
        missingId = "publicTitleLayoutID";
        break missingId;
      }

      ImageView_EX_TH publicTopBtnL = rootView.findViewById(R.id.public_top_btn_l);
      if (publicTopBtnL == null) {
        missingId = "publicTopBtnL";
        break missingId;
      }

      TitleTextView publicTopBtnR = rootView.findViewById(R.id.public_top_btn_r);
      if (publicTopBtnR == null) {
        missingId = "publicTopBtnR";
        break missingId;
      }

      // publicTopLeft and publicTopRight are both LinearLayouts looked up from the root's whole
      // subtree, so each only has to exist somewhere under the root.
      LinearLayout publicTopLeft = rootView.findViewById(R.id.public_top_left);
      if (publicTopLeft == null) {
        missingId = "publicTopLeft";
        break missingId;
      }

      LinearLayout publicTopRight = rootView.findViewById(R.id.public_top_right);
      if (publicTopRight == null) {
        missingId = "publicTopRight";
        break missingId;
      }

      TitleTextView publicTopTextId = rootView.findViewById(R.id.public_top_text_Id);
      if (publicTopTextId == null) {
        missingId = "publicTopTextId";
        break missingId;
      }

      // Only the GridView's presence and type are checked; its adapter and contents are left to
      // the caller.
      GridView uploadIconGridview = rootView.findViewById(R.id.upload_icon_gridview);
      if (uploadIconGridview == null) {
        missingId = "uploadIconGridview";
        break missingId;
      }

      LinearLayout uploadIconNoPhotoLl = rootView.findViewById(R.id.upload_icon_no_photo_ll);
      if (uploadIconNoPhotoLl == null) {
        missingId = "uploadIconNoPhotoLl";
        break missingId;
      }

      TextView uploadIconNoPhotoTv = rootView.findViewById(R.id.upload_icon_no_photo_tv);
      if (uploadIconNoPhotoTv == null) {
        missingId = "uploadIconNoPhotoTv";
        break missingId;
      }

      // All nine children are non-null at this point. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new UploadIconAlbumBinding((LinearLayout) rootView, publicTitleLayoutID, publicTopBtnL,
          publicTopBtnR, publicTopLeft, publicTopRight, publicTopTextId, uploadIconGridview,
          uploadIconNoPhotoLl, uploadIconNoPhotoTv);
    }
    // Example: a tree lacking upload_icon_no_photo_tv but holding everything else throws "Missing
    // required view with ID: uploadIconNoPhotoTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
