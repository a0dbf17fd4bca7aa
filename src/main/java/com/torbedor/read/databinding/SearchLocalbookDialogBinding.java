/*
 * Gives typed access to the thirteen child views of the search_localbook_dialog layout, plus its
 * LinearLayout root. The views include the search field, several buttons and icons, a result list,
 * a no-match area, a prompt and the theme-aware title bar and background. Both inflate methods
 * build the view tree and pass it to bind. Callers who already hold the tree call bind directly.
 * bind finds each child by id in declaration order and builds the object only if all are present;
 * otherwise it throws a NullPointerException naming the first one missing. The constructor
 * performs no lookups and no checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.read.R;

public final class SearchLocalbookDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btDismiss;

  @NonNull
  public final Button btSearchToBookcity;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView_EX_TH ibtnBack;

  @NonNull
  public final ImageView ibtnScan;

  @NonNull
  public final ImageView ibtnSearchIcon;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final ListView lvSearchBooks;

  @NonNull
  public final RelativeLayout rlSearchNomatch;

  @NonNull
  public final ThemeRelativeLayout searchBgID;

  @NonNull
  public final ThemeLinearLayout searchTitlebar;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Arguments follow field declaration order. Nothing here checks for null, so a caller that
   * bypasses bind must supply every view itself.
   */
  public SearchLocalbookDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btDismiss,
      @NonNull Button btSearchToBookcity, @NonNull EditText etSearch,
      @NonNull ImageView_EX_TH ibtnBack, @NonNull ImageView ibtnScan,
      @NonNull ImageView ibtnSearchIcon, @NonNull View line, @NonNull LinearLayout llSearchBar,
      @NonNull ListView lvSearchBooks, @NonNull RelativeLayout rlSearchNomatch,
      @NonNull ThemeRelativeLayout searchBgID, @NonNull ThemeLinearLayout searchTitlebar,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.btDismiss = btDismiss;
    this.btSearchToBookcity = btSearchToBookcity;
    this.etSearch = etSearch;
    this.ibtnBack = ibtnBack;
    this.ibtnScan = ibtnScan;
    this.ibtnSearchIcon = ibtnSearchIcon;
    this.line = line;
    this.llSearchBar = llSearchBar;
    this.lvSearchBooks = lvSearchBooks;
    this.rlSearchNomatch = rlSearchNomatch;
    this.searchBgID = searchBgID;
    this.searchTitlebar = searchTitlebar;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocalbookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocalbookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build the root's layout
    // params from it, while attaching is left to the flag below.
    View root = inflater.inflate(R.layout.search_localbook_dialog, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocalbookDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block turns every failed lookup into a jump to the single throw below. Because
    // missingId is set just before each lookup, the message names the first missing view and later
    // views are not searched.
    missingId: {
      missingId = "btDismiss";
      Button btDismiss = rootView.findViewById(R.id.bt_dismiss);
      if (btDismiss == null) {
        break missingId;
      }

      missingId = "btSearchToBookcity";
      Button btSearchToBookcity = rootView.findViewById(R.id.bt_search_to_bookcity);
      if (btSearchToBookcity == null) {
        break missingId;
      }

      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      missingId = "ibtnBack";
      ImageView_EX_TH ibtnBack = rootView.findViewById(R.id.ibtn_back);
      if (ibtnBack == null) {
        break missingId;
      }

      missingId = "ibtnScan";
      ImageView ibtnScan = rootView.findViewById(R.id.ibtn_scan);
      if (ibtnScan == null) {
        break missingId;
      }

      missingId = "ibtnSearchIcon";
      ImageView ibtnSearchIcon = rootView.findViewById(R.id.ibtn_search_icon);
      if (ibtnSearchIcon == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llSearchBar";
      LinearLayout llSearchBar = rootView.findViewById(R.id.ll_search_bar);
      if (llSearchBar == null) {
        break missingId;
      }

      missingId = "lvSearchBooks";
      ListView lvSearchBooks = rootView.findViewById(R.id.lv_search_books);
      if (lvSearchBooks == null) {
        break missingId;
      }

      missingId = "rlSearchNomatch";
      RelativeLayout rlSearchNomatch = rootView.findViewById(R.id.rl_search_nomatch);
      if (rlSearchNomatch == null) {
        break missingId;
      }

      missingId = "searchBgID";
      // The resource id ends in uppercase ID, while the field and the reported name use
      // searchBgID.
      ThemeRelativeLayout searchBgID = rootView.findViewById(R.id.search_bg_ID);
      if (searchBgID == null) {
        break missingId;
      }

      missingId = "searchTitlebar";
      ThemeLinearLayout searchTitlebar = rootView.findViewById(R.id.search_titlebar);
      if (searchTitlebar == null) {
        break missingId;
      }

      missingId = "tvPrompt";
      TextView tvPrompt = rootView.findViewById(R.id.tv_prompt);
      if (tvPrompt == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is cast last, so a wrong root
      // type surfaces as a ClassCastException rather than the missing-view message.
      return new SearchLocalbookDialogBinding((LinearLayout) rootView, btDismiss, btSearchToBookcity,
          etSearch, ibtnBack, ibtnScan, ibtnSearchIcon, line, llSearchBar, lvSearchBooks,
          rlSearchNomatch, searchBgID, searchTitlebar, tvPrompt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
