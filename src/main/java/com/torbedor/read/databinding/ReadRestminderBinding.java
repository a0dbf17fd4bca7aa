/*
 * Binds the read_restminder layout, exposing its LinearLayout root, a nested LinearLayout, two
 * ImageViews and a CheckBox through final fields. inflate builds the view tree and defers to bind,
 * which resolves the four children in declaration order. bind returns the binding only when every
 * child is found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadRestminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgRemain;

  @NonNull
  public final ImageView restCup;

  @NonNull
  public final CheckBox restminderNoId;

  @NonNull
  public final ImageView yesBtnId;

  public ReadRestminderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgRemain,
      @NonNull ImageView restCup, @NonNull CheckBox restminderNoId, @NonNull ImageView yesBtnId) {
    this.rootView = rootView;
    this.bgRemain = bgRemain;
    this.restCup = restCup;
    this.restminderNoId = restminderNoId;
    this.yesBtnId = yesBtnId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRestminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRestminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent can still provide layout params. It is added
    // to the parent explicitly only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.read_restminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadRestminderBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    // missingId is overwritten just before each lookup, so at the throw it holds the name of the
    // lookup that failed; every earlier lookup succeeded.
    missingId: {
      missingId = "bgRemain";
      LinearLayout bgRemain = rootView.findViewById(R.id.bg_remain);
      if (bgRemain == null) {
        break missingId;
      }

      missingId = "restCup";
      ImageView restCup = rootView.findViewById(R.id.rest_cup);
      if (restCup == null) {
        break missingId;
      }

      missingId = "restminderNoId";
      CheckBox restminderNoId = rootView.findViewById(R.id.restminder_no_id);
      if (restminderNoId == null) {
        break missingId;
      }

      missingId = "yesBtnId";
      ImageView yesBtnId = rootView.findViewById(R.id.yes_btn_id);
      if (yesBtnId == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; any other view type makes this cast throw.
      return new ReadRestminderBinding((LinearLayout) rootView, bgRemain, restCup, restminderNoId,
          yesBtnId);
    }
    // The message carries the Java field name, such as "restminderNoId", rather than the resource
    // name restminder_no_id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
