/*
 * Stores a promotional tip payload from the server in preferences, then later reads it back and
 * shows an update dialog or a daily dialog according to its popType. Both dialogs share the single
 * static tipDialog, so opening one dismisses any dialog already showing. The stored
 * "dialog_tip_json" is cleared when the tip is outside its time window, after an update dialog
 * shows, and when the user acts on a daily dialog, so the same tip does not appear again. The
 * daily dialog's coupon button claims a gift over the network through requestCoupon, which closes
 * the dialog when the answer arrives.
 */
package app.promo;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.analytics5.UmengEvents;
import app.api.VoucherRepository;
import app.bookstore.CountdownTimer;
import app.bookstore.DateUtils;
import app.bookstore.ImageLoadUtil;
import app.dialog2.ButtonDialog;
import app.dialog2.CenterLayoutDialog;
import app.update.SoftUpdateManager;
import app.util.PackageUtils;
import app.util.StringUtils;

import backup.UrlRouter;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 运营弹窗管理：升级弹窗、每日弹窗的展示及优惠券领取
 *
 */
public class PromoDialogManager {

    public static CountdownTimer softUpdateDialog;
    /**
     * The only tip dialog reference; show methods replace it, and click handlers and requestCoupon
     * read it at click or response time rather than capturing it.
     */
    public static CenterLayoutDialog tipDialog;//控制弹窗对象

    public static AtomicBoolean tipCheckInFlight = new AtomicBoolean(false);

    /**
     * When false, loadTipIfIdle loads the stored tip whatever state tipDialog is in.
     */
    public static boolean dialogTipChecked;

    /**
     * The stored status packs three 2-bit fields, in bits 0-1, 2-3 and 4-5; true when any field
     * equals 1. Example: status 0x14 gives a low field of 0, a middle field of (0x14 & 0xC) >> 2 =
     * 1, so true. A field holding 2 or 3 does not count.
     */
    public static boolean hasAnyGiftReceived() {

        int status = SPHelper.getInstance().getInt("UserGetGiftStatus", 0);
        if ((status & 0x03) == 0x01) {
            return true;
        }
        if (((status & 0xC) >> 2) == 0x01) {
            return true;
        }
        return ((status & 0x30) >> 4) == 0x01;

    }

    public static void loadTipIfIdle() {
        // Loads when a dialog exists but is hidden, or when the tip has not been checked; with no
        // dialog yet and dialogTipChecked true, nothing is loaded.
        if ((tipDialog != null && !tipDialog.isShowing()) || !dialogTipChecked) {
            loadTipFromPrefs();
        }
    }

    public static void showPendingTip() {
        if (tipDialog == null || !tipDialog.isShowing()) {
            loadTipIfIdle();
        }
    }

