/*
 * Gives typed access to the search_localbook_foot layout, whose RelativeLayout root holds a single
 * button. inflate builds the tree and passes it to bind, which finds the button by id or throws a
 * NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SearchLocalbookFootBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btGoCity;

  public SearchLocalbookFootBinding(@NonNull RelativeLayout rootView, @NonNull Button btGoCity) {
    this.rootView = rootView;
    this.btGoCity = btGoCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocalbookFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocalbookFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.search_localbook_foot, parent, false);
    // A null parent with this flag set fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocalbookFootBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "btGoCity";
      Button btGoCity = rootView.findViewById(R.id.bt_go_city);
      if (btGoCity == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; otherwise a ClassCastException
      // follows.
      return new SearchLocalbookFootBinding((RelativeLayout) rootView, btGoCity);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
