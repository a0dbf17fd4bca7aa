/*
 * Wraps the read_setting_detail layout and exposes each of its required child views as a typed,
 * final field. The view tree can be obtained in two ways: inflate the layout with one of the
 * inflate methods, or pass an existing tree to bind. Both routes end in bind, which looks up every
 * child by resource id and casts it to its field type. It then passes all of them to the
 * constructor in one call. A binding is only returned when every lookup succeeds. Otherwise bind
 * stops at the first absent view and throws with that view's binding name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * Each field is filled once in the constructor and is never reassigned, so a binding stays tied to
 * the one view tree that bind received.
 */
public final class ReadSettingDetailBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout, returned by getRoot; bind casts the passed root to
   * LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAutoRead;

  @NonNull
  public final ImageView ivFontAdd;

  @NonNull
  public final ImageView ivFontMinus;

  @NonNull
  public final ImageView ivLightAdd;

  @NonNull
  public final ImageView ivLightMinus;

  @NonNull
  public final ImageView ivLineSpaceAdd;

  @NonNull
  public final ImageView ivLineSpaceBlock;

  @NonNull
  public final ImageView ivLineSpaceDefault;

  @NonNull
  public final ImageView ivLineSpaceMinus;

  @NonNull
  public final ImageView ivMoreSetting;

  @NonNull
  public final ImageView ivReadPageMode;

  @NonNull
  public final ImageView ivSettingButtomDirectory;

  @NonNull
  public final ImageView ivSettingButtomNight;

  @NonNull
  public final ImageView ivSettingButtomSetting;

  @NonNull
  public final ImageView ivSysFont;

  @NonNull
  public final LinearLayout layoutAuto;

  @NonNull
  public final LinearLayout layoutFont;

  @NonNull
  public final LinearLayout layoutFontCharge;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout layoutPage;

  @NonNull
  public final FrameLayout layoutSpace;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llLineSpaceAdd;

  @NonNull
  public final LinearLayout llLineSpaceDefault;

  @NonNull
  public final LinearLayout llLineSpaceMinus;

  /**
   * The six radio buttons, like all fields here, are declared in alphabetical order of their
   * names, so Five comes before Four and One rather than in numeric order.
   */
  @NonNull
  public final RadioButton radioButtonFive;

  @NonNull
  public final RadioButton radioButtonFour;

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonSix;

  @NonNull
  public final RadioButton radioButtonThree;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final RadioGroup radioGroupReadBgSelect;

  /**
   * Holds the child found under R.id.root_view; it is kept separate from rootView, the layout's
   * outer view, even though bind reports it under the name "rootView".
   */
  @NonNull
  public final LinearLayout rootView2;

  /**
   * Slider comes from the app's own view package; bind only checks that a view with this id exists
   * and casts it, so the layout must use that class at this id.
   */
  @NonNull
  public final Slider slideLight;

  @NonNull
  public final TextView tvAutoRead;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvReadPageMode;

  @NonNull
  public final TextView tvSysFont;

  /**
   * Stores the views in the order given, and the parameters follow the alphabetical field order;
   * many share a type, so swapping two ImageView or LinearLayout arguments would still compile but
   * bind the wrong views.
   */
  public ReadSettingDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAutoRead,
      @NonNull ImageView ivFontAdd, @NonNull ImageView ivFontMinus, @NonNull ImageView ivLightAdd,
      @NonNull ImageView ivLightMinus, @NonNull ImageView ivLineSpaceAdd,
      @NonNull ImageView ivLineSpaceBlock, @NonNull ImageView ivLineSpaceDefault,
      @NonNull ImageView ivLineSpaceMinus, @NonNull ImageView ivMoreSetting,
      @NonNull ImageView ivReadPageMode, @NonNull ImageView ivSettingButtomDirectory,
      @NonNull ImageView ivSettingButtomNight, @NonNull ImageView ivSettingButtomSetting,
      @NonNull ImageView ivSysFont, @NonNull LinearLayout layoutAuto,
      @NonNull LinearLayout layoutFont, @NonNull LinearLayout layoutFontCharge,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutPage,
      @NonNull FrameLayout layoutSpace, @NonNull View line, @NonNull LinearLayout llLineSpaceAdd,
      @NonNull LinearLayout llLineSpaceDefault, @NonNull LinearLayout llLineSpaceMinus,
      @NonNull RadioButton radioButtonFive, @NonNull RadioButton radioButtonFour,
      @NonNull RadioButton radioButtonOne, @NonNull RadioButton radioButtonSix,
      @NonNull RadioButton radioButtonThree, @NonNull RadioButton radioButtonTwo,
      @NonNull RadioGroup radioGroupReadBgSelect, @NonNull LinearLayout rootView2,
      @NonNull Slider slideLight, @NonNull TextView tvAutoRead, @NonNull TextView tvFontSize,
      @NonNull TextView tvMoreSetting, @NonNull TextView tvReadPageMode,
      @NonNull TextView tvSysFont) {
    this.rootView = rootView;
    this.ivAutoRead = ivAutoRead;
    this.ivFontAdd = ivFontAdd;
    this.ivFontMinus = ivFontMinus;
    this.ivLightAdd = ivLightAdd;
    this.ivLightMinus = ivLightMinus;
    this.ivLineSpaceAdd = ivLineSpaceAdd;
    this.ivLineSpaceBlock = ivLineSpaceBlock;
    this.ivLineSpaceDefault = ivLineSpaceDefault;
    this.ivLineSpaceMinus = ivLineSpaceMinus;
    this.ivMoreSetting = ivMoreSetting;
    this.ivReadPageMode = ivReadPageMode;
    this.ivSettingButtomDirectory = ivSettingButtomDirectory;
    this.ivSettingButtomNight = ivSettingButtomNight;
    this.ivSettingButtomSetting = ivSettingButtomSetting;
    this.ivSysFont = ivSysFont;
    this.layoutAuto = layoutAuto;
    this.layoutFont = layoutFont;
    this.layoutFontCharge = layoutFontCharge;
    this.layoutMore = layoutMore;
    this.layoutPage = layoutPage;
    this.layoutSpace = layoutSpace;
    this.line = line;
    this.llLineSpaceAdd = llLineSpaceAdd;
    this.llLineSpaceDefault = llLineSpaceDefault;
    this.llLineSpaceMinus = llLineSpaceMinus;
    this.radioButtonFive = radioButtonFive;
    this.radioButtonFour = radioButtonFour;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonSix = radioButtonSix;
    this.radioButtonThree = radioButtonThree;
    this.radioButtonTwo = radioButtonTwo;
    this.radioGroupReadBgSelect = radioGroupReadBgSelect;
    this.rootView2 = rootView2;
    this.slideLight = slideLight;
    this.tvAutoRead = tvAutoRead;
    this.tvFontSize = tvFontSize;
    this.tvMoreSetting = tvMoreSetting;
    this.tvReadPageMode = tvReadPageMode;
    this.tvSysFont = tvSysFont;
  }

  /**
   * Satisfies ViewBinding, so callers can hand this LinearLayout to setContentView or return it
   * from a fragment's view creation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ReadSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ReadSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root's layout attributes are resolved against it, but attach is
    // false here; attaching is done explicitly below so that bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.read_setting_detail, parent, false);
    // If attachToParent were passed to the inflater instead, inflate would return the parent, and
    // bind would search and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the given tree for each child in alphabetical order of binding name and returns a
   * binding only when all 39 lookups return non-null. A view of the wrong class fails with
   * ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public static ReadSettingDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view so a missing one can be reported.
    String missingId;
    // Every failed lookup breaks out of this labeled block and skips the return. At that point
    // missingId holds the name set just before the failing lookup. So if both ivFontAdd and
    // tvSysFont are absent, the message names only ivFontAdd, because it is checked first.
    missingId: {
      // missingId is set before each lookup rather than after it, so that it already names the
      // view when the null check breaks out.
      missingId = "ivAutoRead";
      ImageView ivAutoRead = (ImageView) rootView.findViewById(R.id.iv_auto_read);
      if (ivAutoRead == null) {
        break missingId;
      }

      missingId = "ivFontAdd";
      ImageView ivFontAdd = (ImageView) rootView.findViewById(R.id.iv_font_add);
      if (ivFontAdd == null) {
        break missingId;
      }

      missingId = "ivFontMinus";
      ImageView ivFontMinus = (ImageView) rootView.findViewById(R.id.iv_font_minus);
      if (ivFontMinus == null) {
        break missingId;
      }

      missingId = "ivLightAdd";
      ImageView ivLightAdd = (ImageView) rootView.findViewById(R.id.iv_light_add);
      if (ivLightAdd == null) {
        break missingId;
      }

      missingId = "ivLightMinus";
      ImageView ivLightMinus = (ImageView) rootView.findViewById(R.id.iv_light_minus);
      if (ivLightMinus == null) {
        break missingId;
      }

      missingId = "ivLineSpaceAdd";
      ImageView ivLineSpaceAdd = (ImageView) rootView.findViewById(R.id.iv_line_space_add);
      if (ivLineSpaceAdd == null) {
        break missingId;
      }

      missingId = "ivLineSpaceBlock";
      ImageView ivLineSpaceBlock = (ImageView) rootView.findViewById(R.id.iv_line_space_block);
      if (ivLineSpaceBlock == null) {
        break missingId;
      }

      missingId = "ivLineSpaceDefault";
      ImageView ivLineSpaceDefault = (ImageView) rootView.findViewById(R.id.iv_line_space_default);
      if (ivLineSpaceDefault == null) {
        break missingId;
      }

      missingId = "ivLineSpaceMinus";
      ImageView ivLineSpaceMinus = (ImageView) rootView.findViewById(R.id.iv_line_space_minus);
      if (ivLineSpaceMinus == null) {
        break missingId;
      }

      missingId = "ivMoreSetting";
      ImageView ivMoreSetting = (ImageView) rootView.findViewById(R.id.iv_more_setting);
      if (ivMoreSetting == null) {
        break missingId;
      }

      missingId = "ivReadPageMode";
      ImageView ivReadPageMode = (ImageView) rootView.findViewById(R.id.iv_read_page_mode);
      if (ivReadPageMode == null) {
        break missingId;
      }

      missingId = "ivSettingButtomDirectory";
      ImageView ivSettingButtomDirectory = (ImageView) rootView.findViewById(R.id.iv_setting_buttom_directory);
      if (ivSettingButtomDirectory == null) {
        break missingId;
      }

      missingId = "ivSettingButtomNight";
      ImageView ivSettingButtomNight = (ImageView) rootView.findViewById(R.id.iv_setting_buttom_night);
      if (ivSettingButtomNight == null) {
        break missingId;
      }

      missingId = "ivSettingButtomSetting";
      ImageView ivSettingButtomSetting = (ImageView) rootView.findViewById(R.id.iv_setting_buttom_setting);
      if (ivSettingButtomSetting == null) {
        break missingId;
      }

      missingId = "ivSysFont";
      ImageView ivSysFont = (ImageView) rootView.findViewById(R.id.iv_sys_font);
      if (ivSysFont == null) {
        break missingId;
      }

      missingId = "layoutAuto";
      LinearLayout layoutAuto = (LinearLayout) rootView.findViewById(R.id.layout_auto);
      if (layoutAuto == null) {
        break missingId;
      }

      missingId = "layoutFont";
      LinearLayout layoutFont = (LinearLayout) rootView.findViewById(R.id.layout_font);
      if (layoutFont == null) {
        break missingId;
      }

      missingId = "layoutFontCharge";
      LinearLayout layoutFontCharge = (LinearLayout) rootView.findViewById(R.id.layout_font_charge);
      if (layoutFontCharge == null) {
        break missingId;
      }

      missingId = "layoutMore";
      LinearLayout layoutMore = (LinearLayout) rootView.findViewById(R.id.layout_more);
      if (layoutMore == null) {
        break missingId;
      }

      missingId = "layoutPage";
      LinearLayout layoutPage = (LinearLayout) rootView.findViewById(R.id.layout_page);
      if (layoutPage == null) {
        break missingId;
      }

      missingId = "layoutSpace";
      FrameLayout layoutSpace = (FrameLayout) rootView.findViewById(R.id.layout_space);
      if (layoutSpace == null) {
        break missingId;
      }

      missingId = "line";
      // Looked up as a plain View with no cast, so any view class at this id is accepted.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "llLineSpaceAdd";
      LinearLayout llLineSpaceAdd = (LinearLayout) rootView.findViewById(R.id.ll_line_space_add);
      if (llLineSpaceAdd == null) {
        break missingId;
      }

      missingId = "llLineSpaceDefault";
      LinearLayout llLineSpaceDefault = (LinearLayout) rootView.findViewById(R.id.ll_line_space_default);
      if (llLineSpaceDefault == null) {
        break missingId;
      }

      missingId = "llLineSpaceMinus";
      LinearLayout llLineSpaceMinus = (LinearLayout) rootView.findViewById(R.id.ll_line_space_minus);
      if (llLineSpaceMinus == null) {
        break missingId;
      }

      missingId = "radioButtonFive";
      RadioButton radioButtonFive = (RadioButton) rootView.findViewById(R.id.radio_button_five);
      if (radioButtonFive == null) {
        break missingId;
      }

      missingId = "radioButtonFour";
      RadioButton radioButtonFour = (RadioButton) rootView.findViewById(R.id.radio_button_four);
      if (radioButtonFour == null) {
        break missingId;
      }

      missingId = "radioButtonOne";
      RadioButton radioButtonOne = (RadioButton) rootView.findViewById(R.id.radio_button_one);
      if (radioButtonOne == null) {
        break missingId;
      }

      missingId = "radioButtonSix";
      RadioButton radioButtonSix = (RadioButton) rootView.findViewById(R.id.radio_button_six);
      if (radioButtonSix == null) {
        break missingId;
      }

      missingId = "radioButtonThree";
      RadioButton radioButtonThree = (RadioButton) rootView.findViewById(R.id.radio_button_three);
      if (radioButtonThree == null) {
        break missingId;
      }

      missingId = "radioButtonTwo";
      RadioButton radioButtonTwo = (RadioButton) rootView.findViewById(R.id.radio_button_two);
      if (radioButtonTwo == null) {
        break missingId;
      }

      missingId = "radioGroupReadBgSelect";
      RadioGroup radioGroupReadBgSelect = (RadioGroup) rootView.findViewById(R.id.radio_group_read_bg_select);
      if (radioGroupReadBgSelect == null) {
        break missingId;
      }

      // The recorded name is "rootView", not "rootView2", so a failure here reports the binding
      // name that a reader would not see as a field.
      missingId = "rootView";
      // findViewById also matches the view it is called on, so this is only a distinct child if
      // the outer root does not itself carry R.id.root_view.
      LinearLayout rootView2 = (LinearLayout) rootView.findViewById(R.id.root_view);
      if (rootView2 == null) {
        break missingId;
      }

      missingId = "slideLight";
      Slider slideLight = (Slider) rootView.findViewById(R.id.slide_light);
      if (slideLight == null) {
        break missingId;
      }

      missingId = "tvAutoRead";
      TextView tvAutoRead = (TextView) rootView.findViewById(R.id.tv_auto_read);
      if (tvAutoRead == null) {
        break missingId;
      }

      missingId = "tvFontSize";
      TextView tvFontSize = (TextView) rootView.findViewById(R.id.tv_font_size);
      if (tvFontSize == null) {
        break missingId;
      }

      missingId = "tvMoreSetting";
      TextView tvMoreSetting = (TextView) rootView.findViewById(R.id.tv_more_setting);
      if (tvMoreSetting == null) {
        break missingId;
      }

      missingId = "tvReadPageMode";
      TextView tvReadPageMode = (TextView) rootView.findViewById(R.id.tv_read_page_mode);
      if (tvReadPageMode == null) {
        break missingId;
      }

      missingId = "tvSysFont";
      TextView tvSysFont = (TextView) rootView.findViewById(R.id.tv_sys_font);
      if (tvSysFont == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument here is non-null, matching the
      // constructor's @NonNull parameters.
      return new ReadSettingDetailBinding((LinearLayout) rootView, ivAutoRead, ivFontAdd,
          ivFontMinus, ivLightAdd, ivLightMinus, ivLineSpaceAdd, ivLineSpaceBlock,
          ivLineSpaceDefault, ivLineSpaceMinus, ivMoreSetting, ivReadPageMode,
          ivSettingButtomDirectory, ivSettingButtomNight, ivSettingButtomSetting, ivSysFont,
          layoutAuto, layoutFont, layoutFontCharge, layoutMore, layoutPage, layoutSpace, line,
          llLineSpaceAdd, llLineSpaceDefault, llLineSpaceMinus, radioButtonFive, radioButtonFour,
          radioButtonOne, radioButtonSix, radioButtonThree, radioButtonTwo, radioGroupReadBgSelect,
          rootView2, slideLight, tvAutoRead, tvFontSize, tvMoreSetting, tvReadPageMode, tvSysFont);
    }
    // Reached only through a break; the message is the fixed prefix followed by the binding name,
    // e.g. "Missing required view with ID: slideLight" when the slider is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
