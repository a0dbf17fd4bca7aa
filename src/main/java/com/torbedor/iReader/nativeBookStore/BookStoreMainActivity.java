/*
 * Hosts book store pages in one fragment container. onCreate gathers intent extras into a Bundle
 * and then either instantiates a fragment class passed in the intent or asks the singleton
 * BookStoreFragmentManager to show the page for the "type" extra. Handler messages, key presses
 * and finishing are routed to that manager. A few message codes are handled here instead: opening
 * a downloaded book and showing a fee screen. The swipe gesture is enabled only when it is not
 * locked and the manager holds at most one page.
 */
package com.torbedor.iReader.nativeBookStore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.model.BookDownloadBean;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.Serializable;

import app.navigation.DeepLinkBookOpener;

import app.fee.AutoOrderManager;

import app.config.AccessibilityConfig;

public class BookStoreMainActivity extends FragmentActivityBase {
    public boolean isBookShelfStore;
    public boolean guestureLocked;
    public static boolean isTransitioning;
    /**
     * Screen y coordinate of the window's decor view, written by recordDecorViewTop.
     */
    public static int decorViewTop;

    private void recordDecorViewTop(){
        // The nested post delays the read by two handler turns after onCreate, so the window can
        // be attached and laid out first. loc[1] is the vertical screen position.
        mHandler.post(() -> mHandler.post(() -> {
            int[] loc= new int[2];
            getWindow().getDecorView().getLocationOnScreen(loc);
            decorViewTop = loc[1];
        }));
    }

    /**
     * Creates an instance of the given fragment class and shows it with the bundle as its arguments.
     * @param fragmentClass
     * @param bundle
     */
    private void showFragment(Class fragmentClass,Bundle bundle){
        try {
            // newInstance needs an accessible no-argument constructor. A class that is not a
            // Fragment is ignored, and reflection failures are only printed.
            Object obj = fragmentClass.newInstance();
            if( obj instanceof Fragment  ){
                Fragment frag = (Fragment) obj;
                frag.setArguments(bundle);
                // Adding to the back stack lets back pop this fragment. commitAllowingStateLoss
                // lets the commit go through even after the activity state has been saved.
                getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.fragment_container, frag, frag.getTag())
                        .commitAllowingStateLoss();
            }
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        BookStoreFragmentManager.getInstance().onFinish();
        // Unlike finishNoAnim, this path also releases the shared fragment manager.
        BookStoreFragmentManager.getInstance().release();

    }

