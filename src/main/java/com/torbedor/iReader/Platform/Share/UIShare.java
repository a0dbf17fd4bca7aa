/*
 * Shows share targets as a three-column grid in a dialog that opens at the bottom by default. The
 * constructor builds and spaces the grid in code; onCreate filters a copy of Share's target list
 * by the invite and copy-link flags and hands it to UIShareAdapter. A tap dismisses the dialog and
 * then passes the tapped ShareType's getEnum() value to the UIListenerShare. show() sizes and
 * places the window from init() values, asks the TXT browser activity to hide its navigation when
 * the dialog closes, and shows only while the activity is alive.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UIShare extends BaseDialog {

    public final Activity mActivity;
    public int mGravity;
    public int mWidth, mHeight;
    public GridView mGridView;
    public BaseAdapter mAdapter;

    public final int mAnimationId;
    public boolean mIsContainInvite = true;
    public boolean mIsContainCopyLink = true;
    public UIListenerShare mUiListenerShare;

    /**
     * Taps pass no double-click filter here; the cast expects UIShareAdapter.getItem to return a
     * ShareType, and the listener is called after dismiss().
     */
    public final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            dismiss();
            ShareType shareType = (ShareType) mAdapter.getItem(position);
            if (mUiListenerShare != null)
                mUiListenerShare.onUIShare(shareType.getEnum());
        }
    };

    public UIShare(Activity activity) {
        super(activity, R.style.DialogYesDimEnabled);
        mAnimationId = R.style.Animation_menuAnim;
        mActivity = activity;
        mGravity = Gravity.BOTTOM;
        create();
    }

    @Override
    public void create() {
        // The grid is built with the application context instead of being inflated from a layout.
        mGridView = new GridView(mActivity.getApplicationContext());
        mGridView.setBackgroundColor(getContext().getResources().getColor(R.color.bookshelf_all_bg));
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        mGridView.setLayoutParams(params);
        mGridView.setSelector(android.R.color.transparent);
        mGridView.setNumColumns(3);
        mGridView.setDrawingCacheEnabled(true);
        setContentView(mGridView);

        // Vertical gaps and side padding are 10dp, horizontal gaps and top and bottom padding
        // 20dp, each converted to pixels for the screen density.
        int hold = Util.dipToPixel(getContext(), 20);
        int h = Util.dipToPixel(getContext(), 10);
        mGridView.setVerticalSpacing(h);
        mGridView.setHorizontalSpacing(hold);
        mGridView.setPadding(h, hold, h, hold);

        setCanceledOnTouchOutside(true);
    }

    /**
     * A width or height of 0 keeps the default size chosen in show(), and show() applies these
     * only while the dialog is not already showing.
     */
    public void init(int gravity, int width, int height) {
        mGravity = gravity;
        mWidth = width;
        mHeight = height;
    }

    /**
     * These flags are read only in onCreate, so set them before it runs.
     */
    public void setIsContainInvite(boolean isContainInvite) {
        mIsContainInvite = isContainInvite;
    }

    public void setIsContainCopyLink(boolean isContainCopyLink) {
        mIsContainCopyLink = isContainCopyLink;
    }

    public void setUIListenerShare(UIListenerShare uiListener) {
        mUiListenerShare = uiListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Share share = Share.getInstance();
        // The clone keeps the list held by Share untouched while entries are removed. Null types
        // are kept, "invite" follows mIsContainInvite and "copylink" follows mIsContainCopyLink.
        List<ShareType> list = (List<ShareType>) ((ArrayList<ShareType>) share.getShareTypes()).clone();

        Iterator<ShareType> iter = list.iterator();
        while (iter.hasNext()) {
            ShareType shareType = iter.next();
            String type = shareType.mType;
            if (type != null) {
                switch (type) {
                    case "invite": {
                        if (!mIsContainInvite) {
                            iter.remove();
                        }
                    }
                    break;
                    case "copylink": {
                        if (!mIsContainCopyLink) {
                            iter.remove();
                        }
                    }
                    break;
                }
            }
        }

        mAdapter = new UIShareAdapter(list, mActivity.getApplicationContext());
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(mItemClickListener);
    }

    @Override
    public void show() {
        // With mWidth 0, Gravity.CENTER gives WRAP_CONTENT and any other gravity MATCH_PARENT;
        // mHeight 0 gives WRAP_CONTENT.
        if (!isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (mWidth != 0) {
                lp.width = mWidth;
            } else {
                if (mGravity == Gravity.CENTER)
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                else
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }

            if (mHeight != 0) {
                lp.height = mHeight;
            } else {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            lp.gravity = mGravity;

            getWindow().setAttributes(lp);
            if (mAnimationId != 0)
                getWindow().setWindowAnimations(mAnimationId);
        }
        // Set again on every show, replacing any cancel or dismiss listener a caller set
        // beforehand.
        setOnCancelListener(dialog -> {
            if (mActivity != null && mActivity instanceof Activity_BookBrowser_TXT) {
                ((Activity_BookBrowser_TXT) mActivity).hideNavigationIfNoWindow();
            }
        });
        setOnDismissListener(dialog -> {
            if (mActivity != null && mActivity instanceof Activity_BookBrowser_TXT) {
                ((Activity_BookBrowser_TXT) mActivity).hideNavigationIfNoWindow();
            }
        });
        // Nothing appears for a finishing or destroyed activity, though the window attributes may
        // already have changed.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed())
            super.show();
    }

    /**
     * Each touch, trackball and key event is reported to the activity before normal dispatch, so
     * it still sees user interaction while the dialog holds focus.
     */
    private void notifyUserInteraction() {
        mActivity.onUserInteraction();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTrackballEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        notifyUserInteraction();
        return super.dispatchKeyEvent(event);
    }

}
