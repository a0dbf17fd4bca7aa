/*
 * Shows the signed-in user's profile screen. It fetches account info over HTTP, parses the JSON
 * into a PersionalBean, and fills the avatar, name, coin, voucher and level views. Each entry row
 * and the avatar open a web page through Online, while pull-to-refresh and the error view's retry
 * button reload the data. loadUserInfo drives the flow: it sets requesting, shows the refresh
 * indicator, and its callback then binds data, launches LoginActivity or shows the error stub.
 * View changes are wrapped in runOnUiThread, so the callback's thread does not matter, and a
 * successful login returns with request code 28672 and reloads.
 */
package com.torbedor.iReader.persional;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.persional.model.PersionalBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.util.BitmapUtils;

import app.vip.VipMembership;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPersional extends ActivityBase implements View.OnClickListener {

    public ZYTitleBar mTitleBar;
    public ZYSwipeRefreshLayout refreshLayout;
    public TextView usernameView, coinView, couponView, levelView;
    public SlideAccountView avatarView;
    public View chargeView, signView, missionView, replaceView, richesView, commentView, errorView;
    /**
     * True from the start of loadUserInfo until the callback reaches state 5 or 0. The delayed
     * indicator post checks it, so a response that arrives first does not leave the spinner on.
     * Any other state leaves it true.
     */
    public boolean requesting = false;

    /**
     * The caller's Activity both starts the screen and sets the push-left transition, which
     * Android applies only when it is set right after startActivity.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ActivityPersional.class);
        safedkStartActivity(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    // Logged wrapper around Activity.startActivity that skips a null intent
    public static void safedkStartActivity(Activity activity, Intent intent) {
        // The log line runs before the null check, so a skipped call is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logged wrapper around startActivityForResult that skips a null intent
    public static void safedkStartActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_layout);
        // initViews looks views up by ID, so it must run after setContentView or every lookup
        // returns null.
        initViews();
    }


    private void initViews() {
        refreshLayout = (ZYSwipeRefreshLayout) findViewById(R.id.content_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        mTitleBar = (ZYTitleBar) findViewById(R.id.public_top);
        avatarView = (SlideAccountView) findViewById(R.id.iv_avatar);//头像
        usernameView = (TextView) findViewById(R.id.tv_username);//用户名
        coinView = (TextView) findViewById(R.id.tv_coin);//iCoin
        couponView = (TextView) findViewById(R.id.tv_coupon);//阅读券
        levelView = (TextView) findViewById(R.id.tv_level);//等级
        chargeView = findViewById(R.id.persional_charge);//充值
        signView = findViewById(R.id.persional_sign);//签到
        missionView = findViewById(R.id.persional_mission);//任务中心
        replaceView = findViewById(R.id.persional_replace);//阅读券兑换
        richesView = findViewById(R.id.persional_riches);//尊贵身份
        commentView = findViewById(R.id.persional_comment);//我的评论

        mTitleBar.setTitleTextResource(R.string.user_center);
        chargeView.setOnClickListener(this);
        signView.setOnClickListener(this);
        missionView.setOnClickListener(this);
        replaceView.setOnClickListener(this);
        richesView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // A pull gesture passes initial=false because the layout is already drawing its own
        // indicator and can be switched on at once.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserInfo(false);
            }
        });
        // The first load passes initial=true so the indicator is posted until the layout is
        // attached.
        loadUserInfo(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 28672 is the request code startLogin passes. Only a RESULT_OK return reloads, so backing
        // out of login leaves the screen as it was.
        if (requestCode == 28672 && resultCode == RESULT_OK) {
            loadUserInfo(true);
        }
    }

    private void bindData(final PersionalBean bean) {
        // hideErrorView queues its runnable before the one below, so the error view is hidden
        // before the content appears.
        hideErrorView();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The content container becomes visible on the first successful bind.
                // showLoadError never hides it again, so later errors overlay it.
                findViewById(R.id.persional_content).setVisibility(View.VISIBLE);
                couponView.setText(String.valueOf(bean.getVouncherAmount()));
                coinView.setText(String.valueOf(bean.getCoinAmount()));
                usernameView.setText(bean.getNick());
                // For example, a level of 3 shows as "LV3".
                levelView.setText("LV" + bean.getLevel());
                // Avatar loading errors are ignored, so the view keeps whatever image it already
                // had.
                VolleyLoader.getInstance().get(bean.getImageAvatar(), null, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }

                    @Override
                    public void onResponse(ImageContainer container, boolean isImmediate) {
                        // The avatar is replaced only by a bitmap that is non-null and passes the
                        // BitmapUtils.isBitmapInvalid check.
                        if (container.getBitmap() != null && !BitmapUtils.isBitmapInvalid(container.getBitmap()))
                            avatarView.setImageBitmap(container.getBitmap());
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Every page branch builds its URL through URL.applyEnvAndParams and passes it to
        // Online.startOnlineURL with the same -1 and "" arguments. The retry button is registered
        // in showLoadError.
        int viewId = v.getId();
        if (viewId == R.id.persional_charge) {
            Online.startOnlineURL(URL.applyEnvAndParams(URL.GOOGLE_RECHARGE_URL), -1, "");
        } else if (viewId == R.id.persional_sign) {
            Online.startOnlineURL(URL.applyEnvAndParams(URL.SIGN_INDEX_URL), -1, "");
        } else if (viewId == R.id.persional_mission) {
            Online.startOnlineURL(URL.applyEnvAndParams(URL.TASK_INDEX_URL), -1, "");
        } else if (viewId == R.id.persional_replace) {
            Online.startOnlineURL(URL.applyEnvAndParams(URL.GIFT_CENTER_URL), -1, "");
        } else if (viewId == R.id.persional_riches) {
            Online.startOnlineURL(URL.applyEnvAndParams(URL.MY_ASSETS_URL), -1, "");
        } else if (viewId == R.id.persional_comment) {
            Online.startOnlineURL(URL.applyEnvAndParams(URL.BOOK_COMMENTS_URL), -1, "");
        } else if (viewId == R.id.iv_avatar) {
            Online.startOnlineURL(URL.applyEnvAndParams(URL.USER_SPACE_PROFILE_URL), -1, "");
        } else if (viewId == R.id.online_error_btn_retry) {
            // A retry uses initial=false, so the indicator turns on at once.
            loadUserInfo(false);
        }
    }

    private void startLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivityPersional.this, LoginActivity.class);
                // Tags the login intent with LauncherByType.Person under the "LauncherBy" key.
                intent.putExtra("LauncherBy", LauncherByType.Person);
                // The request code must match the 28672 that onActivityResult checks, or a
                // successful login will not trigger a reload.
                safedkStartActivityForResult(ActivityPersional.this, intent, 28672);
                Util.overridePendingTransition(ActivityPersional.this, R.anim.options_panel_enter, R.anim.options_panel_out);
            }
        });
    }

    private void setRefreshingOn() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    private void stopRefreshing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadUserInfo(boolean initial) {
        // Set before the indicator is scheduled, so the posted check in the initial branch sees an
        // in-flight request.
        requesting = true;
        if (initial) {
            // show the refresh indicator once the layout is attached, if still loading
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (requesting) {
                        setRefreshingOn();
                    }
                }
            });
        } else {
            setRefreshingOn();
        }
        // The user name is passed through Uri.encode, so "a b" is sent as "a%20b" and cannot break
        // the query string.
        RequestUtil.onGetData(true, false, "https://api.books.example/user/info?user_name=" + Uri.encode(Account.getInstance().getUserName()), new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean netStatus, int state, Object obj) {
                switch (state) {
                    // In this state obj carries the response text and is cast to String. A null
                    // obj only stops the indicator and shows no error.
                    case 5: {
                        requesting = false;
                        if (obj == null) {
                            stopRefreshing();
                            return;
                        }
                        PersionalBean bean = new PersionalBean();
                        try {
                            JSONObject jObjectData = new JSONObject((String) obj);
                            int code = jObjectData.getInt("code");
                            // 0 binds the profile and 7 opens login. Any other code only
                            // stops the indicator.
                            if (code == 0) {
                                JSONObject bodyJSONObject = jObjectData.getJSONObject("body");
                                // The opt getters fall back to 0 for missing numbers and to empty
                                // text for missing strings, so absent fields still bind instead of
                                // throwing.
                                bean.setVouncherAmount(bodyJSONObject.optInt("voucher_amount"));
                                bean.setRegType(bodyJSONObject.optInt("reg_type"));
                                bean.setStatus(bodyJSONObject.optString("status"));
                                bean.setVersionId(bodyJSONObject.optString("version_id"));
                                bean.setCoinAmount(bodyJSONObject.optInt("coin_amount"));
                                bean.setNick(bodyJSONObject.optString("nick"));
                                bean.setLevel(bodyJSONObject.optInt("level"));
                                bean.setImageAvatar(bodyJSONObject.optString("avatar"));
                                // The VIP block has its own try, so a missing or malformed "vip"
                                // object leaves the VIP info unset while the rest of the profile
                                // still binds.
                                try {
                                    bean.setVipInfo(VipMembership.parseMembership(bodyJSONObject.getJSONObject("vip")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                bindData(bean);
                                stopRefreshing();
                            } else if (code == 7) {
                                // The indicator is stopped as well, because the login screen is
                                // started and this screen stays on the back stack.
                                startLogin();
                                stopRefreshing();
                            } else {
                                stopRefreshing();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showLoadError();
                        }
                        break;
                    }
                    // State 0 shows the error view. Any other state falls to default and changes
                    // nothing, including the requesting flag.
                    case 0: {
                        requesting = false;
                        showLoadError();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private void hideErrorView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers the case where the error stub was never inflated, so a
                // first successful load has nothing to hide.
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showLoadError() {
        // Stopping the indicator here means both error paths in loadUserInfo end the refresh
        // without calling stopRefreshing themselves.
        stopRefreshing();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorView == null) {
                    // A ViewStub can be inflated only once, so it is inflated on the first error
                    // and kept in errorView. Later errors only make it visible again.
                    ViewStub vs = (ViewStub) findViewById(R.id.store_loading_error);
                    errorView = vs.inflate();
                    errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(ActivityPersional.this);
                    TextView errorbut = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
                    String str = APP.getString(R.string.cartoon_chapter_load_error);
                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    // The colour span starts after the first full-width comma. If the string has
                    // no such comma, indexOf returns -1, the start becomes 0, and the whole text
                    // is coloured.
                    style.setSpan(new ForegroundColorSpan(APP.getAppContext().getResources().getColor(R.color.md_text_color)), str.indexOf('，') + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置文字颜色
                    errorbut.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
                    errorbut.setText(style);
                    errorbut.setOnClickListener(ActivityPersional.this);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
