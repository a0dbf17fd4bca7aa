/*
 * Binds the store_19_auth layout, a LinearLayout holding one text view, to a typed holder; inflate
 * leads to bind, which finds tv_store_auth or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class Store19AuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreAuth;

  public Store19AuthBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreAuth) {
    this.rootView = rootView;
    this.tvStoreAuth = tvStoreAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Store19AuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Store19AuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding through addView separately means bind always
    // receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.store_19_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Store19AuthBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_store_auth;
      missingId = "tvStoreAuth";
      // The assignment casts to TextView, so any TextView subclass under this id also binds.
      TextView tvStoreAuth = rootView.findViewById(id);
      if (tvStoreAuth == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new Store19AuthBinding((LinearLayout) rootView, tvStoreAuth);
    }
    // Reached only through break, giving "Missing required view with ID: tvStoreAuth".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
