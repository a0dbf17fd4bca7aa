package com.torbedor.iReader.nativeBookStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.CategoryDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.CategoryHomeFragment;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.fragment.StorySinglePageFragment;
import com.torbedor.iReader.nativeBookStore.fragment.SubjectDetailFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.fragment.BookDetailFragmentV2;
import com.torbedor.read.kt.fragment.AuthorBooksFragment;
import com.torbedor.read.kt.fragment.MoreBooksTagFragment;
import com.torbedor.read.kt.fragment.ReadMissionDescFragment;
import com.torbedor.read.kt.model.BookCover;
import com.torbedor.read.kt.model.FromPage;
import com.torbedor.read.kt.rank.fragment.RankCategoryFragment;

import java.util.ArrayList;

import app.navigation.BookStoreNavigator;

/**
 * Opens the store's pages by page type. Inside BookStoreMainActivity a page is stacked on the
 * current one; from any other activity a BookStoreMainActivity is started for it (extras "type"
 * and "bundle"). Back pops the top page and closes the activity with its last one.
 */
public class BookStoreFragmentManager {

    /** Page types: 1 book detail, 2 comments, 3 category home, 4 category books, 6 channel,
     * 7 book list, 8 chat stories, 12 subject, 16 read mission, 17 tag books, 18 author books,
     * 20 ranking. */
    private static final SparseArray<Class<? extends BookStoreFragmentBase>> PAGES = new SparseArray<>();

    static {
        PAGES.put(1, BookDetailFragmentV2.class);
        PAGES.put(2, DetailCommentFragment.class);
        PAGES.put(3, CategoryHomeFragment.class);
        PAGES.put(4, CategoryDetailFragment.class);
        PAGES.put(6, StoreChannelView.class);
        PAGES.put(7, MoreListFragment.class);
        PAGES.put(8, StorySinglePageFragment.class);
        PAGES.put(12, SubjectDetailFragment.class);
        PAGES.put(16, ReadMissionDescFragment.class);
        PAGES.put(17, MoreBooksTagFragment.class);
        PAGES.put(18, AuthorBooksFragment.class);
        PAGES.put(20, RankCategoryFragment.class);
    }

    private static final BookStoreFragmentManager instance = new BookStoreFragmentManager();

    private final BookStoreNavigator navigator = BookStoreNavigator.getInstance();
    private int popInAnim = R.anim.push_right_in;
    private int popOutAnim = R.anim.push_right_out;
    private String pageTag;
    private String currentPage;
    private int fragmentId;
    private Bundle storeData;

    public static BookStoreFragmentManager getInstance() {
        return instance;
    }

    /** The tag of a page type, or null for an unknown type. */
    public static String getPageTag(int type) {
        Class<? extends BookStoreFragmentBase> page = PAGES.get(type);
        return page == null ? null : page.getSimpleName();
    }

    /** An activity that hosts store pages starts: its pages get their own tag group. */
    public void init() {
        navigator.pushStackGroup();
    }

    /** The hosting activity is gone: its tag group is dropped. */
    public void release() {
        navigator.popStackGroup();
    }

    public void onActivityCreate() {
        init();
    }

    public void onActivityFinish() {
        release();
    }

    public void initFragments() {
        init();
    }

    public void releaseFragments() {
        release();
    }

    public void reset() {
        init();
    }

    public void clear() {
        release();
    }

