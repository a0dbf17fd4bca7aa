/*
 * Shows a confirmation that a mail address was bound, with the address read from the fragment's
 * "mailAccount" argument inserted into a tip string. Both the confirm button and the back key set
 * RESULT_OK on the host activity and finish it.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class BindMailStatusFragment extends LoginMailBaseFragment {
    public static final String TAG = "BindMailStatusFragment";
    public TextView tipView;
    public Button confirmButton;

    /**
     * Empty until onCreate reads the "mailAccount" argument; with no arguments the tip is
     * formatted with the empty string.
     */
    public String mailAccount = "";

    public static BindMailStatusFragment newInstance() {
        return new BindMailStatusFragment();
    }

    public String getSubtitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_mail_status_layout;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        titleBar.setTitleTextResource(R.string.account_mail_bind_title);

        tipView = view.findViewById(R.id.bind_status_tip1);
        confirmButton = view.findViewById(R.id.bind_status_confirm);

        String str = String.format(APP.getString(R.string.bind_mail_status_tip1), mailAccount);
        tipView.setText(str);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * Does nothing if the fragment has no activity reference.
     */
    @Override
    public void finishActivity() {
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        finishActivity();
        return true;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mailAccount = bundle.getString("mailAccount");
        }
    }

}
