/*
 * Shared base for the VIP privilege pages. A subclass inflates its layout, passes it to
 * setContentView and then calls setupTitleBar, which looks up the bar in that view. Both the bar's
 * left icon and the back key close the page through the host VipHomeActivity.
 */
package com.torbedor.iReader.account.vip;

import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class VipPrivilegeCommonFragment extends BookStoreFragmentBase {

    public ZYTitleBar titleBar;

    /** The page's own view, set by setContentView before the title bar is looked up. */
    public View contentView;

    public String getFragmentTitle() {
        return null;
    }

    /** Keeps the page's view; findViewById searches it from here on. */
    public void setContentView(View view) {
        contentView = view;
        rootView = view;
    }

    /**
     * Needs setContentView to have run first and the layout to contain vip_public_title_bar;
     * otherwise the lookup has no bar to configure.
     */
    public void setupTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.vip_public_title_bar);
        titleBar.adjustForStatusBar();
        titleBar.setTitleTextResource(R.string.vip_privilege_title_text);

        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });
    }

    public void closeFragment() {
        // The cast assumes the host is VipHomeActivity. A detached fragment, whose activity is
        // null, or a finishing host is left alone.
        VipHomeActivity activity = (VipHomeActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.removeTopFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeFragment();
            // Returning true consumes the back key, so the base handler does not also act on it.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
