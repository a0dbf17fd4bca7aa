/*
 * A base class for store pages that keeps lifecycle flags, the host activity's handler, page
 * metadata and the root view. Subclasses pass their inflated view to wrapRootView, which sets
 * rootView either to a GuestureLayout wrapper or to the view itself; findView, findViewById and
 * closeSelf then work on that rootView. Several methods are empty hooks for subclasses, and some
 * call each other: handleKeyEvent calls onKeyDown, onVisibleAgain calls onPageShow, and setVisible
 * records visibleToUser and then calls onVisibilityChanged.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.GuestureLayout;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowControl;

public abstract class CommonFragmentBase extends Fragment {
    /**
     * Read by wrapRootView, so it has to be set before wrapRootView is called.
     */
    public boolean guestureEnabled = true;
    public Handler handler;
    public View rootView;
    public boolean stopped;
    public WindowControl windowControl;
    public CommonFragmentBase parentBase;
    public long lastClickTime;
    public String title;
    public boolean resumed = false;
    public String pageKey;
    public String pageTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host activity to be a FragmentActivityBase; the page shares that activity's
        // handler.
        handler = ((FragmentActivityBase) getActivity()).mHandler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopped is true from onStop until the next onStart, and stays true once the page is
        // destroyed.
        stopped = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume change resumed only while the page is not hidden.
        if (!isHidden()) {
            resumed = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            resumed = true;
        }
    }

    public boolean isFragmentResumed() {
        return resumed;
    }

    public void onPageShow() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public boolean isFastClick() {
        // A tap counts as fast if it comes within 500 ms of the previous call.
        return checkClickInterval(500);
    }

    @Deprecated
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    public String getFragmentName() {
        return "CommonFragmentBase";
    }

    public void setGuestureEnabled(boolean guestureEnabled) {
        this.guestureEnabled = guestureEnabled;
    }

    public boolean isUnavailable() {
        // The view may also be gone already; isUiDestroyed checks rootView, and isActivityGone
        // also checks isDestroyed().
        return getContext() == null || getActivity() == null || getActivity().isFinishing();
    }

    public boolean isStopped() {
        return stopped;
    }

    public void handleMessage(Message msg) {}

    /** A key press from the host activity; true when this page consumed it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** A key press reaching this page while it is on top of the store stack; true when consumed. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    /** The page is on top again after the pages above it were popped. */
    public void onVisibleAgain() {
        onPageShow();
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void closeSelf() {
        // A gesture-wrapped page closes through its wrapper; otherwise the page is popped from the
        // store stack.
        if (rootView instanceof GuestureLayout) {
            ((GuestureLayout) rootView).closeLayout();
        } else {
            BookStoreFragmentManager.getInstance().popFragment();
        }
    }

    public void ensureWindowControl() {
        if (windowControl == null) {
            windowControl = new WindowControl(getActivity());
        }
    }

    public <V extends View> V findView(int id) {
        // Returns null before wrapRootView has set rootView; afterwards it searches the wrapper,
        // which contains the inflated view.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public boolean handleBackKey(int viewId, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // When the filter reports a repeated press, the back key is consumed without popping.
            // If popFragment returns false, false is returned so the host handles the key. Keys
            // other than back always return false.
            if (Util.doubleClickFilter(0L)) {
                return true;
            } else {
                if (BookStoreFragmentManager.getInstance().popFragment()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean checkClickInterval(int timeInterval) {
        // lastClickTime is updated on every call, even a fast one. With lastClickTime at 1000 and
        // now at 1300, an interval of 500 gives true, and a steady stream of fast taps keeps
        // returning true.
        boolean click = System.currentTimeMillis() - lastClickTime < timeInterval;
        lastClickTime = System.currentTimeMillis();
        return click;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey)
    {
        this.pageKey = pageKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public View wrapRootView(View view) {
        if (guestureEnabled){
            GuestureLayout guestrueLayout = new GuestureLayout(getContext(), new AccelerateDecelerateInterpolator());
            // The wrapper becomes rootView and is returned to be used as the fragment's view.
            rootView = guestrueLayout.attachFragment(getActivity(), view);
        } else {
            rootView = view;
        }
        return rootView;
    }

    public CommonFragmentBase getParentBase() {
        return parentBase;
    }

    public void setParentBase(CommonFragmentBase listener) {
        this.parentBase = listener;
    }

    /** Whether the page is shown to the user now (set by onVisibilityChanged of the pages that track it). */
    public boolean visibleToUser;

    /** The page became shown (true) or hidden (false) inside the pager that holds it. */
    public void setVisible(boolean visible) {
        visibleToUser = visible;
        onVisibilityChanged(visible);
    }

    /** Loads the page's content again; pages with content to reload override it. */
    public void refresh() {
    }

    /** Looks the view up in the page's root view. */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** The page's views are gone: no activity, the activity finishing, or no root view. */
    public boolean isUiDestroyed() {
        return getActivity() == null || getActivity().isFinishing() || rootView == null;
    }

    public boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }
}
