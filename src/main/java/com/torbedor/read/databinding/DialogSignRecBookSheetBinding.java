/*
 * Binds the views of the dialog_sign_rec_book_sheet layout to typed fields. The inflate overloads
 * create the tree and hand its root to bind. bind checks thirteen required ids in order and either
 * throws, naming the first one absent, or builds the object. The object holds only these final
 * view references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.read.R;

/**
 * Fields are non-null when built through bind, since bind constructs only after all thirteen
 * lookups return views.
 */
public final class DialogSignRecBookSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout sheetHeader;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatTextView continuousSignLabel;

  @NonNull
  public final AppCompatTextView recBookName;

  @NonNull
  public final AppCompatTextView bookDesc;

  @NonNull
  public final AppCompatTextView bookHot;

  @NonNull
  public final AppCompatTextView buttonDesc;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final ViewPager2 bookPager;

  /**
   * Top-level view of the sheet as passed to bind, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Arguments arrive positionally from bind. Four LinearLayouts and six AppCompatTextViews share
   * types, so a reordering that keeps the types matched compiles and quietly binds the wrong view
   * to a field.
   */
  public DialogSignRecBookSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sheetHeader, @NonNull ImageView closeButton,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout topLayout,
      @NonNull AppCompatTextView continuousSignLabel, @NonNull AppCompatTextView recBookName,
      @NonNull AppCompatTextView bookDesc, @NonNull AppCompatTextView bookHot,
      @NonNull AppCompatTextView buttonDesc, @NonNull AppCompatTextView headerTitle,
      @NonNull ViewPager2 bookPager) {
    this.rootView = rootView;
    this.sheetHeader = sheetHeader;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.buttonLayout = buttonLayout;
    this.topLayout = topLayout;
    this.continuousSignLabel = continuousSignLabel;
    this.recBookName = recBookName;
    this.bookDesc = bookDesc;
    this.bookHot = bookHot;
    this.buttonDesc = buttonDesc;
    this.headerTitle = headerTitle;
    this.bookPager = bookPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root starts with no container layout parameters.
   */
  @NonNull
  public static DialogSignRecBookSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignRecBookSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and then calls addView itself, so a supplied parent still shapes the
    // root's layout parameters. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_sign_rec_book_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup covers rootView itself and everything under it. The name is recorded before the
   * search so that, on a null result, the break leaves that name for the exception message.
   */
  @NonNull
  public static DialogSignRecBookSheetBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "flSheetHeader";
      FrameLayout sheetHeader = rootView.findViewById(R.id.fl_sheet_header);
      if (sheetHeader == null) {
        break missingId;
      }

      missingId = "imageClose";
      ImageView closeButton = rootView.findViewById(R.id.image_close);
      if (closeButton == null) {
        break missingId;
      }

      // The recorded name is the generic "layout" because the id looked up is R.id.layout.
      // Renaming that id in the layout requires changing both this lookup and the name reported.
      missingId = "layout";
      LinearLayout contentLayout = rootView.findViewById(R.id.layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "llBookSheetBottom";
      LinearLayout bottomLayout = rootView.findViewById(R.id.ll_book_sheet_bottom);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "llBookSheetBtn";
      LinearLayout buttonLayout = rootView.findViewById(R.id.ll_book_sheet_btn);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "llBookSheetTop";
      LinearLayout topLayout = rootView.findViewById(R.id.ll_book_sheet_top);
      if (topLayout == null) {
        break missingId;
      }

      missingId = "tvContinuousSignLabel";
      AppCompatTextView continuousSignLabel = rootView.findViewById(R.id.tv_continuous_sign_label);
      if (continuousSignLabel == null) {
        break missingId;
      }

      missingId = "tvRecBookName";
      AppCompatTextView recBookName = rootView.findViewById(R.id.tv_rec_book_name);
      if (recBookName == null) {
        break missingId;
      }

      missingId = "tvSheetBookDesc";
      AppCompatTextView bookDesc = rootView.findViewById(R.id.tv_sheet_book_desc);
      if (bookDesc == null) {
        break missingId;
      }

      missingId = "tvSheetBookHot";
      AppCompatTextView bookHot = rootView.findViewById(R.id.tv_sheet_book_hot);
      if (bookHot == null) {
        break missingId;
      }

      missingId = "tvSheetBtnDesc";
      AppCompatTextView buttonDesc = rootView.findViewById(R.id.tv_sheet_btn_desc);
      if (buttonDesc == null) {
        break missingId;
      }

      missingId = "tvSheetHeaderTitle";
      AppCompatTextView headerTitle = rootView.findViewById(R.id.tv_sheet_header_title);
      if (headerTitle == null) {
        break missingId;
      }

      missingId = "vpBookSheet";
      ViewPager2 bookPager = rootView.findViewById(R.id.vp_book_sheet);
      if (bookPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new DialogSignRecBookSheetBinding((LinearLayout) rootView, sheetHeader, closeButton,
          contentLayout, bottomLayout, buttonLayout, topLayout, continuousSignLabel, recBookName,
          bookDesc, bookHot, buttonDesc, headerTitle, bookPager);
    }
    // Only a break reaches this line, so the message names the first absent view; for example, if
    // the pager is the only missing view, the message ends with "vpBookSheet".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
