/*
 * Binds the cartoon_bottom_info_layout views, a BatteryView and three text views, to typed fields.
 * inflate adds the views directly to the given parent and binds from that parent, so getRoot
 * returns the caller's ViewGroup, not a view created here. bind checks the four ids in declaration
 * order and throws on the first one that cannot be found beneath rootView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.BatteryView;
import com.torbedor.read.R;

public final class CartoonBottomInfoLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whichever view the lookups started from, which is the
   * parent passed to inflate when inflate is used.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BatteryView cartoonBottomInfoBattery;

  @NonNull
  public final TextView cartoonBottomInfoChapterTv;

  @NonNull
  public final TextView cartoonBottomInfoNetworkTv;

  @NonNull
  public final TextView cartoonBottomInfoTimeTv;

  public CartoonBottomInfoLayoutBinding(@NonNull View rootView,
      @NonNull BatteryView cartoonBottomInfoBattery, @NonNull TextView cartoonBottomInfoChapterTv,
      @NonNull TextView cartoonBottomInfoNetworkTv, @NonNull TextView cartoonBottomInfoTimeTv) {
    this.rootView = rootView;
    this.cartoonBottomInfoBattery = cartoonBottomInfoBattery;
    this.cartoonBottomInfoChapterTv = cartoonBottomInfoChapterTv;
    this.cartoonBottomInfoNetworkTv = cartoonBottomInfoNetworkTv;
    this.cartoonBottomInfoTimeTv = cartoonBottomInfoTimeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonBottomInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null; without this check, inflation would return a
    // detached view and bind(null) would then fail on its first findViewById call.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cartoon_bottom_info_layout, parent);
    // findViewById searches the whole subtree of parent, including any views it held before this
    // call.
    return bind(parent);
  }

  @NonNull
  public static CartoonBottomInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "cartoonBottomInfoBattery";
      BatteryView cartoonBottomInfoBattery =
          rootView.findViewById(R.id.cartoon_bottom_info_battery);
      if (cartoonBottomInfoBattery == null) {
        break missingId;
      }

      missingId = "cartoonBottomInfoChapterTv";
      TextView cartoonBottomInfoChapterTv =
          rootView.findViewById(R.id.cartoon_bottom_info_chapter_tv);
      if (cartoonBottomInfoChapterTv == null) {
        break missingId;
      }

      missingId = "cartoonBottomInfoNetworkTv";
      TextView cartoonBottomInfoNetworkTv =
          rootView.findViewById(R.id.cartoon_bottom_info_network_tv);
      if (cartoonBottomInfoNetworkTv == null) {
        break missingId;
      }

      missingId = "cartoonBottomInfoTimeTv";
      TextView cartoonBottomInfoTimeTv =
          rootView.findViewById(R.id.cartoon_bottom_info_time_tv);
      if (cartoonBottomInfoTimeTv == null) {
        break missingId;
      }

      return new CartoonBottomInfoLayoutBinding(rootView, cartoonBottomInfoBattery,
          cartoonBottomInfoChapterTv, cartoonBottomInfoNetworkTv, cartoonBottomInfoTimeTv);
    }
    // For example, if the battery and chapter views resolve but cartoon_bottom_info_network_tv
    // does not, missingId still holds cartoonBottomInfoNetworkTv when the break lands here, and
    // the time view is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
