/*
 * Binds the tip_text_popup_window_layout layout, a ConstraintLayout root with an image view, a
 * nested ConstraintLayout and a text view. inflate loads it and optionally attaches it to a
 * parent, then bind resolves the three children by id in field order. bind either returns the
 * holder or throws a NullPointerException naming the first view not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class TipTextPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ConstraintLayout tipRootView;

  @NonNull
  public final TextView tipText;

  public TipTextPopupWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ConstraintLayout tipRootView,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.tipRootView = tipRootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true reaches parent.addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.tip_text_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // The reported name delettIvId follows the id's spelling; the field is deleteIcon.
      missingId = "delettIvId";
      ImageView deleteIcon = (ImageView) rootView.findViewById(R.id.delett_iv_id);
      if (deleteIcon == null) {
        break missingId;
      }

      missingId = "tipRootView";
      // findViewById checks the root before its children, so if the root itself carries this id,
      // tipRootView and rootView are the same object.
      ConstraintLayout tipRootView = (ConstraintLayout) rootView.findViewById(R.id.tip_root_view);
      if (tipRootView == null) {
        break missingId;
      }

      missingId = "tipTextId";
      TextView tipText = (TextView) rootView.findViewById(R.id.tip_text_id);
      if (tipText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new TipTextPopupWindowLayoutBinding((ConstraintLayout) rootView, deleteIcon,
          tipRootView, tipText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
