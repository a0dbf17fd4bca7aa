/*
 * Shows a cartoon's chapter list and its bookmarks as two pages of a ViewPager, with a sort toggle
 * in the title bar and a floating download button. onCreate reads the intent extras, builds the
 * title bar and both pages, and then starts a CartoonPaintListThread. That thread reports through
 * chapterListCallback, which posts app messages; onHandleMessage turns those into a showChapters
 * call that fills the list, applies the saved sort order and scrolls to the chapter being read.
 * Bookmarks come from DBAdapter, and each delete queues sync keys with CloudSyncManager before the
 * rows are removed. readIntent must run before the title bar and lists are built, because they
 * read cartoonId, bookName and readingChapterId.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.book2.BookInfo;
import app.book2.CartoonBookUtil;
import app.book2.CartoonPaintListThread;
import app.book2.ChapterCacheEntry;
import app.book2.DownloadCallback;

import app.cartoon.BookmarkAdapter;
import app.cartoon.CartoonChapterAdapter;
import app.cartoon.CartoonMessageActivity;

import app.cloud.BookSyncUtils;
import app.cloud.CloudSyncManager;

import app.download.HeadInfo;
import app.download.RecordCache;

import app.reader.BookMark;

import app.util.StringUtils;

/**
 * 漫画章节列表页面
 */
public class ActivityCartoonChapters extends CartoonMessageActivity implements ViewPager.OnPageChangeListener {
    public ZYTitleBar titleBar;
    public ZYViewPager viewPager;
    public ChapterPagerAdapter pagerAdapter;

    public TextView chaptersLabel;
    public TextView bookmarkLabel;
    public View chaptersIndicator;
    public View bookmarkIndicator;

    public FrameLayout downloadIcon;
    public FrameLayout chaptersPage;
    public FrameLayout bookmarksPage;
    public ListView chapterListView;
    public ListView bookmarkListView;
    /**
     * Holds the chapters page at index 0 and the bookmarks page at index 1; these match the tab
     * indexes used by clickListener and selectTab.
     */
    public ArrayList<View> pages;
    public CartoonChapterAdapter chapterAdapter;
    public int spacingPx;
    public String cartoonId;
    public int selectedIndex;
    public List<BookMark> bookmarks;// 书签内容
    public BookmarkAdapter bookmarkAdapter;
    /**
     * Chapter index taken from the intent; it is compared against ChapterCacheEntry.index to find
     * the row to highlight and scroll to.
     */
    public int readingChapterId;
    public Button sortButton;
    public String bookName;
    /**
     * Overlay inside the chapters page, reused by showLoading and showLoadError and hidden by
     * showChapters.
     */
    public View loadingView;

    // 后台章节数据加载状态回调
    public DownloadCallback chapterListCallback = new DownloadCallback() {
        @Override
        public void onStateChanged(int state, BookInfo bi, String msg) {
            switch (state) {
                case 1:
                    APP.sendMessage(910010, bi);
                    break;

                case 2:
                    RecordCache.getInstance().load(cartoonId);
                    APP.sendMessage(910009, bi);
                    break;

                case 4:
                    RecordCache.getInstance().load(cartoonId);
                    APP.sendMessage(910008, bi);
                    break;
            }
        }
    };

