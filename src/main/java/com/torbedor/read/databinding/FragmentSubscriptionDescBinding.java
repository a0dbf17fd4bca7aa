/*
 * Gives typed, non-null access to the views of the fragment_subscription_desc layout, whose root
 * is a ConstraintLayout. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up fourteen child views by id in a fixed order and builds the binding only when every one is
 * found; the first absent view stops the search and is reported by name in a NullPointerException.
 * All fields are final and set once, so a binding keeps pointing at the view tree it was built
 * from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ScaleImageView;

/**
 * The two image fields are typed ScaleImageView, so the layout must declare that type at iv_desc_3
 * and iv_desc_5; any other type fails with a ClassCastException in bind rather than with a null.
 */
public final class FragmentSubscriptionDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScaleImageView ivDesc3;

  @NonNull
  public final ScaleImageView ivDesc5;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvDesc5;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvTitle;

  public FragmentSubscriptionDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ScaleImageView ivDesc3, @NonNull ScaleImageView ivDesc5,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3,
      @NonNull TextView tvDesc4, @NonNull TextView tvDesc5, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
      @NonNull TextView tvLabel5, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDesc3 = ivDesc3;
    this.ivDesc5 = ivDesc5;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvDesc5 = tvDesc5;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflate with true would return the parent
    // rather than the layout's root; the parent still supplies layout params, and the attach
    // happens by hand below so bind always receives the layout root. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_subscription_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDescBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name that is reported if the view is missing.
    String missingId;
    // The labeled block lets any failed lookup jump past the constructor straight to the throw,
    // with missingId still holding the name set just before that lookup. For example, if tv_desc_2
    // is absent, the first four lookups succeed, missingId is "tvDesc2" at the break, and later
    // lookups never run.
    missingId: {
      missingId = "ivBack";
      // This id comes from com.torbedor.read.storyroom.R, not the app's R. The layout must carry
      // that package's iv_back id, or the lookup fails.
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivDesc3";
      ScaleImageView ivDesc3 = rootView.findViewById(R.id.iv_desc_3);
      if (ivDesc3 == null) {
        break missingId;
      }

      missingId = "ivDesc5";
      ScaleImageView ivDesc5 = rootView.findViewById(R.id.iv_desc_5);
      if (ivDesc5 == null) {
        break missingId;
      }

      missingId = "tvDesc1";
      TextView tvDesc1 = rootView.findViewById(R.id.tv_desc_1);
      if (tvDesc1 == null) {
        break missingId;
      }

      missingId = "tvDesc2";
      TextView tvDesc2 = rootView.findViewById(R.id.tv_desc_2);
      if (tvDesc2 == null) {
        break missingId;
      }

      missingId = "tvDesc3";
      TextView tvDesc3 = rootView.findViewById(R.id.tv_desc_3);
      if (tvDesc3 == null) {
        break missingId;
      }

      missingId = "tvDesc4";
      TextView tvDesc4 = rootView.findViewById(R.id.tv_desc_4);
      if (tvDesc4 == null) {
        break missingId;
      }

      missingId = "tvDesc5";
      TextView tvDesc5 = rootView.findViewById(R.id.tv_desc_5);
      if (tvDesc5 == null) {
        break missingId;
      }

      missingId = "tvLabel1";
      TextView tvLabel1 = rootView.findViewById(R.id.tv_label_1);
      if (tvLabel1 == null) {
        break missingId;
      }

      missingId = "tvLabel2";
      TextView tvLabel2 = rootView.findViewById(R.id.tv_label_2);
      if (tvLabel2 == null) {
        break missingId;
      }

      missingId = "tvLabel3";
      TextView tvLabel3 = rootView.findViewById(R.id.tv_label_3);
      if (tvLabel3 == null) {
        break missingId;
      }

      missingId = "tvLabel4";
      TextView tvLabel4 = rootView.findViewById(R.id.tv_label_4);
      if (tvLabel4 == null) {
        break missingId;
      }

      missingId = "tvLabel5";
      TextView tvLabel5 = rootView.findViewById(R.id.tv_label_5);
      if (tvLabel5 == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The view given to bind must itself be a ConstraintLayout; any other root type fails here
      // with a ClassCastException even when all fourteen children exist.
      return new FragmentSubscriptionDescBinding((ConstraintLayout) rootView, ivBack, ivDesc3,
          ivDesc5, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvLabel1, tvLabel2, tvLabel3,
          tvLabel4, tvLabel5, tvTitle);
    }
    // Reached only through a break; the message carries the camel-case field name, not the
    // resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
