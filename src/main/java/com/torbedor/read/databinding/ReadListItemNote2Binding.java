/*
 * Keeps typed references to the read_list_item_note2 layout: a LinearLayout root and seven
 * children. inflate builds the layout unattached, adds it to parent only when asked, and passes
 * the root to bind. bind resolves each id beneath the root in a fixed order and constructs the
 * holder only if every view is found, throwing NullPointerException otherwise.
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

public final class ReadListItemNote2Binding implements ViewBinding {
  /**
   * The layout root; bind casts the passed view to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgColor;

  /**
   * Typed as plain View, so a view of any class carrying item_div satisfies the lookup.
   */
  @NonNull
  public final View itemDiv;

  /**
   * findViewById also checks the root itself, so this is the same object as rootView if the root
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

  public ReadListItemNote2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgColor,
      @NonNull View itemDiv, @NonNull LinearLayout layoutReadNote, @NonNull TextView texChapname,
      @NonNull TextView texNote, @NonNull TextView texNoteSrc, @NonNull TextView texTime) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.itemDiv = itemDiv;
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
  public static ReadListItemNote2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached instance; with no parent the inflater cannot create layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadListItemNote2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to the addView below so the
    // inflater returns the layout's root rather than parent.
    View root = inflater.inflate(R.layout.read_list_item_note2, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadListItemNote2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // Example: if tex_note and tex_time are both missing, the first four lookups succeed and the
      // break at texNote skips the rest, so the message names texNote.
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

      return new ReadListItemNote2Binding((LinearLayout) rootView, imgColor, itemDiv, layoutReadNote, texChapname, texNote, texNoteSrc, texTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
