/*
 * Holds typed references to the views of the dialog_test_config layout: three buttons, six check
 * boxes, five text fields, a radio group and two radio buttons under a NestedScrollView root.
 * Either inflate overload inflates the layout and passes the root to bind, or a caller can run
 * bind on a tree inflated elsewhere. bind finds all seventeen child views before it calls the
 * constructor, so an instance exists only when every view was found. The constructor just stores
 * the views in final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogTestConfigBinding implements ViewBinding {
  /**
   * The root of the inflated layout; bind casts the view it is given to NestedScrollView, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnStartAdTest;

  @NonNull
  public final CheckBox cbAd;

  @NonNull
  public final CheckBox cbAdInterstitial;

  @NonNull
  public final CheckBox cbAdMrec;

  @NonNull
  public final CheckBox cbAdNative;

  @NonNull
  public final CheckBox cbAdReward;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etChannel;

  @NonNull
  public final EditText etCoupons;

  @NonNull
  public final EditText etInnerVersion;

  @NonNull
  public final EditText etJump;

  @NonNull
  public final CheckBox queryGooglePay;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbOnline;

  @NonNull
  public final RadioButton rbTest;

  /**
   * Stores the views as given without checking them; only bind guarantees that none is null, so a
   * direct caller takes on that duty.
   */
  public DialogTestConfigBinding(@NonNull NestedScrollView rootView, @NonNull Button btSave,
      @NonNull Button btnJump, @NonNull Button btnStartAdTest, @NonNull CheckBox cbAd,
      @NonNull CheckBox cbAdInterstitial, @NonNull CheckBox cbAdMrec, @NonNull CheckBox cbAdNative,
      @NonNull CheckBox cbAdReward, @NonNull EditText etArea, @NonNull EditText etChannel,
      @NonNull EditText etCoupons, @NonNull EditText etInnerVersion, @NonNull EditText etJump,
      @NonNull CheckBox queryGooglePay, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbOnline, @NonNull RadioButton rbTest) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.btnJump = btnJump;
    this.btnStartAdTest = btnStartAdTest;
    this.cbAd = cbAd;
    this.cbAdInterstitial = cbAdInterstitial;
    this.cbAdMrec = cbAdMrec;
    this.cbAdNative = cbAdNative;
    this.cbAdReward = cbAdReward;
    this.etArea = etArea;
    this.etChannel = etChannel;
    this.etCoupons = etCoupons;
    this.etInnerVersion = etInnerVersion;
    this.etJump = etJump;
    this.queryGooglePay = queryGooglePay;
    this.radioGroup = radioGroup;
    this.rbOnline = rbOnline;
    this.rbTest = rbTest;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout params and
   * the caller must place it somewhere.
   */
  @NonNull
  public static DialogTestConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, goes to the inflater only so the root's layout params are built for
   * it. Attaching happens afterwards through addView, only when attachToParent is true, and then
   * the parent must not be null.
   */
  @NonNull
  public static DialogTestConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_test_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child view throws even though the root may
    // already be attached to the parent.
    return bind(root);
  }

  /**
   * Looks up each child by its R.id in declaration order and stops at the first one that is
   * absent; findViewById searches rootView itself as well as its descendants.
   */
  @NonNull
  public static DialogTestConfigBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, for the error message.
    String missingId;
    // Breaking out of this labelled block skips the return and lands on the throw, with missingId
    // still naming the view whose lookup just failed.
    missingId: {
      missingId = "btSave";
      Button btSave = rootView.findViewById(R.id.bt_save);
      if (btSave == null) {
        break missingId;
      }

      missingId = "btnJump";
      Button btnJump = rootView.findViewById(R.id.btn_jump);
      if (btnJump == null) {
        break missingId;
      }

      missingId = "btnStartAdTest";
      Button btnStartAdTest = rootView.findViewById(R.id.btn_start_ad_test);
      if (btnStartAdTest == null) {
        break missingId;
      }

      missingId = "cbAd";
      CheckBox cbAd = rootView.findViewById(R.id.cb_ad);
      if (cbAd == null) {
        break missingId;
      }

      missingId = "cbAdInterstitial";
      CheckBox cbAdInterstitial = rootView.findViewById(R.id.cb_ad_interstitial);
      if (cbAdInterstitial == null) {
        break missingId;
      }

      missingId = "cbAdMrec";
      CheckBox cbAdMrec = rootView.findViewById(R.id.cb_ad_mrec);
      if (cbAdMrec == null) {
        break missingId;
      }

      missingId = "cbAdNative";
      CheckBox cbAdNative = rootView.findViewById(R.id.cb_ad_native);
      if (cbAdNative == null) {
        break missingId;
      }

      missingId = "cbAdReward";
      CheckBox cbAdReward = rootView.findViewById(R.id.cb_ad_reward);
      if (cbAdReward == null) {
        break missingId;
      }

      missingId = "etArea";
      EditText etArea = rootView.findViewById(R.id.et_area);
      if (etArea == null) {
        break missingId;
      }

      missingId = "etChannel";
      EditText etChannel = rootView.findViewById(R.id.et_channel);
      if (etChannel == null) {
        break missingId;
      }

      missingId = "etCoupons";
      EditText etCoupons = rootView.findViewById(R.id.et_coupons);
      if (etCoupons == null) {
        break missingId;
      }

      missingId = "etInnerVersion";
      EditText etInnerVersion = rootView.findViewById(R.id.et_inner_version);
      if (etInnerVersion == null) {
        break missingId;
      }

      missingId = "etJump";
      EditText etJump = rootView.findViewById(R.id.et_jump);
      if (etJump == null) {
        break missingId;
      }

      missingId = "queryGooglePay";
      CheckBox queryGooglePay = rootView.findViewById(R.id.query_google_pay);
      if (queryGooglePay == null) {
        break missingId;
      }

      missingId = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
      if (radioGroup == null) {
        break missingId;
      }

      missingId = "rbOnline";
      RadioButton rbOnline = rootView.findViewById(R.id.rb_online);
      if (rbOnline == null) {
        break missingId;
      }

      missingId = "rbTest";
      RadioButton rbTest = rootView.findViewById(R.id.rb_test);
      if (rbTest == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast of the root is the one check
      // left.
      return new DialogTestConfigBinding((NestedScrollView) rootView, btSave, btnJump,
          btnStartAdTest, cbAd, cbAdInterstitial, cbAdMrec, cbAdNative, cbAdReward, etArea,
          etChannel, etCoupons, etInnerVersion, etJump, queryGooglePay, radioGroup, rbOnline,
          rbTest);
    }
    // Example: if rb_online is absent and every earlier view exists, the checks break at that
    // lookup, so the message ends with rbOnline and rb_test is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
