package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.WindowCartoonRead;
import com.torbedor.read.databinding.BrowserCartoonBinding;

import app.book2.CartoonBook;
import app.book2.CartoonBookUtil;
import app.book2.ChapterPages;
import app.download.HeadInfo;
import app.download.TaskResult;
import ui.callback.MenuItemListener;

/**
 * The comic reader: opens chapter paintId of comic cartoonId at page pageId (the extras
 * CartoonBookUtil.openCartoonFull puts on the intent) and pages through its pictures. The chapter
 * header comes as message 910012/910017, each page's picture as 910015, a failed page as 910016.
 * A tap in the middle third opens the reading menu (WindowCartoonRead): chapter list, settings,
 * download, back.
 */
public class ActivityCartoon extends ActivityBase implements CartoonPageView.PageReloadListener,
        ViewPager.OnPageChangeListener {

    /** The comic's id. */
    public String K;
    /** The comic's name. */
    public String L;

    public BrowserCartoonBinding binding;
    public CartoonBook book;
    public CartoonPagerAdaper adapter;
    public int paintId;
    public int pageId;
    public GestureDetector tapDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        K = getIntent().getStringExtra("cartoonId");
        paintId = getIntent().getIntExtra("paintId", 1);
        pageId = getIntent().getIntExtra("pageId", 1);

        binding = BrowserCartoonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.contentList.setVisibility(View.GONE);

        book = new CartoonBook(K, paintId, pageId);
        L = book.getBookItem().mName;
        adapter = new CartoonPagerAdaper(this, book, this);
        adapter.release();
        binding.contentPager.setAdapter(adapter);
        binding.contentPager.addOnPageChangeListener(this);
        loadChapter(paintId, pageId);
        tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int width = binding.getRoot().getWidth();
                if (e.getX() > width / 3f && e.getX() < width * 2 / 3f) {
                    showMenu();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void showMenu() {
        if (mControl.canCloseMenu()) {
            mControl.dissmiss(900000000);
            return;
        }
        if (!mControl.canOpenMenu()) {
            return;
        }
        WindowCartoonRead menu = new WindowCartoonRead(this);
        menu.setMenus(IMenu.initCartoonReadMenu(getApplicationContext()));
        menu.setCol(3);
        int chapters = book.chapters == null ? paintId : book.chapters.size();
        menu.configureProgress(chapters, 1, paintId, 1);
        menu.setIWindowMenu(new MenuItemListener() {
            @Override
            public void onItemClick(MenuItem item, View v) {
                if (item.mId == IMenu.MENU_ID_CARTOON_CATA) {
                    CartoonBookUtil.openChapterList(K, paintId, L);
                } else if (item.mId == IMenu.MENU_ID_CARTOON_SETTING) {
                    startActivity(new Intent(ActivityCartoon.this, ActivitySettingCartoon.class));
                }
            }

            @Override
            public void onItemLongClick(MenuItem item, View v) {
            }
        });
        menu.setListenerMenuBar((windowKey, item, x, y) -> {
            mControl.dissmiss(windowKey);
            if (item == 33) {
                finish();
            } else if (item == 34) {
                CartoonBookUtil.openDownloadPage(K, L, 1);
            }
        });
        mControl.show(900000000, menu);
    }

    private void loadChapter(int chapter, int page) {
        book.loadPage(PATH.getEpubPath(K, String.valueOf(chapter)), chapter, page, 11);
    }

    /** Whether the current reading position is bookmarked. */
    public boolean check() {
        return book.hasBookmark();
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 910012:
            case 910017:
                onChapterLoaded((TaskResult) msg.obj);
                break;
            case 910015:
                onPageLoaded((HeadInfo) msg.obj, false);
                break;
            case 910016:
                onPageLoaded((HeadInfo) msg.obj, true);
                break;
            default:
                super.onHandleMessage(msg);
                break;
        }
    }

    private void onChapterLoaded(TaskResult result) {
        if (result == null || result.bookInfo == null || result.bookInfo.pageTotal != paintId) {
            return;
        }
        ChapterPages chapter = result.bookInfo;
        if (chapter.bookName != null) {
            L = chapter.bookName;
        }
        adapter.release();
        adapter.setItems(chapter.getPages());
        adapter.notifyDataSetChanged();
        book.setTotalPages(chapter.countPages());
        int index = adapter.countBetween(paintId, pageId);
        binding.contentPager.setCurrentItem(index < 0 ? 1 : index, false);
        onPageSelected(binding.contentPager.getCurrentItem());
    }

    private void onPageLoaded(HeadInfo info, boolean failed) {
        if (info == null || !K.equals(info.bookPath)) {
            return;
        }
        for (int i = 0; i < binding.contentPager.getChildCount(); i++) {
            CartoonPageView view = (CartoonPageView) binding.contentPager.getChildAt(i);
            ChapterPages.PageInfo page = (ChapterPages.PageInfo) view.getTag(com.torbedor.read.R.id.tag_key);
            if (page != null && page.owner != null && page.owner.pageTotal == info.pageIndex
                    && page.pageNumber == info.pageCount) {
                if (failed) {
                    view.showRetry();
                } else {
                    view.setImageBitmap(info.thumbnail);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        ChapterPages.PageInfo page = adapter.get(position);
        if (page == null || page.owner == null) {
            return;
        }
        pageId = page.pageNumber;
        book.setChapterAndPage(paintId, pageId);
        book.updateReadProgress();
        book.prefetchPages(page.owner, K, paintId, position - 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onReloadPage(ChapterPages.PageInfo pageInfo) {
        book.cachePage(pageInfo, 11);
    }

    @Override
    public void onReloadChapter(int chapterId) {
        if (chapterId < 1) {
            return;
        }
        paintId = chapterId;
        pageId = 1;
        loadChapter(paintId, pageId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        book.release();
    }
}
