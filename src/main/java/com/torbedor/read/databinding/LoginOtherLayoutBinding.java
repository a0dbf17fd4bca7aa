/*
 * Binds the login layout inflated from R.layout.login_other_layout, exposing fifteen child views
 * plus its NestedScrollView root as typed fields. inflate passes the tree to bind, which resolves
 * the children one by one in a fixed order and records each name in missingId before its lookup.
 * At the first view not found, bind throws a NullPointerException with that name.
 * LoginNewLayoutBinding also calls bind directly, passing an include root it has already found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LoginOtherLayoutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button getVerifyCodeButton;

  @NonNull
  public final LinearLayout phoneNameInputLayout;

  @NonNull
  public final AppCompatEditText phoneNameInput;

  @NonNull
  public final TextView regionCodeText;

  @NonNull
  public final AppCompatEditText verifyCodeInput;

  @NonNull
  public final RelativeLayout regionLayout;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final MaterialButton mainLoginButton;

  @NonNull
  public final TextView problemText;

  @NonNull
  public final TextView voiceLoginText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView googleLoginButton;

  @NonNull
  public final ImageView lineLoginButton;

  @NonNull
  public final ImageView wxLoginButton;

  /**
   * Looked up by R.id.other_login_layout; when the root itself carries that ID, as it does when
   * LoginNewLayoutBinding binds the include, findViewById returns the root and this field equals
   * rootView.
   */
  @NonNull
  public final NestedScrollView otherLoginLayout;

  /**
   * Sixteen positional arguments, several sharing a type (four TextView, three ImageView, two
   * AppCompatEditText, two LinearLayout, two NestedScrollView), so swapping two of the same type
   * still compiles and binds the wrong views to those fields.
   */
  public LoginOtherLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull Button getVerifyCodeButton, @NonNull LinearLayout phoneNameInputLayout,
      @NonNull AppCompatEditText phoneNameInput, @NonNull TextView regionCodeText,
      @NonNull AppCompatEditText verifyCodeInput, @NonNull RelativeLayout regionLayout,
      @NonNull TextView regionText, @NonNull MaterialButton mainLoginButton,
      @NonNull TextView problemText, @NonNull TextView voiceLoginText,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView googleLoginButton,
      @NonNull ImageView lineLoginButton, @NonNull ImageView wxLoginButton,
      @NonNull NestedScrollView otherLoginLayout) {
    this.rootView = rootView;
    this.getVerifyCodeButton = getVerifyCodeButton;
    this.phoneNameInputLayout = phoneNameInputLayout;
    this.phoneNameInput = phoneNameInput;
    this.regionCodeText = regionCodeText;
    this.verifyCodeInput = verifyCodeInput;
    this.regionLayout = regionLayout;
    this.regionText = regionText;
    this.mainLoginButton = mainLoginButton;
    this.problemText = problemText;
    this.voiceLoginText = voiceLoginText;
    this.bottomLayout = bottomLayout;
    this.googleLoginButton = googleLoginButton;
    this.lineLoginButton = lineLoginButton;
    this.wxLoginButton = wxLoginButton;
    this.otherLoginLayout = otherLoginLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root-level layout_ attributes are not turned into layout
    // params, so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.login_other_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtherLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent.
    String missingId;
    // Lookups run top to bottom and stop at the first failure, so with both the region text and
    // the login button absent the error names only accountLoginRegionText.
    missingId: {
      missingId = "accountBlockGetVerifyCode";
      Button getVerifyCodeButton = rootView.findViewById(R.id.account_block_get_verify_code);
      // A null here jumps straight to the throw with missingId already set to
      // accountBlockGetVerifyCode, and no later lookup runs.
      if (getVerifyCodeButton == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginLayoutNameinput";
      LinearLayout phoneNameInputLayout = rootView.findViewById(R.id.account_block_phonenum_login_layout_nameinput);
      if (phoneNameInputLayout == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumLoginName";
      AppCompatEditText phoneNameInput = rootView.findViewById(R.id.account_block_phonenum_login_name);
      if (phoneNameInput == null) {
        break missingId;
      }

      missingId = "accountBlockPhonenumRegionCode";
      TextView regionCodeText = rootView.findViewById(R.id.account_block_phonenum_region_code);
      if (regionCodeText == null) {
        break missingId;
      }

      missingId = "accountBlockVerifyCode";
      AppCompatEditText verifyCodeInput = rootView.findViewById(R.id.account_block_verify_code);
      if (verifyCodeInput == null) {
        break missingId;
      }

      missingId = "accountLoginRegion";
      RelativeLayout regionLayout = rootView.findViewById(R.id.account_login_region);
      if (regionLayout == null) {
        break missingId;
      }

      missingId = "accountLoginRegionText";
      TextView regionText = rootView.findViewById(R.id.account_login_region_text);
      if (regionText == null) {
        break missingId;
      }

      missingId = "accountMainLoginBtn";
      // findViewById has a generic return type, so a view of an unrelated class under this ID
      // fails with ClassCastException at this assignment rather than being reported as missing.
      MaterialButton mainLoginButton = rootView.findViewById(R.id.account_main_login_btn);
      if (mainLoginButton == null) {
        break missingId;
      }

      missingId = "accountMainLoginProblem";
      TextView problemText = rootView.findViewById(R.id.account_main_login_problem);
      if (problemText == null) {
        break missingId;
      }

      missingId = "accountMainLoginVoice";
      TextView voiceLoginText = rootView.findViewById(R.id.account_main_login_voice);
      if (voiceLoginText == null) {
        break missingId;
      }

      missingId = "llBot";
      LinearLayout bottomLayout = rootView.findViewById(R.id.ll_bot);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "loginGoogleBtn";
      ImageView googleLoginButton = rootView.findViewById(R.id.login_google_btn);
      if (googleLoginButton == null) {
        break missingId;
      }

      missingId = "loginLineBtn";
      ImageView lineLoginButton = rootView.findViewById(R.id.login_line_btn);
      if (lineLoginButton == null) {
        break missingId;
      }

      missingId = "loginWxBtn";
      ImageView wxLoginButton = rootView.findViewById(R.id.login_wx_btn);
      if (wxLoginButton == null) {
        break missingId;
      }

      missingId = "otherLoginLayout";
      // Searching by this ID also checks the root itself, not only its descendants.
      NestedScrollView otherLoginLayout = rootView.findViewById(R.id.other_login_layout);
      if (otherLoginLayout == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; any other root type throws ClassCastException
      // after all fifteen lookups.
      return new LoginOtherLayoutBinding((NestedScrollView) rootView, getVerifyCodeButton,
          phoneNameInputLayout, phoneNameInput, regionCodeText, verifyCodeInput, regionLayout,
          regionText, mainLoginButton, problemText, voiceLoginText, bottomLayout, googleLoginButton,
          lineLoginButton, wxLoginButton, otherLoginLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
