/*
 * Binds the fragment_book_detail layout: a FrameLayout root holding an AppBarLayout, a
 * MaterialButton, a BookDetailCoordinator, a ZYTitleBar, an AppCompatTextView and two ViewPager2
 * instances. inflate creates the tree, attaches it only when asked, and delegates to bind. bind
 * resolves the seven children in order. Either every lookup succeeds and a holder is returned, or
 * the first absent view is named in a NullPointerException and no holder is built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.view.BookDetailCoordinator;

public final class FragmentBookDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarTop;

  @NonNull
  public final MaterialButton btnRead;

  @NonNull
  public final BookDetailCoordinator coordinate;

  @NonNull
  public final ZYTitleBar title;

  @NonNull
  public final AppCompatTextView tvAddLibrary;

  @NonNull
  public final ViewPager2 vpFragments;

  @NonNull
  public final ViewPager2 vpHeader;

  public FragmentBookDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarTop, @NonNull MaterialButton btnRead,
      @NonNull BookDetailCoordinator coordinate, @NonNull ZYTitleBar title,
      @NonNull AppCompatTextView tvAddLibrary, @NonNull ViewPager2 vpFragments,
      @NonNull ViewPager2 vpHeader) {
    this.rootView = rootView;
    this.appBarTop = appBarTop;
    this.btnRead = btnRead;
    this.coordinate = coordinate;
    this.title = title;
    this.tvAddLibrary = tvAddLibrary;
    this.vpFragments = vpFragments;
    this.vpHeader = vpHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and attachment off, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, this call returns the FrameLayout root itself, which is the view
    // that bind must receive.
    View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
    // A true flag together with a null parent makes addView throw before bind can check any child
    // view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      // Every lookup searches the full subtree, so views nested in the app bar or the coordinator
      // are still found from the root.
      missingId = "appBarTop";
      AppBarLayout appBarTop = (AppBarLayout) rootView.findViewById(R.id.app_bar_top);
      if (appBarTop == null) {
        break missingId;
      }

      missingId = "btnRead";
      MaterialButton btnRead = (MaterialButton) rootView.findViewById(
          R.id.btn_read);
      if (btnRead == null) {
        break missingId;
      }

      // The cast requires the view with this ID to be a BookDetailCoordinator. A different class
      // throws ClassCastException instead of being reported as missing.
      missingId = "coordinate";
      BookDetailCoordinator coordinate =
          (BookDetailCoordinator) rootView.findViewById(R.id.coordinate);
      if (coordinate == null) {
        break missingId;
      }

      missingId = "title";
      // For example, if the app bar, button and coordinator are found but R.id.title is absent,
      // the exception message ends in title, and the text view and pagers are never looked up.
      ZYTitleBar title = (ZYTitleBar) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "tvAddLibrary";
      AppCompatTextView tvAddLibrary =
          (AppCompatTextView) rootView.findViewById(R.id.tv_add_library);
      if (tvAddLibrary == null) {
        break missingId;
      }

      missingId = "vpFragments";
      ViewPager2 vpFragments = (ViewPager2) rootView.findViewById(R.id.vp_fragments);
      if (vpFragments == null) {
        break missingId;
      }

      missingId = "vpHeader";
      ViewPager2 vpHeader = (ViewPager2) rootView.findViewById(
          R.id.vp_header);
      if (vpHeader == null) {
        break missingId;
      }

      // vpFragments and vpHeader have the same type, so swapping them here would still compile and
      // would bind each pager to the wrong field.
      return new FragmentBookDetailBinding((FrameLayout) rootView, appBarTop, btnRead, coordinate,
          title, tvAddLibrary, vpFragments, vpHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
