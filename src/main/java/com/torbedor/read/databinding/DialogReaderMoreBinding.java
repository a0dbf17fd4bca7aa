/*
 * Gives typed access to the views of the dialog_reader_more layout so callers can skip their own
 * id lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * eighteen required ids beneath that root and throws at the first one it cannot find. If all are
 * found, it passes the root and the eighteen views to the constructor. The object keeps no other
 * state, and its fields are final and set once.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * When the object is built through bind, every field is non-null, because bind throws before it
 * reaches the constructor if any lookup returns null.
 */
public final class DialogReaderMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout bookInfoFrame;

  @NonNull
  public final AppCompatImageView bookInfoIcon;

  @NonNull
  public final LinearLayout bookInfoItem;

  @NonNull
  public final AppCompatTextView bookInfoLabel;

  @NonNull
  public final View bookInfoBackground;

  @NonNull
  public final FrameLayout bookmarkFrame;

  @NonNull
  public final AppCompatImageView bookmarkIcon;

  @NonNull
  public final LinearLayout bookmarkItem;

  @NonNull
  public final AppCompatTextView bookmarkLabel;

  @NonNull
  public final View bookmarkBackground;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final FrameLayout searchFrame;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final LinearLayout searchItem;

  @NonNull
  public final AppCompatTextView searchLabel;

  @NonNull
  public final View searchBackground;

  @NonNull
  public final RecyclerView shareItems;

  @NonNull
  public final AppCompatTextView shareLabel;

  /**
   * The layout's top-level view, which is the same object bind received, cast to LinearLayout.
   * getRoot hands it back unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Parameters are grouped by widget type, not in field order, and bind supplies them by position.
   * Several share a type: three FrameLayouts, three image views, three item LinearLayouts, four
   * AppCompatTextViews and three plain Views. Swapping two of the same type would still compile
   * but would wire the wrong views.
   */
  public DialogReaderMoreBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bookInfoFrame, @NonNull FrameLayout bookmarkFrame,
      @NonNull FrameLayout searchFrame, @NonNull AppCompatImageView bookInfoIcon,
      @NonNull AppCompatImageView bookmarkIcon, @NonNull AppCompatImageView searchIcon,
      @NonNull LinearLayout bookInfoItem, @NonNull LinearLayout bookmarkItem,
      @NonNull LinearLayout searchItem, @NonNull RecyclerView shareItems,
      @NonNull AppCompatTextView bookInfoLabel, @NonNull AppCompatTextView bookmarkLabel,
      @NonNull AppCompatTextView searchLabel, @NonNull TextView cancelButton,
      @NonNull AppCompatTextView shareLabel, @NonNull View bookInfoBackground,
      @NonNull View bookmarkBackground, @NonNull View searchBackground) {
    this.rootView = rootView;
    this.bookInfoFrame = bookInfoFrame;
    this.bookInfoIcon = bookInfoIcon;
    this.bookInfoItem = bookInfoItem;
    this.bookInfoLabel = bookInfoLabel;
    this.bookInfoBackground = bookInfoBackground;
    this.bookmarkFrame = bookmarkFrame;
    this.bookmarkIcon = bookmarkIcon;
    this.bookmarkItem = bookmarkItem;
    this.bookmarkLabel = bookmarkLabel;
    this.bookmarkBackground = bookmarkBackground;
    this.cancelButton = cancelButton;
    this.searchFrame = searchFrame;
    this.searchIcon = searchIcon;
    this.searchItem = searchItem;
    this.searchLabel = searchLabel;
    this.searchBackground = searchBackground;
    this.shareItems = shareItems;
    this.shareLabel = shareLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container. The caller
   * decides where to place the returned root.
   */
  @NonNull
  public static DialogReaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches afterwards with addView. A non-null parent is still
    // used to generate layout parameters for the root. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reader_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id is reported even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Searches rootView, including itself, and its descendants for each id in a fixed order. Each
   * name is stored in missingId just before its lookup, and the first null result breaks out of
   * the labeled block. For example, if only the bookmark icon is missing, the three frame lookups
   * and the book-info icon lookup succeed, the next name stored is "ivImgIconBookmark", and the
   * thrown message ends with that name. If several views are missing, only the first in this order
   * is named.
   */
  @NonNull
  public static DialogReaderMoreBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "flItemImgBookInfo";
      FrameLayout bookInfoFrame = rootView.findViewById(R.id.fl_item_img_book_info);
      if (bookInfoFrame == null) {
        break missingId;
      }

      missingId = "flItemImgBookmark";
      FrameLayout bookmarkFrame = rootView.findViewById(R.id.fl_item_img_bookmark);
      if (bookmarkFrame == null) {
        break missingId;
      }

      missingId = "flItemImgSearch";
      FrameLayout searchFrame = rootView.findViewById(R.id.fl_item_img_search);
      if (searchFrame == null) {
        break missingId;
      }

      missingId = "ivImgIconBookInfo";
      AppCompatImageView bookInfoIcon = rootView.findViewById(R.id.iv_img_icon_book_info);
      if (bookInfoIcon == null) {
        break missingId;
      }

      missingId = "ivImgIconBookmark";
      AppCompatImageView bookmarkIcon = rootView.findViewById(R.id.iv_img_icon_bookmark);
      if (bookmarkIcon == null) {
        break missingId;
      }

      missingId = "ivImgIconSearch";
      AppCompatImageView searchIcon = rootView.findViewById(R.id.iv_img_icon_search);
      if (searchIcon == null) {
        break missingId;
      }

      missingId = "llMoreItemBookInfo";
      LinearLayout bookInfoItem = rootView.findViewById(R.id.ll_more_item_book_info);
      if (bookInfoItem == null) {
        break missingId;
      }

      missingId = "llMoreItemBookmark";
      LinearLayout bookmarkItem = rootView.findViewById(R.id.ll_more_item_bookmark);
      if (bookmarkItem == null) {
        break missingId;
      }

      missingId = "llMoreItemSearch";
      LinearLayout searchItem = rootView.findViewById(R.id.ll_more_item_search);
      if (searchItem == null) {
        break missingId;
      }

      missingId = "rvShareItems";
      RecyclerView shareItems = rootView.findViewById(R.id.rv_share_items);
      if (shareItems == null) {
        break missingId;
      }

      missingId = "tvItemNameBookInfo";
      AppCompatTextView bookInfoLabel = rootView.findViewById(R.id.tv_item_name_book_info);
      if (bookInfoLabel == null) {
        break missingId;
      }

      missingId = "tvItemNameBookmark";
      AppCompatTextView bookmarkLabel = rootView.findViewById(R.id.tv_item_name_bookmark);
      if (bookmarkLabel == null) {
        break missingId;
      }

      missingId = "tvItemNameSearch";
      AppCompatTextView searchLabel = rootView.findViewById(R.id.tv_item_name_search);
      if (searchLabel == null) {
        break missingId;
      }

      missingId = "tvReaderMoreCancel";
      TextView cancelButton = rootView.findViewById(R.id.tv_reader_more_cancel);
      if (cancelButton == null) {
        break missingId;
      }

      missingId = "tvShareLabel";
      AppCompatTextView shareLabel = rootView.findViewById(R.id.tv_share_label);
      if (shareLabel == null) {
        break missingId;
      }

      missingId = "viewImgBgBookInfo";
      View bookInfoBackground = rootView.findViewById(R.id.view_img_bg_book_info);
      if (bookInfoBackground == null) {
        break missingId;
      }

      missingId = "viewImgBgBookmark";
      View bookmarkBackground = rootView.findViewById(R.id.view_img_bg_bookmark);
      if (bookmarkBackground == null) {
        break missingId;
      }

      missingId = "viewImgBgSearch";
      View searchBackground = rootView.findViewById(R.id.view_img_bg_search);
      if (searchBackground == null) {
        break missingId;
      }

      // The return is the only way out of the block that skips the throw. The cast requires the
      // layout's top view to be a LinearLayout; any other root type throws ClassCastException
      // here, after every lookup has already succeeded.
      return new DialogReaderMoreBinding((LinearLayout) rootView, bookInfoFrame, bookmarkFrame,
          searchFrame, bookInfoIcon, bookmarkIcon, searchIcon, bookInfoItem, bookmarkItem,
          searchItem, shareItems, bookInfoLabel, bookmarkLabel, searchLabel, cancelButton,
          shareLabel, bookInfoBackground, bookmarkBackground, searchBackground);
    }
    // This throw is reached only through a break, so missingId holds the name set just before the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
