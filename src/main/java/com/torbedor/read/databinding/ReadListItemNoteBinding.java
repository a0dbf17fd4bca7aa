/*
 * Keeps typed references to the read_list_item_note layout: a LinearLayout root and nine children.
 * It resolves the same seven ids as ReadListItemNote2Binding plus item_note_edit and
 * item_note_remark, so a tree bound here must contain all nine. inflate builds the layout detached
 * and optionally attaches it; bind finds each id under the root in order, casts the root and
 * constructs the holder, or throws at the first absent view.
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

public final class ReadListItemNoteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgColor;

  /**
   * Declared as plain View, so the view with item_div may be of any class.
   */
  @NonNull
  public final View itemDiv;

  @NonNull
  public final TextView itemNoteEdit;

  @NonNull
  public final TextView itemNoteRemark;

  /**
   * findViewById checks the root before its descendants, so this holds rootView itself if the root
   * carries layout_read_note.
   */
  @NonNull
  public final LinearLayout layoutReadNote;

  @NonNull
  public final TextView texChapname;

  @NonNull
  public final TextView texNote;

  @NonNull
  public final TextView texNoteSrc;

  @NonNull
  public final TextView texTime;

  public ReadListItemNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgColor,
      @NonNull View itemDiv, @NonNull TextView itemNoteEdit, @NonNull TextView itemNoteRemark,
      @NonNull LinearLayout layoutReadNote, @NonNull TextView texChapname, @NonNull TextView texNote,
      @NonNull TextView texNoteSrc, @NonNull TextView texTime) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.itemDiv = itemDiv;
    this.itemNoteEdit = itemNoteEdit;
    this.itemNoteRemark = itemNoteRemark;
    this.layoutReadNote = layoutReadNote;
    this.texChapname = texChapname;
    this.texNote = texNote;
    this.texNoteSrc = texNoteSrc;
    this.texTime = texTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadListItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the inflater cannot create layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadListItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the inflater returns the layout's own root, which bind
    // casts to LinearLayout; passing true would return parent instead.
    View root = inflater.inflate(R.layout.read_list_item_note, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadListItemNoteBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.img_color;
      missingName = "imgColor";
      ImageView imgColor = rootView.findViewById(id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.item_div;
      missingName = "itemDiv";
      View itemDiv = rootView.findViewById(id);
      if (itemDiv == null) {
        break missingId;
      }

      // Lookup order decides the reported name: if item_note_edit and tex_time are both absent,
      // imgColor and itemDiv are found, the break happens at itemNoteEdit, and tex_time is never
      // searched.
      id = R.id.item_note_edit;
      missingName = "itemNoteEdit";
      TextView itemNoteEdit = rootView.findViewById(id);
      if (itemNoteEdit == null) {
        break missingId;
      }

      id = R.id.item_note_remark;
      missingName = "itemNoteRemark";
      TextView itemNoteRemark = rootView.findViewById(id);
      if (itemNoteRemark == null) {
        break missingId;
      }

      id = R.id.layout_read_note;
      missingName = "layoutReadNote";
      LinearLayout layoutReadNote = rootView.findViewById(id);
      if (layoutReadNote == null) {
        break missingId;
      }

      id = R.id.tex_chapname;
      missingName = "texChapname";
      TextView texChapname = rootView.findViewById(id);
      if (texChapname == null) {
        break missingId;
      }

      id = R.id.tex_note;
      missingName = "texNote";
      TextView texNote = rootView.findViewById(id);
      if (texNote == null) {
        break missingId;
      }

      id = R.id.tex_note_src;
      missingName = "texNoteSrc";
      TextView texNoteSrc = rootView.findViewById(id);
      if (texNoteSrc == null) {
        break missingId;
      }

      id = R.id.tex_time;
      missingName = "texTime";
      TextView texTime = rootView.findViewById(id);
      if (texTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so the cast is the last check that can fail.
      return new ReadListItemNoteBinding((LinearLayout) rootView, imgColor, itemDiv, itemNoteEdit,
          itemNoteRemark, layoutReadNote, texChapname, texNote, texNoteSrc, texTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
