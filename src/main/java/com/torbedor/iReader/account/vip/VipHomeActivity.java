/*
 * Opens a full-screen page that hosts HomeVipFragment with its back control enabled. It slides in
 * from the left and plays the finish transition on back. launch is the entry point, and onCreate
 * fills the container layout with the fragment.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class VipHomeActivity extends FragmentActivityBase {

    /**
     * Does nothing when where is null. The transition call comes right after the start so that it
     * applies to this launch in place of the default animation.
     */
    public static void launch(Activity where) {
        if (where != null) {
            Intent intent = new Intent();
            intent.setClass(where, VipHomeActivity.class);
            safeStartActivity(where, intent);
            Util.overridePendingTransition(where, R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void onBackPressed() {
        // The finish transition is applied after the base back handling so that it replaces the
        // default exit animation.
        super.onBackPressed();
        Util.overridePendingTransitionFinish(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_fragment_main);
        mIsInitBaseStatusBar = false;
        Fragment homeVip = new HomeVipFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", true);
        homeVip.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, homeVip, "tag");
        ft.show(homeVip);
        // Commits even if the activity state has already been saved. The add can then be lost, but
        // the commit does not throw.
        ft.commitAllowingStateLoss();
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
