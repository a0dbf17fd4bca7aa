/*
 * Builds and immediately shows a centered dialog that either binds a phone number to the account
 * or logs in by phone with an SMS or voice code. newInstance fixes the mode before init or
 * initWithConfig call setupDialog, which reads the mode to choose labels and dismissal behaviour.
 * One click listener handles all actions: picking a region from a popup, choosing a code delivery
 * type that leads to requestVerifyCode and a one-second countdown, and submitting. Submitting goes
 * to bindByPhone through ResultParser or to loginByPhone through LoginController. release tears
 * down the popup, dialog and timer and detaches the controllers' listeners.
 */
package app.account;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import account.Region;
import account.RegionConfig;

import app.dialog2.CenterLayoutDialog;
import app.login.error.ThirdPartyAuth;
import app.statistic.TechEventTracker;
import app.util3.LanguageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 短信快登功能封装
 */
public class PhoneBindDialog {

    public static final int MODE_BIND = 1;
    public static final int MODE_LOGIN = 2;

    /**
     * 选择区号悬浮窗的宽高
     */
    public static final int POPUP_WIDTH_DP = 140,
            POPUP_HEIGHT_DP = 220;
    /**
     * setupDialog reads this once to decide labels and listeners, but the click handler reads it
     * on every click. Changing it after init therefore changes submit routing without changing the
     * layout.
     */
    public int mode = MODE_BIND;
    public CenterLayoutDialog dialog;
    public TextView dialogTitle, bindProblemTitle, loginProblemTitle;
    public TextView regionCodeText, regionCountryText;
    public EditText phoneInput, codeInput;
    public TextView sendCodeButton, bindButton;
    /**
     * Shared by the region list and the code-type list, so at most one of them exists at a time;
     * showPopup closes whichever is open.
     */
    public BasePopupWindow regionPopup;
    /**
     * One daemon timer at a time. A new code request cancels the previous timer, and release
     * cancels it too.
     */
    public Timer countdownTimer;
    /**
     * Absolute deadline in SystemClock.uptimeMillis() units; each countdown tick derives the
     * remaining seconds from it.
     */
    public long countdownEnd;
    /**
     * Reloaded on each region click so that the item-click index matches the list the popup was
     * built from.
     */
    public List<Region> regionList;
    public View dialogView;
    public LinearLayout barLayout;
    /**
     * Passed to whichever controller is created on submit; release clears it.
     */
    public LoginListener callback;
    /**
     * Only the login controller receives this; bindByPhone does not use it.
     */
    public AccountChangeListener config;
    public DialogCallback listener;
    //请求
    public LoginController request;
    public ResultParser bindRequest;

