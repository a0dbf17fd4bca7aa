/*
 * VIP voucher page. After the shared title bar is set up, a button in its layout opens the voucher
 * web address, with environment and parameters applied, through the app's online entry point.
 */
package com.torbedor.iReader.account.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

public class VipPrivilegeVouchersFragment extends VipPrivilegeCommonFragment {

    public static final String TAG = "VipPrivilegeVouchers";

    public TextView getVouchersButton;

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();

        // Looked up after the base setup, since both lookups search the content view stored in
        // onCreateView.
        getVouchersButton = (TextView) findViewById(R.id.vip_get_vouchers_btn);
        getVouchersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Online.startOnlineURL(getActivity(), URL.applyEnvAndParams(URL.VIP_VOUCHERS), false);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.vip_vouchers_page_layout, null);
        // Must run before setupTitleBar, which searches the view stored here.
        setContentView(contentView);
        setupTitleBar();
        return this.contentView;
    }

}
