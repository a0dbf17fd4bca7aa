/*
 * Holds typed references to the views of the share_edit layout so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up
 * thirteen child views by ID in a fixed order. It builds the binding only when every one is found,
 * and otherwise throws naming the first one that is absent. All fields are final and are set once
 * in the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ShareEditBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the view it receives to FrameLayout, so this
   * is the same object that was passed to bind.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GroupButtonUnSelected buttomUnselected;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout editLayoutSummary;

  @NonNull
  public final TextView shareEditContent;

  @NonNull
  public final EditText shareEditNote;

  @NonNull
  public final TextView shareEditSummary;

  @NonNull
  public final TextView shareNoteTv;

  @NonNull
  public final TextView shareOutBookName;

  @NonNull
  public final ImageView shareOutContentImage;

  @NonNull
  public final ImageView shareOutImage;

  @NonNull
  public final FrameLayout shareOutScroll;

  @NonNull
  public final TextView shareSpeakTv;

  @NonNull
  public final ZYTitleBar shareTitleBar;

  /**
   * Stores each view exactly as given and checks nothing itself; the non-null checks happen in
   * bind before this constructor is reached.
   */
  public ShareEditBinding(@NonNull FrameLayout rootView,
      @NonNull GroupButtonUnSelected buttomUnselected, @NonNull LinearLayout content,
      @NonNull LinearLayout editLayoutSummary, @NonNull TextView shareEditContent,
      @NonNull EditText shareEditNote, @NonNull TextView shareEditSummary,
      @NonNull TextView shareNoteTv, @NonNull TextView shareOutBookName,
      @NonNull ImageView shareOutContentImage, @NonNull ImageView shareOutImage,
      @NonNull FrameLayout shareOutScroll, @NonNull TextView shareSpeakTv,
      @NonNull ZYTitleBar shareTitleBar) {
    this.rootView = rootView;
    this.buttomUnselected = buttomUnselected;
    this.content = content;
    this.editLayoutSummary = editLayoutSummary;
    this.shareEditContent = shareEditContent;
    this.shareEditNote = shareEditNote;
    this.shareEditSummary = shareEditSummary;
    this.shareNoteTv = shareNoteTv;
    this.shareOutBookName = shareOutBookName;
    this.shareOutContentImage = shareOutContentImage;
    this.shareOutImage = shareOutImage;
    this.shareOutScroll = shareOutScroll;
    this.shareSpeakTv = shareSpeakTv;
    this.shareTitleBar = shareTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root.
    // Passing false stops the inflater from attaching, and attaching is done by hand below, so the
    // view passed to bind is always the layout root rather than the parent.
    View root = inflater.inflate(R.layout.share_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from share_edit. The root must be a FrameLayout or the
   * final cast throws ClassCastException, and each child must have its expected class or its own
   * cast throws.
   */
  @NonNull
  public static ShareEditBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its name for the error message.
    String missingId;
    // The labeled block lets each null check jump straight to the throw below; reaching the return
    // means all thirteen lookups succeeded.
    missingId: {
      // missingId is set before each lookup so it names the view being checked. If both content
      // and shareEditNote were missing, the break happens at content and the message reads
      // "Missing required view with ID: content".
      missingId = "buttomUnselected";
      GroupButtonUnSelected buttomUnselected = (GroupButtonUnSelected) rootView.findViewById(R.id.buttom_unselected);
      if (buttomUnselected == null) {
        break missingId;
      }

      missingId = "content";
      LinearLayout content = (LinearLayout) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "editLayoutSummary";
      LinearLayout editLayoutSummary = (LinearLayout) rootView.findViewById(R.id.edit_layout_summary);
      if (editLayoutSummary == null) {
        break missingId;
      }

      missingId = "shareEditContent";
      TextView shareEditContent = (TextView) rootView.findViewById(R.id.share_edit_content);
      if (shareEditContent == null) {
        break missingId;
      }

      missingId = "shareEditNote";
      EditText shareEditNote = (EditText) rootView.findViewById(R.id.share_edit_note);
      if (shareEditNote == null) {
        break missingId;
      }

      missingId = "shareEditSummary";
      TextView shareEditSummary = (TextView) rootView.findViewById(R.id.share_edit_summary);
      if (shareEditSummary == null) {
        break missingId;
      }

      missingId = "shareNoteTv";
      TextView shareNoteTv = (TextView) rootView.findViewById(R.id.share_note_tv);
      if (shareNoteTv == null) {
        break missingId;
      }

      missingId = "shareOutBookName";
      TextView shareOutBookName = (TextView) rootView.findViewById(R.id.share_out_bookName);
      if (shareOutBookName == null) {
        break missingId;
      }

      missingId = "shareOutContentImage";
      ImageView shareOutContentImage = (ImageView) rootView.findViewById(R.id.share_out_Content_Image);
      if (shareOutContentImage == null) {
        break missingId;
      }

      missingId = "shareOutImage";
      ImageView shareOutImage = (ImageView) rootView.findViewById(R.id.share_out_image);
      if (shareOutImage == null) {
        break missingId;
      }

      missingId = "shareOutScroll";
      FrameLayout shareOutScroll = (FrameLayout) rootView.findViewById(R.id.share_out_scroll);
      if (shareOutScroll == null) {
        break missingId;
      }

      missingId = "shareSpeakTv";
      TextView shareSpeakTv = (TextView) rootView.findViewById(R.id.share_speak_tv);
      if (shareSpeakTv == null) {
        break missingId;
      }

      missingId = "shareTitleBar";
      ZYTitleBar shareTitleBar = (ZYTitleBar) rootView.findViewById(R.id.share_titleBar);
      if (shareTitleBar == null) {
        break missingId;
      }

      return new ShareEditBinding((FrameLayout) rootView, buttomUnselected, content,
          editLayoutSummary, shareEditContent, shareEditNote, shareEditSummary, shareNoteTv,
          shareOutBookName, shareOutContentImage, shareOutImage, shareOutScroll, shareSpeakTv,
          shareTitleBar);
    }
    // Reached only through a break, so missingId holds the name of the first view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