    /**
     * Shared by both tab labels and the download icon; a label tap scrolls the pager smoothly,
     * which reaches onPageSelected and selectTab, so tab highlighting is updated in one place.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == chaptersLabel) {
                viewPager.setCurrentItem(0, true);
            } else if (v == bookmarkLabel) {
                viewPager.setCurrentItem(1, true);
            } else if (v == downloadIcon) {// 进入漫画章节下载页
                CartoonBookUtil.openDownloadPage(cartoonId, "", 0);
                BEvent.event("dwnMenu_click");
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.from_left_in_alpha, R.anim.to_left_out_alpha);
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.cartoon_chapter_layout);

        spacingPx = Util.dipToPixel2(getApplicationContext(), 15);

        // Must precede initTitleBar and initChapterList: the sort flag is keyed by cartoonId, the
        // title uses bookName, and the chapter adapter is built with readingChapterId.
        readIntent(getIntent());

        //初始化标题栏
        initTitleBar();

        viewPager = (ZYViewPager) findViewById(R.id.cart_down_view_pager);
        // Created before initChapterList, which ends by handing both pages to this adapter through
        // setPages.
        pagerAdapter = new ChapterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        chaptersLabel = (TextView) findViewById(R.id.cart_down_chapters_label);
        bookmarkLabel = (TextView) findViewById(R.id.cart_down_bookmark_label);
        bookmarkLabel.setOnClickListener(clickListener);
        chaptersLabel.setOnClickListener(clickListener);
        // Page 0 is shown first, so the chapters label and indicator start selected to match.
        chaptersLabel.setSelected(true);

        chaptersIndicator = findViewById(R.id.cart_down_indicator_chapters);
        bookmarkIndicator = findViewById(R.id.cart_down_indicator_bookmark);
        chaptersIndicator.setSelected(true);

        initChapterList();
        // Called only after initChapterList, because that method inflates loadingView.
        showLoading();

        // Loads the chapter list off the UI thread with the same parameters as the retry in
        // showLoadError; results return through chapterListCallback.
        CartoonPaintListThread thread = new CartoonPaintListThread(
                new CartoonPaintListThread.ThreadParams(true, false, cartoonId));
        thread.setCallback(chapterListCallback);
        thread.start();
    }

    /**
     * 初始化标题栏View
     */
    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        boolean sort = CartoonHelper.getChapterSort(cartoonId);
        sortButton = (Button) titleBar.setTitleText(StringUtils.stripBrackets(bookName))
                .addRightButton(R.id.titte_tv_sort, "", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Taps are ignored until showChapters has put a non-empty list into the
                        // adapter, so the persisted flag never flips with nothing on screen to
                        // reorder.
                        List<ChapterCacheEntry> currChapters = chapterAdapter == null ? null : chapterAdapter.getChapters();
                        if (currChapters == null || currChapters.size() <= 0) {
                            return;
                        }
                        boolean sort = CartoonHelper.getChapterSort(cartoonId);
                        // Flips the stored flag first; the label below is chosen from the old
                        // value, so it ends up describing the new state, matching the mapping used
                        // at startup.
                        CartoonHelper.setChapterSort(cartoonId, !sort);
                        if (sort) {
                            sortButton.setText(R.string.cartoon_chapter_sort_r);
                            Util.setContentDesc(sortButton, "reverse_order");
                        } else {
                            sortButton.setText(R.string.cartoon_chapter_sort);
                            Util.setContentDesc(sortButton, "in_order");
                        }
                        if (currChapters.size() > 0) {
                            // Reverses the adapter's own list in place and passes the same list
                            // back, so the adapter re-reads it without fetching the chapters
                            // again.
                            Collections.reverse(chapterAdapter.getChapters());
                            chapterAdapter.setChapters(chapterAdapter.getChapters());
                        }
                        HashMap<String, String> param = new HashMap<String, String>();
                        param.put("page", "0");
                        // order is "1" when the new flag is true and "0" when it is false, since
                        // sort still holds the value before the flip.
                        param.put("order", sort ? "0" : "1");
                        BEvent.event("order_desc", param);
                    }
                })
                .getViewById(R.id.titte_tv_sort);
        sortButton.setTextSize(18);
        sortButton.setBackgroundResource(R.drawable.cartoon_title_right_selector);
        if (sort) {
            sortButton.setText(R.string.cartoon_chapter_sort);
            Util.setContentDesc(sortButton, "in_order");
        } else {
            sortButton.setText(R.string.cartoon_chapter_sort_r);
            Util.setContentDesc(sortButton, "reverse_order");
        }
    }

    /**
     * 初始化章节列表等内容
     */
    private void initChapterList() {
        pages = new ArrayList<View>();
        chaptersPage = new FrameLayout(getApplicationContext());

        chapterListView = new ListView(getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        loadingView = inflater.inflate(R.layout.loading_anim_layout, null);

        // A transparent cache hint and selector stop the list from flashing a background while
        // scrolling or pressing rows.
        chapterListView.setCacheColorHint(0);
        chapterListView.setSelector(new ColorDrawable(0));

        chapterListView.setCacheColorHint(0);
        chapterListView.setSelector(new ColorDrawable(0));

        chapterListView.setVerticalScrollBarEnabled(false);
        chapterListView.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
        chapterListView.setDividerHeight(1);
        chapterListView.setVerticalScrollBarEnabled(false);
        chapterListView.setHorizontalScrollBarEnabled(false);
        chapterListView.setScrollingCacheEnabled(false);
        chapterListView.setFadingEdgeLength(0);
        chapterListView.setScrollbarFadingEnabled(false);
        chapterListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

        chapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The entry's bookId must parse as an int. The click event records the previously read
            // chapter (cid1) and the tapped one (cid2), plus a network bucket: type -1 gives "0",
            // type 3 gives "1", and any other gives "2". The page then finishes so the opened
            // reader comes to the front.
            public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
                ChapterCacheEntry cce = chapterAdapter.getItem(position);
                int baId = Integer.parseInt(cce.bookId);
                CartoonBookUtil.openCartoon(baId, cce.index, 1);
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("cid1", String.valueOf(readingChapterId));
                param.put("cid2", String.valueOf(cce.index));

                int netType = DeviceInfor.getNetType(getApplicationContext());
                switch (netType) {
                    case -1:
                        param.put("network", "0");
                        break;
                    case 3:
                        param.put("network", "1");
                        break;

                    default:
                        param.put("network", "2");
                        break;
                }

                BEvent.event("chapter_click", param);
                finish();
            }
        });

        // The adapter starts with readingChapterId; onNewIntent later changes it through
        // setSelectedId.
        chapterAdapter = new CartoonChapterAdapter(getApplicationContext(), readingChapterId);
        chapterListView.setAdapter(chapterAdapter);

        downloadIcon = (FrameLayout) View.inflate(getApplicationContext(),
                R.layout.cartoon_chapter_download_icon, null);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        fl.gravity = Gravity.BOTTOM | Gravity.END;
        downloadIcon.setLayoutParams(fl);
        downloadIcon.setOnClickListener(clickListener);
        // Kept hidden until showChapters has a non-empty chapter list.
        downloadIcon.setVisibility(View.GONE);
        chaptersPage.addView(chapterListView);
        chaptersPage.addView(downloadIcon);
        // Added last so the overlay draws above the list and the download icon within the
        // FrameLayout.
        chaptersPage.addView(loadingView);
        pages.add(chaptersPage);
        // cartoonId must be numeric here. A null cartoonId, or a cartoon with no book row, leaves
        // bookmarks null, which leads to the empty placeholder below.
        if (cartoonId != null) {
            BookItem bookItem = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
            bookmarks = bookItem != null
                    ? DBAdapter.getInstance().queryBookMarksA(bookItem.mID)
                    : null;
        }
        bookmarksPage = new FrameLayout(getApplicationContext());

        if (bookmarks != null && bookmarks.size() > 0) {
            bookmarkListView = new ListView(getApplicationContext());
            bookmarkListView.setCacheColorHint(0);
            bookmarkListView.setSelector(new ColorDrawable(0));

            bookmarkListView.setVerticalScrollBarEnabled(false);
            bookmarkListView.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
            bookmarkListView.setDividerHeight(1);
            bookmarkListView.setVerticalScrollBarEnabled(false);
            bookmarkListView.setHorizontalScrollBarEnabled(false);
            bookmarkListView.setScrollingCacheEnabled(false);
            bookmarkListView.setFadingEdgeLength(0);
            bookmarkListView.setScrollbarFadingEnabled(false);
            bookmarkListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

            bookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
                    // The BookMark is read from the row view's tag, and rows without one are
                    // ignored. parseOpenPosition splits bm.url into the two position values passed
                    // to openCartoon.
                    BookMark bm = (BookMark) view.getTag(R.id.tag_key);
                    if (bm != null) {
                        int[] wh = CartoonBookUtil.parseOpenPosition(bm.url);
                        CartoonBookUtil.openCartoon(Integer.parseInt(cartoonId), wh[0], wh[1]);
                        finish();
                    }
                }
            });

            bookmarkListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    BookMark bm = (BookMark) view.getTag(R.id.tag_key);
                    if (bm != null) {
                        // 显示menu
                        showBookmarkMenu(view, bm);
                    }
                    // Returning true consumes the long press, so the tapped row does not also
                    // trigger the item click listener and open the cartoon.
                    return true;
                }
            });

            bookmarkAdapter = new BookmarkAdapter(getApplicationContext(), cartoonId);
            bookmarkListView.setAdapter(bookmarkAdapter);
            bookmarkAdapter.setItems(bookmarks);

            bookmarksPage.addView (bookmarkListView);
        } else {
            showEmptyBookmarks();
        }
        pages.add(bookmarksPage);
        // Both pages are added in tab order before the pager adapter receives them, so index 0 is
        // chapters and index 1 is bookmarks.
        pagerAdapter.setPages(pages);
    }

    /**
     * Turns the loading overlay into an error prompt whose text tap starts a fresh load.
     */
    private void showLoadError() {
        ImageView img = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        TextView text = (TextView) loadingView.findViewById(R.id.loading_anim_txt);

        img.setVisibility(View.VISIBLE);
        img.setImageResource(R.drawable.cartoon_chapter_error_prompt);

        String textString = getResources().getString(
                R.string.cartoon_chapter_load_error);
        SpannableStringBuilder spb = new SpannableStringBuilder(textString);
        // The part of the string after the first comma is colored red. For "Failed,tap to retry"
        // the comma sits at 6, so the span covers 7 to 19. With no comma, indexOf returns -1,
        // start becomes 0 and the whole text is colored.
        int start = textString.indexOf(',') + 1;
        int end = textString.length();
        spb.setSpan(
                new ForegroundColorSpan(Color.parseColor("#e8554d")),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spb);
        text.setVisibility(View.VISIBLE);

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry switches the overlay back to its loading state and starts a new thread
                // with the same callback, so success or failure comes back through onHandleMessage
                // again.
                showLoading();
                CartoonPaintListThread thread = new CartoonPaintListThread(
                        new CartoonPaintListThread.ThreadParams(true, false, cartoonId));
                thread.setCallback(chapterListCallback);
                thread.start();
            }
        });

        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets text and image, since showLoadError may have replaced both on the same overlay.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);

        ((TextView) loadingView.findViewById(R.id.loading_anim_txt)).setText(R.string.being_paged);

        ImageView img = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        img.setVisibility(View.VISIBLE);
        img.setImageResource(R.drawable.cartoon_loading_frame);
        Drawable image = img.getDrawable();
        // The frame animation starts only if the resource resolved to an AnimationDrawable;
        // otherwise the image stays static.
        if (image instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) image;
            animationDrawable.start();
        }
    }

    /**
     * Inflates a fresh placeholder from the loading layout with the empty-bookmark icon and text.
     */
    private void showEmptyBookmarks() {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.loading_anim_layout, null);
        ImageView img = (ImageView) vg.findViewById(R.id.loading_anim_image);
        TextView txt = (TextView) vg.findViewById(R.id.loading_anim_txt);
        img.setImageResource(R.drawable.bookmarks_empty_icon);
        txt.setText(R.string.tip_book_no_mark);
        // Clears the page first so that a removed bookmark list, or an earlier placeholder, is
        // replaced rather than stacked under the new one.
        bookmarksPage.removeAllViews();
        bookmarksPage.addView(vg);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 910008:
            case 910009:
                BookInfo bi = (BookInfo) msg.obj;
                showChapters(bi);
                break;

            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        chapterAdapter.setSelectedId(readingChapterId);
        chapterAdapter.notifyDataSetChanged();
        List<ChapterCacheEntry> shown = chapterAdapter.getChapters();
        // The search runs over the list in its displayed order, which may be reversed. If the
        // chapter is not found, the list scrolls to the top.
        int position = 0;
        if (shown != null) {
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).index == readingChapterId) {
                    position = i;
                    break;
                }
            }
        }
        // The row is placed a third of the way down the list, for example 300 px from the top when
        // the list measures 900 px.
        chapterListView.setSelectionFromTop(position, chapterListView.getMeasuredHeight() / 3);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        selectTab(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the chapter rows on return so they reflect the adapter's current state.
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * 上传本地修改的书签
     *
     * @param bookId 书籍Id
     * @return 书籍Id
     */
    private long uploadBookmarks(String bookId) {
        if (StringUtils.isBlank(bookId)) {
            return 0;
        }

        BookItem book = DBAdapter.getInstance().queryBookID(
                Integer.parseInt(bookId));
        if (book == null) {
            //没有该书籍，不再需要同步数据
            return 0;
        }
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<BookMark> bookmarkList = DBAdapter.getInstance().queryBookMarksA(
                book.mID);
        int markCount = bookmarkList == null ? 0 : bookmarkList.size();
        BookMark mark = null;
        for (int index = 0; index < markCount; index++) {
            mark = bookmarkList.get(index);
            keys.add(BookSyncUtils.joinBookKeyPair(bookId, mark.url));
        }
        CloudSyncManager.getInstance().queueUploadByKey(bookId,
                1, keys);
        return book.mID;
    }

    /**
     * A null intent, or one without extras, leaves the fields unchanged; a missing
     * readingChapterId key reads as 0.
     */
    private void readIntent(Intent intent) {
        Bundle b = intent == null ? null : intent.getExtras();
        if (b != null) {
            cartoonId = b.getString("cartoonId");
            bookName = b.getString("bookName");
            readingChapterId = b.getInt("readingChapterId");
        }
    }

    /**
     * Index 0 selects the chapters tab and any other index selects bookmarks; each label and
     * indicator pair is driven from a single comparison so exactly one of them is selected.
     */
    public void selectTab(int index) {
        chaptersLabel.setSelected(index == 0);
        bookmarkLabel.setSelected(!chaptersLabel.isSelected());
        chaptersIndicator.setSelected(index == 0);
        bookmarkIndicator.setSelected(!chaptersIndicator.isSelected());
        if (index == 0) {
            // 显示顺序按钮
            sortButton.setVisibility(View.VISIBLE);
            // The sort button slides in from one of its own widths to the right of its place.
            // fillAfter keeps the final position after the 300 ms animation ends.
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            sortButton.startAnimation(anim);
        } else {
            // 隐藏顺序按钮
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The button is removed from layout only after the slide-out finishes, so the
                    // animation stays visible while it runs.
                    sortButton.setVisibility(View.GONE);
                }
            });
            sortButton.startAnimation(anim);
            // Logged on every switch to the bookmarks tab, whether by swipe or by tap.
            BEvent.event("bookmark_view");
        }
    }

    // 删除全部书签
    private void confirmDeleteAll(String msg) {
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), msg, R.array.alert_btn_d, (dialogType, result, data, which) -> {
            // Acts only when the dialog result is Boolean true. Sync keys are queued before the
            // rows are deleted, while the bookmarks can still be queried to build them.
            if (result != null && (Boolean) result) {
                long id = uploadBookmarks(cartoonId);
                // The in-memory list is cleared and the placeholder shown only if the database
                // reports the delete succeeded; the adapter is handed the list in either case.
                if (DBAdapter.getInstance().deleteBookMarkByBookId(id)) {
                    bookmarks.clear();
                    showEmptyBookmarks();
                }
                bookmarkAdapter.setItems(bookmarks);
            }
        }, true, null);
    }

    @Override
    public void handleChapterMessage(HeadInfo res) {
        if (res == null) {
            return;
        }
        if (!chaptersLabel.isSelected()) {
            return;
        }

        ChapterCacheEntry cce;
        // list
        int childCount = chapterListView.getChildCount();
        // Only rows currently attached to the ListView are scanned; rows scrolled off screen are
        // not touched here. A row matches when its entry has the same page index and bookPath.
        for (int index = 0; index < childCount; index++) {
            View child = chapterListView.getChildAt(index);
            cce = (ChapterCacheEntry) child.getTag(R.id.tag_key);
            if (res.pageIndex == cce.index && cce.bookId.equals(res.bookPath)) {
                chapterAdapter.bindItem(child, cce, res.taskState);
                break;
            }
        }
    }

    /**
     * 展示章节数据
     *
     * @param bi 漫画信息
     */
    private void showChapters(BookInfo bi) {
        // Hides the overlay first, so a load error replaces it through showLoadError rather than
        // leaving the spinner running.
        hideLoading();
        if (bi != null && bi.bookName != null) {
            // The title prefers displayName and falls back to bookName when displayName is empty.
            String bookName = bi.displayName;
            if (TextUtils.isEmpty(bookName)) {
                bookName = bi.bookName;
            }
            titleBar.setTitleText(StringUtils.stripBrackets(bookName));
        }
        List<ChapterCacheEntry> cces = bi == null ? null : bi.getChapters();
        int len = 0;
        if (cces == null || (len = cces.size()) <= 0) {
            showLoadError();
            return;
        }

        // The list is reversed once when the saved flag is true, which keeps it consistent with
        // the sort button's in-place toggle.
        if (CartoonHelper.getChapterSort(cartoonId)) {
            Collections.reverse(cces);
        }
        chapterAdapter.setChapters(cces);

        // Finds the reading chapter in the displayed order. For indexes 1 to 10 reversed to 10..1,
        // readingChapterId 3 is found at position 7; no match falls back to 0.
        int index = 0;
        for (; index < len; index++) {
            if (readingChapterId == cces.get(index).index) {
                break;
            }
        }
        // 未找到正在阅读的章节时回到列表顶部
        if (index >= len) {
            index = 0;
        }

        if (index < 0) {
            index = 0;
        }
        chapterListView.setSelectionFromTop(index, chapterListView.getMeasuredHeight() / 3);

        // The download entry appears only once chapters are present.
        downloadIcon.setVisibility(View.VISIBLE);
        //判断是否显示下载气泡
        if (GuideUtil.isNewUserOnCurrentVersion() && CartoonHelper.shouldShowChapterDownloadGuide()) {
            // The guide-shown flag is written after a 500 ms delay, and only for a new user when
            // CartoonHelper says the chapter download guide should show; any exception from the
            // write is only printed.
            downloadIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 记录引导已展示
                        CartoonHelper.setChapterDownloadGuideShown(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);//展示引导气泡的延时时间
        }
    }

    // 更多功能
    public void showBookmarkMenu(View parent, final BookMark bm) {
        if (bm == null) {
            return;
        }

        ZYMenuPopWindow zypw = new ZYMenuPopWindow(
                this,
                IMenu.initMenuMark());
        zypw.setOnItemClick((menuParent, itemView, position, id) -> {
            if (id == 2131821916L) {
                // 同步数据
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("set", "delete");
                BEvent.event("bookmark_press", param);
                // The deletion is queued for sync before the database row is removed, and it uses
                // the same key format that uploadBookmarks builds.
                queueBookmarkDelete(cartoonId, bm);
                // 删除书签
                DBAdapter.getInstance().deleteBookMark(bm.position);
                BookItem bookItem = DBAdapter.getInstance().queryBookID(Integer.parseInt(cartoonId));
                // The list is re-queried from the database after the delete instead of being
                // edited in memory; the placeholder replaces the list once nothing remains.
                bookmarks = DBAdapter.getInstance().queryBookMarksA(bookItem.mID);
                if (bookmarks == null || bookmarks.size() < 1) {
                    showEmptyBookmarks();
                }
                bookmarkAdapter.setItems(bookmarks);
            } else if (id == 2131821915L) {
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("set", "drop");
                BEvent.event("bookmark_press", param);
                confirmDeleteAll(APP
                        .getString(R.string.tanks_tip_all_delete_mark));
            }
        });
        zypw.show(parent);
    }

    /**
     * 同步删除书签至缓存中
     *
     * @param bookId 书籍Id
     * @param bm     待删除的书签
     */
    private void queueBookmarkDelete(String bookId, BookMark bm) {
        if (StringUtils.isBlank(bookId)) {
            return;
        }
        String key = BookSyncUtils.joinBookKeyPair(bookId, bm.url);
        ArrayList<String> keys = new ArrayList<String>();
        keys.add(key);
        CloudSyncManager.getInstance().queueUploadByType(
                1, bookId, keys);
    }

    /**
     * Serves a fixed list of prebuilt page views. Each view is its own page key, so
     * isViewFromObject compares by identity, and destroyItem only detaches the view so it can be
     * added again later.
     */
    public class ChapterPagerAdapter extends PagerAdapter {
        public List<View> views;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The bounds check avoids indexing past a list that setPages may have shortened.
            if (position < views.size()) {
                container.removeView(views.get(position));
            }
        }

        @Override
        public int getCount() {
            // Reports zero pages until setPages has supplied a list.
            return views == null ? 0 : views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * 数据更新
         *
         * @param pages 重绘的View集合
         */
        public void setPages(List<View> pages) {
            // Replaces the whole list and notifies the pager so it rebuilds its pages from the new
            // views.
            views = pages;
            notifyDataSetChanged();
        }
    }
}
