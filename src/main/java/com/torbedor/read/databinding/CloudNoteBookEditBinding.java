/*
 * Binds the note edit screen: a LinearLayout root with a grouped button control, a title bar and a
 * text field. Either inflate method passes the tree to bind, which finds the three children in
 * order or throws naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CloudNoteBookEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GroupButtonUnSelected unselectedButton;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Found under editNoteUpdate; the failure message uses that same name, not noteEditText.
   */
  @NonNull
  public final EditText noteEditText;

  public CloudNoteBookEditBinding(@NonNull LinearLayout rootView,
      @NonNull GroupButtonUnSelected unselectedButton, @NonNull ZYTitleBar titleBar,
      @NonNull EditText noteEditText) {
    this.rootView = rootView;
    this.unselectedButton = unselectedButton;
    this.titleBar = titleBar;
    this.noteEditText = noteEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params unless attachToParent is true, in which case it must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.cloud_note_book_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookEditBinding bind(@NonNull View rootView) {
    String missingId;
    // Order is button group, title bar, edit text. A missing buttom_unselected ends the search at
    // once with the message "Missing required view with ID: buttomUnselected".
    missingId: {
      missingId = "buttomUnselected";
      GroupButtonUnSelected unselectedButton = rootView.findViewById(R.id.buttom_unselected);
      if (unselectedButton == null) {
        break missingId;
      }

      missingId = "cloudTitleBar";
      ZYTitleBar titleBar = rootView.findViewById(R.id.cloud_titleBar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "editNoteUpdate";
      EditText noteEditText = rootView.findViewById(R.id.editNoteUpdate);
      if (noteEditText == null) {
        break missingId;
      }

      // All three children were found; the root must be a LinearLayout for the cast.
      return new CloudNoteBookEditBinding((LinearLayout) rootView, unselectedButton, titleBar,
          noteEditText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
