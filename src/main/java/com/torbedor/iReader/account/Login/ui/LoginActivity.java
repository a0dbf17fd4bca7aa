/*
 * Runs the login screen. It shows a panel of third-party login buttons and, on request, a phone
 * panel where the user asks for a verification code by SMS or voice and then logs in. onCreate
 * inflates the binding and wires the options panel. The phone form's views are looked up and wired
 * only when the more entry is clicked, so those fields stay null until then. onClick dispatches by
 * view identity, and for third-party buttons by the string tag set during setup; while an account
 * cancellation is in progress, the chosen action is passed as the callback of the reopen dialog.
 * The ProgressCallback built in initViews sets the sending flag and starts a once-per-second
 * countdown that re-enables code requests, and static launchers open the screen on the main thread
 * from the current activity or a fragment.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.URL;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.LoginNewLayoutBinding;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.LoginClickEventModel;
import com.torbedor.read.kt.statistic.model.LoginPageShowEventModel;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;

import app.account.ProgressCallback;
import app.account.LoginType;

import account.RegionConfig;
import account.DecimalCounter;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.login.error.ThirdPartyAuth;

import app.statistic.PageEventTracker;
import app.statistic.TechEventTracker;

import app.util3.LanguageManager;

import app.kit.ClickThrottle;

/**
 * 登录页面
 */
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {

    /** 日志标签 */
    public static final String TAG = "LoginActivity";

    /** 选项面板视图（第三方登录列表） */
    public View optionsView;

    /** 手机号登录面板视图 */
    public View phoneBlockView;

    /** 更多登录方式入口视图 */
    public View huaweiView;

    /** 谷歌登录视图 */
    public View googleView;

    /** Facebook登录按钮 */
    public Button facebookButton;

    /** 手机号输入框 */
    public EditText phoneNumEdit;

    /** 验证码输入框 */
    public EditText verifyCodeEdit;

    /** 区号选择布局 */
    public RelativeLayout regionLayout;

    /** 沉浸式状态栏管理 */
    public SystemBarTintManager systemBarTintManager;

    /** 区域名称文本 */
    public TextView regionText;

    /** 区号文本（如 +886） */
    public TextView regionCodeText;

    /** 登录遇到问题文本 */
    public TextView problemText;

    /** 语音验证码文本 */
    public TextView voiceCodeText;

    /** 获取验证码按钮 */
    public Button getVerifyCodeButton;

    /** 登录按钮 */
    public Button loginButton;

    /** 发送中标志，防止重复点击 */
    public boolean sendingCode = false;

    /** 顶部标题栏 */
    public ZYTitleBar titleBar;

    /** 重新发送倒计时结束时间 */
    public long resendDeadline;

    /** 登录页面ViewBinding实例 */
    public LoginNewLayoutBinding binding;

    /** 第一个第三方登录按钮（微信、邮箱或Facebook） */
    public ImageView wxButton;

    /** Line登录按钮 */
    public ImageView lineButton;

    /** 第三个第三方登录按钮（邮箱） */
    public ImageView googleLoginButton;

    /** 倒计时定时器 */
    public Timer countdownTimer;

    /**
     * 文本变化监听器，用于实时更新按钮可用状态
     * 当手机号和验证码输入框内容变化时，重新评估按钮是否可点击
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        // Only this hook acts. initFormViews attaches the same watcher to both the phone and code
        // fields, so any edit in either one re-evaluates both buttons.
        @Override
        public void afterTextChanged(Editable editable) {
            refreshButtonStates();
        }
    };

    /** 保存手机号 */
    public static final String KEY_PHONE_NUM = "phoneNum";

    /** 保存pcode */
    public static final String KEY_PCODE = "pcode";

    /** 保存区域名称 */
    public static final String KEY_REGION_NAME = "regionName";

    /** 保存区域Code */
    public static final String KEY_REGION_CODE = "regionCode";

    /** 启动登录页面（带默认行为） */
    public static void startLogin() {
        // Passing null means the launched intent carries no extras.
        startFromCurrent(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before initBindingViews, which reads
        // binding children and calls findViewById on this layout.
        binding = LoginNewLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        //沉浸式状态栏
        SystemBarUtil.initMainStatusBar(this);

        //禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        initBindingViews();


        // A page-show event with position "login" is sent each time onCreate runs, including when
        // the activity is recreated.
        EventModel model = new LoginPageShowEventModel();
        model.setPosition("login");
        PageEventTracker.handleEvent(model);
    }

    /**
     * 初始化 ViewBinding 绑定的所有 View
     * 包括 UI 展示、按钮点击监听及登录方式的初始化配置
     */
    private void initBindingViews() {
        //View区域
        optionsView = binding.accountLoginLayout.getRoot();
        // Two panels are taken from the binding: the options panel with the third-party buttons,
        // and the phone panel that onClick and showLoginOptions show and hide in turn.
        phoneBlockView = binding.otherLoginLayout.getRoot();
        facebookButton = binding.accountLoginLayout.loginBtnFacebook;
        // These tags are what onClick compares against to pick a login path; a button with no
        // matching tag falls through every branch and does nothing.
        facebookButton.setTag("Facebook");
        googleView = binding.accountLoginLayout.loginBtnGoogle;
        googleView.setTag("Google");
        huaweiView = binding.accountLoginLayout.loginBtnMore;
        // The novel-world edition shows a plain title plus a visible subtitle; other editions hide
        // the subtitle and render the title string as HTML.
        if (APP.isNovelWorldEdition()) {
            binding.accountLoginLayout.loginTitleDes.setText(getString(R.string.login_des_novelworld));
            binding.accountLoginLayout.loginSubtitleDes.setVisibility(View.VISIBLE);
            binding.accountLoginLayout.loginSubtitleDes.setText(getString(R.string.login_sub_title_des));
        } else {
            binding.accountLoginLayout.loginSubtitleDes.setVisibility(View.GONE);
            binding.accountLoginLayout.loginTitleDes.setText(Html.fromHtml(getString(R.string.login_des)));
        }
        TextView privacyText = findViewById(R.id.bottom_text_privacy);
        // The footer is assembled as: first text, a space, the clickable service link, " , ", the
        // clickable privacy link, then " . ".
        SpannableStringBuilder privateTextBuilder = new SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one));
        privateTextBuilder.append(" ");
        privateTextBuilder.append(getResources().getString(R.string.login_bottom_text_two), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = APP.getString(R.string.service_url);
                // In the debug environment, URL.replacePrefix swaps the production prefix for the
                // mirror prefix before the page opens.
                if (URL.isDebugEnv()) {
                    url = URL.replacePrefix(url, "https://www.novel-site.example", "https://www.novel-mirror.example");
                }
                Online.openUrl(url, 0, "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // linkColor is set before calling super because ClickableSpan.updateDrawState
                // paints the text with ds.linkColor and underlines it.
                ds.linkColor = APP.getColor(R.color.color_login_privacy);
                super.updateDrawState(ds);
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // SPAN_EXCLUSIVE_EXCLUSIVE on append attaches each span to exactly the appended text, so
        // the separators and later text stay unclickable.
        privateTextBuilder.append(" , ");
        privateTextBuilder.append(getResources().getString(R.string.login_bottom_text_third), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = APP.getString(R.string.privacy_url);
                if (URL.isDebugEnv()) {
                    url = URL.replacePrefix(url, "https://www.novel-site.example", "https://www.novel-mirror.example");
                }
                Online.openUrl(url, 0, "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.linkColor = APP.getColor(R.color.color_login_privacy);
                super.updateDrawState(ds);
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privateTextBuilder.append(" . ");
        privacyText.setText(privateTextBuilder);

        // LinkMovementMethod is required for ClickableSpan.onClick to fire on a TextView; the
        // transparent highlight hides the tap selection colour.
        privacyText.setClickable(true);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setHighlightColor(Color.TRANSPARENT);

        //Facebook按钮
        facebookButton.setOnClickListener(this);
        //Google按钮
        googleView.setOnClickListener(this);
        //更多登录方式入口
        huaweiView.setOnClickListener(this);

        //标题栏
        titleBar = findViewById(R.id.account_main_header);
        titleBar.setTitleTextResource(R.string.login_login);
        //华为渠道或GooglePlay渠道时展示
        if (APP.isHuaweiChannel() || APP.isGooglePlayChannel()) {
            huaweiView.setVisibility(View.VISIBLE);
        } else {
            huaweiView.setVisibility(View.GONE);
        }
        // The options panel passes false here; onClick passes true when it switches to the phone
        // panel.
        statsTracker.showRecentLogin(this, false);
    }

    /**
     * 初始化表单相关视图（手机号输入框、验证码输入框、获取验证码按钮、登录按钮等）
     * 设置点击监听、文本监听和初始状态
     */
    private void initFormViews() {
        // A "more" click event is logged each time this runs. It runs on each click of the more
        // entry, which also looks up the views again, re-adds the listeners and creates a new
        // loginRequest.
        LoginClickEventModel loginClickEventModel = new LoginClickEventModel();
        loginClickEventModel.setM("more");
        PageEventTracker.handleEvent(loginClickEventModel);
        wxButton = findViewById(R.id.login_wx_btn);
        lineButton = findViewById(R.id.login_line_btn);
        googleLoginButton = findViewById(R.id.login_google_btn);
        regionLayout = findViewById(R.id.account_login_region);
        regionText = findViewById(R.id.account_login_region_text);
        regionCodeText = findViewById(R.id.account_block_phonenum_region_code);
        problemText = findViewById(R.id.account_main_login_problem);
        voiceCodeText = findViewById(R.id.account_main_login_voice);
        phoneNumEdit = findViewById(R.id.account_block_phonenum_login_name);
        verifyCodeEdit = findViewById(R.id.account_block_verify_code);
        getVerifyCodeButton = findViewById(R.id.account_block_get_verify_code);
        loginButton = findViewById(R.id.account_main_login_btn);
        // Language picks the button layout. "zh-" and "th-" make the first button Mail and hide
        // the second (Weixin). "ko-" makes the first Facebook and the second Weixin. Anything
        // else, e.g. "en-US", makes the first Weixin, the second Line (hidden for "en-"), and the
        // third Mail.
        String lang = LanguageManager.detectAppLanguage();
        //这里先判断是否是zh-，是返回true，则使用邮箱登录，zh- 说明是简体中文、繁體中文
        if (!TextUtils.isEmpty(lang) && (lang.startsWith("zh-")||lang.startsWith("th-"))) {
            wxButton.setImageResource(R.drawable.login_mail);
            wxButton.setTag("Mail");

            lineButton.setImageResource(R.drawable.login_wx); //显示微信
            lineButton.setTag("Weixin");
            lineButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(lang) && (lang.startsWith("ko-"))) { //判断是否是韩语
            //韩国：微信换成FB登录
            wxButton.setImageResource(R.drawable.login_fb); //显示FB
            wxButton.setTag("Facebook");

            lineButton.setImageResource(R.drawable.login_wx); //显示微信
            lineButton.setTag("Weixin");
        } else {
            wxButton.setImageResource(R.drawable.login_wx); //显示微信
            wxButton.setTag("Weixin");

            if (lang != null && lang.startsWith("en-")) {
                lineButton.setVisibility(View.GONE);
            }
            lineButton.setImageResource(R.drawable.login_line);
            lineButton.setTag("Line");
            // googleLoginButton is only given an image, visibility and tag in this last branch.
            googleLoginButton.setImageResource(R.drawable.login_mail); //显示邮箱
            googleLoginButton.setVisibility(View.VISIBLE);
            googleLoginButton.setTag("Mail");
        }
        // The region name and code views are filled before the click listeners are attached.
        bindRegionViews();
        getVerifyCodeButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        googleLoginButton.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        lineButton.setOnClickListener(this);

        problemText.setOnClickListener(this);
        voiceCodeText.setOnClickListener(this);
        // A fresh counter is created for this form. getLoginRequest returns it, and
        // ThirdPartyAuth.getErrorMessage receives it when a send fails.
        loginRequest = new DecimalCounter();
        verifyCodeEdit.addTextChangedListener(textWatcher);
        phoneNumEdit.addTextChangedListener(textWatcher);
        // Both buttons start disabled; only refreshButtonStates, driven by the watcher, turns them
        // on.
        getVerifyCodeButton.setEnabled(false);
        loginButton.setEnabled(false);
    }

    /**
     * 绑定区域信息（区域名称与区号）
     */
    private void bindRegionViews() {
        RegionConfig.bindCurrentRegion(regionText, regionCodeText);
    }

    /**
     * 更新发送中状态，发送中时禁用获取验证码和语音验证码
     */
    private void setSendingCode(boolean sending) {
        // refreshButtonStates checks this flag, so typing does not re-enable the code button while
        // a send or countdown is running.
        sendingCode = sending;
        getVerifyCodeButton.setEnabled(!sending);
        voiceCodeText.setEnabled(!sending);
    }

    /**
     * Each platform helper follows the same order: report the platform key, store it in the
     * inherited tag field, then start that platform's flow.
     */
    private void onGoogleLogin() {
        loginWithPlatform("google_plus");
        tag = "google_plus";
        loginWithGoogle();
    }

    /**
     * Mail login is a separate activity, opened with a slide-in-from-left animation.
     */
    private void openMailLogin() {
        startActivity(new Intent(this, LoginMailActivity.class));
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    private void onWeixinLogin() {
        loginWithPlatform("weixin");
        tag = "weixin";
        loginWithWeixin();
    }

    private void onFacebookLogin() {
        loginWithPlatform("facebook");
        tag = "facebook";
        loginWithFacebook();
    }

    /**
     * 开始重新发送倒计时，每秒刷新获取验证码按钮的文字
     * @param seconds 倒计时秒数
     */
    private void startCountdown(int seconds) {
        // The deadline uses uptimeMillis, and seconds * 1000 is computed as an int before
        // widening. For example, seconds = 60 gives a deadline of now + 60000 ms, so the first
        // tick shows "59s" once a few milliseconds have passed.
        resendDeadline = SystemClock.uptimeMillis() + seconds * 1000;
        // Any earlier timer is cancelled so only one countdown writes to the button.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Timer(true) runs its thread as a daemon. The task is scheduled with no initial delay and
        // a 1000 ms period.
        countdownTimer = new Timer(true);
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer thread, so every button and flag change is posted to
                // the UI thread.
                runOnUiThread(() -> {
                    long remaining = resendDeadline - SystemClock.uptimeMillis();
                    // Once less than one second remains, the label resets, setSendingCode(false)
                    // re-enables both request controls, and the timer stops itself.
                    if (remaining < 1000L) {
                        getVerifyCodeButton.setText(R.string.get_verify_code);
                        setSendingCode(false);
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                    } else {
                        getVerifyCodeButton.setText(remaining / 1000L + "s");
                    }
                });
            }
        }, 0L, 1000L);
        // Voice requests stay disabled for the whole countdown; setSendingCode(false) at the end
        // is what turns them back on.
        runOnUiThread(() -> voiceCodeText.setEnabled(false));
    }

    @Override
    public void initViews() {
        loginCallback = new ProgressCallback() {
            @Override
            public void onPageChanged(int type) {
                // The callback may arrive off the UI thread, so the sending state is applied
                // through runOnUiThread; it disables both the code button and the voice entry.
                runOnUiThread(() -> setSendingCode(true));
            }

            @Override
            public void onSyncResult(boolean success, int code, int type, int countdownSeconds) {
                // Type 1 is the value the voice path passes to loginWithPhone, and type 0 the SMS
                // path. Every success, and any failure with another type, goes on to
                // startCountdown.
                if (!success) {
                    //语音验证码发送失败
                    if (type == 1) {
                        runOnUiThread(() -> {
                            APP.showToast(R.string.login_voice_send_fail);
                            setSendingCode(false);
                        });
                        ThirdPartyAuth.getErrorMessage(loginRequest, code);
                        Map<String, String> map = new HashMap<>();
                        map.put("c", Account.getInstance().getUserName());
                        map.put("m", "phone");
                        map.put("msg", "Failed to send voice verification code");
                        TechEventTracker.error("login", "login_failure", map);
                        return;
                    }
                    //短信验证码发送失败
                    if (type == 0) {
                        // The error text is computed before posting. An empty text falls back to
                        // the generic send-error toast; either way sending is cleared so the user
                        // can retry.
                        String message = ThirdPartyAuth.getErrorMessage(loginRequest, code);
                        Map<String, String> map = new HashMap<>();
                        map.put("c", Account.getInstance().getUserName());
                        map.put("m", "phone");
                        map.put("msg", message);
                        TechEventTracker.error("login", "login_failure", map);
                        runOnUiThread(() -> {
                            if (TextUtils.isEmpty(message)) {
                                APP.showToast(R.string.verify_code_send_error);
                            } else {
                                APP.showToast(message);
                            }
                            setSendingCode(false);
                        });
                        return;
                    }
                }
                // countdownSeconds is used as given; startCountdown posts its own UI updates, so
                // it can be called from the callback's thread.
                startCountdown(countdownSeconds);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 matches the one used to open ChooseRegionActivity. The name is applied
        // only when a non-empty code came back, and both views are null-checked because the form
        // may not be set up yet.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String regionCode = data.getStringExtra("region_code");
            String regionName = data.getStringExtra("region");
            if (!TextUtils.isEmpty(regionCode)) {
                if (regionCodeText != null) {
                    regionCodeText.setText(regionCode);
                }
                if (regionText != null) {
                    regionText.setText(regionName);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        //防止快速重复点击
        if (ClickThrottle.INSTANCE.isViewClickTooSoon(500L)) {
            return;
        }
        // Views other than the five third-party buttons are handled in this branch by identity;
        // the third-party buttons fall to the tag-based branches below.
        if (view != facebookButton && view != googleView && view != wxButton && view != lineButton
                && view != googleLoginButton) {
            if (view == huaweiView) {
                // While cancellation is in progress, switching to the phone form is posted to the
                // main thread from the reopen dialog's callback instead of happening at once.
                if (CancelAccountViewModel.Companion.isCanceling()) {
                    CancelAccountViewModel.Companion.showCancelDialog(this,
                            APP.getString(R.string.reopen_account),
                            APP.getString(R.string.the_account_is_under_review_tip_by_login),
                            APP.getString(R.string.reopen_account_btn_login), null,
                            () -> APP.postToMainThread(() -> {
                                try {
                                    this.initFormViews();
                                } catch (Exception e) {
                                }
                                // While the phone panel is shown, the title bar's back icon
                                // returns to the options panel; showLoginOptions rebinds it to
                                // finish.
                                titleBar.getLeftIconView().setOnClickListener(v -> showLoginOptions());
                                phoneBlockView.setVisibility(View.VISIBLE);
                                optionsView.setVisibility(View.GONE);
                                statsTracker.showRecentLogin(this, true);
                            }));
                } else {
                    try {
                        this.initFormViews();
                    } catch (Exception e) {
                    }
                    titleBar.getLeftIconView().setOnClickListener(v -> showLoginOptions());

                    phoneBlockView.setVisibility(View.VISIBLE);
                    optionsView.setVisibility(View.GONE);
                    statsTracker.showRecentLogin(this, true);
                }
            } else if (view == getVerifyCodeButton) {
                // An empty phone disables the button and returns. A phone with any non-digit, such
                // as "0912 345", gets a toast. "0912345678" passes and requests an SMS code with
                // type 0, using the region text such as "+886".
                String phone = phoneNumEdit.getText().toString();
                String regionCode = regionCodeText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    getVerifyCodeButton.setEnabled(false);
                    return;
                }
                if (!phone.matches("^\\d+$")) {
                    APP.showToast(R.string.invalid_phone_tip);
                    return;
                }
                loginWithPhone(regionCode, phone, 0);
            } else if (view == regionLayout) {
                Intent intent = new Intent(this, ChooseRegionActivity.class);
                // The current code is passed trimmed so the chooser can mark it. The chosen region
                // returns through onActivityResult under request code 1001.
                intent.putExtra("region_code", regionCodeText.getText().toString().trim());
                startActivityForResult(intent, 1001);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
            } else if (view == loginButton) {
                // The method-choose event is logged before validation, so it is recorded even when
                // the input is then rejected.
                Map<String, String> map = new HashMap<>();
                map.put("c", Account.getInstance().getUserName());
                map.put("m", "phone");
                TechEventTracker.info("login", "login_methods_choose", map);
                String phone = phoneNumEdit.getText().toString();
                String code = verifyCodeEdit.getText().toString();
                String regionCode = regionCodeText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    loginButton.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    loginButton.setEnabled(false);
                    return;
                }
                if (!phone.matches("^\\d+$")) {
                    APP.showToast(R.string.invalid_phone_tip);
                    return;
                }
                // Phone, code and region code are passed as read; only the phone is checked for
                // digits here.
                sendPhoneVerifyCode(LoginType.Phone, phone, code, regionCode);
            } else if (view == problemText) {
                SimpleMsgDialogUtil.showMsgOkDialog(this, APP.getString(R.string.login_problem),
                        APP.getString(R.string.login_problem_tip));
            } else if (view == voiceCodeText) {
                // Unlike the SMS path, an empty phone opens an explanatory dialog instead of
                // disabling a control.
                String phone = phoneNumEdit.getText().toString();
                String regionCode = regionCodeText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    SimpleMsgDialogUtil.showMsgOkDialog(this,
                            APP.getString(R.string.login_phone_voice),
                            APP.getString(R.string.z_account_login_phone_number_hint));
                    return;
                }
                if (!phone.matches("^\\d+$")) {
                    APP.showToast(R.string.invalid_phone_tip);
                    return;
                }
                // The prompt shows region code and phone joined with no space, e.g. "+886" and
                // "912345678" give "+886912345678". A null result does nothing, and true requests
                // a voice code with type 1.
                SimpleMsgDialogUtil.showMsgSelectDialog(this,
                        APP.getString(R.string.login_phone_voice),
                        String.format(APP.getString(R.string.login_voice_send_tip), regionCode + phone),
                        (v, sequence, position, result) -> {
                            if (result == null) {
                                return;
                            }
                            if ((Boolean) result) {
                                loginWithPhone(regionCode, phone, 1);
                            }
                        });
            }
        } else if (CancelAccountViewModel.Companion.isCanceling()) {
            CancelAccountViewModel.Companion.showCancelDialog(this, APP.getString(R.string.reopen_account),
                    APP.getString(R.string.the_account_is_under_review_tip_by_login),
                    APP.getString(R.string.reopen_account_btn_login), null,
                    () -> runOnUiThread(() -> {
                        // The tag is read when the dialog callback runs, and each recognised tag
                        // logs its method name before starting that login.
                        Object loginTag = view.getTag();
                        Map<String, String> map = new HashMap<>();
                        map.put("c", Account.getInstance().getUserName());
                        if ("Facebook".equals(loginTag)) {
                            map.put("m", "facebook");
                            TechEventTracker.info("login", "login_methods_choose", map);
                            onFacebookLogin();
                        } else if ("Google".equals(loginTag)) {
                            map.put("m", "google");
                            TechEventTracker.info("login", "login_methods_choose", map);
                            onGoogleLogin();
                        } else if ("Line".equals(loginTag)) {
                            map.put("m", "line");
                            TechEventTracker.info("login", "login_methods_choose", map);
                            onLineLogin(null);
                        } else if ("Mail".equals(loginTag)) {
                            map.put("m", "email");
                            TechEventTracker.info("login", "login_methods_choose", map);
                            openMailLogin();
                        } else if ("Weixin".equals(loginTag)) {
                            map.put("m", "wechat");
                            TechEventTracker.info("login", "login_methods_choose", map);
                            onWeixinLogin();
                        }
                    }));
        } else {
            // On the normal path only the Facebook and Google tags send a click event model; the
            // other tags start their login directly.
            Object loginTag = view.getTag();
            new HashMap<>().put("c", Account.getInstance().getUserName());
            if ("Facebook".equals(loginTag)) {
                LoginClickEventModel model = new LoginClickEventModel();
                model.setM("facebook");
                PageEventTracker.handleEvent(model);
                onFacebookLogin();
            } else if ("Google".equals(loginTag)) {
                LoginClickEventModel model = new LoginClickEventModel();
                model.setM("google");
                PageEventTracker.handleEvent(model);
                onGoogleLogin();
            } else if ("Line".equals(loginTag)) {
                onLineLogin(null);
            } else if ("Mail".equals(loginTag)) {
                openMailLogin();
            } else if ("Weixin".equals(loginTag)) {
                onWeixinLogin();
            }
        }
    }

    /**
     * Goes through the overridden finish, so the popup is dismissed and the exit animation plays.
     */
    public void onClickSkip(View btn) {
        finish();
    }

    /**
     * 展示登录选项面板（Facebook、Google等）
     * 隐藏手机号输入面板
     */
    private void showLoginOptions() {
        // Showing the options panel also rebinds the back icon to close the screen, undoing the
        // rebinding done when the phone panel opened.
        optionsView.setVisibility(View.VISIBLE);
        phoneBlockView.setVisibility(View.GONE);
        statsTracker.showRecentLogin(this, false);
        titleBar.getLeftIconView().setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * 根据输入内容更新获取验证码按钮和登录按钮的可用状态
     * 手机号不为空且未在发送中时启用获取验证码按钮，验证码也不为空时启用登录按钮
     */
    private void refreshButtonStates() {
        // Both fields are trimmed, so whitespace alone counts as empty. For example, phone "0912"
        // with an empty code enables the code button (unless sending) and disables login; adding
        // code "1234" enables login too. While sending, the code button is left as it is.
        String phoneStr = phoneNumEdit.getText().toString().trim();

        if (TextUtils.isEmpty(phoneStr)) {
            getVerifyCodeButton.setEnabled(false);
            loginButton.setEnabled(false);
        } else {
            if (!sendingCode) {
                getVerifyCodeButton.setEnabled(true);
            }
            String codeStr = verifyCodeEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(codeStr)) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    }

    /**
     * 关闭页面时收起弹窗并播放退出动画
     */
    @Override
    public void finish() {
        // The exit animation override comes after super.finish. statsTracker is null-checked
        // because onDestroy clears it.
        super.finish();
        if (statsTracker != null) {
            statsTracker.dismissPopup();
        }
        Util.overridePendingTransition(this, 0,
                R.anim.options_panel_exit);
    }

    @Override
    public void finishNoAnim() {
        // Same popup dismissal as finish, with no transition override.
        super.finishNoAnim();
        if (statsTracker != null) {
            statsTracker.dismissPopup();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks from touching views after destruction; the region cache
        // is cleared along with the listener and tracker references.
        super.onDestroy();
        textWatcher = null;
        statsTracker = null;
        RegionConfig.clearRegionCache();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * 返回键：在手机号面板时返回登录选项面板
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the phone panel returns to the options panel and consumes the key; on the
        // options panel, the default back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && optionsView.getVisibility() == View.GONE) {
            showLoginOptions();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Line登录按钮的点击事件
     */
    public void onLineLogin(View v) {
        // onClick calls this with a null view.
        loginWithPlatform("line");
        tag = "line";
        loginWithLine();
    }

    /**
     * 启动登录（支持携带额外参数）
     * @param bundle 额外参数
     */
    public static void startFromCurrent(Bundle bundle) {
        // The launch is posted to the main thread and skipped when there is no current activity or
        // it is already a LoginActivity, so login screens do not stack. The result returns to the
        // launcher under request code 28672.
        APP.postToMainThread(() -> {
            Activity activity = APP.getCurrActivity();
            if (activity == null || activity instanceof LoginActivity) {
                return;
            }
            Intent intent = new Intent(activity, LoginActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivityForResult(intent, 28672);
            Util.overridePendingTransition(activity, com.torbedor.read.R.anim.options_panel_enter, R.anim.options_panel_out);

        });
    }

    /**
     * 从 Fragment 启动登录页面
     */
    public static void startFromFragment(@NonNull Fragment fragment, Bundle bundle) {
        // Unlike startFromCurrent, this does not skip when the current activity is a
        // LoginActivity. The intent uses the current activity as context, but the result is
        // delivered to the fragment.
        APP.postToMainThread(() -> {
            Activity activity = APP.getCurrActivity();
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, LoginActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent, 28672);
            Util.overridePendingTransition(fragment.getActivity(), R.anim.options_panel_enter, com.torbedor.read.R.anim.options_panel_out);
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each field is null-checked because the form views exist only after initFormViews has
        // run; values are saved trimmed.
        if (phoneNumEdit != null) {
            outState.putString(KEY_PHONE_NUM, phoneNumEdit.getText().toString().trim());
        }
        if (verifyCodeEdit != null) {
            outState.putString(KEY_PCODE, verifyCodeEdit.getText().toString().trim());
        }
        if (regionText != null) {
            outState.putString(KEY_REGION_NAME, regionText.getText().toString().trim());
        }
        if (regionCodeText != null) {
            outState.putString(KEY_REGION_CODE, regionCodeText.getText().toString().trim());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Values are restored only into views that initFormViews has already looked up. Missing
        // keys fall back to empty phone and code, the region_tw string, and "+886".
        if (phoneNumEdit != null) {
            String num = savedInstanceState.getString(KEY_PHONE_NUM);
            phoneNumEdit.setText(num == null ? "" : num);
        }
        if (verifyCodeEdit != null) {
            String pCode = savedInstanceState.getString(KEY_PCODE);
            verifyCodeEdit.setText(pCode == null ? "" : pCode);
        }
        if (regionText != null) {
            String regionName = savedInstanceState.getString(KEY_REGION_NAME);
            regionText.setText(regionName == null ? getString(R.string.region_tw) : regionName);
        }
        if (regionCodeText != null) {
            String regionCode = savedInstanceState.getString(KEY_REGION_CODE);
            regionCodeText.setText(regionCode == null ? "+886" : regionCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is reported on every resume, not just the first.
        BEvent.gaSendScreen("LoginActivity");
    }

    @Override
    public DecimalCounter getLoginRequest() {
        // Returns the counter created in initFormViews; it stays unset here until the phone form
        // has been opened.
        return loginRequest;
    }

    /**
     * 登录结束；从签到页进入且登录成功时跳转签到页
     */
    @Override
    public void finishWithResult(boolean success) {
        // The sign page opens only after a successful login when the start tag is "ActivitySign".
        // The same escaped label is stored as the "from" extra and passed to ActivitySign.launch
        // before the base class finishes.
        if (success && getIntent() != null && "ActivitySign".equals(getIntent().getStringExtra("KEY_START_TAG"))) {
            getIntent().putExtra("from", "\u767b\u5f55");
            ActivitySign.launch(this, "\u767b\u5f55");
        }
        super.finishWithResult(success);
    }

    public void onClickHuawei(View view) {
    }
}
