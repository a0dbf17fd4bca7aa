/*
 * Wraps the booklist_detail_pop_switch layout and exposes its parts as final fields: the root
 * RelativeLayout, an icon, a divider view and two CompoundButton_EX_NoTheme switches. Both inflate
 * overloads funnel into bind. bind resolves the four children one after another and builds the
 * binding only when all of them are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX_NoTheme;
import com.torbedor.read.R;

public final class BooklistDetailPopSwitchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final View line;

  @NonNull
  public final CompoundButton_EX_NoTheme switchCloseTv;

  @NonNull
  public final CompoundButton_EX_NoTheme switchOpenTv;

  public BooklistDetailPopSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconIv, @NonNull View line,
      @NonNull CompoundButton_EX_NoTheme switchCloseTv,
      @NonNull CompoundButton_EX_NoTheme switchOpenTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.line = line;
    this.switchCloseTv = switchCloseTv;
    this.switchOpenTv = switchOpenTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailPopSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailPopSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater: parent only gives layout params,
    // and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.booklist_detail_pop_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailPopSwitchBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only the first absent child is
      // reported; a layout lacking both switches, for example, names only switchCloseTv.
      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        missingId = "iconIv";
        break missingId;
      }

      // The divider id comes from the storyroom module's resources.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        missingId = "line";
        break missingId;
      }

      id = R.id.switch_close_tv;
      CompoundButton_EX_NoTheme switchCloseTv = rootView.findViewById(id);
      if (switchCloseTv == null) {
        missingId = "switchCloseTv";
        break missingId;
      }

      id = R.id.switch_open_tv;
      CompoundButton_EX_NoTheme switchOpenTv = rootView.findViewById(id);
      if (switchOpenTv == null) {
        missingId = "switchOpenTv";
        break missingId;
      }

      // Reaching this point means all four lookups succeeded. The root is cast to RelativeLayout,
      // so a layout with another root type throws ClassCastException instead of the missing-view
      // error.
      return new BooklistDetailPopSwitchBinding((RelativeLayout) rootView, iconIv, line,
          switchCloseTv, switchOpenTv);
    }
    // This is reachable only by a break out of the labelled block, and missingId is assigned
    // before every break, so the message always names an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
