/*
 * Hosts the email login screens as fragments inside one container, choosing the first screen from
 * the launch type and pushing later ones onto the back stack. The launch type comes from the
 * intent extra, with register as the default, and is written to saved state and read back on
 * recreation. The first fragment is placed only on a fresh start, since otherwise the fragment
 * manager restores the stack. The back key is offered to each LoginMailBaseFragment before default
 * handling. Fragments share one lazily built EmailLoginApi, and a KeyboardAdjuster stays attached
 * from onCreate to onDestroy.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.EmailLoginApi;

import account.KeyboardAdjuster;

import java.util.List;

public class LoginMailActivity extends FragmentActivityBase {


    public static final int LAUNCH_TYPE_REGISTER = 1;
    public static final int LAUNCH_TYPE_FORGET = 2;


    public static final String LAUNCH_TYPE_KEY = "launchType";
    public static final String MAIL_ACCOUNT_KEY = "mailAccount";
    public static final String MAIL_PWD_KEY = "mailPwd";

    public KeyboardAdjuster mailPresenter;

    public EmailLoginApi loginManager;

    /**
     * After a restore this holds LAUNCH_TYPE_REGISTER or LAUNCH_TYPE_FORGET; the intent extra is
     * taken as is.
     */
    public int launchType = LAUNCH_TYPE_REGISTER;

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        setGuestureEnable(false);
        setContentView(R.layout.login_mail_main_layout);
        launchType = getIntent().getIntExtra(LAUNCH_TYPE_KEY, LAUNCH_TYPE_REGISTER);
        // Skipped on recreation, because the restored fragment manager already holds the previous
        // fragments.
        if (savedInstanceState == null) {
            showInitialFragment();
        }
        mailPresenter = KeyboardAdjuster.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the API object means a later getLoginManager call builds a new one.
        loginManager = null;
        if (mailPresenter != null) {
            mailPresenter.detach();
            mailPresenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // Each fragment is asked in turn; the first one that returns true consumes the key,
            // and the rest are not asked.
            if (fragments == null) {
                return super.onKeyDown(keyCode, event);
            } else {
                for (Fragment fragment : fragments) {
                    if (fragment != null && fragment instanceof LoginMailBaseFragment) {
                        if (((LoginMailBaseFragment) fragment).onBackPressed()) {
                            return true;
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt yields 0 when the key is missing; 0, like any value other than 1 or 2, falls back
        // to register.
        launchType = savedInstanceState.getInt(LAUNCH_TYPE_KEY);
        if (launchType != LAUNCH_TYPE_REGISTER && launchType != LAUNCH_TYPE_FORGET) {
            launchType = LAUNCH_TYPE_REGISTER;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("LoginMailActivity");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both save overloads store the type, so it is kept whichever save path the framework
        // calls.
        outState.putInt(LAUNCH_TYPE_KEY, launchType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt(LAUNCH_TYPE_KEY, launchType);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    public EmailLoginApi getLoginManager() {
        if (loginManager == null) {
            loginManager = new EmailLoginApi();
        }
        return loginManager;
    }

    public void showInitialFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        LoginMailBaseFragment newFragment;
        // A register launch with an account already logged in shows LoginMailFragment without
        // arguments; without a login, it shows the register fragment with 1. Every other launch
        // type, including forget (2), gets the same register fragment with 3. These values match
        // TYPE_REGISTER and TYPE_BIND in LoginMailBaseFragment.
        if (this.launchType == LAUNCH_TYPE_REGISTER) {
            if (Account.getInstance().isLoginSuccess()) {
                newFragment = LoginMailFragment.newInstance();
            } else {
                newFragment = LoginMailRegFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt(LAUNCH_TYPE_KEY, 1);
                newFragment.setArguments(bundle);
            }
        } else {
            newFragment = LoginMailRegFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt(LAUNCH_TYPE_KEY, 3);
            newFragment.setArguments(bundle);
        }

        // replace clears the container and adds no back stack entry, so this fragment is the root
        // from which goBack finishes the activity. commitAllowingStateLoss avoids the exception a
        // plain commit throws after state is saved.
        transaction.replace(R.id.login_mail_root_layout, newFragment, newFragment.getPageName());
        transaction.commitAllowingStateLoss();
    }

    public void pushFragmentWithArgs(LoginMailBaseFragment fragment, Bundle args) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Push animations slide left, and the pop pair slides right when the entry is popped.
        transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
        // add keeps the previous fragment beneath the new one; the back stack entry is named by
        // the page name so popBackStackTo can return to it.
        transaction.add(R.id.login_mail_root_layout, fragment, fragment.getPageName());
        transaction.addToBackStack(fragment.getPageName());
        try {
            // setArguments throws once a fragment's state is saved, so in that case the arguments
            // are skipped and the fragment is pushed without them.
            if (args != null && !fragment.isStateSaved()) {
                fragment.setArguments(args);
            }
            // Any exception from the commit is printed and swallowed, leaving the screen
            // unchanged.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same push, with no arguments.
     */
    public void pushFragment(LoginMailBaseFragment fragment) {
        pushFragmentWithArgs(fragment, null);
    }

}
