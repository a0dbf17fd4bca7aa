/*
 * Hosts a two-page download manager for one book, identified by the "bookId" extra. Page 0 is a
 * CartoonDownloadPanel and page 1 is a CartoonDownloadView2; currentMode tracks whichever page is
 * selected. Download state changes arrive through downloadCallback and are turned into app
 * messages. onHandleMessage answers those messages by rebuilding cachedPages and refreshing both
 * pages. Chapter deletion runs on a started ChapterDeleteThread behind a progress dialog, and the
 * record cache is saved when the activity finishes.
 */
package com.torbedor.iReader.cartoon.ui;

import app.callback.ResultCallback;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.book2.ChapterCacheEntry;
import app.book2.ChapterDeleteThread;
import app.book2.BookInfo;
import app.book2.DownloadCallback;

import app.download.HeadInfo;
import app.download.PageInfo;
import app.download.PageTask;
import app.download.RecordCache;
import app.download.TaskManager;

import app.cartoon.CartoonDownloadPanel;
import app.cartoon.CartoonDownloadView2;
import app.cartoon.CartoonMessageActivity;
import app.cartoon.CartoonSelection;
import app.cartoon.ModeListener;

import app.util3.TabLayoutUtils;

/**
 * 绘本下载管理页
 * 
 */
public class ActivityCartoonDownload extends CartoonMessageActivity implements ViewPager.OnPageChangeListener
{

    /**
     * Serves a fixed list of page views. instantiateItem adds the view itself and returns it as
     * the page key, so isViewFromObject only needs an identity check.
     */
    public class PageAdapter2 extends PagerAdapter
    {
        public List<View> pages;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The view is removed only while the position is still inside the current list, so a
            // shorter list set by setPages does not cause an index error.
            if (position < pages.size())
                container.removeView(pages.get(position));
        }

        @Override
        public int getCount()
        {
            // Reports zero pages until setPages has supplied a list.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }

        /**
         * Replaces the list and notifies the pager so it reads the new count.
         */
        public void setPages(List<View> pages)
        {
            this.pages = pages;
            notifyDataSetChanged();
        }
    }

    public ArrayList<View> pageViews;

    public String bookId;
    public String bookName;
    /**
     * Selected page: 0 for the panel, 1 for the downloaded view. Starts from the "toType" extra
     * and is updated by selectPage.
     */
    public int currentIndex;
    public String url;

    public CartoonDownloadPanel downloadPanel;
    public CartoonDownloadView2 downloadView;

    public PageAdapter2 pagerAdapter;
    public TabLayout tabLayout;
    public ZYViewPager viewPager;

    public ChapterDeleteThread deleteThread;

    public ZYTitleBar titleBar;

    /**
     * Page whose onRefresh is called by refreshChapterList. It always follows currentIndex through
     * selectPage or initPages.
     */
    public ModeListener currentMode;
    /**
     * Chapters whose content loaded from cache, sorted by index and handed to downloadView.
     * parseChapterList rebuilds it.
     */
    public ArrayList<PageInfo> cachedPages;

    /**
     * State 1 posts 910010, which selects all on the panel. States 2 and 4 first reparse the
     * chapter list, then post 910009 or 910008; both messages refresh the pages. Any other state
     * is ignored.
     */
    public DownloadCallback downloadCallback = new DownloadCallback()
    {
        @Override
        public void onStateChanged(int state, BookInfo book, String detail)
        {
            switch (state)
            {
            case 1:
                APP.sendMessage(910010, book);
                break;
            case 2:
                parseChapterList(book);
                APP.sendMessage(910009, book);
                break;
            case 4:
                parseChapterList(book);
                APP.sendMessage(910008, book);
                break;
            }
        }
    };

    /**
     * Does nothing unless TaskManager reports a positive progress for this book. Confirming
     * cancels the book's tasks; cancelling, having no network, or the prompt being shown marks
     * them complete.
     */
    private void showNetworkAlert()
    {
        if (TaskManager.getInstance().getProgress(bookId) <= 0)
            return;
        CartoonSelection.showNetPrompt(this, R.array.cartoon_download_net_alert2,
                new CartoonSelection.NetChoiceListener()
                {
                    @Override
                    public void onCancelled()
                    {
                        TaskManager.getInstance().complete(getBookId(ActivityCartoonDownload.this));
                    }

                    @Override
                    public void onConfirmed()
                    {
                        TaskManager.getInstance().cancel(getBookId(ActivityCartoonDownload.this));
                    }

                    @Override
                    public void onNetAllowed()
                    {
                    }

                    @Override
                    public void onNoNetwork()
                    {
                        TaskManager.getInstance().complete(getBookId(ActivityCartoonDownload.this));
                    }

                    @Override
                    public void onPromptShown()
                    {
                        TaskManager.getInstance().complete(getBookId(ActivityCartoonDownload.this));
                    }
                }, new Boolean[]{false, true, false});

    }

