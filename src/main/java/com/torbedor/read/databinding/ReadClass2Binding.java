/*
 * Binds a layout rooted in a ScrollView and exposes its class_body LinearLayout. Both inflate
 * overloads funnel into bind, which finds the child by ID and casts the root, so the layout file
 * and these casts must agree in type.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadClass2Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout classBody;

  public ReadClass2Binding(@NonNull ScrollView rootView, @NonNull LinearLayout classBody) {
    this.rootView = rootView;
    this.classBody = classBody;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadClass2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadClass2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it;
    // attaching happens next, only when asked, and then needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.read_class2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadClass2Binding bind(@NonNull View rootView) {
    View view = rootView.findViewById(R.id.class_body);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("classBody"));
    }
    LinearLayout classBody = (LinearLayout) view;

    return new ReadClass2Binding((ScrollView) rootView, classBody);
  }
}
