/*
 * Hosts the recommendation fragment shown after the reader's last page, and passes key events,
 * handler messages and fragment removal on to whichever fragment is current. The singleton
 * BookStoreFragmentManager holds the shared fragment stack state: onCreate resets it and adds the
 * first fragment, removeTopFragment pops from it, and both finish paths clear it.
 * getCurrentFragment looks a fragment up by the manager's current tag and otherwise takes the last
 * fragment in the support manager. Gesture updates and fragment removal are posted through
 * APP.post, so they run after the calling code has returned.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.FragmentRecommend;
import com.torbedor.read.kt.fragment.FragmentRecommendV2;
import com.torbedor.read.kt.statistic.model.EnterOldBookLastPageEventModel;

import app.statistic.PageEventTracker;

/**
 * 阅读器最后一页推荐Activity
 */
public class ActivityReadLastPageRecommend extends FragmentActivityBase {

    /**
     * @return 是否需要拦截
     */
    private boolean dispatchKeyToFragment(int keyCode, KeyEvent event) {
        // Returns true only when a current fragment exists and consumes the key; otherwise the
        // activity's default handling runs.
        BookStoreFragmentBase fragment = getCurrentFragment();
        if (fragment == null) return false;
        return fragment.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        // Both finish paths clear the manager, because it is a singleton that lives beyond this
        // activity.
        BookStoreFragmentManager.getInstance().clear();
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        BookStoreFragmentManager.getInstance().clear();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared stack is reset before any fragment is added, so entries left from earlier use
        // cannot become the current tag.
        BookStoreFragmentManager.getInstance().reset();
        mIsInitBaseStatusBar = false;
        SystemBarUtil.initMainStatusBar(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_comment_layout);
        BookStoreFragmentBase fragment = null;
        // The flag defaults to false, so an intent without it gets the original FragmentRecommend.
        if (getIntent().getBooleanExtra("KEY_CAN_SHOW_RECOMMEND_V2", false)) {
            fragment = new FragmentRecommendV2();
        } else {
            fragment = new FragmentRecommend();
        }
        setGuestureEnable(false);
        // Without a topicId the activity closes at once, and the fragment built above is never
        // added.
        if (TextUtils.isEmpty(getIntent().getStringExtra("topicId"))) {
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        fragment.setPageInfo(BookStoreFragmentManager.getInstance().getPageInfo());
        // Registering through the manager, rather than only through the support manager, records
        // the tag that getCurrentFragment later looks up.
        BookStoreFragmentManager.getInstance().addFragment(R.id.detail_comment_container, fragment);

    }

    @Override
    public void onHandleMessage(Message msg) {
        if (getCurrentFragment() != null) {
            getCurrentFragment().handleMessage(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (dispatchKeyToFragment(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageEventTracker.handleEvent(new EnterOldBookLastPageEventModel());
    }

    @Override
    public void refreshGuesture() {
        APP.post(new Runnable() {

            @Override
            public void run() {
                // The gesture is enabled only while at most one fragment is on the manager's
                // stack, for example a count of 1 enables it and 2 disables it.
                if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                    setGuestureEnable(true);
                } else {
                    setGuestureEnable(false);
                }
            }
        });
    }

    @Override
    public void removeTopFragment() {
        APP.post(new Runnable() {

            @Override
            public void run() {
                // When at most one fragment is left, removing the top one closes the whole
                // activity without animation instead of leaving it empty.
                if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                    finishNoAnim();
                } else {
                    if (getCurrentFragment() == null) return;

                    // The manager's record is popped first and then the support back stack, so
                    // both stay the same depth; a popBackStack exception is only printed, and the
                    // gesture state is then recomputed for the new count.
                    BookStoreFragmentManager.getInstance().popFragment();
                    try {
                        getSupportFragmentManager().popBackStack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    refreshGuesture();
                }
            }
        });
    }

    public BookStoreFragmentBase getCurrentFragment() {
        String tag = BookStoreFragmentManager.getInstance().getCurrentTag();
        // If the tag lookup fails, the last fragment in the support manager is used when it is a
        // BookStoreFragmentBase; otherwise null is returned, and callers treat that as no
        // fragment.
        BookStoreFragmentBase fragment = (BookStoreFragmentBase) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            int size = getSupportFragmentManager().getFragments().size();
            if (size > 0 && getSupportFragmentManager().getFragments().get(size - 1) instanceof BookStoreFragmentBase) {
                fragment = (BookStoreFragmentBase) getSupportFragmentManager().getFragments().get(size - 1);
            }
        }
        return fragment;
    }

}
