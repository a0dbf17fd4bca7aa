/*
 * Lets an invited user enter an invitation code and, once it is accepted, shows the reward state
 * with a way to recharge. onCreate inflates the layout, wires the toolbar and reads the Invitees
 * extra, then calls initListeners, which draws either the entry form or the completed block
 * through updateViews. Submitting sends the trimmed code through ActivityRepository. On success,
 * the result is marked complete and stored on invitees, an event is posted, and after a short
 * delay a cash or non-cash reward popup appears; closing or confirming it redraws the views, and
 * confirming also opens recharge. Analytics events track the block, the popup and clicks, and fire
 * again on each resume after a pause.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.internal.TextWatcherAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActivityFillInvitationCodeBinding;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.InvitationResultEntry;
import com.torbedor.read.kt.model.Invitees;
import com.torbedor.read.kt.statistic.model.ClickInviteCodeContentEvent;
import com.torbedor.read.kt.statistic.model.ClickInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.EnterInviteCodeEvent;
import com.torbedor.read.kt.statistic.model.ShowInviteCodeBlockEvent;
import com.torbedor.read.kt.statistic.model.ShowInviteSuccessWindowEvent;

import app.bookstore.RechargeLauncher;

import java.io.Serializable;

import app.util.StringUtils;

import app.invitation.CountdownPopup;
import app.invitation.InviteCodeRewardDialog;
import app.invitation.InviteCodeCashRewardDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ActivityRepository;

import app.statistic.PageEventTracker;

import app.util3.SoftInputUtils;

import app.eventbus.SetWrapper;

public class ActivityFillInvitationCode extends FragmentActivityBase implements View.OnClickListener {
    /**
     * Intent extra key for the Invitees object; parseIntent ignores the extra unless it
     * deserializes to an Invitees instance.
     */
    public static final String ARG_INVITEES = "arg_invitees";

    public ActivityFillInvitationCodeBinding binding;
    public Invitees invitees;
    /**
     * Set on the first onPause and never cleared, so every later onResume reports the screen's
     * events again.
     */
    public boolean paused = false;

    /**
     * Sends "invite_code_finish" when isCompleteInvitation returns 1, otherwise
     * "invite_code_edit", both with the cash-type flag; nothing is sent while invitees is null.
     */
    private void reportBlockShown() {
        if (invitees != null) {
            if (invitees.isCompleteInvitation() == 1) {
                PageEventTracker.handleEvent(new ShowInviteCodeBlockEvent(
                        "invite_code_finish", invitees.isCashType()));
            } else {
                PageEventTracker.handleEvent(new ShowInviteCodeBlockEvent(
                        "invite_code_edit", invitees.isCashType()));
            }
        }
    }

    private void submitInvitationCode() {
        // The trimmed text is sent; onClick only calls this when the submit button is selected,
        // which the text watcher sets for non-empty trimmed text.
        String invitationCode = binding.etInvitationCode.getText().toString().trim();

        new ActivityRepository().submitInvitationCode(invitationCode).enqueue(new Callback<Result<InvitationResultEntry>>() {
            @Override
            public void onResponse(Call<Result<InvitationResultEntry>> call, Response<Result<InvitationResultEntry>> response) {
                // Drops the reply when the activity is already finishing, so no toast or popup is
                // shown on a closing screen.
                if (isFinishing()) return;

                // Three outcomes: a body with a payload is success, a body without one carries an
                // error code for getErrorMessage, and no body at all, as Retrofit gives for a
                // non-2xx reply, shows the generic failure toast.
                if (response.body() != null && response.body().body != null) {
                    final InvitationResultEntry result = response.body().body;
                    // The result is marked complete before it is handed to invitees.
                    result.setCompleteInvitation(1);
                    invitees.setInvitationResult(result);
                    SetWrapper.post(new EventCompleteTaskLimit(10000));
                    // The reward popup is posted to mHandler and shown 120 ms later rather than at
                    // once.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CountdownPopup popup;
                            // A cash-type result gets the cash reward dialog, anything else the
                            // standard reward dialog; both share the CountdownPopup listener
                            // below.
                            if (result.isCashType()) {
                                popup = new InviteCodeCashRewardDialog(ActivityFillInvitationCode.this, result);
                            } else {
                                popup = new InviteCodeRewardDialog(ActivityFillInvitationCode.this, result);
                            }
                            popup.setListener(new CountdownPopup.CountdownListener() {
                                @Override
                                public void onDismiss() {
                                    // Closing records a "close" click and the enter event, then
                                    // redraws; the screen stays open.
                                    PageEventTracker.handleEvent(new ClickInviteSuccessWindowEvent(
                                            StringUtils.emptyIfNull(result.getActId()), false,
                                            "close", result.isCashType()));
                                    PageEventTracker.handleEvent(new EnterInviteCodeEvent(result.isCashType()));
                                    updateViews();
                                }

                                @Override
                                public void onConfirm() {
                                    // Confirming records a "sure" click and the enter event,
                                    // redraws, then opens recharge with stat id
                                    // "invite_code_popup", which also finishes this screen.
                                    PageEventTracker.handleEvent(new ClickInviteSuccessWindowEvent(
                                            StringUtils.emptyIfNull(result.getActId()), false,
                                            "sure", result.isCashType()));
                                    PageEventTracker.handleEvent(new EnterInviteCodeEvent(result.isCashType()));
                                    updateViews();
                                    openPage("invite_code_popup");
                                }
                            });
                            popup.showAtLocation(binding.llFillInvitationCode, Gravity.CENTER, 0, 0);
                            // The cash flag is stored app-wide right after the popup is shown.
                            APP.inviteCashType = result.isCashType();
                            PageEventTracker.handleEvent(new ShowInviteSuccessWindowEvent(
                                    StringUtils.emptyIfNull(result.getActId()), false, result.isCashType()));
                        }
                    }, 120);
                } else if (response.body() != null) {
                    // Example: code -2002 shows the used-code toast, while an unlisted code such
                    // as -1 falls to the generic failure text.
                    APP.showToast(getErrorMessage(response.body().code));
                } else {
                    APP.showToast(getResources().getString(R.string.toast_invitation_code_binding_failed));
                }
            }

            @Override
            public void onFailure(Call<Result<InvitationResultEntry>> call, Throwable t) {
                if (isFinishing()) return;

                APP.showToast(getResources().getString(R.string.toast_invitation_code_binding_failed));
            }

            private String getErrorMessage(int code) {
                switch (code) {
                    case -2009:
                        return getResources().getString(R.string.toast_no_self_invitation_code);
                    case -2002:
                        return getResources().getString(R.string.toast_invitation_code_used);
                    // -2000 and -2003 both map to the expired-code message.
                    case -2000:
                    case -2003:
                        return getResources().getString(R.string.toast_invitation_code_expired);
                    case -2001:
                        return getResources().getString(R.string.toast_invitation_code_error);
                    default:
                        return getResources().getString(R.string.toast_invitation_code_binding_failed);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applies this app's closing transition; it comes after super.finish() so it affects this
        // exit.
        Util.overridePendingTransitionFinish(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Draws the completed block when isCompleteInvitation returns 1, otherwise the entry form; a
     * null invitees leaves the layout as inflated. Each call also sends a block-shown event, so
     * the first draw and every popup close report it.
     */
    private void updateViews() {
        if (invitees == null) return;
        final int prizeAmount = invitees.getPrizeAmount();
        if (invitees.isCompleteInvitation() == 1) {
            binding.clFillCodeLayout.setVisibility(View.GONE);
            binding.llCoinsPurchaseTip.setVisibility(View.GONE);
            binding.llFillComplete.setVisibility(View.VISIBLE);

            // Cash type uses the "more than X dollar" text, other types the "any amount" text;
            // getRechargeAmount fills the format placeholder.
            int textResId = invitees.isCashType()
                    ? R.string.recharge_more_than_x_dollar_to_grab
                    : R.string.recharge_any_amount_to_grab;
            binding.tvCompleteTextMid.setText(String.format(APP.getString(textResId), invitees.getRechargeAmount()));
            binding.tvChargePrizeAmount.setText(String.valueOf(prizeAmount));

            // In the completed state the submit button is marked selected, the same flag onClick
            // reads as ready to submit.
            binding.btnInvitationCodeSubmit.setSelected(true);
            PageEventTracker.handleEvent(new ShowInviteCodeBlockEvent(
                    "invite_code_finish", invitees.isCashType()));
        } else {
            binding.llFillComplete.setVisibility(View.GONE);
            binding.clFillCodeLayout.setVisibility(View.VISIBLE);
            binding.llCoinsPurchaseTip.setVisibility(View.VISIBLE);

            binding.btnInvitationCodeSubmit.setSelected(false);
            binding.tvInviteePrizeAmount.setText(String.valueOf(prizeAmount));
            binding.etInvitationCode.setHint(String.format(
                    getResources().getString(R.string.fill_invitation_code_tip, prizeAmount)));
            PageEventTracker.handleEvent(new ShowInviteCodeBlockEvent(
                    "invite_code_edit", invitees.isCashType()));
        }
    }

    private void initListeners() {
        updateViews();
        // Moves focus off the code field onto the form container, so the field starts unfocused
        // and the keyboard stays closed until the user taps it.
        binding.etInvitationCode.clearFocus();
        binding.clFillCodeLayout.setFocusable(true);
        binding.clFillCodeLayout.setFocusableInTouchMode(true);
        binding.clFillCodeLayout.requestFocus();

        binding.etInvitationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus clears the hint, sets the text to 14sp and opens the keyboard;
                // losing focus does not bring the hint back.
                if (hasFocus) {
                    binding.etInvitationCode.setHint("");
                    binding.etInvitationCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    SoftInputUtils.showSoftInput(binding.etInvitationCode);
                }
            }
        });

        binding.etInvitationCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                super.afterTextChanged(s);

                String invitationCode = s.toString().trim();
                // The submit button's selected state tracks non-empty trimmed text: "  " gives
                // false and " AB1 " gives true.
                binding.btnInvitationCodeSubmit.setSelected(invitationCode.length() > 0);
            }
        });
        binding.btnInvitationCodeSubmit.setOnClickListener(this);
        binding.btnToCharge.setOnClickListener(this);
    }

    private void parseIntent() {
        // Without a valid Invitees extra, invitees stays null, so updateViews draws nothing and
        // the submit click returns early.
        if (getIntent() == null) return;
        if (getIntent().hasExtra(ARG_INVITEES)) {
            Serializable serializable = getIntent().getSerializableExtra(ARG_INVITEES);
            if (serializable instanceof Invitees) {
                invitees = (Invitees) serializable;
                // The enter event is sent once here when the extra is valid; onResume sends it
                // again only after a pause.
                PageEventTracker.handleEvent(new EnterInviteCodeEvent(invitees.isCashType()));
            }
        }
    }

    private void initToolbar() {
        binding.titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                SoftInputUtils.hideSoftInput(binding.etInvitationCode);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_invitation_code_submit) {
            // A true result from doubleClickFilter drops this click.
            if (Util.doubleClickFilter(0L)) {
                return;
            }
            if (invitees == null) return;
            // An unselected button means the trimmed field is empty, so the user is prompted with
            // focus, a toast and the keyboard; otherwise the keyboard is hidden and the code is
            // submitted. The click event is sent in both cases.
            if (!binding.btnInvitationCodeSubmit.isSelected()) {
                binding.etInvitationCode.requestFocus();
                APP.showToast(getResources().getString(R.string.toast_fill_invitation_code));
                SoftInputUtils.showSoftInput(binding.etInvitationCode);
            } else {
                binding.etInvitationCode.clearFocus();
                SoftInputUtils.hideSoftInput(binding.etInvitationCode);
                submitInvitationCode();
            }
            PageEventTracker.handleEvent(new ClickInviteCodeContentEvent(
                    "invite_code_edit", "submit", invitees.isCashType()));
        } else if (v.getId() == R.id.btn_to_charge) {
             // Same click filter as submit; the recharge click is recorded and openPage then
             // closes this screen.
             if (Util.doubleClickFilter(0L)) {
                 return;
             }
             binding.etInvitationCode.clearFocus();
             PageEventTracker.handleEvent(new ClickInviteCodeContentEvent(
                     "invite_code_finish", "recharge", invitees.isCashType()));
             openPage("invite_code");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = true;
        // Set before super.onCreate so the keyboard starts hidden when the window is created.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);

        binding = ActivityFillInvitationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SystemBarUtil.initMainStatusBar(this);
        initToolbar();
        // parseIntent must run before initListeners, because updateViews there needs invitees to
        // draw anything.
        parseIntent();
        initListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume paused is still false, since parseIntent and updateViews already
        // sent these events; they repeat only when returning from a pause.
        if (paused) {
            if (invitees != null) {
                PageEventTracker.handleEvent(new EnterInviteCodeEvent(invitees.isCashType()));
            }
            reportBlockShown();
        }
    }

    /**
     * Launches recharge with the given stat id and always finishes this screen, so leaving
     * recharge does not return here.
     */
    private void openPage(String statId) {
        RechargeLauncher.launchRecharge(this, statId);
        finish();
    }
}
