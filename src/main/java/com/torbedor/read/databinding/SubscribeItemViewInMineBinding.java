/*
 * Binds subscribe_item_view_in_mine, a ConstraintLayout with status, update and title text views.
 * Inflating produces the tree, and bind finds the three children, failing on the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubscribeItemViewInMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView update;

  @NonNull
  public final AppCompatTextView idTitle;

  public SubscribeItemViewInMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView update,
      @NonNull AppCompatTextView idTitle) {
    this.rootView = rootView;
    this.status = status;
    this.update = update;
    this.idTitle = idTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeItemViewInMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeItemViewInMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, attaching is deferred to addView below; passing true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.subscribe_item_view_in_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeItemViewInMineBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so that a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "subscribeStatus";
      AppCompatTextView status = (AppCompatTextView) rootView.findViewById(R.id.subscribe_status);
      if (status == null) {
        break missingId;
      }

      missingId = "subscribeUpdate";
      AppCompatTextView update = (AppCompatTextView) rootView.findViewById(R.id.subscribe_update);
      if (update == null) {
        break missingId;
      }

      // This lookup uses the same ID, subscribed_id_title, as SubscribeItemViewBinding does, so
      // both bindings report "subscribedIdTitle" when it is absent.
      missingId = "subscribedIdTitle";
      AppCompatTextView idTitle = (AppCompatTextView) rootView.findViewById(R.id.subscribed_id_title);
      if (idTitle == null) {
        break missingId;
      }

      // The fields status and update drop the subscribe prefix that the reported names keep; the
      // root must be a ConstraintLayout.
      return new SubscribeItemViewInMineBinding((ConstraintLayout) rootView, status, update,
          idTitle);
    }
    // For example, a tree lacking R.id.subscribe_update throws with a message ending in
    // "subscribeUpdate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