    @Override
    public void finishNoAnim() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
        // Finishes without a transition and does not call release on the manager.
        BookStoreFragmentManager.getInstance().onFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The manager is initialised before super.onCreate. The status-bar flag is also cleared
        // before super.onCreate, and the status bar is then set up by SystemBarUtil.
        BookStoreFragmentManager.getInstance().init();
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initMainStatusBar(this);
        setContentView(R.layout.book_store_container);
        Intent intent = getIntent();
        isBookShelfStore = intent.getBooleanExtra("isBookShelfStore", false);
        boolean singlePage = intent.getBooleanExtra("isSinglePage", false);
        String position = intent.getStringExtra("tabPosition");
        int type = intent.getIntExtra("type", -1);
        String fragmentTag = BookStoreFragmentManager.getPageTag(type);
        // Falls back to the tag "BookStoreMainActivity" when the type maps to no tag.
        BookStoreFragmentManager.getInstance().setPageTag(TextUtils.isEmpty(fragmentTag) ? "BookStoreMainActivity" : fragmentTag);
        Bundle bundle = intent.getBundleExtra("bundle");
        // With the accessibility config on and no bundle extra, a bundle is built from loose
        // extras, but only when a book id is present. Name and author are added only when they are
        // non-empty.
        if(AccessibilityConfig.enabled){
            if(bundle == null){
                // 不传 bundle 用参数替换
                String bookId = intent.getStringExtra("mBookId");
                String mBookName = intent.getStringExtra("mBookName");
                String mAuthor = intent.getStringExtra("mAuthor");
                if(!TextUtils.isEmpty(bookId)){
                    bundle = new Bundle();
                    bundle.putString("mBookId",bookId);
                    if(!TextUtils.isEmpty(mBookName))
                        bundle.putSerializable("mBookName",mBookName);
                    if(!TextUtils.isEmpty(mAuthor))
                        bundle.putSerializable("mAuthor",mAuthor);
                }
            }
        }
        // Guarantees a bundle, so the flags below can always be stored.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (isBookShelfStore) {
            bundle.putBoolean("isBookShelfStore", isBookShelfStore);
        }
        if (!TextUtils.isEmpty(position)) {
            bundle.putString("tabPosition", position);
        }
        // isSinglePage is always written and defaults to false, unlike the two optional keys
        // above.
        bundle.putBoolean("isSinglePage", singlePage);

        Serializable serializable = intent.getSerializableExtra("KEY_FRAGMENT_CLASS");
        // A fragment class in the intent takes priority over the type-based page lookup.
        if( serializable instanceof Class ){
            Class fragmentClass  = (Class) serializable;
            showFragment(fragmentClass,bundle);
        }else {
            BookStoreFragmentManager.getInstance().showPage(this, type, bundle);
        }
        refreshGuesture();
        recordDecorViewTop();
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 1000001: {
                // opens the downloaded book
                BookDownloadBean bookDownloadBean = (BookDownloadBean) msg.obj;
                // Book type 0 gets the ".ebk3" extension and any other type gets ".epub", appended
                // to the books directory plus the full name.
                String bookPath = PATH.getBooksDir() + bookDownloadBean.mFullName + (bookDownloadBean.mBookType == 0 ? ".ebk3" : ".epub");
                // Type 1 gives source 3 and other types give 1, but fee unit 10 forces 3. For
                // example, type 0 with fee unit 10 ends with source 3.
                int source = bookDownloadBean.mBookType == 1 ? 3 : 1;
                if (10 == bookDownloadBean.mFeeUnit) {
                    source = 3;
                }
                DeepLinkBookOpener.getInstance().openBookFromActivity(this, bookDownloadBean.mFeeUnit, bookDownloadBean.mBookId, bookPath, source, String.valueOf(bookDownloadBean.mChapterId), bookDownloadBean.mBookType);
                break;
            }
            // If the activity is still visible, the fee screen opens with request code 4096.
            // Otherwise the auto order result is dispatched directly.
            case 600:
                APP.hideProgressDialog();
                if (!isStoped()) {
                    startActivityForResult(new Intent(this, ActivityReFee.class), 4096);
                    Util.overridePendingTransition(this, R.anim.slide_in_bottom_500, 0);
                }else {
                    AutoOrderManager.getInstance().dispatchResult();
                }
                break;

            default:
                BookStoreFragmentManager.getInstance().handleMessage(msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while message 3 is pending cancels that message and the progress dialog, and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mHandler.hasMessages(3)) {
            mHandler.removeMessages(3);
            cancelProgressDialog();
            return true;
        }
        // The fragment manager gets the key next, and super only sees it if the manager declines.
        if(BookStoreFragmentManager.getInstance().onKeyDown(keyCode, event)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flushes any auto-order work that stayed pending while the activity was not in the
        // foreground.
        AutoOrderManager.getInstance().flushIfPending();
    }

    /**
     * This only stores the flag, so refreshGuesture must be called for it to take effect.
     */
    public void setGuestureLocked(boolean guestureLocked) {
        this.guestureLocked = guestureLocked;
    }

    @Override
    public void refreshGuesture() {
        if (guestureLocked) {
            setGuestureEnable(false);
        } else {
            // The page count is read in a later posted task rather than during this call. Gestures
            // are enabled only while at most one page is open.
            APP.post(() -> {
                if (BookStoreFragmentManager.getInstance().getPageCount() <= 1) {
                    setGuestureEnable(true);
                } else {
                    setGuestureEnable(false);
                }
            });
        }
    }
}
