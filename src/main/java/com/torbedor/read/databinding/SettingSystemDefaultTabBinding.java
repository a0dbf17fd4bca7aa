/*
 * Gives callers typed references to the views of the setting_system_default_tab layout, so they
 * need not look each one up: a title bar, two alignment icons, the consume and light rows, and six
 * Line_SwitchButton toggles. The inflate overloads build the view tree from the layout resource
 * and hand its root to bind. bind resolves every child by id in a fixed order, stops at the first
 * one that is absent and throws, and otherwise passes all of them to the constructor. The binding
 * reads no state from the views and keeps nothing beyond these final references.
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

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemDefaultTabBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView alignJustifiedIcon;

  @NonNull
  public final ImageView alignRightIcon;

  @NonNull
  public final View consumeBottomDivider;

  @NonNull
  public final LinearLayout consumeContainer;

  @NonNull
  public final Line_SwitchButton enablePullUpBackSwitch;

  @NonNull
  public final TextView lightContent;

  @NonNull
  public final LinearLayout lightContainer;

  @NonNull
  public final ZYTitleBar publicTitleBar;

  @NonNull
  public final Line_SwitchButton progressShowModePerSwitch;

  @NonNull
  public final Line_SwitchButton progressShowModeSwitch;

  @NonNull
  public final Line_SwitchButton readShowBottomInfoBarSwitch;

  @NonNull
  public final Line_SwitchButton readSimplifiedComplexKeySwitch;

  @NonNull
  public final Line_SwitchButton readSoundKeySwitch;

  /**
   * The parameter order differs from the field order; for example, publicTitleBar is fourth here
   * but declared ninth above. bind must pass its arguments in exactly this order, and because six
   * parameters share the type Line_SwitchButton, a swapped pair still compiles.
   */
  public SettingSystemDefaultTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alignJustifiedIcon, @NonNull ImageView alignRightIcon,
      @NonNull ZYTitleBar publicTitleBar, @NonNull LinearLayout consumeContainer,
      @NonNull View consumeBottomDivider, @NonNull Line_SwitchButton enablePullUpBackSwitch,
      @NonNull LinearLayout lightContainer, @NonNull TextView lightContent,
      @NonNull Line_SwitchButton progressShowModeSwitch,
      @NonNull Line_SwitchButton progressShowModePerSwitch,
      @NonNull Line_SwitchButton readShowBottomInfoBarSwitch,
      @NonNull Line_SwitchButton readSimplifiedComplexKeySwitch,
      @NonNull Line_SwitchButton readSoundKeySwitch) {
    this.rootView = rootView;
    this.alignJustifiedIcon = alignJustifiedIcon;
    this.alignRightIcon = alignRightIcon;
    this.consumeBottomDivider = consumeBottomDivider;
    this.consumeContainer = consumeContainer;
    this.enablePullUpBackSwitch = enablePullUpBackSwitch;
    this.lightContent = lightContent;
    this.lightContainer = lightContainer;
    this.publicTitleBar = publicTitleBar;
    this.progressShowModePerSwitch = progressShowModePerSwitch;
    this.progressShowModeSwitch = progressShowModeSwitch;
    this.readShowBottomInfoBarSwitch = readShowBottomInfoBarSwitch;
    this.readSimplifiedComplexKeySwitch = readSimplifiedComplexKeySwitch;
    this.readSoundKeySwitch = readSoundKeySwitch;
  }

  /**
   * Returns the LinearLayout held since construction, which the caller places on screen when
   * inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build parameters from, and
   * the result stays detached until the caller adds getRoot().
   */
  @NonNull
  public static SettingSystemDefaultTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemDefaultTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater create layout
    // parameters suited to that parent without adding the view, which leaves attaching to the step
    // below.
    View root = inflater.inflate(R.layout.setting_system_default_tab, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemDefaultTabBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below; only a complete
    // set of views reaches the return inside it. Lookups run in this order, so if both
    // "ivAlignJustified" and "publicTop" are missing, only "ivAlignJustified" is reported.
    missingId: {
      missingId = "ivAlignJustified";
      ImageView alignJustifiedIcon = rootView.findViewById(R.id.iv_align_justified);
      if (alignJustifiedIcon == null) {
        break missingId;
      }

      missingId = "ivAlignRight";
      ImageView alignRightIcon = rootView.findViewById(R.id.iv_align_right);
      if (alignRightIcon == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTitleBar = rootView.findViewById(R.id.public_top);
      if (publicTitleBar == null) {
        break missingId;
      }

      missingId = "settingConsumeId";
      LinearLayout consumeContainer = rootView.findViewById(R.id.setting_consume_id);
      if (consumeContainer == null) {
        break missingId;
      }

      missingId = "settingConsumeIdBottomDivider";
      View consumeBottomDivider = rootView.findViewById(R.id.setting_consume_id_bottom_divider);
      if (consumeBottomDivider == null) {
        break missingId;
      }

      missingId = "settingEnbalePullUpBack";
      Line_SwitchButton enablePullUpBackSwitch = rootView.findViewById(R.id.setting_enbale_pull_up_back);
      if (enablePullUpBackSwitch == null) {
        break missingId;
      }

      missingId = "settingLightId";
      LinearLayout lightContainer = rootView.findViewById(R.id.setting_light_id);
      if (lightContainer == null) {
        break missingId;
      }

      missingId = "settingLightIdContent";
      TextView lightContent = rootView.findViewById(R.id.setting_light_id_content);
      if (lightContent == null) {
        break missingId;
      }

      missingId = "settingProgressShowMode";
      Line_SwitchButton progressShowModeSwitch = rootView.findViewById(R.id.setting_progress_show_mode);
      if (progressShowModeSwitch == null) {
        break missingId;
      }

      missingId = "settingProgressShowModePer";
      Line_SwitchButton progressShowModePerSwitch = rootView.findViewById(R.id.setting_progress_show_mode_per);
      if (progressShowModePerSwitch == null) {
        break missingId;
      }

      missingId = "settingReadShowBottominfobarId";
      Line_SwitchButton readShowBottomInfoBarSwitch = rootView.findViewById(R.id.setting_read_show_bottominfobar_id);
      if (readShowBottomInfoBarSwitch == null) {
        break missingId;
      }

      missingId = "settingReadSimplifiedComplexKeyId";
      Line_SwitchButton readSimplifiedComplexKeySwitch = rootView.findViewById(R.id.setting_read_simplified_complex_key_id);
      if (readSimplifiedComplexKeySwitch == null) {
        break missingId;
      }

      missingId = "settingReadSoundKeyId";
      Line_SwitchButton readSoundKeySwitch = rootView.findViewById(R.id.setting_read_sound_key_id);
      if (readSoundKeySwitch == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the arguments follow the constructor's
      // parameter order, not the field order.
      return new SettingSystemDefaultTabBinding((LinearLayout) rootView, alignJustifiedIcon,
          alignRightIcon, publicTitleBar, consumeContainer, consumeBottomDivider,
          enablePullUpBackSwitch, lightContainer, lightContent, progressShowModeSwitch,
          progressShowModePerSwitch, readShowBottomInfoBarSwitch, readSimplifiedComplexKeySwitch,
          readSoundKeySwitch);
    }
    // Reached only through a break, so missingId holds the name assigned just before the failing
    // lookup; for example, a missing R.id.setting_light_id_content gives "Missing required view
    // with ID: settingLightIdContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
