package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.databinding.ActivityWelfareBinding;

/**
 * The welfare page (tasks, sign-in, rewards) on its own screen, opened from the me tab, the store
 * and the reader: the home tab's HomeNewWelfareFragment in activity_welfare, with its back button
 * shown ("showBack"), and visible for as long as the screen is.
 */
public class ActivityWelfare extends FragmentActivityBase {
    public ActivityWelfareBinding binding;
    public HomeNewWelfareFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWelfareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fragment = new HomeNewWelfareFragment();
        Bundle args = new Bundle();
        args.putBoolean("showBack", true);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(binding.welfareFragment.getId(), fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragment.setTabSelected(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragment.setTabSelected(false);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransitionFinish(this);
    }
}
