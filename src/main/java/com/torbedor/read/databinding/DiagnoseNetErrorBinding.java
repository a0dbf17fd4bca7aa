/*
 * Binds the diagnose_net_error layout, a ScrollView root holding one Button, and exposes that
 * button as netErrorButton. Both inflate overloads end in bind, which checks that the button
 * exists before building the instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DiagnoseNetErrorBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button netErrorButton;

  public DiagnoseNetErrorBinding(@NonNull ScrollView rootView, @NonNull Button netErrorButton) {
    this.rootView = rootView;
    this.netErrorButton = netErrorButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnoseNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnoseNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnose_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnoseNetErrorBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block. A missing bt_net_error throws at once with
    // "Missing required view with ID: btNetError", and a root that is not a ScrollView fails at
    // the cast below with ClassCastException.
    Button netErrorButton = rootView.findViewById(R.id.bt_net_error);
    if (netErrorButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btNetError"));
    }
    return new DiagnoseNetErrorBinding((ScrollView) rootView, netErrorButton);
  }
}
