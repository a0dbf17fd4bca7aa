/*
 * Binds google_charge_layout, whose root is a ConstraintLayout, into one immutable object of typed
 * view fields plus one nested binding. Construction always ends in bind: the inflate methods
 * produce the root and delegate to it, or a caller passes an inflated view directly. bind looks up
 * twenty-one children in a fixed order; the one at fl_reminder_root is handed to
 * SectionChargeReminderBinding.bind and the result stored as a nested binding. A missing child
 * ends the call with a NullPointerException naming it, so no partial binding is ever returned.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.ActiveCountDownView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;

public final class GoogleChargeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout chargeActiveTime;

  @NonNull
  public final TextView chargeActiveTimeTv;

  @NonNull
  public final LinearLayout chargeActiveTimeTvContent;

  @NonNull
  public final ActiveCountDownView chargeCountdownView;

  @NonNull
  public final ConstraintLayout chargeList;

  /**
   * Unlike the other fields this holds a nested binding, not a view; it wraps the view found at
   * fl_reminder_root, so the field name differs from the id it was located by.
   */
  @NonNull
  public final SectionChargeReminderBinding sectionChargeReminder;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final ImageView iconSlideUp;

  @NonNull
  public final TextView idRecharegeAmount;

  @NonNull
  public final ImageWithDelete ivBanner;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final AppCompatTextView newbieTip;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final AppCompatImageView topUpCardCheck;

  @NonNull
  public final AppCompatTextView topUpCardTip;

  @NonNull
  public final MaterialButton topUpInCharge;

  @NonNull
  public final TextView tvRechargeTips;

  @NonNull
  public final LinearLayoutCompat useTopupCard;

  /**
   * Typed as plain View, so any element type at v_divider satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View vDivider;

  /**
   * Parameters are positional and several share a type, such as the two LinearLayouts at the
   * start, so the argument order in bind's call must match this list exactly; swapping two
   * same-typed arguments still compiles.
   */
  public GoogleChargeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chargeActiveTime, @NonNull TextView chargeActiveTimeTv,
      @NonNull LinearLayout chargeActiveTimeTvContent,
      @NonNull ActiveCountDownView chargeCountdownView, @NonNull ConstraintLayout chargeList,
      @NonNull SectionChargeReminderBinding sectionChargeReminder, @NonNull Flow flowGroup,
      @NonNull ImageView iconSlideUp, @NonNull TextView idRecharegeAmount,
      @NonNull ImageWithDelete ivBanner, @NonNull ImageView ivTime,
      @NonNull AppCompatTextView newbieTip, @NonNull NoDataView noDataView,
      @NonNull ZYTitleBar publicTop, @NonNull SwipeRefreshLayout refresh,
      @NonNull AppCompatImageView topUpCardCheck, @NonNull AppCompatTextView topUpCardTip,
      @NonNull MaterialButton topUpInCharge, @NonNull TextView tvRechargeTips,
      @NonNull LinearLayoutCompat useTopupCard, @NonNull View vDivider) {
    this.rootView = rootView;
    this.chargeActiveTime = chargeActiveTime;
    this.chargeActiveTimeTv = chargeActiveTimeTv;
    this.chargeActiveTimeTvContent = chargeActiveTimeTvContent;
    this.chargeCountdownView = chargeCountdownView;
    this.chargeList = chargeList;
    this.sectionChargeReminder = sectionChargeReminder;
    this.flowGroup = flowGroup;
    this.iconSlideUp = iconSlideUp;
    this.idRecharegeAmount = idRecharegeAmount;
    this.ivBanner = ivBanner;
    this.ivTime = ivTime;
    this.newbieTip = newbieTip;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
    this.refresh = refresh;
    this.topUpCardCheck = topUpCardCheck;
    this.topUpCardTip = topUpCardTip;
    this.topUpInCharge = topUpInCharge;
    this.tvRechargeTips = tvRechargeTips;
    this.useTopupCard = useTopupCard;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleChargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; the parent, when given, still
    // supplies layout params, and attaching happens below. A true flag with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.google_charge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleChargeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name that is reported if the view is missing.
    String missingId;
    // Each lookup sets missingId first, so a break carries the name of the view that failed
    // straight to the throw without building the binding.
    missingId: {
      missingId = "chargeActiveTime";
      LinearLayout chargeActiveTime = rootView.findViewById(R.id.charge_active_time);
      if (chargeActiveTime == null) {
        break missingId;
      }

      missingId = "chargeActiveTimeTv";
      TextView chargeActiveTimeTv = rootView.findViewById(R.id.charge_active_time_tv);
      if (chargeActiveTimeTv == null) {
        break missingId;
      }

      missingId = "chargeActiveTimeTvContent";
      LinearLayout chargeActiveTimeTvContent = rootView.findViewById(R.id.charge_active_time_tv_content);
      if (chargeActiveTimeTvContent == null) {
        break missingId;
      }

      missingId = "chargeCountdownView";
      ActiveCountDownView chargeCountdownView = rootView.findViewById(R.id.charge_countdown_view);
      if (chargeCountdownView == null) {
        break missingId;
      }

      missingId = "chargeList";
      ConstraintLayout chargeList = rootView.findViewById(R.id.charge_list);
      if (chargeList == null) {
        break missingId;
      }

      // The name recorded here is the include's root id rather than the field
      // sectionChargeReminder, so a message ending in flReminderRoot means the included layout's
      // root is absent from this tree.
      missingId = "flReminderRoot";
      View flReminderRoot = rootView.findViewById(R.id.fl_reminder_root);
      if (flReminderRoot == null) {
        break missingId;
      }
      // Runs only after the root is known to exist; any exception raised by the nested bind
      // propagates from here before flowGroup and the later views are looked up.
      SectionChargeReminderBinding sectionChargeReminder = SectionChargeReminderBinding.bind(flReminderRoot);

      missingId = "flowGroup";
      Flow flowGroup = rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingId;
      }

      missingId = "iconSlideUp";
      ImageView iconSlideUp = rootView.findViewById(R.id.icon_slide_up);
      if (iconSlideUp == null) {
        break missingId;
      }

      missingId = "idRecharegeAmount";
      TextView idRecharegeAmount = rootView.findViewById(R.id.id_recharege_amount);
      if (idRecharegeAmount == null) {
        break missingId;
      }

      missingId = "ivBanner";
      // This resource id is camel case, unlike the snake_case ids around it, so the R.id name here
      // follows the layout's spelling directly.
      ImageWithDelete ivBanner = rootView.findViewById(R.id.ivBanner);
      if (ivBanner == null) {
        break missingId;
      }

      missingId = "ivTime";
      ImageView ivTime = rootView.findViewById(R.id.iv_time);
      if (ivTime == null) {
        break missingId;
      }

      missingId = "newbieTip";
      AppCompatTextView newbieTip = rootView.findViewById(R.id.newbie_tip);
      if (newbieTip == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      missingId = "refresh";
      // The field and id share the name refresh; the lookup is typed SwipeRefreshLayout, so the
      // layout must use that class or a subclass at this id.
      SwipeRefreshLayout refresh = rootView.findViewById(R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      missingId = "topUpCardCheck";
      AppCompatImageView topUpCardCheck = rootView.findViewById(R.id.top_up_card_check);
      if (topUpCardCheck == null) {
        break missingId;
      }

      missingId = "topUpCardTip";
      AppCompatTextView topUpCardTip = rootView.findViewById(R.id.top_up_card_tip);
      if (topUpCardTip == null) {
        break missingId;
      }

      missingId = "topUpInCharge";
      MaterialButton topUpInCharge = rootView.findViewById(R.id.top_up_in_charge);
      if (topUpInCharge == null) {
        break missingId;
      }

      missingId = "tvRechargeTips";
      TextView tvRechargeTips = rootView.findViewById(R.id.tv_recharge_tips);
      if (tvRechargeTips == null) {
        break missingId;
      }

      missingId = "useTopupCard";
      LinearLayoutCompat useTopupCard = rootView.findViewById(R.id.use_topup_card);
      if (useTopupCard == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      // The view passed to bind must itself be a ConstraintLayout, or the cast throws a
      // ClassCastException after all lookups have succeeded.
      return new GoogleChargeLayoutBinding((ConstraintLayout) rootView, chargeActiveTime,
          chargeActiveTimeTv, chargeActiveTimeTvContent, chargeCountdownView, chargeList,
          sectionChargeReminder, flowGroup, iconSlideUp, idRecharegeAmount, ivBanner, ivTime,
          newbieTip, noDataView, publicTop, refresh, topUpCardCheck, topUpCardTip, topUpInCharge,
          tvRechargeTips, useTopupCard, vDivider);
    }
    // For instance, if only top_up_card_tip is absent, the sixteen lookups before it succeed, the
    // nested reminder binding already built is dropped, and the message ends in topUpCardTip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