    /**
     * Indexes other than 0 and 1 leave currentMode as it was.
     */
    private void selectPage(int index)
    {
        currentIndex = index;

        switch (index)
        {
        case 0:
            currentMode = downloadPanel;
            break;
        case 1:
            currentMode = downloadView;
            break;
        }

    }

    /**
     * The view is built first because the panel takes it in its constructor. The callback is set
     * before startDownload so the download's state changes reach downloadCallback. The page list
     * order has to match the indexes used by selectPage and the tab titles.
     */
    private void initPages()
    {
        pageViews = new ArrayList<View>();

        downloadView = new CartoonDownloadView2(this, bookId);
        downloadPanel = new CartoonDownloadPanel(this, bookId, downloadView);
        // 设置下载状态回调
        downloadPanel.setCallback(downloadCallback);
        // 启动下载
        downloadPanel.startDownload();

        pageViews.add(downloadPanel.getView());
        pageViews.add(downloadView.getRootView());
        pagerAdapter.setPages(pageViews);

        switch (currentIndex)
        {
        case 0:// CartoonDownloadPanel
            currentMode = downloadPanel;
            break;
        case 1:
            currentMode = downloadView;
            break;
        }
    }

    /**
     * Titles are added in page order so each tab maps to its page. Tab 0 is selected here, and
     * onCreate then moves the pager to currentIndex.
     */
    private void initTabs()
    {
        List<String> titles = new ArrayList<String>(2);
        titles.add(getResources().getString(R.string.chapter_download_add));
        titles.add(getResources().getString(R.string.chapter_download));
        TabLayoutUtils.setTabTitles(tabLayout, titles);
        TabLayoutUtils.selectTab(tabLayout, 0);
    }

    private void initTitleBar()
    {
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleTextResource(R.string.market_manage);
    }

