/*
 * Gives typed access to the setting_system_notification layout: a ZYShadowLinearLayout root
 * holding a ZYTitleBar and six Line_SwitchButton toggles. inflate creates the tree from the
 * resource and delegates to bind. bind looks up each child by id in a fixed order and either
 * builds the binding from all seven or throws, naming the first one missing. Fields are final and
 * set once, so a binding keeps referring to the views of the tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemNotificationBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Line_SwitchButton activitySwitch;

  @NonNull
  public final Line_SwitchButton aiRecommendSwitch;

  @NonNull
  public final Line_SwitchButton bigBundleSwitch;

  @NonNull
  public final Line_SwitchButton recommendSwitch;

  @NonNull
  public final Line_SwitchButton signReminderSwitch;

  @NonNull
  public final Line_SwitchButton ticketReminderSwitch;

  @NonNull
  public final ZYTitleBar notificationTitleBar;

  /**
   * Six of the seven child parameters are Line_SwitchButton, so the compiler cannot catch two
   * switches passed in swapped positions; bind supplies them in exactly this order.
   */
  public SettingSystemNotificationBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull Line_SwitchButton activitySwitch, @NonNull Line_SwitchButton aiRecommendSwitch,
      @NonNull Line_SwitchButton bigBundleSwitch, @NonNull Line_SwitchButton recommendSwitch,
      @NonNull Line_SwitchButton signReminderSwitch, @NonNull Line_SwitchButton ticketReminderSwitch,
      @NonNull ZYTitleBar notificationTitleBar) {
    this.rootView = rootView;
    this.activitySwitch = activitySwitch;
    this.aiRecommendSwitch = aiRecommendSwitch;
    this.bigBundleSwitch = bigBundleSwitch;
    this.recommendSwitch = recommendSwitch;
    this.signReminderSwitch = signReminderSwitch;
    this.ticketReminderSwitch = ticketReminderSwitch;
    this.notificationTitleBar = notificationTitleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no parent-specific layout parameters; the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is passed only so the layout parameters match it,
    // and attaching happens in the next step.
    View root = inflater.inflate(R.layout.setting_system_notification, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemNotificationBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // The first null lookup leaves the block and the throw below runs. For example, if the sign
    // reminder switch and the title bar are both absent, "settingNotificationSignReminder" is
    // reported because it is checked first.
    missingId: {
      missingId = "settingNotificationActivity";
      Line_SwitchButton activitySwitch = rootView.findViewById(R.id.setting_notification_activity);
      if (activitySwitch == null) {
        break missingId;
      }

      missingId = "settingNotificationAiRecommend";
      Line_SwitchButton aiRecommendSwitch = rootView.findViewById(R.id.setting_notification_ai_recommend);
      if (aiRecommendSwitch == null) {
        break missingId;
      }

      missingId = "settingNotificationBigBundle";
      Line_SwitchButton bigBundleSwitch = rootView.findViewById(R.id.setting_notification_big_bundle);
      if (bigBundleSwitch == null) {
        break missingId;
      }

      missingId = "settingNotificationRecommend";
      Line_SwitchButton recommendSwitch = rootView.findViewById(R.id.setting_notification_recommend);
      if (recommendSwitch == null) {
        break missingId;
      }

      missingId = "settingNotificationSignReminder";
      Line_SwitchButton signReminderSwitch = rootView.findViewById(R.id.setting_notification_sign_reminder);
      if (signReminderSwitch == null) {
        break missingId;
      }

      missingId = "settingNotificationTicketReminder";
      Line_SwitchButton ticketReminderSwitch = rootView.findViewById(R.id.setting_notification_ticket_reminder);
      if (ticketReminderSwitch == null) {
        break missingId;
      }

      missingId = "settingNotificationTitle";
      ZYTitleBar notificationTitleBar = rootView.findViewById(R.id.setting_notification_title);
      if (notificationTitleBar == null) {
        break missingId;
      }

      // The cast requires the given view to be a ZYShadowLinearLayout; any other type fails here
      // with a ClassCastException, even after all seven lookups succeed.
      return new SettingSystemNotificationBinding((ZYShadowLinearLayout) rootView, activitySwitch,
          aiRecommendSwitch, bigBundleSwitch, recommendSwitch, signReminderSwitch,
          ticketReminderSwitch, notificationTitleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
