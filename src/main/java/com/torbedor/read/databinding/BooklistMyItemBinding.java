/*
 * Wraps one inflated booklist item layout, a LinearLayout holding nine child views found by ID, so
 * callers reach those children through final fields instead of repeated lookups. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each child in a fixed
 * order and builds the holder only when all nine are present. The first missing child stops the
 * lookup and raises a NullPointerException naming it, so an instance made by bind has every field
 * set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistMyItemBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  @NonNull public final TextView count;

  @NonNull public final TextView draft;

  @NonNull public final TextView msgCount;

  @NonNull public final TextView name;

  @NonNull public final ImageView pic;

  @NonNull public final ImageView qiuIcon;

  @NonNull public final TextView scCount;

  @NonNull public final TextView time;

  @NonNull public final TextView zanCount;

  /**
   * Stores the views as given, with no checks of its own; bind is the path that ensures none of
   * them is null.
   */
  public BooklistMyItemBinding(@NonNull LinearLayout root, @NonNull TextView count,
      @NonNull TextView draft, @NonNull TextView msgCount, @NonNull TextView name,
      @NonNull ImageView pic, @NonNull ImageView qiuIcon, @NonNull TextView scCount,
      @NonNull TextView time, @NonNull TextView zanCount) {
    this.root = root;
    this.count = count;
    this.draft = draft;
    this.msgCount = msgCount;
    this.name = name;
    this.pic = pic;
    this.qiuIcon = qiuIcon;
    this.scCount = scCount;
    this.time = time;
    this.zanCount = zanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BooklistMyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters are generated for the root and it is not attached,
    // so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistMyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, while a non-null parent still supplies layout parameters; attaching is then done by
    // hand just below.
    View root = inflater.inflate(R.layout.booklist_my_item, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistMyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    // Each step sets this name before its lookup, so after a break it still names the view that
    // failed.
    String missingId;
    missingId: {
      id = R.id.booklist_count;
      missingId = "booklistCount";
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.booklist_draft;
      missingId = "booklistDraft";
      TextView draft = rootView.findViewById(id);
      if (draft == null) {
        break missingId;
      }

      id = R.id.booklist_msg_count;
      missingId = "booklistMsgCount";
      TextView msgCount = rootView.findViewById(id);
      if (msgCount == null) {
        break missingId;
      }

      id = R.id.booklist_name;
      missingId = "booklistName";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.booklist_pic;
      missingId = "booklistPic";
      ImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.booklist_qiu_icon;
      missingId = "booklistQiuIcon";
      ImageView qiuIcon = rootView.findViewById(id);
      if (qiuIcon == null) {
        break missingId;
      }

      id = R.id.booklist_sc_count;
      missingId = "booklistScCount";
      TextView scCount = rootView.findViewById(id);
      if (scCount == null) {
        break missingId;
      }

      id = R.id.booklist_time;
      missingId = "booklistTime";
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.booklist_zan_count;
      missingId = "booklistZanCount";
      TextView zanCount = rootView.findViewById(id);
      if (zanCount == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the inflated root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      return new BooklistMyItemBinding((LinearLayout) rootView, count, draft, msgCount, name, pic,
          qiuIcon, scCount, time, zanCount);
    }
    // Example: if booklist_count and booklist_draft are found but booklist_msg_count is not,
    // missingId still holds "booklistMsgCount", so the message ends with that name and the later
    // six lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
