/*
 * Hosts the search screen. onCreate builds a plugin platform named pluginweb_search, hands it to
 * SearchManager and adds a SearchDefaultFragment carrying the launch intent's extras. A back press
 * goes first to any visible fragment that handles it. If none does and the SearchResultFragment#1
 * entry is on top, that fragment's popAllBackStack handles it. Otherwise the default behavior
 * runs.
 */
package com.torbedor.read.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.iReader.search.ui.SearchResultFragment;
import com.torbedor.read.R;

import java.util.List;

import app.event.BackPressHandler;

import app.plugin2.PluginPlatform;

import app.search2.SearchManager;

public class SearchFragmentActivity extends FragmentActivityBase {

    public static final String TAG = "SearchFragmentActivity";
    public IPlatform platform;

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing screen uses the push-right animations.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager() == null) {
            super.onBackPressed();
            return;
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        int size = getSupportFragmentManager().getBackStackEntryCount();
        // The first visible BackPressHandler whose onBackPressed returns true consumes the press.
        // Fragments are asked in the order the manager lists them.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                if (fragment instanceof BackPressHandler) {
                    if (((BackPressHandler) fragment).onBackPressed()) {
                        return;
                    }
                }
            }
        }

        if (size > 0) {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(size - 1);
            // When the top back-stack entry has this name and its fragment is still found by the
            // same tag, the press goes to popAllBackStack and the default back handling is
            // skipped.
            if (entry != null && !TextUtils.isEmpty(entry.getName()) && entry.getName().equals("SearchResultFragment#1")) {
                SearchResultFragment fragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("SearchResultFragment#1");
                if (fragment != null) {
                    fragment.popAllBackStack();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform = new PluginPlatform("pluginweb_search");
        // SearchManager receives the platform before the layout and any fragment are created.
        SearchManager.getInstance().init(platform);
        setContentView(R.layout.search_main_view);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        SearchDefaultFragment fragment = new SearchDefaultFragment(platform);
        if (getIntent() != null) {
            // Launch extras become the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
        }
        SystemBarUtil.initBaseStatusBar(this, getStatusBarColor(), false);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the earlier fragment, and adding this new one would place a second copy in the
        // container.
        if (savedInstanceState == null) {
            transaction.add(R.id.search_main_view__content_root_view, fragment);
            // Allowing state loss lets the add go through even if the activity state has already
            // been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Logs the back event only when the back stack holds exactly one entry at key-down.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                platform.gaEvent(TAG, "search", "searchback_back", null);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
