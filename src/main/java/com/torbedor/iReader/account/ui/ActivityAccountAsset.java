package com.torbedor.iReader.account.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torbedor.iReader.account.fragment.AssetDetailFragment;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * The user's purchase records (the "consume history" entry of the me tab): AssetDetailFragment in
 * account_asset_main_layout. Its book and chapter records open in the same container through
 * BookStoreFragmentManager, and back walks those pages down before closing the screen.
 */
public class ActivityAccountAsset extends FragmentActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Its pages get their own tag group, as in BookStoreMainActivity.
        BookStoreFragmentManager.getInstance().init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_asset_main_layout);
        AssetDetailFragment fragment = new AssetDetailFragment();
        fragment.setPageTag("ActivityAccountAsset");
        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .add(R.id.account_asset_main_container, fragment, fragment.getPageTag()).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        BookStoreFragmentManager.getInstance().release();
    }
}
