/*
 * Binds the reading highlight menu layout, rooted in a DictHighlightLinearLayout, to typed fields
 * for a scroll view, four image views named by colour, a clear icon, a nested layout and text
 * actions. Both inflate overloads inflate detached and hand the root to bind, which resolves all
 * thirteen children by ID in order and throws a NullPointerException naming the first missing one.
 * The holder built from them is immutable, and each cast depends on the layout declaring the exact
 * widget type its field uses.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.guide.DictHighlightLinearLayout;
import com.torbedor.read.R;

public final class ReadHighlightMenuBinding implements ViewBinding {
  /**
   * The root and layoutReadHightMid share the DictHighlightLinearLayout type; if the root itself
   * carried layout_read_hight_mid, findViewById would return the root and both fields would hold
   * one view.
   */
  @NonNull
  public final DictHighlightLinearLayout rootView;

  @NonNull
  public final ScrollView dictScroll;

  @NonNull
  public final ImageView imgReadHighlightClear;

  @NonNull
  public final LinearLayout layoutDict;

  @NonNull
  public final DictHighlightLinearLayout layoutReadHightMid;

  /**
   * texReadHighlightBlue, Green, Orange and Purple are ImageView fields, while Copy, Correct,
   * Google, Note and Share are TextView; bind casts each lookup to match.
   */
  @NonNull
  public final ImageView texReadHighlightBlue;

  @NonNull
  public final TextView texReadHighlightCopy;

  @NonNull
  public final TextView texReadHighlightCorrect;

  @NonNull
  public final TextView texReadHighlightGoogle;

  @NonNull
  public final ImageView texReadHighlightGreen;

  @NonNull
  public final TextView texReadHighlightNote;

  @NonNull
  public final ImageView texReadHighlightOrange;

  @NonNull
  public final ImageView texReadHighlightPurple;

  @NonNull
  public final TextView texReadHighlightShare;

  /**
   * Stores the given views without validating them; only bind checks that each was found.
   */
  public ReadHighlightMenuBinding(@NonNull DictHighlightLinearLayout rootView,
      @NonNull ScrollView dictScroll, @NonNull ImageView imgReadHighlightClear,
      @NonNull LinearLayout layoutDict, @NonNull DictHighlightLinearLayout layoutReadHightMid,
      @NonNull ImageView texReadHighlightBlue, @NonNull TextView texReadHighlightCopy,
      @NonNull TextView texReadHighlightCorrect, @NonNull TextView texReadHighlightGoogle,
      @NonNull ImageView texReadHighlightGreen, @NonNull TextView texReadHighlightNote,
      @NonNull ImageView texReadHighlightOrange, @NonNull ImageView texReadHighlightPurple,
      @NonNull TextView texReadHighlightShare) {
    this.rootView = rootView;
    this.dictScroll = dictScroll;
    this.imgReadHighlightClear = imgReadHighlightClear;
    this.layoutDict = layoutDict;
    this.layoutReadHightMid = layoutReadHightMid;
    this.texReadHighlightBlue = texReadHighlightBlue;
    this.texReadHighlightCopy = texReadHighlightCopy;
    this.texReadHighlightCorrect = texReadHighlightCorrect;
    this.texReadHighlightGoogle = texReadHighlightGoogle;
    this.texReadHighlightGreen = texReadHighlightGreen;
    this.texReadHighlightNote = texReadHighlightNote;
    this.texReadHighlightOrange = texReadHighlightOrange;
    this.texReadHighlightPurple = texReadHighlightPurple;
    this.texReadHighlightShare = texReadHighlightShare;
  }

  @Override
  @NonNull
  public DictHighlightLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadHighlightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHighlightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional addView below needs a non-null parent when
    // attachToParent is true, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.read_highlight_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHighlightMenuBinding bind(@NonNull View rootView) {
    // Lookups follow field order from dict_scroll to tex_read_highlight_share, so with both
    // dict_scroll and layout_dict missing the message names dictScroll.
    View view = rootView.findViewById(R.id.dict_scroll);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("dictScroll"));
    }
    ScrollView dictScroll = (ScrollView) view;
    View view1 = rootView.findViewById(R.id.img_read_highlight_clear);
    if (view1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("imgReadHighlightClear"));
    }
    ImageView imgReadHighlightClear = (ImageView) view1;
    View view2 = rootView.findViewById(R.id.layout_dict);
    if (view2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("layoutDict"));
    }
    LinearLayout layoutDict = (LinearLayout) view2;
    View view3 = rootView.findViewById(R.id.layout_read_hight_mid);
    if (view3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("layoutReadHightMid"));
    }
    // The cast requires the custom DictHighlightLinearLayout type at this ID; a plain LinearLayout
    // there throws ClassCastException.
    DictHighlightLinearLayout layoutReadHightMid = (DictHighlightLinearLayout) view3;
    View view4 = rootView.findViewById(R.id.tex_read_highlight_blue);
    if (view4 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("texReadHighlightBlue"));
    }
    // Cast to ImageView, so the layout may use any ImageView subclass under this ID.
    ImageView texReadHighlightBlue = (ImageView) view4;
    View view5 = rootView.findViewById(R.id.tex_read_highlight_copy);
    if (view5 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("texReadHighlightCopy"));
    }
    // TextView casts accept any TextView subclass, including button widgets that extend TextView.
    TextView texReadHighlightCopy = (TextView) view5;
    View view6 = rootView.findViewById(R.id.tex_read_highlight_correct);
    if (view6 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("texReadHighlightCorrect"));
    }
    TextView texReadHighlightCorrect = (TextView) view6;
    View view7 = rootView.findViewById(R.id.tex_read_highlight_google);
    if (view7 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("texReadHighlightGoogle"));
    }
    TextView texReadHighlightGoogle = (TextView) view7;
    View view8 = rootView.findViewById(R.id.tex_read_highlight_green);
    if (view8 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("texReadHighlightGreen"));
    }
    ImageView texReadHighlightGreen = (ImageView) view8;
    View view9 = rootView.findViewById(R.id.tex_read_highlight_note);
    if (view9 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("texReadHighlightNote"));
    }
    TextView texReadHighlightNote = (TextView) view9;
    View view10 = rootView.findViewById(R.id.tex_read_highlight_orange);
    if (view10 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("texReadHighlightOrange"));
    }
    ImageView texReadHighlightOrange = (ImageView) view10;
    View view11 = rootView.findViewById(R.id.tex_read_highlight_purple);
    if (view11 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("texReadHighlightPurple"));
    }
    ImageView texReadHighlightPurple = (ImageView) view11;
    View view12 = rootView.findViewById(R.id.tex_read_highlight_share);
    if (view12 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("texReadHighlightShare"));
    }
    TextView texReadHighlightShare = (TextView) view12;

    // The root cast to DictHighlightLinearLayout runs only after all thirteen children resolve, so
    // a root of another type fails here with ClassCastException rather than earlier.
    return new ReadHighlightMenuBinding((DictHighlightLinearLayout) rootView, dictScroll,
        imgReadHighlightClear, layoutDict, layoutReadHightMid, texReadHighlightBlue,
        texReadHighlightCopy, texReadHighlightCorrect, texReadHighlightGoogle,
        texReadHighlightGreen, texReadHighlightNote, texReadHighlightOrange,
        texReadHighlightPurple, texReadHighlightShare);
  }
}
