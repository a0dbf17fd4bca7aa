/*
 * Binds the booklist_detail layout, a FrameLayout root with eight children: an ImageView, a
 * Button, a TextView, three LinearLayouts, a ViewLoadMore and a ViewReplenishContainer. bind
 * fetches each child by ID in a fixed order and throws a NullPointerException that names the first
 * one missing. The inflate methods create the tree, optionally attach it to a parent, and then
 * call bind. Callers afterwards use the final fields directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.read.R;

public final class BooklistDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView booklistDetailBackIv;

  @NonNull
  public final Button booklistEditBt;

  @NonNull
  public final TextView booklistNameTv;

  @NonNull
  public final LinearLayout detailEditAddBook;

  @NonNull
  public final LinearLayout detailEditContainer;

  @NonNull
  public final LinearLayout detailTitleBar;

  @NonNull
  public final ViewLoadMore listViewLv;

  @NonNull
  public final ViewReplenishContainer replenishContainerLl;

  /**
   * Stores each reference unchecked. The three LinearLayout parameters sit next to each other, so
   * passing them in the wrong order would compile silently.
   */
  public BooklistDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView booklistDetailBackIv, @NonNull Button booklistEditBt,
      @NonNull TextView booklistNameTv, @NonNull LinearLayout detailEditAddBook,
      @NonNull LinearLayout detailEditContainer, @NonNull LinearLayout detailTitleBar,
      @NonNull ViewLoadMore listViewLv, @NonNull ViewReplenishContainer replenishContainerLl) {
    this.rootView = rootView;
    this.booklistDetailBackIv = booklistDetailBackIv;
    this.booklistEditBt = booklistEditBt;
    this.booklistNameTv = booklistNameTv;
    this.detailEditAddBook = detailEditAddBook;
    this.detailEditContainer = detailEditContainer;
    this.detailTitleBar = detailTitleBar;
    this.listViewLv = listViewLv;
    this.replenishContainerLl = replenishContainerLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View return type to the FrameLayout the layout uses as its root.
    return rootView;
  }

  @NonNull
  public static BooklistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the addView below
    // does so and requires a non-null parent.
    View root = inflater.inflate(R.layout.booklist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    missingId: {
      // If several IDs are absent, only the first in this order is reported. A tree missing both
      // booklist_edit_bt and listView_lv reports "booklistEditBt".
      id = R.id.booklist_detail_back_iv;
      ImageView booklistDetailBackIv = rootView.findViewById(id);
      if (booklistDetailBackIv == null) {
        missingId = "booklistDetailBackIv";
        break missingId;
      }

      id = R.id.booklist_edit_bt;
      Button booklistEditBt = rootView.findViewById(id);
      if (booklistEditBt == null) {
        missingId = "booklistEditBt";
        break missingId;
      }

      id = R.id.booklist_name_tv;
      TextView booklistNameTv = rootView.findViewById(id);
      if (booklistNameTv == null) {
        missingId = "booklistNameTv";
        break missingId;
      }

      id = R.id.detail_edit_add_book;
      LinearLayout detailEditAddBook = rootView.findViewById(id);
      if (detailEditAddBook == null) {
        missingId = "detailEditAddBook";
        break missingId;
      }

      id = R.id.detail_edit_container;
      LinearLayout detailEditContainer = rootView.findViewById(id);
      if (detailEditContainer == null) {
        missingId = "detailEditContainer";
        break missingId;
      }

      id = R.id.detail_title_bar;
      LinearLayout detailTitleBar = rootView.findViewById(id);
      if (detailTitleBar == null) {
        missingId = "detailTitleBar";
        break missingId;
      }

      // The ID is listView_lv. The assignment casts to ViewLoadMore, so a view of another type
      // under this ID throws ClassCastException instead of returning null.
      id = R.id.listView_lv;
      ViewLoadMore listViewLv = rootView.findViewById(id);
      if (listViewLv == null) {
        missingId = "listViewLv";
        break missingId;
      }

      // replenish_container_ll is bound as a ViewReplenishContainer here and in
      // BooklistCommentDetailBinding, but as a FrameLayout in
      // BooklistDetailBottomReplenishBinding. The same ID can therefore carry a different type in
      // each layout.
      id = R.id.replenish_container_ll;
      ViewReplenishContainer replenishContainerLl = rootView.findViewById(id);
      if (replenishContainerLl == null) {
        missingId = "replenishContainerLl";
        break missingId;
      }

      // The cast requires a FrameLayout root, and the argument order must match the constructor.
      return new BooklistDetailBinding((FrameLayout) rootView, booklistDetailBackIv, booklistEditBt,
          booklistNameTv, detailEditAddBook, detailEditContainer, detailTitleBar, listViewLv,
          replenishContainerLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
