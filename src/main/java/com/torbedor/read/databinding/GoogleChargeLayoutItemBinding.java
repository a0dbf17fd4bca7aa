/*
 * Turns the google_charge_layout_item layout into a set of typed view references. inflate builds
 * the view tree and hands the root to bind. bind looks up eight child views by ID under a
 * ConstraintLayout root and passes them to the constructor. A binding is returned only when every
 * lookup succeeds; the first missing view stops the search with a NullPointerException that names
 * it. All fields are final, so an instance stays tied to the one tree it was bound from.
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

public final class GoogleChargeLayoutItemBinding implements ViewBinding {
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
   * Stores the references exactly as given, with no checks of its own; bind is the path that
   * confirms each view exists before calling this.
   */
  public GoogleChargeLayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull View layerPrice,
      @NonNull TextView tvCoinNum, @NonNull TextView tvCoins, @NonNull TextView tvIvouchersNum,
      @NonNull TextView tvLimitTag, @NonNull TextView tvPrice, @NonNull TextView tvPriceBase,
      @NonNull TextView tvTag) {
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
  public static GoogleChargeLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no parent to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleChargeLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the view is added by hand afterward, so when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.google_charge_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleChargeLayoutItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Labeled block: a failed lookup breaks out to the throw after the block and skips the
    // constructor, so reaching the return means all eight views were found.
    missingId: {
      missingId = "layerPrice";
      View layerPrice = rootView.findViewById(R.id.layer_price);
      if (layerPrice == null) {
        break missingId;
      }

      missingId = "tvCoinNum";
      // A view found at this ID that is not a TextView fails this cast with ClassCastException,
      // not with the missing-view error.
      TextView tvCoinNum = (TextView) rootView.findViewById(R.id.tv_coin_num);
      if (tvCoinNum == null) {
        break missingId;
      }

      missingId = "tvCoins";
      TextView tvCoins = (TextView) rootView.findViewById(R.id.tv_coins);
      if (tvCoins == null) {
        break missingId;
      }

      missingId = "tvIvouchersNum";
      TextView tvIvouchersNum = (TextView) rootView.findViewById(R.id.tv_ivouchers_num);
      if (tvIvouchersNum == null) {
        break missingId;
      }

      missingId = "tvLimitTag";
      TextView tvLimitTag = (TextView) rootView.findViewById(R.id.tv_limit_tag);
      if (tvLimitTag == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvPriceBase";
      TextView tvPriceBase = (TextView) rootView.findViewById(R.id.tv_price_base);
      if (tvPriceBase == null) {
        break missingId;
      }

      missingId = "tvTag";
      TextView tvTag = (TextView) rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new GoogleChargeLayoutItemBinding((ConstraintLayout) rootView, layerPrice, tvCoinNum,
          tvCoins, tvIvouchersNum, tvLimitTag, tvPrice, tvPriceBase, tvTag);
    }
    // missingId holds the name set just before the failed lookup: if only tv_price is absent, the
    // first five lookups pass and the message ends with tvPrice. Views after the first missing one
    // are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
