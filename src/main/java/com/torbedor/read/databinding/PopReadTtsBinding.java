/*
 * Binds the text-to-speech popup layout, exposing its twenty-one child views as final fields under
 * a LinearLayout root. The children are a timing area with a RadioGroup, five RadioButtons and a
 * countdown TextView, a speed Slider with labels, exit controls, voice-section labels and two
 * RecyclerViews. Both inflate overloads build the layout and pass it to bind, which resolves the
 * children in field order. bind either constructs the binding with all of them or throws a
 * NullPointerException naming the first one missing. Nothing here wires listeners, adapters or
 * state; callers do that on the fields after binding.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopReadTtsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTtsTimingLayout;

  @NonNull
  public final ImageView ivTtsExit;

  /**
   * Each timing RadioButton is its own field and its own lookup, found from rootView rather than
   * through rgVoiceTtsTiming, so bind requires every button, not just the group.
   */
  @NonNull
  public final RadioButton rbTtsTiming15min;

  @NonNull
  public final RadioButton rbTtsTiming30min;

  @NonNull
  public final RadioButton rbTtsTiming60min;

  @NonNull
  public final RadioButton rbTtsTiming90min;

  @NonNull
  public final RadioButton rbTtsTimingClose;

  @NonNull
  public final RadioGroup rgVoiceTtsTiming;

  /**
   * The cast in bind requires the view with ID slider_voice_speed to be this project's Slider or a
   * subclass; otherwise ClassCastException is thrown rather than NullPointerException.
   */
  @NonNull
  public final Slider sliderVoiceSpeed;

  @NonNull
  public final LinearLayoutCompat ttsExit;

  @NonNull
  public final TextView tvTtsExit;

  @NonNull
  public final TextView tvTtsLabelSpeed;

  @NonNull
  public final TextView tvTtsLabelTiming;

  @NonNull
  public final TextView tvTtsLabelVoiceOffline;

  @NonNull
  public final TextView tvTtsLabelVoiceOnline;

  @NonNull
  public final TextView tvTtsSpeedFast;

  @NonNull
  public final TextView tvTtsSpeedSlow;

  @NonNull
  public final TextView tvTtsTimingCountdown;

  /**
   * Declared as plain View, so bind accepts any widget with this ID and needs no cast.
   */
  @NonNull
  public final View viewTtsTimingBgIndicator;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so callers
   * must attach them before the list shows items.
   */
  @NonNull
  public final RecyclerView voiceLocalListLayout;

  @NonNull
  public final RecyclerView voiceOnlineListLayout;

  public PopReadTtsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTtsTimingLayout, @NonNull ImageView ivTtsExit,
      @NonNull RadioButton rbTtsTiming15min, @NonNull RadioButton rbTtsTiming30min,
      @NonNull RadioButton rbTtsTiming60min, @NonNull RadioButton rbTtsTiming90min,
      @NonNull RadioButton rbTtsTimingClose, @NonNull RadioGroup rgVoiceTtsTiming,
      @NonNull Slider sliderVoiceSpeed, @NonNull LinearLayoutCompat ttsExit,
      @NonNull TextView tvTtsExit, @NonNull TextView tvTtsLabelSpeed,
      @NonNull TextView tvTtsLabelTiming, @NonNull TextView tvTtsLabelVoiceOffline,
      @NonNull TextView tvTtsLabelVoiceOnline, @NonNull TextView tvTtsSpeedFast,
      @NonNull TextView tvTtsSpeedSlow, @NonNull TextView tvTtsTimingCountdown,
      @NonNull View viewTtsTimingBgIndicator, @NonNull RecyclerView voiceLocalListLayout,
      @NonNull RecyclerView voiceOnlineListLayout) {
    this.rootView = rootView;
    this.flTtsTimingLayout = flTtsTimingLayout;
    this.ivTtsExit = ivTtsExit;
    this.rbTtsTiming15min = rbTtsTiming15min;
    this.rbTtsTiming30min = rbTtsTiming30min;
    this.rbTtsTiming60min = rbTtsTiming60min;
    this.rbTtsTiming90min = rbTtsTiming90min;
    this.rbTtsTimingClose = rbTtsTimingClose;
    this.rgVoiceTtsTiming = rgVoiceTtsTiming;
    this.sliderVoiceSpeed = sliderVoiceSpeed;
    this.ttsExit = ttsExit;
    this.tvTtsExit = tvTtsExit;
    this.tvTtsLabelSpeed = tvTtsLabelSpeed;
    this.tvTtsLabelTiming = tvTtsLabelTiming;
    this.tvTtsLabelVoiceOffline = tvTtsLabelVoiceOffline;
    this.tvTtsLabelVoiceOnline = tvTtsLabelVoiceOnline;
    this.tvTtsSpeedFast = tvTtsSpeedFast;
    this.tvTtsSpeedSlow = tvTtsSpeedSlow;
    this.tvTtsTimingCountdown = tvTtsTimingCountdown;
    this.viewTtsTimingBgIndicator = viewTtsTimingBgIndicator;
    this.voiceLocalListLayout = voiceLocalListLayout;
    this.voiceOnlineListLayout = voiceOnlineListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static PopReadTtsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the caller sizes and attaches the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. False keeps the returned view as this layout's
    // own root, which bind casts to LinearLayout, and attaching follows by hand.
    View root = inflater.inflate(R.layout.pop_read_tts, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadTtsBinding bind(@NonNull View rootView) {
    // Each lookup records its view's name first, so the exception names the first missing view.
    String missingId;
    // The first failed lookup wins: a layout missing both iv_tts_exit and tv_tts_exit reports
    // ivTtsExit, and only once that view exists does bind go on to report tvTtsExit.
    missingId: {
      missingId = "flTtsTimingLayout";
      FrameLayout flTtsTimingLayout =
          (FrameLayout) rootView.findViewById(R.id.fl_tts_timing_layout);
      if (flTtsTimingLayout == null) {
        break missingId;
      }

      missingId = "ivTtsExit";
      ImageView ivTtsExit = (ImageView) rootView.findViewById(R.id.iv_tts_exit);
      if (ivTtsExit == null) {
        break missingId;
      }

      missingId = "rbTtsTiming15min";
      RadioButton rbTtsTiming15min =
          (RadioButton) rootView.findViewById(R.id.rb_tts_timing_15min);
      if (rbTtsTiming15min == null) {
        break missingId;
      }

      missingId = "rbTtsTiming30min";
      RadioButton rbTtsTiming30min =
          (RadioButton) rootView.findViewById(R.id.rb_tts_timing_30min);
      if (rbTtsTiming30min == null) {
        break missingId;
      }

      missingId = "rbTtsTiming60min";
      RadioButton rbTtsTiming60min =
          (RadioButton) rootView.findViewById(R.id.rb_tts_timing_60min);
      if (rbTtsTiming60min == null) {
        break missingId;
      }

      missingId = "rbTtsTiming90min";
      RadioButton rbTtsTiming90min =
          (RadioButton) rootView.findViewById(R.id.rb_tts_timing_90min);
      if (rbTtsTiming90min == null) {
        break missingId;
      }

      missingId = "rbTtsTimingClose";
      RadioButton rbTtsTimingClose =
          (RadioButton) rootView.findViewById(R.id.rb_tts_timing_close);
      if (rbTtsTimingClose == null) {
        break missingId;
      }

      missingId = "rgVoiceTtsTiming";
      RadioGroup rgVoiceTtsTiming =
          (RadioGroup) rootView.findViewById(R.id.rg_voice_tts_timing);
      if (rgVoiceTtsTiming == null) {
        break missingId;
      }

      missingId = "sliderVoiceSpeed";
      Slider sliderVoiceSpeed = (Slider) rootView.findViewById(R.id.slider_voice_speed);
      if (sliderVoiceSpeed == null) {
        break missingId;
      }

      missingId = "ttsExit";
      // The cast needs tts_exit to be an androidx LinearLayoutCompat, a different class from the
      // framework LinearLayout used for the root.
      LinearLayoutCompat ttsExit = (LinearLayoutCompat) rootView.findViewById(R.id.tts_exit);
      if (ttsExit == null) {
        break missingId;
      }

      missingId = "tvTtsExit";
      TextView tvTtsExit = (TextView) rootView.findViewById(R.id.tv_tts_exit);
      if (tvTtsExit == null) {
        break missingId;
      }

      missingId = "tvTtsLabelSpeed";
      TextView tvTtsLabelSpeed = (TextView) rootView.findViewById(R.id.tv_tts_label_speed);
      if (tvTtsLabelSpeed == null) {
        break missingId;
      }

      missingId = "tvTtsLabelTiming";
      TextView tvTtsLabelTiming = (TextView) rootView.findViewById(R.id.tv_tts_label_timing);
      if (tvTtsLabelTiming == null) {
        break missingId;
      }

      missingId = "tvTtsLabelVoiceOffline";
      TextView tvTtsLabelVoiceOffline =
          (TextView) rootView.findViewById(R.id.tv_tts_label_voice_offline);
      if (tvTtsLabelVoiceOffline == null) {
        break missingId;
      }

      missingId = "tvTtsLabelVoiceOnline";
      TextView tvTtsLabelVoiceOnline =
          (TextView) rootView.findViewById(R.id.tv_tts_label_voice_online);
      if (tvTtsLabelVoiceOnline == null) {
        break missingId;
      }

      missingId = "tvTtsSpeedFast";
      TextView tvTtsSpeedFast = (TextView) rootView.findViewById(R.id.tv_tts_speed_fast);
      if (tvTtsSpeedFast == null) {
        break missingId;
      }

      missingId = "tvTtsSpeedSlow";
      TextView tvTtsSpeedSlow = (TextView) rootView.findViewById(R.id.tv_tts_speed_slow);
      if (tvTtsSpeedSlow == null) {
        break missingId;
      }

      missingId = "tvTtsTimingCountdown";
      TextView tvTtsTimingCountdown =
          (TextView) rootView.findViewById(R.id.tv_tts_timing_countdown);
      if (tvTtsTimingCountdown == null) {
        break missingId;
      }

      missingId = "viewTtsTimingBgIndicator";
      // No cast here because the field type is View, so this check only guards against the ID
      // being absent.
      View viewTtsTimingBgIndicator = rootView.findViewById(R.id.view_tts_timing_bg_indicator);
      if (viewTtsTimingBgIndicator == null) {
        break missingId;
      }

      missingId = "voiceLocalListLayout";
      // Both voice lists are looked up separately, and both must be present for bind to succeed.
      RecyclerView voiceLocalListLayout =
          (RecyclerView) rootView.findViewById(R.id.voice_local_list_layout);
      if (voiceLocalListLayout == null) {
        break missingId;
      }

      missingId = "voiceOnlineListLayout";
      RecyclerView voiceOnlineListLayout =
          (RecyclerView) rootView.findViewById(R.id.voice_online_list_layout);
      if (voiceOnlineListLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null. The argument order must match
      // the constructor's parameter order, because several neighbours share a type and a swap
      // would still compile.
      return new PopReadTtsBinding((LinearLayout) rootView, flTtsTimingLayout, ivTtsExit,
          rbTtsTiming15min, rbTtsTiming30min, rbTtsTiming60min, rbTtsTiming90min, rbTtsTimingClose,
          rgVoiceTtsTiming, sliderVoiceSpeed, ttsExit, tvTtsExit, tvTtsLabelSpeed, tvTtsLabelTiming,
          tvTtsLabelVoiceOffline, tvTtsLabelVoiceOnline, tvTtsSpeedFast, tvTtsSpeedSlow,
          tvTtsTimingCountdown, viewTtsTimingBgIndicator, voiceLocalListLayout,
          voiceOnlineListLayout);
    }
    // Throwing at bind time turns a layout mismatch into an immediate error naming the field,
    // instead of a later NullPointerException on first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
