/*
 * Binds the item_launcher_ad_count_down layout, whose root is itself a TextView, and exposes that
 * root together with the view found under the tv_skip id. The inflate overloads create the view
 * and pass it to bind, which performs the single lookup.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemLauncherAdCountDownBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView skip;

  public ItemLauncherAdCountDownBinding(@NonNull TextView rootView, @NonNull TextView skip) {
    this.rootView = rootView;
    this.skip = skip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLauncherAdCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLauncherAdCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the view joins the parent only through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_launcher_ad_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLauncherAdCountDownBinding bind(@NonNull View rootView) {
    // A TextView has no children, so findViewById can only succeed when the root itself carries
    // the tv_skip id. In that case skip and rootView are the same view. Because only one view is
    // required, a single check replaces the labelled-block pattern.
    TextView skip = rootView.findViewById(R.id.tv_skip);
    if (skip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvSkip"));
    }

    // Fails with ClassCastException if the root is not a TextView.
    return new ItemLauncherAdCountDownBinding((TextView) rootView, skip);
  }
}