    /**
     * A missing or non-integer popType, or bad JSON, throws and is caught, so nothing shows.
     * popType 1 picks the update dialog and every other value picks the daily dialog.
     */
    public static void loadTipFromPrefs() {
        try {
            String json = SPHelper.getInstance().getString("dialog_tip_json", "");
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            int popType = jsonObject.getInt("popType");
            if (popType == 1) {
                showUpdateDialog(jsonObject);
            } else {
                showDailyDialog(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty bodies are ignored. Any parse error, including a non-numeric
     * Device.VERSION_ID, is caught and leaves stored data unchanged.
     */
    public static void saveTipJson(String body) {
        if (StringUtils.isNullString(body)) return;
        try {
            JSONObject response = new JSONObject(body);
            //更新升级弹窗，如果发现已经参数中给的包版本切已安装，则仍未已升级成功，清除弹窗数据
            int type = response.getInt("popType");
            // For an update tip, nothing is stored unless giftInfo is present.
            if (type == 1) {
                String gift = response.optString("giftInfo");
                if (!TextUtils.isEmpty(gift)) {
                    JSONObject giftObject = new JSONObject(gift);
                    int target = giftObject.getInt("target_version");
                    // An update aimed below the running version counts as already installed.
                    // Example: target_version 120 with VERSION_ID "125" clears both the update
                    // data and the tip.
                    if (target < Integer.valueOf(Device.VERSION_ID)) {
                        clearUpdateTip();
                        SPHelper.getInstance().setString("dialog_tip_json", "");
                        return;
                    }
                    // The gift type and amount from the top level are copied into the update data,
                    // and giftInfo is removed from the stored tip, so update details live only
                    // under "dialog_update_json".
                    giftObject.put("giftType", response.opt("giftType"));
                    giftObject.put("giftAmount", response.opt("giftAmount"));
                    SPHelper.getInstance().setString("dialog_update_json", giftObject.toString());
                    response.remove("giftInfo");
                    SPHelper.getInstance().setString("dialog_tip_json", response.toString());
                }
            } else {
                SPHelper.getInstance().setString("dialog_tip_json", response.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void clearUpdateTip() {
        SPHelper.getInstance().setBoolean("dialog_tip_is_update", false);
        SPHelper.getInstance().setString("dialog_update_json", "");
    }

    /**
     * 升级弹窗显示
     */
    public static void showUpdateDialog(JSONObject jo) {
        // Dismissing first keeps a single tip dialog on screen, since tipDialog is about to be
        // replaced.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        // 过滤 周期之内才弹出升级弹窗
        if (!DateUtils.isNowBetween(jo.optString("startTime"), jo.optString("endTime"))) {
            SPHelper.getInstance().setString("dialog_tip_json", "");
            return;
        }

        tipDialog = new ButtonDialog(APP.getCurrActivity());
        tipDialog.setContentView(R.layout.dialog_update_layout);
        // Width is the display width less 90dp, leaving margins on the sides; height follows the
        // content.
        int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 90.0F);
        tipDialog.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView update_title = (TextView) tipDialog.findViewById(R.id.update_title);
        TextView update_sub_title = (TextView) tipDialog.findViewById(R.id.update_sub_title);
        ImageView update_image = (ImageView) tipDialog.findViewById(R.id.update_image);
        TextView update_content = (TextView) tipDialog.findViewById(R.id.update_content);
        TextView confirm = (TextView) tipDialog.findViewById(R.id.confirm);
        View close = tipDialog.findViewById(R.id.close);
        String title = jo.optString("title", "");
        String subTitle = jo.optString("subTitle", "");
        String updateContent = jo.optString("content"); // 弹窗内容文案
        String nativeUrl = jo.optString("nativeUrl"); // 更新地址
        // The download URL is cached even if the user closes the dialog without confirming.
        SPHelper.getInstance().setString("SoftUpdateDownloadURL", nativeUrl); // 缓存更新地址

        ImageLoadUtil.loadImageWithPlaceholder(update_image, jo.optString("picAdds"), R.drawable.dialog_tip_default_iv); // 提醒背景图片
        String confirmContent = jo.optString("btContent"); // 确认文案
        String confirmColor = jo.optString("btColor"); // 按钮色值
        String confirmTextColor = jo.optString("btTxtColor"); // 按钮字体色值

        update_title.setText(title);
        update_sub_title.setText(subTitle);
        update_content.setText(updateContent);
        confirm.setText(confirmContent);
        // Color.parseColor throws on an empty or malformed value; catching it keeps the layout's
        // default colors.
        try {
            confirm.setBackgroundColor(Color.parseColor(confirmColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            confirm.setTextColor(Color.parseColor(confirmTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        close.setOnClickListener(v -> {
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        });

        confirm.setOnClickListener(v -> {
            // Without a download URL the user is sent to the app market instead of the in-app
            // updater.
            if (TextUtils.isEmpty(nativeUrl)) {
                PackageUtils.openMarketForSelf();
            } else {
                SoftUpdateManager.handleUpdateState(APP.getAppContext());
            }
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        // Outside touches are ignored, but cancelable stays on here, so the back key can still
        // close the update dialog.
        tipDialog.setCanceledOnTouchOutside(false);

        // 显示后 清除缓存信息
        SPHelper.getInstance().setString("dialog_tip_json", "");
    }

    /**
     * 每日弹窗显示
     */
    public static void showDailyDialog(JSONObject jo) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        // 过滤 周期之内才弹出弹窗
        if (!DateUtils.isNowBetween(jo.optString("startTime"), jo.optString("endTime"))) {
            SPHelper.getInstance().setString("dialog_tip_json", "");
            return;
        }

        tipDialog = new ButtonDialog(APP.getCurrActivity());
        tipDialog.setContentView(R.layout.dialog_daily_layout);
        int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 90.0F);
        tipDialog.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The content and image views are looked up with ids from other packages' R classes, so
        // dialog_daily_layout must use those same ids.
        TextView content = (TextView) tipDialog.findViewById(com.wh.stat.R.id.content);
        ImageView image = (ImageView) tipDialog.findViewById(com.facebook.R.id.image);
        TextView btnContent = (TextView) tipDialog.findViewById(R.id.btn_content);
        View close = tipDialog.findViewById(R.id.close);

        String contentText = jo.optString("content");
        String btContent = jo.optString("btContent"); // 按钮文案

        // 加载背景图片
        ImageLoadUtil.loadImageWithPlaceholder(image, jo.optString("picAdds"), R.drawable.bg_default_white);
        // 跳转Url
        final String nativeUrl = jo.optString("nativeUrl");
        content.setText(contentText);
        btnContent.setText(btContent);
        // Bad or empty color strings are swallowed silently, keeping the layout's defaults.
        try {
            btnContent.setBackgroundColor(Color.parseColor(jo.optString("btColor")));
        } catch (Throwable throwable) {
        }
        try {
            btnContent.setTextColor(Color.parseColor(jo.optString("btTxtColor")));
        } catch (Throwable throwable) {
        }

        // The stored tip is cleared as soon as close is tapped, even if the user then keeps a
        // coupon dialog open.
        close.setOnClickListener(v -> {
            SPHelper.getInstance().setString("dialog_tip_json", "");
            // For coupon links the user must confirm closing; the dialog is dismissed only when
            // the confirm callback delivers Boolean true.
            if (!TextUtils.isEmpty(nativeUrl) && nativeUrl.startsWith("native://mycoupon")) {
                APP.showDialogWithButtons(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_coupon_close_tip), R.array.dialog_get_coupon_close,
                        (dialogId, result, extra, which) -> {
                    if (result instanceof Boolean && ((Boolean) result)) {
                        if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                    }
                }, null);
            } else {
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }
        });

        btnContent.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(nativeUrl)) {
                if (nativeUrl.startsWith("native://mycoupon")) {
                    // Without a login token the user is sent to login, and the dialog and stored
                    // tip both stay, so the offer remains.
                    if (!Account.getInstance().hasToken()) {
                        startActivityWithLog(new Intent(APP.getCurrActivity(), LoginActivity.class));
                        APP.showToast(R.string.please_login);
                        return;
                    }
                    try {
                        // 领取优惠券
                        JSONObject giftInfo = jo.optJSONObject("giftInfo");
                        if (giftInfo == null) {
                            giftInfo = new JSONObject(jo.optString("giftInfo"));
                        }
                        JSONArray gift_list = giftInfo.optJSONArray("gift_list");
                        if (gift_list.length() > 0) {
                            // Only the first gift in the list is claimed.
                            JSONObject infoObject = gift_list.getJSONObject(0);
                            requestCoupon(infoObject.optString("gift_type"), infoObject.optString("gift_amount"), infoObject.optString("gift_key"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returns without dismissing; requestCoupon closes the dialog once the server
                    // answers.
                    return;
                } else {
                    UrlRouter.openRoute(nativeUrl, "");
                    SPHelper.getInstance().setString("dialog_tip_json", "");
                    BEvent.umEvent("dialog_active_click", UmengEvents.toEventMap("operation", "active_daily", "link_id", nativeUrl));
                }
            }
            // Reached for non-coupon links and for an empty nativeUrl; an empty URL just closes
            // the dialog and leaves the stored tip in place.
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        // With cancel disabled, neither the back key nor an outside touch closes the daily dialog,
        // so only its buttons can.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Cancels the update countdown as well as dismissing the tip dialog, and can be called when
     * neither exists.
     */
    public static void dismissTipDialog() {
        if (softUpdateDialog != null) {
            softUpdateDialog.cancel();
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * 领取弹窗中的优惠券
     */
    public static void requestCoupon(String gift_type, String gift_amount, String gift_key) {
        // A progress dialog covers the request and is hidden on every response or failure path. A
        // response with no body or a body that is not ok shows a failure toast and keeps both the
        // dialog and the stored tip.
        VoucherRepository voucherRepository = new VoucherRepository();
        Call<Result<ResultStatus>> resultCall = voucherRepository.claimGift(gift_type, gift_amount, gift_key);
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        resultCall.enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> response) {
                APP.hideProgressDialog();
                if (response == null || response.body() == null || !response.body().isOk()) {
                    APP.showToast(R.string.dialog_get_coupon_failure);
                    return;
                }
                Result<ResultStatus> body = response.body();
                ResultStatus resultStatus = body.body;
                // 领取成功
                if (resultStatus != null && resultStatus.successful) {
                    if (getTipDialog() != null && getTipDialog().isShowing()) {
                        getTipDialog().dismiss();
                    }
                    APP.showToast(R.string.dialog_get_coupon_success);
                    startActivityWithLog(new Intent(APP.getCurrActivity(), ActivityCoupon.class));
                } else {
                    APP.showToast(R.string.dialog_get_coupon_failure);
                    if (getTipDialog() != null && getTipDialog().isShowing()) {
                        getTipDialog().dismiss();
                    }
                }
                // The stored tip is cleared only after the server gave an ok body, so a later load
                // does not offer the same gift again.
                SPHelper.getInstance().setString("dialog_tip_json", "");
            }

            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
                APP.hideProgressDialog();
                // A canceled call gets no toast; a network failure keeps the stored tip, so it can
                // be shown again.
                if (!call.isCanceled()) {
                    APP.showToast(R.string.dialog_get_coupon_failure);
                }
            }
        });
    }

    public static CenterLayoutDialog getTipDialog() {
        return tipDialog;
    }

    /**
     * Logs a fixed message, then starts the activity through APP; a null intent is logged but not
     * started.
     */
    public static void startActivityWithLog(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
