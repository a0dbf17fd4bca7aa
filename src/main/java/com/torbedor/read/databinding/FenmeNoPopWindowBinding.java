/*
 * Wraps the view tree inflated from R.layout.mast_card_pop_window so callers get its root
 * ConstraintLayout and the ProgressWebView inside it as typed fields. Both inflate overloads build
 * the tree and hand it to bind, which looks up the child view. It returns a binding when the child
 * is found and otherwise throws a NullPointerException naming the missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.read.R;

public final class FenmeNoPopWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressWebView webView;

  public FenmeNoPopWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenmeNoPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FenmeNoPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from parent
    // without attaching it; attaching happens below instead, so attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.mast_card_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenmeNoPopWindowBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    missingId: {
      missingId = "webivewId";
      ProgressWebView webView = rootView.findViewById(R.id.webivew_id);
      if (webView == null) {
        break missingId;
      }

      return new FenmeNoPopWindowBinding((ConstraintLayout) rootView, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
