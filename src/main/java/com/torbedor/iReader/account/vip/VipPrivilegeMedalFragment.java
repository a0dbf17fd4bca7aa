/*
 * VIP medal page: it inflates its layout, stores it as the content view and sets up the shared
 * title bar, adding nothing of its own.
 */
package com.torbedor.iReader.account.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torbedor.read.R;

public class VipPrivilegeMedalFragment extends VipPrivilegeCommonFragment {

    public static final String TAG = "VipPrivilegeMedal";

    @Override
    public void setupTitleBar() {
        // Only delegates, because the page has no controls beyond the shared title bar.
        super.setupTitleBar();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.vip_medal_page_layout, null);
        setContentView(contentView);
        setupTitleBar();
        return this.contentView;
    }

}
