/*
 * Opens the recharge screen for a logged-in user and the login screen otherwise. The three shorter
 * launch methods only fill in defaults, an empty source or null extras, and delegate to
 * launchRechargeFull. That method logs a tech event, records the order origin and source in
 * SensorDataReporter, and starts ActivityRechargeIntermediate with an order_from extra.
 */
package app.bookstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.topup.ActivityRechargeIntermediate;

import java.util.HashMap;
import java.util.Map;

import app.analytics2.SensorDataReporter;
import app.statistic.TechEventTracker;

/**
 * Entry point for opening the recharge page.
 */
public class RechargeLauncher {

    /**
     * ORDER_PLUGIN and ORDER_PLUGIN_SOURCE hold the same string, so a comparison against either
     * one matches both.
     */
    public static final String STAY_WINDOW_BALL   = "stay_window_ball";
    public static final String BATCH_PURCHASE_POPUP = "batchPurchasePopup";
    public static final String TOP_UP_CARD        = "topUpCard";
    public static final String ACCOUNT            = "account";
    public static final String DISCOVER_ICON      = "discoverIcon";
    public static final String ORDER_PLUGIN       = "orderPlugin";
    public static final String ORDER_PLUGIN_POPUP = "orderpluginpopup";
    public static final String MINE               = "mine";
    public static final String WEB                = "web";
    public static final String ORDER_PLUGIN_SOURCE = "orderPlugin";
    public static final String PURCHASE_POPUP = "purchasePopup";
    public static final String INVITE_CODE_POPUP = "invite_code_popup";
    public static final String RECHARGE = "recharge";
    public static final String OPERATION_POSITION = "operationPosition";
    public static final String OPERATION_ACT = "operationAct";
    public static final String REWARD = "reward";
    public static final String INVITE_CODE = "invite_code";

    /** 最精简 orderFrom 入口。 */
    public static void launchRecharge(Context context, String orderFrom) {
        launchRechargeFrom(context, orderFrom, "");
    }

    /** orderFrom + source 入口。 */
    public static void launchRechargeFrom(Context context, String orderFrom, String source) {
        launchRechargeFull(context, orderFrom, source, null);
    }

    /** orderFrom + 额外参数入口。 */
    public static void launchRechargeWith(Context context, String orderFrom, Bundle extras) {
        launchRechargeFull(context, orderFrom, "", extras);
    }

    /** 总入口：已登录时打开充值页，否则打开登录页。 */
    public static void launchRechargeFull(Context context, String orderFrom, String source, Bundle extras) {
        // A null context falls back to the application context, which is not an Activity, so no
        // transition override is applied in that case.
        Context ctx = context != null ? context : APP.getAppContext();
        Map<String, String> params = new HashMap<>();
        params.put("c", Account.getInstance().getUserName());

        // This event is sent on every call, before the login check, with the user name under the
        // key c.
        TechEventTracker.info("login", "login_btn_click", params);
        // Both an account and a token are required. If either is missing, the login page opens
        // with LauncherBy Cloud, and orderFrom, source and extras are not passed on.
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            SensorDataReporter.setRechargeSource(orderFrom);
            SensorDataReporter.setCurrentSource(source);
            Intent rechargeIntent = new Intent(ctx, ActivityRechargeIntermediate.class);
            rechargeIntent.putExtra("order_from", orderFrom);
            // Extras are merged after order_from, so an order_from key in extras replaces the
            // orderFrom argument.
            if (extras != null) rechargeIntent.putExtras(extras);
            APP.startActivity(rechargeIntent);
            if (ctx instanceof Activity) Util.overridePendingTransition((Activity) ctx);
        } else {
            Bundle loginBundle = new Bundle();
            loginBundle.putSerializable("LauncherBy", LauncherByType.Cloud);
            LoginActivity.startFromCurrent(loginBundle);
        }
    }

}
