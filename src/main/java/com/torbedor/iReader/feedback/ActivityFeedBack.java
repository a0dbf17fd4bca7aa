/*
 * Hosts the feedback screen and picks its first fragment from the launching Intent: a numeric "id"
 * extra opens FeedbackDetailFragment for that entry, and anything else opens FeedbackMainFragment.
 * Fragments are added through the BookStoreFragmentManager singleton, which also receives every
 * message this activity handles. Pressing Back on the last back-stack entry closes the activity,
 * and finish() plays the push-right exit animation.
 */
package com.torbedor.iReader.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.fragment.FeedbackMainFragment;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 用户反馈
 */
public class ActivityFeedBack extends CommonFragmentActivityBase {

    @Override public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already false when the base class's onCreate
        // runs; the status bar is then set up here with a white color.
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initBaseStatusBar(this, APP.getColor(R.color.public_white), false);
        setContentView(R.layout.feedback_layout);
        Intent intent = getIntent();
        String fb_id = null;
        if (intent != null) {
            fb_id = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(fb_id)) {
                try {
                    // A non-numeric id such as "abc" throws NumberFormatException, which is
                    // logged, and control falls through to the main fragment; "12" opens the
                    // detail fragment with fb_id 12.
                    int id = Integer.parseInt(fb_id);
                    FeedbackDetailFragment fragment = new FeedbackDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fb_id", id);
                    fragment.setArguments(bundle);
                    BookStoreFragmentManager.getInstance().addFragment(R.id.feedback_root_layout, fragment);
                    // Returning here keeps the main fragment from being added on top of the detail
                    // fragment.
                    return;
                } catch (Exception e) {
                    LOG.E("ActivityFeedback", e.getMessage());
                }
            }
        }
        FeedbackMainFragment fragment = new FeedbackMainFragment();
        BookStoreFragmentManager.getInstance().addFragment(R.id.feedback_root_layout, fragment);
    }

    @Override
    public void onHandleMessage(Message msg) {
        BookStoreFragmentManager.getInstance().handleMessage(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_account_service_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_account_service_page");
        BEvent.umOnPageResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        // With one back-stack entry or none left, Back finishes the activity instead of going to
        // the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && fm != null && fm.getBackStackEntryCount() <= 1) {
            // 当只剩最后一个fragment时直接关闭页面
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
