package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;

/**
 * The sign-in page: the welfare page, whose top card is the daily sign-in (HomeNewWelfareFragment,
 * tag HomeNewSignFragment). The launchers open it for a signed-in account and the login screen
 * otherwise; from names the entry for the page's statistics.
 */
public class ActivitySign extends ActivityWelfare {

    public static void launch(Context context, String from) {
        HomeNewWelfareFragment.startSignActivity(context, from);
    }

    public static void open(Activity activity, String from) {
        HomeNewWelfareFragment.startSignActivity(activity, from);
    }

    public static void startWithTitle(Activity activity, String from) {
        HomeNewWelfareFragment.startSignActivity(activity, from);
    }
}
