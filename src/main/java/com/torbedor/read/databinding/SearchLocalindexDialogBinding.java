/*
 * Gives typed access to the nine child views of the search_localindex_dialog layout. These include
 * a bookcity button, a result list, a no-result area, a prompt, and a title area with its
 * right-hand button and container. Both inflate methods build the tree and hand it to bind. bind
 * finds each child by id in declaration order and builds the object only when all are present.
 * Otherwise it throws a NullPointerException naming the first one missing. The root and the search
 * bar share the ZYShadowLinearLayout type, so the root cast and the bar lookup each require that
 * class.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class SearchLocalindexDialogBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Button btSearchToBookcity;

  @NonNull
  public final LinearLayout llNotResult;

  @NonNull
  public final ZYShadowLinearLayout llSearchBar;

  @NonNull
  public final ListView lvSearchBooks;

  @NonNull
  public final ThemeRelativeLayout publicTitleLayoutID;

  @NonNull
  public final ImageView_EX_TH publicTopBtnR;

  @NonNull
  public final LinearLayout publicTopRight;

  @NonNull
  public final RelativeLayout searchBookTopContent;

  @NonNull
  public final SearchTextView tvPrompt;

  /**
   * Stores the views with no checks, so only bind guarantees that all of them are non-null.
   */
  public SearchLocalindexDialogBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull Button btSearchToBookcity, @NonNull LinearLayout llNotResult,
      @NonNull ZYShadowLinearLayout llSearchBar, @NonNull ListView lvSearchBooks,
      @NonNull ThemeRelativeLayout publicTitleLayoutID,
      @NonNull ImageView_EX_TH publicTopBtnR, @NonNull LinearLayout publicTopRight,
      @NonNull RelativeLayout searchBookTopContent, @NonNull SearchTextView tvPrompt) {
    this.rootView = rootView;
    this.btSearchToBookcity = btSearchToBookcity;
    this.llNotResult = llNotResult;
    this.llSearchBar = llSearchBar;
    this.lvSearchBooks = lvSearchBooks;
    this.publicTitleLayoutID = publicTitleLayoutID;
    this.publicTopBtnR = publicTopBtnR;
    this.publicTopRight = publicTopRight;
    this.searchBookTopContent = searchBookTopContent;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocalindexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocalindexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the root's layout params; whether the view
    // joins it is decided below.
    View root = inflater.inflate(R.layout.search_localindex_dialog, parent, false);
    // When the flag is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocalindexDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step names its view before the lookup, so a break leaves missingId pointing at the
    // first view not found, and no later lookup runs.
    missingId: {
      missingId = "btSearchToBookcity";
      Button btSearchToBookcity = rootView.findViewById(R.id.bt_search_to_bookcity);
      if (btSearchToBookcity == null) {
        break missingId;
      }

      missingId = "llNotResult";
      // Unlike most ids here, this one is camelCase and matches the reported name exactly.
      LinearLayout llNotResult = rootView.findViewById(R.id.llNotResult);
      if (llNotResult == null) {
        break missingId;
      }

      missingId = "llSearchBar";
      ZYShadowLinearLayout llSearchBar = rootView.findViewById(R.id.ll_search_bar);
      if (llSearchBar == null) {
        break missingId;
      }

      missingId = "lvSearchBooks";
      ListView lvSearchBooks = rootView.findViewById(R.id.lv_search_books);
      if (lvSearchBooks == null) {
        break missingId;
      }

      missingId = "publicTitleLayoutID";
      ThemeRelativeLayout publicTitleLayoutID = rootView.findViewById(R.id.public_title_layout_ID);
      if (publicTitleLayoutID == null) {
        break missingId;
      }

      missingId = "publicTopBtnR";
      ImageView_EX_TH publicTopBtnR = rootView.findViewById(R.id.public_top_btn_r);
      if (publicTopBtnR == null) {
        break missingId;
      }

      missingId = "publicTopRight";
      LinearLayout publicTopRight = rootView.findViewById(R.id.public_top_right);
      if (publicTopRight == null) {
        break missingId;
      }

      missingId = "searchBookTopContent";
      RelativeLayout searchBookTopContent = rootView.findViewById(R.id.search_book_top_content);
      if (searchBookTopContent == null) {
        break missingId;
      }

      missingId = "tvPrompt";
      // Typed with the project's SearchTextView, so the layout must put that class, or a subclass,
      // at tv_prompt.
      SearchTextView tvPrompt = rootView.findViewById(R.id.tv_prompt);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a wrong root type gives a
      // ClassCastException rather than the missing-view message.
      return new SearchLocalindexDialogBinding((ZYShadowLinearLayout) rootView, btSearchToBookcity,
          llNotResult, llSearchBar, lvSearchBooks, publicTitleLayoutID, publicTopBtnR,
          publicTopRight, searchBookTopContent, tvPrompt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
