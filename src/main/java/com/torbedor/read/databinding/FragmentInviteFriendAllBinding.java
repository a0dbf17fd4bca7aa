/*
 * Keeps final references to five child views of the fragment_invite_friend_all layout and to its
 * ConstraintLayout root. Both inflate overloads build the tree and pass its root to bind. bind
 * looks each child up by ID, in declaration order, and either constructs the binding or throws a
 * NullPointerException naming the first child it did not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public final class FragmentInviteFriendAllBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so bind casts nothing here and accepts any widget carrying v_divider;
   * only its absence fails.
   */
  @NonNull
  public final View vDivider;

  /**
   * The field is named viewPager, but bind looks up the ID view_pager2 and reports "viewPager2"
   * when it is absent.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * No argument is checked here; only bind guarantees that every field is non-null.
   */
  public FragmentInviteFriendAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvTitle, @NonNull View vDivider, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false), giving a detached tree with no parent
   * LayoutParams.
   */
  @NonNull
  public static FragmentInviteFriendAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so that bind always receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_invite_friend_all, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the five IDs. The view itself must also be a
   * ConstraintLayout, which is checked only by the cast when the binding is built.
   */
  @NonNull
  public static FragmentInviteFriendAllBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so the error can report the missing one.
    String missingId;
    missingId: {
      missingId = "ivBack";
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "tabLayout";
      TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      missingId = "viewPager2";
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(R.id.view_pager2);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentInviteFriendAllBinding((ConstraintLayout) rootView, ivBack, tabLayout,
          tvTitle, vDivider, viewPager);
    }
    // Only a break reaches here, so missingId names the lookup that returned null. For example,
    // with iv_back present but tab_layout absent, the message is Missing required view with ID:
    // tabLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
