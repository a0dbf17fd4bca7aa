/*
 * Hosts either the comment-detail fragment or the recommend fragment, chosen by the
 * "isGoToRecommend" extra, in a container managed through the BookStoreFragmentManager singleton.
 * The manager is told when this activity is created and, through both finish paths, when it
 * finishes. getCurrentFragment finds the top fragment by the manager's top tag. Key events and
 * handler messages go to that fragment. removeTopFragment and refreshGuesture keep the manager's
 * fragment count, the support back stack and the swipe gesture in step. A missing "topicId" closes
 * the activity before any fragment is added.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.FragmentRecommend;

/**
 * 评论列表二级页面Activity
 */
public class ActivityCommentDetail extends FragmentActivityBase {

    /**
     * Returns false when there is no current fragment, so onKeyDown falls back to the default key
     * handling.
     */
    private boolean dispatchKeyToFragment(int keyCode, KeyEvent event) {
        BookStoreFragmentBase bookStoreFragment = getCurrentFragment();
        if (bookStoreFragment == null) {
            return false;
        }
        return bookStoreFragment.onKeyDown(keyCode, event);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The manager is notified before super.onCreate. The matching onActivityFinish call is
        // made from both finish and finishNoAnim.
        BookStoreFragmentManager.getInstance().onActivityCreate();
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_comment_layout);

        BookStoreFragmentBase genreHierarchy;
        // The recommend page turns off the swipe-back gesture; the comment page keeps the base
        // default.
        if (getIntent().getBooleanExtra("isGoToRecommend", false)) {
            genreHierarchy = new FragmentRecommend();
            setGuestureEnable(false);   //跳去编辑推荐页，后退键不可滑动
        } else {
            genreHierarchy = new DetailCommentFragment();
        }

        String topicID = getIntent().getStringExtra("topicId");
        // An empty or missing topicId ends the activity at once. finish() still notifies the
        // manager, and the fragment built above is never added.
        if (TextUtils.isEmpty(topicID)) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicID);
        bundle.putBoolean("isNeedLoadSystemBar", false);
        bundle.putBoolean("isComplete", getIntent().getBooleanExtra("isComplete", false));
        genreHierarchy.setArguments(bundle);
        // The fragment takes a fresh id from the manager, which then adds it to the
        // detail_comment_container view.
        genreHierarchy.setFragmentId(BookStoreFragmentManager.getInstance().nextFragmentId());
        BookStoreFragmentManager.getInstance().addFragment(R.id.detail_comment_container, genreHierarchy);

    }

    @Override
    public void onHandleMessage(Message msg) {
        // Messages go only to the top fragment and are dropped when there is none; super is not
        // called.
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
    public void removeTopFragment() {
        APP.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With one fragment or fewer, the activity closes without animation instead of
                // popping. Otherwise the manager's stack and the support back stack are both
                // popped, a popBackStack failure is only logged, and the gesture state is
                // recomputed.
                if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                    finishNoAnim();
                    return;
                }
                if (getCurrentFragment() == null) {
                    return;
                }
                BookStoreFragmentManager.getInstance().popFragment();
                try {
                    getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshGuesture();
            }
        });

    }

    @Override
    public void refreshGuesture() {
        APP.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The swipe gesture is enabled only when a single fragment, or none, remains. For
                // example, a count of 2 disables it.
                if (BookStoreFragmentManager.getInstance().getFragmentCount() <= 1) {
                    setGuestureEnable(true);
                } else {
                    setGuestureEnable(false);
                }
            }
        });
    }


    public BookStoreFragmentBase getCurrentFragment() {
        String strFindBS = BookStoreFragmentManager.getInstance().getTopFragmentTag();
        // Looks up the fragment by the manager's top tag. If none is found, it falls back to the
        // last fragment in the support manager's list when that fragment is a
        // BookStoreFragmentBase, and otherwise returns null.
        BookStoreFragmentBase bookStoreFragment = (BookStoreFragmentBase) getSupportFragmentManager().findFragmentByTag(strFindBS);
        if (bookStoreFragment == null) {
            if (getSupportFragmentManager().getFragments().size() > 0) {
                Fragment f = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
                if (f instanceof BookStoreFragmentBase) {
                    bookStoreFragment = (BookStoreFragmentBase) f;
                }
            }
        }
        return bookStoreFragment;
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-right transition is applied after super.finish, then the manager is told the
        // activity has finished.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        BookStoreFragmentManager.getInstance().onActivityFinish();
    }

    @Override
    public void finishNoAnim() {
        super.finishNoAnim();
        BookStoreFragmentManager.getInstance().onActivityFinish();
    }
}
