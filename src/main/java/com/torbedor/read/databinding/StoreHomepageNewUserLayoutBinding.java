/*
 * Binds the store_homepage_new_user_layout tree, a LinearLayout root with a TextView, a
 * LinearLayout and a RecyclerView below it, into final fields. The inflate overloads create the
 * tree from that resource and hand the root to bind. bind finds the three IDs in order and either
 * builds the binding or throws, naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreHomepageNewUserLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView idNewUserTitle;

  @NonNull
  public final LinearLayout layoutNewUser;

  /**
   * Only the widget is referenced here; it shows no items until a caller gives it a layout manager
   * and an adapter.
   */
  @NonNull
  public final RecyclerView rlNewUserBlock;

  public StoreHomepageNewUserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idNewUserTitle, @NonNull LinearLayout layoutNewUser,
      @NonNull RecyclerView rlNewUserBlock) {
    this.rootView = rootView;
    this.idNewUserTitle = idNewUserTitle;
    this.layoutNewUser = layoutNewUser;
    this.rlNewUserBlock = rlNewUserBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHomepageNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomepageNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.store_homepage_new_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHomepageNewUserLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is named in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.id_new_user_title;
      TextView idNewUserTitle = rootView.findViewById(id);
      if (idNewUserTitle == null) {
        missingId = "idNewUserTitle";
        break missingId;
      }

      id = R.id.layout_new_user;
      LinearLayout layoutNewUser = rootView.findViewById(id);
      if (layoutNewUser == null) {
        missingId = "layoutNewUser";
        break missingId;
      }

      id = R.id.rl_new_user_block;
      RecyclerView rlNewUserBlock = rootView.findViewById(id);
      if (rlNewUserBlock == null) {
        missingId = "rlNewUserBlock";
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // even though all three children were found.
      return new StoreHomepageNewUserLayoutBinding((LinearLayout) rootView, idNewUserTitle,
          layoutNewUser, rlNewUserBlock);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
