/*
 * Binds R.layout.layout_read_bottom_ad_close_window, a LinearLayout root holding a Button and a
 * TextView, to typed final fields. inflate builds the tree and passes its root to bind, which
 * finds both children by id and constructs the object. It fails with NullPointerException naming
 * the first child not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutReadBottomAdCloseWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnWatchReward;

  @NonNull
  public final TextView tvWatchReward;

  public LayoutReadBottomAdCloseWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWatchReward, @NonNull TextView tvWatchReward) {
    this.rootView = rootView;
    this.btnWatchReward = btnWatchReward;
    this.tvWatchReward = tvWatchReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; adding the root to it happens in
    // the next step.
    View root = inflater.inflate(R.layout.layout_read_bottom_ad_close_window, parent, false);
    // attachToParent requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadBottomAdCloseWindowBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_watch_reward;
      missingId = "btnWatchReward";
      // The cast fails with ClassCastException if the view with this id is not a Button.
      Button btnWatchReward = (Button) rootView.findViewById(id);
      if (btnWatchReward == null) {
        break missingId;
      }

      id = R.id.tv_watch_reward;
      missingId = "tvWatchReward";
      TextView tvWatchReward = (TextView) rootView.findViewById(id);
      if (tvWatchReward == null) {
        break missingId;
      }

      // Reached only when both lookups found their views.
      return new LayoutReadBottomAdCloseWindowBinding((LinearLayout) rootView, btnWatchReward,
          tvWatchReward);
    }
    // Only a break reaches this line. A null second lookup, for example, gives "Missing required
    // view with ID: tvWatchReward".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
