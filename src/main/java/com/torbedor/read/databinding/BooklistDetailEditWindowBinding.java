/*
 * Binds the booklist_detail_edit_window layout: its LinearLayout root plus ten child views, found
 * by ID and kept in final fields. inflate creates the layout and passes the new root to bind. bind
 * checks each ID in the order listed and stops at the first one missing. The binding is built only
 * when all ten are found, so a caller never receives one with a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * One instance per inflated tree; getRoot hands out the same root each time, and the other fields
 * point into that root.
 */
public final class BooklistDetailEditWindowBinding implements ViewBinding {
  /**
   * The root cast from the view passed to bind; it is not searched for by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView booklistFilterPromptContent;

  @NonNull
  public final TextView booklistFilterPromptTitle;

  @NonNull
  public final EditText booklistIntruduceEtv;

  @NonNull
  public final Button booklistNameCancel;

  @NonNull
  public final Button booklistNameComplete;

  @NonNull
  public final EditText booklistNameEtv;

  @NonNull
  public final TextView booklistOverplusDescriptionNumber;

  @NonNull
  public final TextView booklistOverplusNameNumber;

  @NonNull
  public final LinearLayout contentTopLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Assigns the references without validation; bind is the path that guarantees they are non-null
   * and belong to the same tree.
   */
  public BooklistDetailEditWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView booklistFilterPromptContent, @NonNull TextView booklistFilterPromptTitle,
      @NonNull EditText booklistIntruduceEtv, @NonNull Button booklistNameCancel,
      @NonNull Button booklistNameComplete, @NonNull EditText booklistNameEtv,
      @NonNull TextView booklistOverplusDescriptionNumber,
      @NonNull TextView booklistOverplusNameNumber, @NonNull LinearLayout contentTopLl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.booklistFilterPromptContent = booklistFilterPromptContent;
    this.booklistFilterPromptTitle = booklistFilterPromptTitle;
    this.booklistIntruduceEtv = booklistIntruduceEtv;
    this.booklistNameCancel = booklistNameCancel;
    this.booklistNameComplete = booklistNameComplete;
    this.booklistNameEtv = booklistNameEtv;
    this.booklistOverplusDescriptionNumber = booklistOverplusDescriptionNumber;
    this.booklistOverplusNameNumber = booklistOverplusNameNumber;
    this.contentTopLl = contentTopLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailEditWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not applied
    // until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailEditWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root; with true it would return the
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.booklist_detail_edit_window, parent, false);
    // A true attachToParent needs a non-null parent, since the null case reaches parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching before binding means a lookup failure leaves the root already added to the parent.
    return bind(root);
  }

  /**
   * Usable on any view whose subtree holds these IDs; the lookups are confined to rootView and its
   * descendants.
   */
  @NonNull
  public static BooklistDetailEditWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.booklist_filter_prompt_content;
      // The declared type drives findViewById's cast, so a view with this ID of an incompatible
      // class throws ClassCastException instead of being reported as missing.
      TextView booklistFilterPromptContent = rootView.findViewById(id);
      if (booklistFilterPromptContent == null) {
        missingId = "booklistFilterPromptContent";
        break missingId;
      }

      id = R.id.booklist_filter_prompt_title;
      TextView booklistFilterPromptTitle = rootView.findViewById(id);
      if (booklistFilterPromptTitle == null) {
        missingId = "booklistFilterPromptTitle";
        break missingId;
      }

      id = R.id.booklist_intruduce_etv;
      EditText booklistIntruduceEtv = rootView.findViewById(id);
      if (booklistIntruduceEtv == null) {
        missingId = "booklistIntruduceEtv";
        break missingId;
      }

      id = R.id.booklist_name_cancel;
      Button booklistNameCancel = rootView.findViewById(id);
      if (booklistNameCancel == null) {
        missingId = "booklistNameCancel";
        break missingId;
      }

      id = R.id.booklist_name_complete;
      Button booklistNameComplete = rootView.findViewById(id);
      if (booklistNameComplete == null) {
        missingId = "booklistNameComplete";
        break missingId;
      }

      // The IDs booklist_name_etv and booklist_intruduce_etv are also used by the edit-head
      // layout; lookups stay inside this root, so both trees can exist together.
      id = R.id.booklist_name_etv;
      EditText booklistNameEtv = rootView.findViewById(id);
      if (booklistNameEtv == null) {
        missingId = "booklistNameEtv";
        break missingId;
      }

      id = R.id.booklist_overplus_description_number;
      TextView booklistOverplusDescriptionNumber = rootView.findViewById(id);
      if (booklistOverplusDescriptionNumber == null) {
        missingId = "booklistOverplusDescriptionNumber";
        break missingId;
      }

      id = R.id.booklist_overplus_name_number;
      TextView booklistOverplusNameNumber = rootView.findViewById(id);
      if (booklistOverplusNameNumber == null) {
        missingId = "booklistOverplusNameNumber";
        break missingId;
      }

      id = R.id.content_top_ll;
      LinearLayout contentTopLl = rootView.findViewById(id);
      if (contentTopLl == null) {
        missingId = "contentTopLl";
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        missingId = "titleTv";
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast can still throw
      // ClassCastException if the layout's root is not a LinearLayout.
      return new BooklistDetailEditWindowBinding((LinearLayout) rootView,
          booklistFilterPromptContent, booklistFilterPromptTitle, booklistIntruduceEtv,
          booklistNameCancel, booklistNameComplete, booklistNameEtv,
          booklistOverplusDescriptionNumber, booklistOverplusNameNumber, contentTopLl, titleTv);
    }
    // Only a break leads here, so missingId always holds the field name of the first absent view,
    // for example "titleTv" when title_tv is the only one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