    /** The store activity is closing: its page name leaves the name stack. */
    public void onFinish() {
        navigator.removeTopPageName();
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setCurrentPage(String page) {
        currentPage = page;
    }

    public String getCurrentPageUrl() {
        return currentPage;
    }

    public String getPageInfo() {
        return currentPage;
    }

    public Bundle getStoreData() {
        return storeData;
    }

    public String getCurrentTag() {
        return navigator.getCurrentTag();
    }

    public String getTopFragmentTag() {
        return navigator.getCurrentTag();
    }

    public int nextFragmentId() {
        return ++fragmentId;
    }

    public int getFragmentCount() {
        return navigator.getBackStackSize();
    }

    public int getPageCount() {
        return navigator.getBackStackSize();
    }

    public void handleMessage(Message msg) {
        navigator.dispatchMessage(msg);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return navigator.dispatchKeyEvent(keyCode, event);
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    /** The animations of the next pop; later pops use the default slide again. */
    public void setTransitionAnim(int inAnimId, int outAnimId) {
        popInAnim = inAnimId;
        popOutAnim = outAnimId;
    }

    public boolean popFragment() {
        return goBack(true);
    }

    public boolean goBack() {
        return goBack(true);
    }

    public boolean goBack(boolean anim) {
        boolean popped = anim ? navigator.popFragmentWithAnim(popInAnim, popOutAnim) : navigator.popFragment(false);
        popInAnim = R.anim.push_right_in;
        popOutAnim = R.anim.push_right_out;
        return popped;
    }

    public boolean back(boolean anim) {
        return goBack(anim);
    }

    public boolean popBackStack() {
        return goBack(true);
    }

    public boolean popTopFragment() {
        return goBack(true);
    }

    public boolean popTopFragmentWithAnim(boolean anim) {
        return goBack(anim);
    }

    /** Adds a page to the given container of the current activity. */
    public boolean addFragment(int containerId, CommonFragmentBase fragment) {
        return navigator.openFragment(containerId, fragment);
    }

    public boolean addFragment(int containerId, CommonFragmentBase fragment, Bundle args) {
        return navigator.openFragmentWithAnim(containerId, fragment, args);
    }

    /** The first page of a BookStoreMainActivity, from its intent's type and bundle. */
    public void showPage(FragmentActivity activity, int type, Bundle bundle) {
        BookStoreFragmentBase fragment = createPage(type);
        if (fragment == null) {
            return;
        }
        fragment.setArguments(bundle);
        navigator.replaceTopPageName(fragment.getPageName());
        fragment.setPageTag(navigator.generateTag());
        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .add(R.id.fragment_container, fragment, fragment.getPageTag()).commitAllowingStateLoss();
    }

    public void startFragment(int type, Bundle bundle) {
        startFragment(type, bundle, true);
    }

    public void startFragment(int type, Bundle bundle, boolean anim) {
        Activity current = APP.getCurrActivity();
        if (current == null || PAGES.get(type) == null) {
            return;
        }
        if (current instanceof BookStoreMainActivity) {
            navigator.showFragment(R.id.fragment_container, createPage(type), bundle,
                    anim ? R.anim.push_left_in : 0, anim ? R.anim.push_right_out : 0);
            return;
        }
        Intent intent = new Intent(current, BookStoreMainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("bundle", bundle);
        current.startActivity(intent);
        if (anim) {
            Util.overridePendingTransition(current, R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public void startFragmentAnimated(int type, Bundle bundle, boolean anim) {
        startFragment(type, bundle, anim);
    }

    public void showFragment(int type, Bundle bundle) {
        startFragment(type, bundle, true);
    }

    public void showFragment(int type, Bundle bundle, boolean anim) {
        startFragment(type, bundle, anim);
    }

    public void openFragment(int type, Bundle bundle) {
        startFragment(type, bundle, true);
    }

    public void openFragment(int type, Bundle bundle, boolean anim) {
        startFragment(type, bundle, anim);
    }

    public void openBookDetail(String bookId, String coverPath, String bookName, String author, boolean krForbid, View coverView) {
        openBookDetail(bookId, coverPath, bookName, author, krForbid, null, coverView);
    }

    /** Opens a book's detail page; the cover view is where the page's cover flies in from. */
    public void openBookDetail(String bookId, String coverPath, String bookName, String author, boolean krForbid,
                               String prePageInfo, View coverView) {
        Bundle bundle = new Bundle();
        bundle.putString("mBookId", bookId);
        bundle.putString("mCoverPath", coverPath);
        bundle.putString("mBookName", bookName);
        bundle.putString("mAuthor", author);
        bundle.putBoolean("mKrForbid", krForbid);
        bundle.putString("PrePageInfo", prePageInfo);
        startFragment(1, bundle, true);
    }

    public void openBookFromComment(String bookId, String coverPath, String bookName, String author, boolean krForbid, View coverView) {
        openBookDetail(bookId, coverPath, bookName, author, krForbid, coverView);
    }

    public void showBookDialog(String bookId, String coverPath, String bookName, String author, boolean krForbid, View coverView) {
        openBookDetail(bookId, coverPath, bookName, author, krForbid, coverView);
    }

    /** Opens the detail pages of a list of books at the given one. */
    public void openBookList(String bookId, ArrayList<BookCover> books, FromPage fromPage) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mBookIds", books);
        bundle.putString("mBookId", bookId);
        bundle.putSerializable("FROM_PAGE_INFO", fromPage);
        startFragment(1, bundle, true);
    }

    public void openBookWithCovers(String bookId, ArrayList<BookCover> books, FromPage fromPage) {
        openBookList(bookId, books, fromPage);
    }

    private BookStoreFragmentBase createPage(int type) {
        Class<? extends BookStoreFragmentBase> page = PAGES.get(type);
        if (page == null) {
            return null;
        }
        try {
            return page.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
