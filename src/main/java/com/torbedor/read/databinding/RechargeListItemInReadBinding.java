/*
 * Gives typed, non-null access to the root and eight child views of the recharge_list_item_in_read
 * layout. Both inflate methods build the view tree and hand its root to bind, which finds each
 * child by ID in a fixed order. bind can also wrap a tree that was inflated elsewhere. A binding
 * is created only when every child is found, so later code can use the fields without null checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeListItemInReadBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which casts it to ConstraintLayout; a root of any other type
   * fails with ClassCastException before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View layerPrice;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvIvouchersNum;

  @NonNull
  public final TextView tvLimitTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBase;

  @NonNull
  public final TextView tvTag;

  /**
   * Assigns the views without checking them, so a direct caller must supply non-null views itself;
   * bind is the path that verifies them.
   */
  public RechargeListItemInReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View layerPrice, @NonNull TextView tvCoinNum, @NonNull TextView tvCoins,
      @NonNull TextView tvIvouchersNum, @NonNull TextView tvLimitTag, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceBase, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.layerPrice = layerPrice;
    this.tvCoinNum = tvCoinNum;
    this.tvCoins = tvCoins;
    this.tvIvouchersNum = tvIvouchersNum;
    this.tvLimitTag = tvLimitTag;
    this.tvPrice = tvPrice;
    this.tvPriceBase = tvPriceBase;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeListItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item is returned detached, and the caller must add it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeListItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root instead of
    // parent, and parent, if given, only supplies layout params. The addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recharge_list_item_in_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeListItemInReadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    int id;
    String missingId;
    // The labeled block lets any failed lookup store a name and break past the return straight to
    // the throw; control reaches the return only when all eight lookups succeed. The order decides
    // the message: with both tvCoins and tvTag absent, the exception reads Missing required view
    // with ID: tvCoins.
    missingId: {
      id = R.id.layer_price;
      View layerPrice = rootView.findViewById(id);
      if (layerPrice == null) {
        missingId = "layerPrice";
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        missingId = "tvCoinNum";
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        missingId = "tvCoins";
        break missingId;
      }

      id = R.id.tv_ivouchers_num;
      TextView tvIvouchersNum = rootView.findViewById(id);
      if (tvIvouchersNum == null) {
        missingId = "tvIvouchersNum";
        break missingId;
      }

      id = R.id.tv_limit_tag;
      TextView tvLimitTag = rootView.findViewById(id);
      if (tvLimitTag == null) {
        missingId = "tvLimitTag";
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingId;
      }

      id = R.id.tv_price_base;
      TextView tvPriceBase = rootView.findViewById(id);
      if (tvPriceBase == null) {
        missingId = "tvPriceBase";
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        missingId = "tvTag";
        break missingId;
      }

      return new RechargeListItemInReadBinding((ConstraintLayout) rootView, layerPrice, tvCoinNum,
          tvCoins, tvIvouchersNum, tvLimitTag, tvPrice, tvPriceBase, tvTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
