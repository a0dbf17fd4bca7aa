/*
 * Holds references to the thirteen views of the sign_layout screen, from the outer FrameLayout and
 * the pull-to-refresh container down to two ImageWithDelete views and several text views. inflate
 * creates the tree and passes its root to bind. bind looks up the twelve children by id and either
 * returns a populated binding or throws, naming the first one absent. The instance keeps only
 * these final references, so it stays valid as long as the view tree it came from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

public final class SignLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The banner and floating image fields share the ImageWithDelete type, so they are told apart
   * only by id: banner_view_id versus float_image_view_id.
   */
  @NonNull
  public final ImageWithDelete bannerView;

  @NonNull
  public final ImageWithDelete floatImageView;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final LinearLayout llTasks;

  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * Found under R.id.refresh; the missing-view message for it reads refresh, not refreshLayout.
   */
  @NonNull
  public final ZYSwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout signItemContent;

  @NonNull
  public final TextView signItemNumCount;

  @NonNull
  public final AppCompatTextView signView;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final AppCompatTextView tvNetError;

  /**
   * Typed as plain View, so any view class under v_bg is accepted. A view of a different class
   * under one of the other ids fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final View vBg;

  /**
   * Takes the thirteen views in the same order bind supplies them and performs no null or type
   * checks of its own.
   */
  public SignLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageWithDelete bannerView,
      @NonNull ImageWithDelete floatImageView, @NonNull ConstraintLayout layoutContainer,
      @NonNull LinearLayout llTasks, @NonNull NestedScrollView nsvContainer,
      @NonNull ZYSwipeRefreshLayout refreshLayout, @NonNull LinearLayout signItemContent,
      @NonNull TextView signItemNumCount, @NonNull AppCompatTextView signView,
      @NonNull LinearLayout topContent, @NonNull AppCompatTextView tvNetError, @NonNull View vBg) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.floatImageView = floatImageView;
    this.layoutContainer = layoutContainer;
    this.llTasks = llTasks;
    this.nsvContainer = nsvContainer;
    this.refreshLayout = refreshLayout;
    this.signItemContent = signItemContent;
    this.signItemNumCount = signItemNumCount;
    this.signView = signView;
    this.topContent = topContent;
    this.tvNetError = tvNetError;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent by hand only when asked, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The message names here follow the ids, so a missing banner reports bannerViewId and a
      // missing floating image reports floatImageViewId.
      id = R.id.banner_view_id;
      ImageWithDelete bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        missingId = "bannerViewId";
        break missingId;
      }

      id = R.id.float_image_view_id;
      ImageWithDelete floatImageView = rootView.findViewById(id);
      if (floatImageView == null) {
        missingId = "floatImageViewId";
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        missingId = "layoutContainer";
        break missingId;
      }

      id = R.id.ll_tasks;
      LinearLayout llTasks = rootView.findViewById(id);
      if (llTasks == null) {
        missingId = "llTasks";
        break missingId;
      }

      // This id constant comes from com.torbedor.read.storyroom.R rather than this module's R.
      // Renaming or removing it in that module changes or breaks this lookup.
      id = R.id.nsv_container;
      NestedScrollView nsvContainer = rootView.findViewById(id);
      if (nsvContainer == null) {
        missingId = "nsvContainer";
        break missingId;
      }

      id = R.id.refresh;
      ZYSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "refresh";
        break missingId;
      }

      id = R.id.sign_item_content;
      LinearLayout signItemContent = rootView.findViewById(id);
      if (signItemContent == null) {
        missingId = "signItemContent";
        break missingId;
      }

      id = R.id.sign_item_num_count;
      TextView signItemNumCount = rootView.findViewById(id);
      if (signItemNumCount == null) {
        missingId = "signItemNumCount";
        break missingId;
      }

      id = R.id.sign_view;
      AppCompatTextView signView = rootView.findViewById(id);
      if (signView == null) {
        missingId = "signView";
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = rootView.findViewById(id);
      if (topContent == null) {
        missingId = "topContent";
        break missingId;
      }

      id = R.id.tv_net_error;
      AppCompatTextView tvNetError = rootView.findViewById(id);
      if (tvNetError == null) {
        missingId = "tvNetError";
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        missingId = "vBg";
        break missingId;
      }

      // All twelve lookups succeeded; the root cast requires the layout's top-level view to be a
      // FrameLayout.
      return new SignLayoutBinding((FrameLayout) rootView, bannerView, floatImageView,
          layoutContainer, llTasks, nsvContainer, refreshLayout, signItemContent, signItemNumCount,
          signView, topContent, tvNetError, vBg);
    }
    // Thrown with the first missing name in lookup order; for a layout missing both ll_tasks and
    // v_bg, the message ends in llTasks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
