/*
 * Binds the rank_rule_layout resource, a LinearLayout root holding a rule text and an
 * AppCompatImageView. The inflate overloads inflate the layout and pass its root to bind, which
 * finds both children in order and builds the binding, or throws a NullPointerException naming the
 * first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RankRuleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ruleText;

  /**
   * Typed as AppCompatImageView, so the view under rank_type_image must be that class or a
   * subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView typeImage;

  public RankRuleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView ruleText,
      @NonNull AppCompatImageView typeImage) {
    this.rootView = rootView;
    this.ruleText = ruleText;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankRuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_rule_layout, parent, false);
    // addView is called on parent, so setting attachToParent to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankRuleLayoutBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view currently being looked up, for the error message.
    String missingId;
    missingId: {
      missingId = "rankRuleTxt";
      TextView ruleText = rootView.findViewById(R.id.rank_rule_txt);
      if (ruleText == null) {
        break missingId;
      }

      missingId = "rankTypeImage";
      AppCompatImageView typeImage = rootView.findViewById(R.id.rank_type_image);
      if (typeImage == null) {
        break missingId;
      }

      return new RankRuleLayoutBinding((LinearLayout) rootView, ruleText, typeImage);
    }
    // For instance, a tree with rank_rule_txt but no rank_type_image fails with the name
    // rankTypeImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
