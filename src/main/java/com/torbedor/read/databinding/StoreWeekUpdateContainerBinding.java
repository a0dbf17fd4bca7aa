/*
 * Binds store_week_update_container, whose LinearLayout root holds an inner container, a TabLayout
 * and a ViewPager. The inflate methods create the hierarchy and call bind. bind looks up the three
 * children once and throws, naming the first one absent, so later code can use the fields without
 * null checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public final class StoreWeekUpdateContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public StoreWeekUpdateContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreWeekUpdateContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreWeekUpdateContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by the inflater; with a
    // null parent, passing true fails there.
    View root = inflater.inflate(R.layout.store_week_update_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreWeekUpdateContainerBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so that a missing one can be reported.
    String missingId;
    missingId: {
      // The field is named container, but the reported name follows the ID ll_container.
      missingId = "llContainer";
      LinearLayout container = (LinearLayout) rootView.findViewById(R.id.ll_container);
      if (container == null) {
        break missingId;
      }

      missingId = "tabLayout";
      // Only tabLayout is resolved through com.torbedor.read.storyroom.R.Id. The other two use
      // R.ViewIds.
      TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      // Reached only after the container and tab layout were found; a missing pager gives "Missing
      // required view with ID: viewPager".
      ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new StoreWeekUpdateContainerBinding((LinearLayout) rootView, container, tabLayout,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
