/*
 * Gives typed access to the views of soft_update_des: a close image, a ListView, a submit button
 * and a version TextView under a LinearLayout root. The inflate overloads inflate that resource
 * and pass it to bind. bind checks the four children in order and builds the holder only if every
 * one is present. Otherwise it throws a NullPointerException whose message ends in the name set
 * before the failed lookup.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SoftUpdateDesBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it, and it is what callers place in a container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dialogPublicTopBarTitleClose;

  @NonNull
  public final ListView softUpdateListView;

  @NonNull
  public final Button softUpdateSubmit;

  @NonNull
  public final TextView softUpdateTitleVersion;

  public SoftUpdateDesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogPublicTopBarTitleClose, @NonNull ListView softUpdateListView,
      @NonNull Button softUpdateSubmit, @NonNull TextView softUpdateTitleVersion) {
    this.rootView = rootView;
    this.dialogPublicTopBarTitleClose = dialogPublicTopBarTitleClose;
    this.softUpdateListView = softUpdateListView;
    this.softUpdateSubmit = softUpdateSubmit;
    this.softUpdateTitleVersion = softUpdateTitleVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftUpdateDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftUpdateDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, root is always the inflated view. The optional
    // addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.soft_update_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftUpdateDesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    String missingId;
    // A break at any check goes straight to the throw, so later lookups are skipped once one child
    // is missing.
    missingId: {
      missingId = "dialogPublicTopBarTitleClose";
      ImageView dialogPublicTopBarTitleClose =
          (ImageView) rootView.findViewById(R.id.dialog_public_top_bar_title_close);
      if (dialogPublicTopBarTitleClose == null) {
        break missingId;
      }

      // The reported name here is "softUpdateListViewId", which follows the resource ID
      // soft_update_listViewId. It differs from the field name softUpdateListView, so a message
      // naming it refers to this lookup.
      missingId = "softUpdateListViewId";
      ListView softUpdateListView = (ListView) rootView.findViewById(R.id.soft_update_listViewId);
      if (softUpdateListView == null) {
        break missingId;
      }

      missingId = "softUpdateSubmit";
      Button softUpdateSubmit = (Button) rootView.findViewById(R.id.soft_update_submit);
      if (softUpdateSubmit == null) {
        break missingId;
      }

      missingId = "softUpdateTitleVersion";
      TextView softUpdateTitleVersion = (TextView) rootView.findViewById(R.id.soft_update_title_version);
      if (softUpdateTitleVersion == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast of rootView still requires a
      // LinearLayout.
      return new SoftUpdateDesBinding((LinearLayout) rootView, dialogPublicTopBarTitleClose,
          softUpdateListView, softUpdateSubmit, softUpdateTitleVersion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
