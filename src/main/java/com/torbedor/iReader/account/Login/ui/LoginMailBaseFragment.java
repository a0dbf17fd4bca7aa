/*
 * Base for each email login screen. It takes its host as a LoginMailActivity in onCreate; this is
 * a cast, so any other host throws ClassCastException. It inflates the layout named by
 * getLayoutId, and initViews wires the shared title bar, tip text and terms links. Navigation
 * helpers act on the host's fragment manager and, once onDestroy has cleared the activity
 * reference, return false without doing anything. The type field selects register, forget or bind,
 * and subclasses can override onBackPressed to take the back key before the activity does.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.account.EmailLoginApi;

import account.LoginRecorder;

import app.analytics2.SensorDataReporter;

public abstract class LoginMailBaseFragment extends CommonFragmentBase {


    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGET = 2;
    public static final int TYPE_BIND = 3;

    public View rootView;

    public TextView tipText;
    public ZYTitleBar titleBar;

    public LoginMailActivity activity;

    public View bottomView;

    /**
     * One of TYPE_REGISTER, TYPE_FORGET or TYPE_BIND; isValidType and getTypeName read it.
     */
    public int type;
    /**
     * Cleared by the first showTip, so the title color is applied only once.
     */
    public boolean firstTip = true;

    public void showTipRes(final int resId) {
        showTip(APP.getString(resId));
    }

    public void initViews(@NonNull View view) {
        titleBar = view.findViewById(R.id.account_main_header);
        // The title bar's left icon calls goBack, going back one screen.
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        tipText = view.findViewById(R.id.input_tip_text);
        bottomView = view.findViewById(R.id.login_mail_bottom);

        // Read from rootView, which onCreateView assigns before calling initViews, so there it is
        // the same view that was passed in.
        TextView bottomTextPrivacyView = rootView.findViewById(R.id.bottom_text_privacy);
        if (bottomTextPrivacyView!=null) {
            // The text reads "<one> <two> , <third> . ", where the second part opens the service
            // URL and the third the privacy URL, each through Online.openUrl.
            SpannableStringBuilder sp = new SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one));


            sp.append(" ").append(getResources().getString(R.string.login_bottom_text_two),//添加第一部分文本
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Online.openUrl(APP.getString(R.string.service_url), 0, "");
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // linkColor is set before calling super, which colors the span's text
                            // from linkColor.
                            ds.linkColor = APP.getColor(R.color.login_bottom_text);
                            super.updateDrawState(ds);
                        }
                    },
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" , ")//添加第二部分文本
                    .append(getResources().getString(R.string.login_bottom_text_third),//添加第三部分文本
                            new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    Online.openUrl(APP.getString(R.string.privacy_url), 0, "");
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.linkColor = APP.getColor(R.color.login_bottom_text);
                                    super.updateDrawState(ds);
                                }
                            },
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" . ");//添加第四部分文本

            bottomTextPrivacyView.setText(sp);
            bottomTextPrivacyView.setClickable(true);
            // LinkMovementMethod routes taps to the ClickableSpans, which would not respond
            // without it; the transparent highlight hides the tap background.
            bottomTextPrivacyView.setMovementMethod(LinkMovementMethod.getInstance());
            bottomTextPrivacyView.setHighlightColor(Color.TRANSPARENT);
        }


    }

    public boolean popBackStackTo(String backStackName) {
        if (activity != null) {
            // Flag 0 pops every entry above the named one and leaves that entry on top. The pop is
            // asynchronous, so true only means it was requested.
            activity.getSupportFragmentManager().popBackStack(backStackName, 0);
            return true;
        }
        return false;
    }

    public boolean isValidType() {
        return type == TYPE_REGISTER || type == TYPE_FORGET || type == TYPE_BIND;
    }

    public boolean isLoginActivityAlive() {
        // Checks the app-wide current activity rather than this fragment's host, so results are
        // dropped whenever another activity is in front.
        return APP.getCurrActivity() != null
                && APP.getCurrActivity() instanceof LoginMailActivity
                && !APP.getCurrActivity().isFinishing();
    }

    public void showTip(@Nullable String tip) {
        if (tipText != null) {
            // The default title color is set on the first tip only; later tips keep whatever color
            // the view has.
            if (firstTip) {
                tipText.setTextColor(getResources().getColor(R.color.color_font_default_title));
                firstTip = false;
            }
            tipText.setText(tip);
            // The old animation is cleared first, so a repeated tip restarts the shake from the
            // beginning.
            tipText.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(APP.getAppContext(), R.anim.mail_tip_shake);
            tipText.startAnimation(animation);
        }
    }

    public void clearTip() {
        if (tipText != null) {
            // Empties the text without animation or color change.
            tipText.setText("");
        }
    }

    public void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }


    /**
     * Returns null once the activity reference is gone, so callers after onDestroy get no API
     * object.
     */
    public EmailLoginApi getLoginManager() {
        if (activity != null) {
            return activity.getLoginManager();
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reference is kept until onDestroy, not onDetach.
        this.activity = (LoginMailActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Any other type value, such as 0, yields "unknow".
     */
    public String getTypeName() {
        switch (type) {
            case TYPE_REGISTER:
                return "register";
            case TYPE_BIND:
                return "bind";
            case TYPE_FORGET:
                return "forget";
            default:
                return "unknow";
        }
    }

    public abstract int getLayoutId();

    /**
     * In order: records email as the login name, broadcasts a local exit intent with loginStatus
     * true, reports the bind type, then finishes the host.
     */
    public void onBindEmailSuccess() {
        LoginRecorder.saveLoginName("email");
        Intent intent = new Intent("com.torbedor.iReader.account.LoginActivity.exit");
        intent.putExtra("loginStatus", true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        SensorDataReporter.INSTANCE.putString("bind_type", "email");
        finishActivity();
    }

    /**
     * The default returns false, so the activity handles the back key itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean popAllBackStack() {
        if (activity != null) {
            // popBackStackImmediate pops synchronously. activity is rechecked on each pass because
            // popping can run this fragment's onDestroy, which nulls it.
            while (activity != null && activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                activity.getSupportFragmentManager().popBackStackImmediate();
            }
            return true;
        }
        return false;
    }

    public boolean goBack() {
        if (activity != null) {
            // An empty back stack means this is the root fragment, so going back ends the
            // activity; otherwise only the top entry is popped, asynchronously.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                activity.finish();
            } else {
                activity.getSupportFragmentManager().popBackStack();
            }
            return true;
        }
        return false;
    }

    public boolean openFragment(@NonNull LoginMailBaseFragment fragment, @Nullable Bundle args) {
        if (activity != null) {
            activity.pushFragmentWithArgs(fragment, args);
            return true;
        }
        return false;
    }

    /**
     * A null varargs array is ignored; otherwise each view is passed to hideVirtualKeyboard in
     * order.
     */
    public void hideKeyboard(View... views) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            UiUtil.hideVirtualKeyboard(APP.getAppContext(), v);
        }
    }

    @Override
    public abstract String getPageName();

}
