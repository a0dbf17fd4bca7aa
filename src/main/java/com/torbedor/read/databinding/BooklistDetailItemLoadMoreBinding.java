/*
 * Holds typed references to the views of the booklist_detail_item_load_more layout: a
 * RelativeLayout root and one TextView. Both inflate overloads end in bind. bind can also take a
 * root inflated elsewhere; it finds the child by id and returns a binding, or throws when the
 * child is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailItemLoadMoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView clickLoadMoreTv;

  public BooklistDetailItemLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clickLoadMoreTv) {
    this.rootView = rootView;
    this.clickLoadMoreTv = clickLoadMoreTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching happens
    // through addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.booklist_detail_item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailItemLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.click_load_more_tv;
      TextView clickLoadMoreTv = rootView.findViewById(id);
      if (clickLoadMoreTv == null) {
        missingId = "clickLoadMoreTv";
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BooklistDetailItemLoadMoreBinding((RelativeLayout) rootView, clickLoadMoreTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