    public static PhoneBindDialog newInstance(int mode) {
        PhoneBindDialog instance = new PhoneBindDialog();
        instance.setMode(mode);
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public CenterLayoutDialog getDialog() {
        return dialog;
    }

    public interface DialogCallback {
        void onCancel();

        void onDismiss();

        void onBindProblem();

        void onSubmit();
    }

    /**
     * With this entry point the DialogCallback stays null, so back-key, outside-touch, submit and
     * third-party events reach no callback.
     */
    public void init(Context context, LoginListener callback) {
        this.callback = callback;
        setupDialog(context);
    }

    public void initWithConfig(Context context, LoginListener callback, AccountChangeListener config,
                               DialogCallback listener) {
        this.callback = callback;
        this.config = config;

        this.listener = listener;

        setupDialog(context);
    }

    /**
     * The order follows RegionConfig.getRegions() key iteration, and the map is fetched again for
     * each key.
     */
    private List<Region> loadRegions() {
        List<Region> result = new ArrayList<Region>();

        for (String key : RegionConfig.getRegions().keySet()) {
            result.add(RegionConfig.getRegions().get(key));
        }

        return result;
    }

    /**
     * The width is the display width minus 50dp. The dialog is shown at the end of this method, so
     * init and initWithConfig both display it.
     */
    private void setupDialog(Context context) {

        int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50);

        dialog = new CenterLayoutDialog(context, R.style.DialogYesDimEnabled);
        dialog.setWidth(width);

        //绑定账号弹窗，弹窗关闭事件由自己处理，不需要自动消失
        if (mode == MODE_LOGIN) {
            // Only login mode makes the dialog non-cancelable and routes the back key and outside
            // touches to the DialogCallback; bind mode keeps the dialog's defaults.
            setupDialogListeners();
        }

        dialogView = LayoutInflater.from(context).inflate(R.layout.phone_bind_dialog, null);
        dialog.setCenterViewOnly(dialogView);

        barLayout = (LinearLayout) dialogView.findViewById(R.id.bind_dialog_bar_layout);

        dialogTitle = (TextView) dialogView.findViewById(R.id.bind_dialog_title);
        bindProblemTitle = (TextView) dialogView.findViewById(R.id.bind_problem_title);
        loginProblemTitle = (TextView) dialogView.findViewById(R.id.login_problem_title);
        if (LanguageManager.detectAppLanguage().startsWith("ru")) {//俄语版帐号登录弹窗，忘记密码添加框
            // Reuses the existing RelativeLayout params when present; otherwise it builds
            // wrap-content params.
            RelativeLayout.LayoutParams param = loginProblemTitle.getLayoutParams() == null ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT) :
                    (RelativeLayout.LayoutParams) loginProblemTitle.getLayoutParams();
            param.addRule(RelativeLayout.BELOW, R.id.bind_ok);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.bind_dialog_buttom_layout);
            // Adds 10dp of padding on every side of the forgot-password label.
            loginProblemTitle.setPadding(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 10));
        }

        // Bind mode hides the forgot-password label. Login mode shows it, relabels the problem
        // link as third-party login and changes the title.
        if (mode == MODE_BIND) {
            loginProblemTitle.setVisibility(View.GONE);
        } else if (mode == MODE_LOGIN) {
            loginProblemTitle.setVisibility(View.VISIBLE);
            bindProblemTitle.setText(R.string.login_dialog_third_login);
            dialogTitle.setText(R.string.person_login);
        }

        // The dialog's own buttons are hidden; every action comes from views in the inflated
        // layout.
        dialog.setButtonVisibility(View.GONE);

        regionCodeText = (TextView) dialogView.findViewById(R.id.bind_region_code);
        regionCountryText = (TextView) dialogView.findViewById(R.id.bind_region_country);
        sendCodeButton = (TextView) dialogView.findViewById(R.id.bind_get_pcode);
        phoneInput = (EditText) dialogView.findViewById(R.id.bind_phone);
        codeInput = (EditText) dialogView.findViewById(R.id.bind_pcode);
        bindButton = (TextView) dialogView.findViewById(R.id.bind_ok);

        // init region
        initDefaultRegion();

        // A single listener branches on which view was clicked; an unmatched view does nothing.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == regionCountryText) {//切换区号图标
                    int[] location = new int[2];
                    regionCountryText.getLocationInWindow(location);

                    // The list is reloaded before showPopup so the onItemClick index below points
                    // at the same Region that was rendered.
                    regionList = loadRegions();
                    //dimensions
                    int width = Util.dipToPixel(APP.getAppContext(), POPUP_WIDTH_DP);
                    int height = Util.dipToPixel(APP.getAppContext(), POPUP_HEIGHT_DP);
                    // Offsets are relative to barLayout. At density 2 on a 1000px-wide dialog, the
                    // width is 280px and the 20dp margin is 40px, so x = 1000 - 280 - 40 = 680.
                    int x = dialogView.getWidth() - width - Util.dipToPixel(APP.getAppContext(), 20);
                    int y = Util.dipToPixel(APP.getAppContext(), 27);

                    // If a popup is already open, this click only closes it and no new list is
                    // shown.
                    showPopup(APP.getCurrActivity(), barLayout, width, height, x, y, regionList, new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
                            if (regionPopup != null && regionPopup.isShowing()) {
                                regionPopup.dismiss();
                            }
                            regionCodeText.setText(regionList.get(i).getCode());
                            regionCountryText.setText(regionList.get(i).getLocalizedName());
                        }
                    });
                } else if (v == sendCodeButton) {//发送验证码
                    // The number and region code are captured when the button is tapped, so edits
                    // made before a delivery type is picked are not used.
                    String phoneNumber = phoneInput.getText().toString();
                    String countryCode = regionCodeText.getText().toString();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        APP.showToast(R.string.z_account_login_phone_number_hint);
                        return;
                    }

                    int width = Util.dipToPixel(APP.getAppContext(), POPUP_WIDTH_DP);
                    int x = dialogView.getWidth() - width - Util.dipToPixel(APP.getAppContext(), 20);
                    int y = Util.dipToPixel(APP.getAppContext(), 92);
                    //默认1，短信；2，语音
                    List<Region> list = new ArrayList<>();
                    list.add(new Region("", APP.getString(R.string.verify_code_type_sms), "1"));
                    list.add(new Region("", APP.getString(R.string.verify_code_type_phone), "2"));
                    // A height of -2 is the Android WRAP_CONTENT value, so the popup fits its two
                    // rows. The y offset of 92dp puts it lower than the region popup.
                    showPopup(APP.getCurrActivity(), barLayout, width, -2, x, y, list, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if (regionPopup != null && regionPopup.isShowing()) {
                                regionPopup.dismiss();
                            }
                            // Row 0 requests type 0 and any other row requests type 1.
                            requestVerifyCode(phoneNumber, countryCode, i == 0?0:1);
                        }
                    });

                } else if (v == bindButton) {//绑定
                    // Checks run in order: empty number, then empty code, then a digits-only
                    // number. The first failure shows its toast and stops.
                    final String number = phoneInput.getText().toString();
                    final String code = codeInput.getText().toString();
                    String countryCode = regionCodeText.getText().toString();

                    if (TextUtils.isEmpty(number)) {
                        APP.showToast(R.string.z_account_login_phone_number_hint);
                        return;
                    }

                    if (TextUtils.isEmpty(code)) {
                        APP.showToast(R.string.z_account_login_verify_code_hint);
                        return;
                    }
                    // The number must be all ASCII-style digits with nothing else, so "+44" or
                    // "138 0000" is rejected.
                    if (!number.matches("^\\d+$")) {
                        APP.showToast(R.string.invalid_phone_tip);
                        return;
                    }

                    if (mode == MODE_BIND) {//绑定手机号
                        bindByPhone(number, countryCode, code);
                    } else {//手机登录
                        loginByPhone(number, countryCode, code);
                        if (PhoneBindDialog.this.listener != null) {
                            PhoneBindDialog.this.listener.onSubmit();
                        }
                    }

                } else if (v == bindProblemTitle) {
                    // In bind mode the link only shows a tip. In login mode it is the third-party
                    // login entry and hands off to the DialogCallback.
                    if (mode == MODE_BIND) {
                        APP.showToast(R.string.login_problem_tip);
                    } else if (mode == MODE_LOGIN) {//第三方登录
                        if (PhoneBindDialog.this.listener != null) {
                            PhoneBindDialog.this.listener.onBindProblem();
                        }
                    }

                } else if (v == loginProblemTitle) {//忘记密码
                    APP.showToast(R.string.login_problem_tip);
                }
            }
        };

        // Attached only to codeInput, so the submit button's state is recomputed only when the
        // code text changes. Both fields are trimmed, so whitespace alone counts as empty.
        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //绑定手机或登录时需要判断验证码和手机号时候为空再设置绑定按钮状态

                if (TextUtils.isEmpty(codeInput.getText().toString().trim())
                        || TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    bindButton.setEnabled(false);
                } else {
                    bindButton.setEnabled(true);
                }

            }
        });

        // All five views share the dispatch listener above.
        regionCountryText.setOnClickListener(listener);
        sendCodeButton.setOnClickListener(listener);
        bindButton.setOnClickListener(listener);
        bindProblemTitle.setOnClickListener(listener);
        loginProblemTitle.setOnClickListener(listener);

        dialog.show();
    }

    private void setupDialogListeners() {
        dialog.setCancelable(false);//不可退出
        dialog.setCanceledOnTouchOutside(false);//点击外部不可退出

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key is consumed only when a DialogCallback exists. Otherwise it returns
                // false, and the non-cancelable dialog stays open.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (listener != null) {
                        listener.onCancel();
                        return true;
                    }
                }
                return false;
            }
        });
        // An outside touch only notifies the callback; the dialog is not dismissed here.
        dialog.setOutsideTouchListener(new CenterLayoutDialog.OutsideTouchListener() {
            @Override
            public void onOutsideTouch() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    private void initDefaultRegion() {
        RegionConfig.bindCurrentRegion(regionCountryText, regionCodeText);
    }

    /**
     * Works as a toggle: an open popup is dismissed and nothing new is created. If constructing
     * the window throws, the method returns silently and regionPopup keeps its previous value.
     */
    private void showPopup(Context context, View anchor, int width, int height, int x, int y, List<Region> data, AdapterView.OnItemClickListener listener) {

        if (regionPopup != null && regionPopup.isShowing()) {
            regionPopup.dismiss();
            return;
        }

        ListView listView = new ListView(context);
        listView.setBackgroundResource(R.drawable.region_window_bg);
        listView.setCacheColorHint(0);
        listView.setVerticalScrollBarEnabled(true);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setAdapter(new RegionAdapter(context, data));
        listView.setOnItemClickListener(listener);
        try {
            regionPopup = new BasePopupWindow(listView, width, height);
        } catch (Exception e) {
            return;
        }

        // PopupWindow.setAttachedInDecor exists only from API level 22.
        if (Build.VERSION.SDK_INT >= 22) {
            regionPopup.setAttachedInDecor(false);
        }
        regionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        regionPopup.setFocusable(true);
        regionPopup.setOutsideTouchable(true);
        regionPopup.showAsDropDown(anchor, x, y);
    }

    /**
     * Validates again on its own: an empty number returns silently, and a number that is not all
     * digits shows a toast.
     */
    private void requestVerifyCode(final String phoneNumber, String countryCode, int type) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (!phoneNumber.matches("^\\d+$")) {
            APP.showToast(R.string.invalid_phone_tip);
            return;
        }

        PhoneCodeRequester pr = new PhoneCodeRequester();
        pr.setCountryCode(countryCode);
        pr.setCallback(new ProgressCallback() {
            @Override
            public void onSyncResult(boolean result, int resultId, int errorCode, int countdownSeconds) {
                if (result) {
                    APP.showToast(R.string.login_verify_code_send_ok);
                    // The deadline is now plus the server-given seconds; for example, 60 seconds
                    // puts it 60000ms ahead.
                    countdownEnd = SystemClock.uptimeMillis() + countdownSeconds * 1000;

                    // Cancelling the old timer keeps a second request from running two countdowns
                    // that both write the button text.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    // The timer thread fires immediately and then every 1000ms. Each tick posts to
                    // the application handler because views may only be touched on the UI thread.
                    countdownTimer = new Timer(true);
                    countdownTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {

                                    // With 59500ms left the label reads "59s". Once less than
                                    // 1000ms remains, the button is re-enabled, its text is
                                    // restored and the timer stops.
                                    long delta = countdownEnd - SystemClock.uptimeMillis();
                                    if (delta < 1000) {
                                        sendCodeButton.setEnabled(true);
                                        sendCodeButton.setText(R.string.bind_phone_get_verify_code);
                                        if (countdownTimer != null) {
                                            countdownTimer.cancel();
                                        }
                                    } else {
                                        sendCodeButton.setText((delta / 1000) + "s");
                                    }
                                }
                            });
                        }
                    }, 0, 1000);
                    // The button is disabled here; the posted ticks re-enable it when the
                    // countdown ends.
                    sendCodeButton.setEnabled(false);
                } else {
                    // Failures are logged as a tech event with the user name, method "phone" and
                    // the message. The toast falls back to a generic text followed by resultId
                    // when no message exists.
                    String errorMsg = ThirdPartyAuth.getLoginErrorMessage(null, resultId);
                    Map<String, String> p = new HashMap<>();
                    p.put("c", Account.getInstance().getUserName());
                    p.put("m", "phone");
                    p.put("msg", errorMsg);
                    TechEventTracker.info("login", "login_failure", p);

                    if (TextUtils.isEmpty(errorMsg)) {
                        APP.showToast(APP.getString(R.string.login_tip_phone_sendpcode_msg_fail) + resultId);
                    } else {
                        APP.showToast(errorMsg);
                    }
                }
            }

            @Override
            public void onPageChanged(int pageId) {
                // Shows a "sending" toast while the code request is in progress.
                APP.showToast(R.string.login_tip_phone_pcode_sending);
            }

        });
        pr.requestVerifyCode(phoneNumber, type, false);

    }

    private void loginByPhone(String phoneNumber, String countryCode, String verifyCode) {
        // Detaching the previous controller stops a late response from an earlier attempt from
        // reaching the callbacks.
        if (request != null) {
            request.setListener(null);
            request.setChangeListener(null);
        }
        request = new LoginController();
        request.setListener(callback);
        request.setChangeListener(config);
        // The country_code extra is sent only when a region code is shown.
        if (!TextUtils.isEmpty(countryCode)) {
            Map<String, String> extra = new HashMap<>();
            extra.put("country_code", countryCode);
            request.setExtraParams(extra);
        }
        request.login(LoginType.Phone, phoneNumber, verifyCode);
    }

    private void bindByPhone(String phoneNumber, String countryCode, String verifyCode) {
        // Same detach-then-replace pattern as loginByPhone, using ResultParser with the PhoneBind
        // type.
        if (bindRequest != null) {
            bindRequest.setListener(null);
        }

        bindRequest = new ResultParser();
        bindRequest.setListener(callback);

        if (!TextUtils.isEmpty(countryCode)) {
            Map<String, String> extra = new HashMap<>();
            extra.put("country_code", countryCode);
            bindRequest.setExtraParams(extra);
        }
        bindRequest.login(LoginType.PhoneBind, phoneNumber, verifyCode);
    }

    //解析返回值
    public static class ResultParser extends LoginController {
        @Override
        public boolean parseLoginResponse(String body) {
            JSONObject json;
            try {
                json = new JSONObject(body);
                responseCode = json.optInt("code");
                if (responseCode == 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    /**
     * Every step null-checks first, so calling this again after a release throws nothing. The
     * controllers are detached but their fields are not cleared.
     */
    public void release() {
        if (regionPopup != null && regionPopup.isShowing())
            regionPopup.dismiss();
        regionPopup = null;
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
        if (regionList != null)
            regionList.clear();
        regionList = null;
        callback = null;
        listener = null;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (request != null) {
            request.setListener(null);
            request.setChangeListener(null);
        }
        if (bindRequest != null) {
            bindRequest.setListener(null);
        }
    }

    /**
     * Renders each Region as a single TextView holding its localized name, used for both the
     * region and code-type popups.
     */
    public static class RegionAdapter extends BaseAdapter {

        public Context context;
        public List<Region> regions;
        public int paddingY, paddingX;

        public RegionAdapter(Context context, List<Region> regions) {
            this.regions = regions;
            this.context = context;
            // Padding is 12dp above and below and 19dp on the left, with none on the right.
            this.paddingY = Util.dipToPixel(context, 12);
            this.paddingX = Util.dipToPixel(this.context, 19);
        }

        @Override
        public int getCount() {
            return regions.size();
        }

        @Override
        public Object getItem(int position) {
            return regions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions; the item-click handlers index their lists by position.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new TextView is styled only when no view is recycled; reused views get just their
            // text updated.
            if (view == null) {
                TextView textview = new TextView(context);
                view = textview;
                textview.setTextColor(context.getResources().getColor(R.color.login_bottom_text));
                textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_medium_));
                textview.setPadding(paddingX, paddingY, 0, paddingY);
                textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            ((TextView) view).setText(regions.get(position).getLocalizedName());
            return view;
        }

    }
}
