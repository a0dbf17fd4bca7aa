package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActivityWelfareBinding;

/**
 * The welfare page (sign-in, tasks, rewards) on a screen of its own: HomeNewWelfareFragment in
 * activity_welfare, with its back button shown. The intent's extras go to the fragment.
 */
public class ActivityWelfare extends FragmentActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelfareBinding binding = ActivityWelfareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            if (getIntent() != null && getIntent().getExtras() != null) {
                args.putAll(getIntent().getExtras());
            }
            args.putBoolean("showBack", true);
            HomeNewWelfareFragment fragment = new HomeNewWelfareFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.welfare_fragment, fragment).commit();
        }
    }
}