    /**
     * Cached download records for this book are saved before the activity closes. The exit
     * animation is set after super.finish.
     */
    @Override
    public void finish()
    {
        // 退出前保存缓存信息
        RecordCache.getInstance().save(bookId);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Without extras, bookId stays null and currentIndex stays 0. The adapter and tab binding are
     * set up before the tabs get titles. cachedPages is created before initPages because the
     * download it starts can call parseChapterList, which clears that list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cartoon_download_layout_new);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            bookId = bundle.getString("bookId");
            currentIndex = bundle.getInt("toType", 0);
            url = bundle.getString("url");
        }


        initTitleBar();

        viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
        pagerAdapter = new PageAdapter2();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        TabLayoutUtils.bindViewPager(tabLayout, viewPager);

        initTabs();
        cachedPages = new ArrayList<PageInfo>();
        // 初始化显示子页面
        initPages();
        viewPager.setCurrentItem(currentIndex);

    }

    @Override
    public void onHandleMessage(Message msg)
    {
        super.onHandleMessage(msg);
        switch (msg.what)
        {
        // 910026 asks whether the download may continue on the current network.
        case 910026:// 提示用户使用非免流量服务
            showNetworkAlert();
            break;
        // 910008 and 910009 are handled the same way: the panel leaves its current mode, then both
        // pages are refreshed.
        case 910008:// 刷新
            // 发送刷新章节内容
            if (downloadPanel != null)
                downloadPanel.onBack();
            refreshChapterList((BookInfo) msg.obj);
            break;
        // msg.obj holds the chapters to delete. The dialog's callback cancels the running delete
        // thread, if one exists.
        case 201: // 删除章节
            APP.showProgressDialog(getString(R.string.dealing_tip), new ResultCallback()
            {
                @Override
                public void onResult(final Object arg)
                {
                    if (getDownloadTask(ActivityCartoonDownload.this) != null)
                    {
                        getDownloadTask(ActivityCartoonDownload.this).cancel();
                    }
                }
            }, null);
            deleteThread = new ChapterDeleteThread(bookId, (ArrayList) msg.obj);
            deleteThread.start();
            break;
        // The dialog is closed, both pages update their selections from msg.obj, and the book's
        // tasks are invalidated in TaskManager.
        case 202: // 删除完成
            hideProgressDialog();
            downloadView.onSelectionChanged((ArrayList) msg.obj);
            downloadPanel.onSelectionChanged((ArrayList) msg.obj);
            TaskManager.getInstance().invalidate(bookId);
            break;
        case 910010:
            if (downloadPanel != null)
                downloadPanel.onSelectAll();
            break;
        case 910009:
            if (downloadPanel != null)
                downloadPanel.onBack();
            refreshChapterList((BookInfo) msg.obj);
            break;
        default:

            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On page 1, any key first tries to leave edit mode. The key is consumed only when
        // exitEditMode reports that it did so.
        if (currentIndex != 0 && downloadView.exitEditMode())
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        selectPage(position);
    }

    /**
     * Both pages resync their download display each time the activity returns to the foreground.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        downloadView.onDownload();
        downloadPanel.onDownload();
    }

    /**
     * A null book or an empty chapter list gives count 0, which still clears cachedPages and loads
     * the record cache. Cached chapters become PageInfo entries. An uncached chapter is skipped if
     * TaskManager already holds its page; otherwise it is re-queued only when a non-empty record
     * is saved for it.
     */
    private void parseChapterList(BookInfo book)
    {
        List<ChapterCacheEntry> chapters = book == null ? null : book.getChapters();
        int count = chapters == null ? 0 : chapters.size();

        ArrayList<PageTask> tasks = new ArrayList<PageTask>();

        cachedPages.clear();

        RecordCache.getInstance().load(bookId);

        for (int i = 0; i < count; i++)
        {
            final ChapterCacheEntry chapter = chapters.get(i);
            if (chapter.loadFromCache())
            {
                PageInfo page = new PageInfo();
                page.path = bookId;
                page.name = chapter.url;
                page.index = chapter.index;
                page.size = chapter.pageCount;
                cachedPages.add(page);
            } else
            {
                if (TaskManager.getInstance().hasPage(bookId, chapter.index))
                    continue;

                String record = RecordCache.getInstance().getRecord(bookId, chapter.index);
                if (!TextUtils.isEmpty(record))
                {
                    PageTask pt = TaskManager.getInstance().createTask(bookId, chapter.index, "", record);
                    tasks.add(pt);
                }
            }
        }
        // 把有记录的章节重新加入任务
        if (tasks.size() > 0)
            TaskManager.getInstance().addTasks(bookId, tasks, 2);
        
        // With fewer than two entries there is nothing to sort.
        if(cachedPages.size() < 2)
            return;
        
        Collections.sort(cachedPages, new Comparator<PageInfo>()
        {
            @Override
            public int compare(PageInfo lhs, PageInfo rhs)
            {
                // Sorts by index, ascending. Example: indexes 3, 1, 2 end up as 1, 2, 3.
                return lhs.index < rhs.index ? -1 : 1;
            }
        });
    }

    /**
     * A null head is ignored. Only heads whose bookPath equals this activity's bookId reach the
     * pages.
     */
    @Override
    public void handleChapterMessage(HeadInfo head)
    {
        if (head == null)
            return;

        // 判断是否是自己的下载任务
        if (bookId.equals(head.bookPath))
        {
            downloadView.onShowSummary(head);
            downloadPanel.onShowSummary(head);

        }
    }

    // 刷新显示内容页
    private void refreshChapterList(BookInfo book)
    {
        // 更新两个页面的内容
        List<ChapterCacheEntry> chapters = book == null ? null : book.getChapters();
        // Only the downloaded view gets the cached pages; the panel is given null.
        downloadView.updateItems(chapters, cachedPages);
        downloadPanel.updateItems(chapters, null);
        currentMode.onRefresh();
        // 没有章节时取消
        if (chapters == null || chapters.size() < 1)
            downloadPanel.onCancel();
    }

    /**
     * Lets the anonymous listeners reach the current delete thread, which is null until the first
     * deletion.
     */
    public static ChapterDeleteThread getDownloadTask(ActivityCartoonDownload obj)
    {
        return obj.deleteThread;
    }

    /**
     * Gives the network prompt listener the book id whose tasks it completes or cancels.
     */
    public static String getBookId(ActivityCartoonDownload obj)
    {
        return obj.bookId;
    }
}
