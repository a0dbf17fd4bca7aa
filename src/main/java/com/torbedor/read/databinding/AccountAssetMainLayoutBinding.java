/*
 * Binds the account_asset_main_layout, whose root and single child container are both
 * FragmentFrameLayout. inflate builds the view tree and bind looks up the container, returning a
 * holder or throwing when it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class AccountAssetMainLayoutBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  @NonNull
  public final FragmentFrameLayout accountAssetMainContainer;

  public AccountAssetMainLayoutBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout accountAssetMainContainer) {
    this.rootView = rootView;
    this.accountAssetMainContainer = accountAssetMainContainer;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountAssetMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountAssetMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.account_asset_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountAssetMainLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.account_asset_main_container;
      missingId = "accountAssetMainContainer";
      // findViewById checks the root before its children, so if the root itself carried
      // account_asset_main_container, both fields would point to the same object.
      FragmentFrameLayout accountAssetMainContainer = rootView.findViewById(id);
      if (accountAssetMainContainer == null) {
        break missingId;
      }

      // The root must itself be a FragmentFrameLayout or this cast throws ClassCastException.
      return new AccountAssetMainLayoutBinding((FragmentFrameLayout) rootView,
          accountAssetMainContainer);
    }
    // With a single lookup, the message can only name accountAssetMainContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
