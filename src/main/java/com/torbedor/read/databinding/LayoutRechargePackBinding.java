/*
 * Wraps R.layout.layout_recharge_pack, whose root is a NestedScrollView, with typed references to
 * an icon, a MaterialButton, five text views and a nested scroll container. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent, and then call bind. bind
 * finds the eight children by id in a fixed order and throws at the first gap. All ids resolve
 * through the single imported R class.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LayoutRechargePackBinding implements ViewBinding {
  /**
   * bind casts the root it receives to NestedScrollView, so the layout's top element must be that
   * type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView ivIconShoucang;

  @NonNull
  public final MaterialButton mBtnSubscribe;

  @NonNull
  public final TextView mTvBottomTips;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvLater;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvSubName;

  /**
   * Found by id like the other children. Because findViewById also checks the root itself, this
   * field refers to the same object as rootView if the root carries this id.
   */
  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * Stores the nine references as given; only bind checks that they exist.
   */
  public LayoutRechargePackBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivIconShoucang, @NonNull MaterialButton mBtnSubscribe,
      @NonNull TextView mTvBottomTips, @NonNull TextView mTvContent, @NonNull TextView mTvLater,
      @NonNull TextView mTvName, @NonNull TextView mTvSubName,
      @NonNull NestedScrollView nsvContainer) {
    this.rootView = rootView;
    this.ivIconShoucang = ivIconShoucang;
    this.mBtnSubscribe = mBtnSubscribe;
    this.mTvBottomTips = mTvBottomTips;
    this.mTvContent = mTvContent;
    this.mTvLater = mTvLater;
    this.mTvName = mTvName;
    this.mTvSubName = mTvSubName;
    this.nsvContainer = nsvContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargePackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the layout's own root even when a
    // parent is passed.
    View root = inflater.inflate(R.layout.layout_recharge_pack, parent, false);
    // attachToParent must be paired with a non-null parent; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargePackBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the exception can report it.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_icon_shoucang;
      missingId = "ivIconShoucang";
      // The cast fails with ClassCastException if this id belongs to something other than an
      // ImageView.
      ImageView ivIconShoucang = (ImageView) rootView.findViewById(id);
      if (ivIconShoucang == null) {
        break missingId;
      }

      // From here on the ids come from com.torbedor.read.storyroom.R rather than this package's R,
      // so these views must carry that module's ids.
      id = R.id.mBtnSubscribe;
      // This and the following lookups resolve their ids through the same imported R as the icon
      // lookup above.
      missingId = "mBtnSubscribe";
      // MaterialButton comes from the Material Components library; a view of another class under
      // this id fails the cast.
      MaterialButton mBtnSubscribe = (MaterialButton) rootView.findViewById(id);
      if (mBtnSubscribe == null) {
        break missingId;
      }

      id = R.id.mTvBottomTips;
      missingId = "mTvBottomTips";
      TextView mTvBottomTips = (TextView) rootView.findViewById(id);
      if (mTvBottomTips == null) {
        break missingId;
      }

      id = R.id.mTvContent;
      missingId = "mTvContent";
      TextView mTvContent = (TextView) rootView.findViewById(id);
      if (mTvContent == null) {
        break missingId;
      }

      id = R.id.mTvLater;
      missingId = "mTvLater";
      TextView mTvLater = (TextView) rootView.findViewById(id);
      if (mTvLater == null) {
        break missingId;
      }

      id = R.id.mTvName;
      missingId = "mTvName";
      TextView mTvName = (TextView) rootView.findViewById(id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvSubName;
      missingId = "mTvSubName";
      TextView mTvSubName = (TextView) rootView.findViewById(id);
      if (mTvSubName == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      missingId = "nsvContainer";
      // The last lookup. Reaching it means the seven earlier views were all found.
      NestedScrollView nsvContainer = (NestedScrollView) rootView.findViewById(id);
      if (nsvContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed.
      return new LayoutRechargePackBinding((NestedScrollView) rootView, ivIconShoucang,
          mBtnSubscribe, mTvBottomTips, mTvContent, mTvLater, mTvName, mTvSubName, nsvContainer);
    }
    // missingId names the first absent field. For example, a missing later-text view yields
    // "Missing required view with ID: mTvLater", and the two lookups after it are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
