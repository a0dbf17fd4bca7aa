package com.torbedor.iReader.cartoon.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.read.databinding.BrowserCartoonBinding;

import app.book2.CartoonBook;
import app.book2.ChapterPages;
import app.download.HeadInfo;
import app.download.TaskResult;

/**
 * The comic reader: opens chapter paintId of comic cartoonId at page pageId (the extras
 * CartoonBookUtil.openCartoonFull puts on the intent) and pages through its pictures. The chapter
 * header comes as message 910012/910017, each page's picture as 910015, a failed page as 910016.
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
