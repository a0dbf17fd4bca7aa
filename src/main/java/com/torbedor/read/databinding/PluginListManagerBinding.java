/*
 * Holds the views of the plugin_list_manager layout: a RelativeLayout root with a ListView, a
 * ZYTitleBar and a second RelativeLayout. inflate builds the layout and hands the root to bind,
 * which finds each child by id in a fixed order and throws on the first one absent, so a returned
 * binding has every field non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PluginListManagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView pluginMainList;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final RelativeLayout themellSkinAndFont;

  public PluginListManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView pluginMainList, @NonNull ZYTitleBar publicTitle,
      @NonNull RelativeLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.pluginMainList = pluginMainList;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginListManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginListManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.plugin_list_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginListManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "pluginMainList";
      ListView pluginMainList = rootView.findViewById(R.id.plugin_main_list);
      if (pluginMainList == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      RelativeLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      // The root cast means bind works only on a view that is a RelativeLayout or a subclass;
      // themellSkinAndFont is a separate RelativeLayout found by id.
      return new PluginListManagerBinding((RelativeLayout) rootView, pluginMainList, publicTitle,
          themellSkinAndFont);
    }
    // missingId holds the name set just before the failed lookup; for example a missing
    // public_title gives a message ending in publicTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
