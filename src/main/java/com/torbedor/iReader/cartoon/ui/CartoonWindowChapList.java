/*
 * Builds a slide-in side window for one cartoon book with two pages, bookmarks at index 0 and
 * chapters at index 1, switched by a tab bar kept in step with a ViewPager. build() runs initTabs
 * first, because initView reads the tab titles and colors it stores. initView then sizes the
 * window to a fraction of the screen width, builds both pages and starts a background thread to
 * load the chapter list. The thread reports through chapterLoadListener, and postChapterResult
 * moves that result onto the application handler, where handleChapterList fills the adapter or
 * shows a retry prompt. The static selectedTab carries the last shown page into the next window
 * that opens.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.window.AbsGestureWindow;
import com.torbedor.iReader.ui.window.WindowControl;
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
import app.cloud.BookSyncUtils;
import app.cloud.CloudSyncManager;
import app.download.RecordCache;
import app.reader.BookMark;
import app.util.StringUtils;
import app.util2.LayoutHelper;

/**
 * Gesture-driven window whose contains() answers true for every point. All views are created in
 * build(), not in the constructors, so fields such as chapterAdapter and sortButton are null until
 * build() has run.
 */
public class CartoonWindowChapList extends AbsGestureWindow {
    /**
     * Share of the screen width the window takes in portrait. For example, a 1080 px wide screen
     * gives (int)(1080 * 0.8875) = 958 px.
     */
    public static final float portraitWidthRatio = 0.8875f;
    /**
     * Used instead of the portrait ratio when the screen is wider than it is tall. For example,
     * 2340 px gives (int)(2340 * 0.618) = 1446 px.
     */
    public static final float landscapeWidthRatio = 0.618f;
    public ViewGroup contentGroup;
    public ZYTitleBar titleBar;
    public ZYTabView tabView;
    public IreaderViewPager viewPager;
    public ChapterPagerAdapter pagerAdapter; // 页卡内容的填充器
    public List<View> pageViews; // 页卡视图集合
    public ListView chapterListView;
    public View loadingView;
    public FrameLayout downloadButton;
    public BookmarkAdapter bookmarkAdapter;
    public List<BookMark> bookmarks;
    public FrameLayout bookmarkLayout;
    public String bookName;
    public String bookId;
    public TextView sortButton; //顺序，逆序
    public int[] tabTitleIds;
    /**
     * Compared with ChapterCacheEntry.index to choose the row to scroll to, and reported as the
     * source chapter in click events.
     */
    public int readingChapterId;
    public int selectedIndex = 0;
    public int backgroundColor;
    public int tabColor;
    public String backgroundImageUrl;
    public ZYMenuPopWindow menuPopWindow;
    public CartoonChapterAdapter chapterAdapter;
    /**
     * Static, so both values are shared by every instance.
     */
    public static int initialTab = 1;
    /**
     * Written on every page change and read by initView and initPages, so a newly opened window
     * starts on the last page shown. It starts at 1, the chapter page.
     */
    public static int selectedTab = 1;
    /**
     * Receives load states from CartoonPaintListThread. States 2 and 4 reload RecordCache for this
     * book before posting, so download records are fresh when the list is drawn. State 1 is posted
     * too, but postChapterResult ignores its code.
     */
    public DownloadCallback chapterLoadListener = new DownloadCallback() {
        @Override
        public void onStateChanged(int state, BookInfo bookInfo2, String msg) {
            switch (state) {
                case 1:
                    postChapterResult(910010, bookInfo2);
                    break;
                case 2:
                    RecordCache.getInstance().load(bookId);
                    postChapterResult(910009, bookInfo2);
                    break;
                case 4:
                    RecordCache.getInstance().load(bookId);
                    postChapterResult(910008, bookInfo2);
                    break;
            }
        }
    };

    public CartoonWindowChapList(Context context) {
        super(context);
    }

    /**
     * Creates the window with the application context and hands it to WindowControl under a fixed
     * window id. The instance is returned so the caller can keep using it, for example through
     * setReadingChapterId.
     */
    public static CartoonWindowChapList openChapterList(WindowControl windowControl, int readingChapterId, String bookId, String bookName) {
        CartoonWindowChapList cwc = new CartoonWindowChapList(APP.getAppContext(), readingChapterId, bookId, bookName);
        windowControl.show(900000008, cwc);
        return cwc;
    }

    public CartoonWindowChapList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartoonWindowChapList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the book and chapter identity. The views are built later, when build() is
     * called.
     */
    public CartoonWindowChapList(Context context, int readingChapterId, String bookId, String bookName) {
        super(context);
        this.readingChapterId = readingChapterId;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    @Override
    public void build(int animationType) {
        super.build(animationType);
        disableFocus();
        enableAnimation();
        initTabs();
        initView();
    }

    /**
     * Only moves the adapter's highlight; the readingChapterId field keeps its first value. It
     * must be called after build(), because chapterAdapter is created in initPages.
     */
    public void setReadingChapterId(int readingChapterId) {
        this.chapterAdapter.setSelectedId(readingChapterId);
    }

    /**
     * Replaces whatever bookmarkLayout holds with a newly inflated empty-state view, reusing the
     * loading layout with an empty-bookmark icon and tip text.
     */
    private void showNoBookmarks() {
        ViewGroup loadingView = (ViewGroup) LayoutInflater.from(APP.getAppContext()).inflate(R.layout.loading_anim_layout, null);
        ImageView loading_anim_image = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        TextView loading_anim_txt = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        loading_anim_image.setImageResource(R.drawable.bookmarks_empty_icon);
        loading_anim_txt.setText(R.string.tip_book_no_mark);

        bookmarkLayout.removeAllViews();
        bookmarkLayout.addView(loadingView);
    }

    /**
     * The tab titles go in bookmark-then-chapter order, to match the page order in pageViews. The
     * empty background URL makes applyBackground use the solid color.
     */
    private void initTabs() {
        setTabTitles(new int[]{R.string.read_mark, R.string.read_chap});
        setBackgroundStyle(APP.getResources().getColor(R.color.cartoon_download_bg),
                APP.getResources().getColor(R.color.font_tab_normal_text), "");
    }

    /**
     * Builds the two page views. It also replaces the pager adapter that initView set while
     * pageViews was still null.
     */
    private void initPages() {
        pageViews = new ArrayList<View>();

        // This local frame, despite its name, stacks three children: the chapter list, the
        // download button at the bottom right, and the loading overlay. The overlay is added last
        // so it draws on top of the list.
        FrameLayout chapterListView = new FrameLayout(getContext());

        this.chapterListView = new ListView(getContext());
        this.loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading_anim_layout, null);
        this.chapterListView.setCacheColorHint(0);
        this.chapterListView.setSelector(new ColorDrawable(0));
        this.chapterListView.setCacheColorHint(0);
        this.chapterListView.setSelector(new ColorDrawable(0));
        this.chapterListView.setVerticalScrollBarEnabled(false);
        this.chapterListView.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
        this.chapterListView.setDividerHeight(1);
        this.chapterListView.setVerticalScrollBarEnabled(false);
        this.chapterListView.setHorizontalScrollBarEnabled(false);
        this.chapterListView.setScrollingCacheEnabled(false);
        this.chapterListView.setFadingEdgeLength(0);
        this.chapterListView.setScrollbarFadingEnabled(false);
        this.chapterListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.chapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the clicked chapter. The entry's bookId must parse as an int, or parseInt
                // throws.
                ChapterCacheEntry item = chapterAdapter.getItem(position);
                int bid = Integer.parseInt(item.bookId);
                int cid = item.index;
                CartoonBookUtil.openCartoon(bid, cid, 1);

                HashMap<String, String> eventParameters = new HashMap<>();
                // cid1 is the chapter the window was opened from and cid2 is the chapter that was
                // clicked. For example, netType -1 is logged as 0, 3 as 1, and any other value as
                // 2.
                eventParameters.put("cid1", String.valueOf(readingChapterId));
                eventParameters.put("cid2", String.valueOf(item.index));

                // 无网络为0，类型3为1，其余为2
                int network = 1;
                int netType = DeviceInfor.getNetType(APP.getAppContext());
                if (netType == -1) {
                    network = 0;
                } else if (netType != 3) {
                    network = 2;
                }
                eventParameters.put("network", String.valueOf(network));
                BEvent.event("chapter_click", eventParameters);
                // Closes the window once the reader has been asked to open the chapter.
                onCloseAnimation();
            }
        });
        // The adapter is given the reading chapter id so that chapter's row can be marked.
        chapterAdapter = new CartoonChapterAdapter(APP.getAppContext(), readingChapterId);

        this.chapterListView.setAdapter(chapterAdapter);

        // The download button stays hidden until handleChapterList has a non-empty chapter list.
        downloadButton = (FrameLayout) View.inflate(APP.getAppContext(), R.layout.cartoon_chapter_download_icon, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        Util.setContentDesc(downloadButton, "download_button");
        downloadButton.setLayoutParams(lp);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartoonBookUtil.openDownloadPage(bookId, "", 0);
                BEvent.event("dwnMenu_click");
            }
        });
        downloadButton.setVisibility(View.GONE);
        chapterListView.addView(this.chapterListView);
        chapterListView.addView(downloadButton);
        chapterListView.addView(this.loadingView);

        // Bookmarks are keyed by the local book record's mID, not by bookId. If no record exists,
        // bookmarks stays null and the empty state is shown.
        BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(this.bookId));
        bookmarks = (book != null) ? DBAdapter.getInstance().queryBookMarksA(book.mID) : null;
        bookmarkLayout = new FrameLayout(APP.getAppContext());
        if (bookmarks != null && bookmarks.size() > 0) {
            ListView listview = new ListView(APP.getAppContext());
            listview.setCacheColorHint(0);
            listview.setSelector(new ColorDrawable(0));
            listview.setVerticalScrollBarEnabled(false);
            listview.setDivider(new ColorDrawable(getResources().getColor(R.color.cartoon_download_devide_line)));
            listview.setDividerHeight(1);
            listview.setVerticalScrollBarEnabled(false);
            listview.setHorizontalScrollBarEnabled(false);
            listview.setScrollingCacheEnabled(false);
            listview.setFadingEdgeLength(0);
            listview.setScrollbarFadingEnabled(false);
            listview.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The BookMark comes from the row view's tag, so a row without a tag does
                    // nothing when clicked.
                    BookMark bookmark = (BookMark) view.getTag(R.id.tag_key);
                    if (bookmark != null) {
                        // The first two values parsed from the bookmark URL go into the same slots
                        // the chapter click fills with the chapter index and 1.
                        int[] posinfo = CartoonBookUtil.parseOpenPosition(bookmark.url);
                        CartoonBookUtil.openCartoon(Integer.parseInt(bookId), posinfo[0], posinfo[1]);
                        onCloseAnimation();
                    }
                }
            });
            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    BookMark bookmark = (BookMark) view.getTag(R.id.tag_key);
                    if (bookmark != null) {
                        showBookmarkMenu(bookmark, view);
                    }
                    // Returning true consumes the long press, so a normal item click is not
                    // dispatched after the menu opens.
                    return true;
                }
            });
            bookmarkAdapter = new BookmarkAdapter(APP.getAppContext(), this.bookId);

            listview.setAdapter(bookmarkAdapter);

            bookmarkAdapter.setItems(bookmarks);
            bookmarkLayout.addView(listview);
        } else {
            showNoBookmarks();
        }

        // The page order fixes the indexes: 0 is bookmarks and 1 is chapters. This must match
        // tabTitleIds and the 0/1 cases in switchTabAnimation and pageChangeListener.
        pageViews.add(bookmarkLayout);
        pageViews.add(chapterListView);
        // A fresh adapter is set now that pageViews is filled. The adapter set in initView counted
        // 0 pages because pageViews was null then.
        pagerAdapter = new ChapterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedTab);
        // Page 0 is already current, so no page-selected callback fires for it.
        if (selectedTab == 0) switchTabAnimation(selectedTab);
    }

    /**
     * The sort button's label and content description follow the stored sort flag. When the flag
     * is reversed, the button shows cartoon_chapter_sort with "in_order"; otherwise it shows
     * cartoon_chapter_sort_r with "reverse_order".
     */
    private void initTitleBar() {
        titleBar.setTitleText(StringUtils.stripBrackets(bookName));
        Util.setContentDesc(titleBar.getTitleView(), "book_name");
        final boolean reverseChaps = CartoonHelper.getChapterSort(bookId);
        sortButton = titleBar.addRightButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing until chapters are loaded, so the stored flag only flips
                // when there is a list to reverse.
                List<ChapterCacheEntry> chapters = (chapterAdapter == null) ? null : chapterAdapter.getChapters();
                if (chapters != null && chapters.size() > 0) {
                    // The flag is read again here rather than taken from the captured value, so
                    // repeated clicks keep alternating. For example, if the stored value is true,
                    // it is saved as false and the label becomes cartoon_chapter_sort_r, which is
                    // the init mapping for false.
                    boolean reverseChaps = CartoonHelper.getChapterSort(bookId);
                    CartoonHelper.setChapterSort(bookId, !reverseChaps);

                    if (reverseChaps) {
                        ((TextView) sortButton).setText(R.string.cartoon_chapter_sort_r);
                        Util.setContentDesc(sortButton, "reverse_order");
                    } else {
                        ((TextView) sortButton).setText(R.string.cartoon_chapter_sort);
                        Util.setContentDesc(sortButton, "in_order");
                    }

                    if (chapters != null && chapters.size() > 0) {
                        // Reverses the adapter's own list in place and hands it back, so the rows
                        // flip without a reload.
                        Collections.reverse(chapterAdapter.getChapters());
                        chapterAdapter.setChapters(chapterAdapter.getChapters());
                    }
                    HashMap<String, String> eventParameters = new HashMap<>();
                    eventParameters.put("page", "0");
                    // order is 0 when the list was reversed before the click and 1 otherwise.
                    eventParameters.put("order", String.valueOf(reverseChaps ? 0 : 1));
                    BEvent.event("order_desc", eventParameters);
                }
            }
        });
        titleBar.hideLeftIcon();
        ((TextView) sortButton).setTextSize(18);
        titleBar.getTitleView().setPadding(getResources().getDimensionPixelSize(R.dimen.title_left_padding), 0, 0, 0);
        if (reverseChaps) {
            ((TextView) this.sortButton).setText(R.string.cartoon_chapter_sort);
            Util.setContentDesc(sortButton, "in_order");
        } else {
            ((TextView) this.sortButton).setText(R.string.cartoon_chapter_sort_r);
            Util.setContentDesc(sortButton, "reverse_order");
        }
    }

    /**
     * Inflates the window layout and wires the title bar, tab bar and pager. It then sizes the
     * window, builds the pages and starts the first chapter load.
     */
    private void initView() {
        ViewGroup contentView = (ViewGroup) mInflater.inflate(R.layout.cartoon_window_chapter, null);
        contentGroup = (ViewGroup) contentView.findViewById(R.id.cartoon_chap_list_group);

        titleBar = (ZYTitleBar) contentView.findViewById(R.id.public_title);
        LayoutHelper.applyPadding(titleBar, LayoutHelper.getPadding());
        tabView = (ZYTabView) contentView.findViewById(R.id.aliquot_ex);
        viewPager = (IreaderViewPager) contentView.findViewById(R.id.cartoon_chapter_viewpager);
        // Gives the pager the same padding value as a top margin that was applied to the title
        // bar.
        app.text2.LayoutHelper.INSTANCE.setTopMargin(viewPager, LayoutHelper.getPadding());

        initTitleBar();

        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        } else {
            tabView.setSelectedTabColor(APP.getResources().getColor(R.color.md_text_color));
        }

        tabView.setUnSelectedTabColor(tabColor);
        tabView.buildTab(tabTitleIds);
        // Keeps tabColor's RGB and scales its alpha to 10 percent. For example, 0xFF333333 gives
        // alpha (int)(255 * 0.1f) = 25 = 0x19, so the result is 0x19333333.
        int divColor = (int) (((tabColor >>> 24) * 0.1f)) << 24 | (0x00ffffff & tabColor);
        tabView.setDivColor(divColor);
        tabView.setIndexSelected(selectedTab);
        // Content descriptions are set only for the two-tab layout, and they mark which tab is on.
        if (tabTitleIds.length == 2) {
            if (selectedTab == 0) {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/on");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/off");
            } else {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/off");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/on");
            }
        }
        tabView.setOnTabClickedListener(new ZYTabView.OnHeadTabClickedListener() {
            @Override
            public void onTabClicked(int index, View view) {
                // Moving the pager lets pageChangeListener update selectedTab, the tab highlight
                // and the sort button when the page actually changes.
                viewPager.setCurrentItem(index);
                if (index == 0) {
                    Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/on");
                    Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/off");
                } else {
                    Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/off");
                    Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/on");
                }
            }
        });
        contentView.findViewById(R.id.chap_list_div).setBackgroundColor(divColor);

        // At this point pageViews is still null, so this adapter reports 0 pages until initPages
        // replaces it.
        pagerAdapter = new ChapterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        float widthRatio = portraitWidthRatio;
        DisplayMetrics metric;
        // Prefers the display metrics of the current ActivityBase's original resources, and falls
        // back to this window's resources when there is no such activity.
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityBase) {
            metric = ((ActivityBase) APP.getCurrActivity()).getOriginResources().getDisplayMetrics();
        } else {
            metric = getResources().getDisplayMetrics();
        }

        if (metric.widthPixels > metric.heightPixels) {// 横屏
            widthRatio = landscapeWidthRatio;
        }
        // 选中后下划线的宽度
        tabView.setSelectDivWith(((int) (metric.widthPixels * widthRatio)) / tabTitleIds.length);
        // A height of -1 is MATCH_PARENT, so the window fills the height and takes the ratio's
        // share of the width.
        addRoot(contentView, new LinearLayout.LayoutParams((int) (metric.widthPixels * widthRatio), -1));
        // The order is required. applyBackground needs contentGroup from the inflated layout,
        // showLoading needs the loadingView created in initPages, and the thread starts last so
        // its result finds chapterAdapter and the list in place.
        applyBackground();
        initPages();
        showLoading();
        CartoonPaintListThread thread = new CartoonPaintListThread(new CartoonPaintListThread.ThreadParams(true, false, bookId));
        thread.setCallback(chapterLoadListener);
        thread.start();
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * With an empty URL the solid color is used. Otherwise the image comes from VolleyLoader, and
     * if it returns null the method returns without setting a background.
     */
    private void applyBackground() {
        if (TextUtils.isEmpty(backgroundImageUrl)) {
            contentGroup.setBackgroundColor(backgroundColor);
        } else {
            Bitmap back = VolleyLoader.getInstance().get(APP.getAppContext(), backgroundImageUrl);
            if (back == null) return;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Bitmap bgb = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bgb);
            BitmapDrawable drawable = new BitmapDrawable(back);
            // Images narrower than 400 px are tiled in both directions instead of being stretched
            // over the screen-sized bounds.
            if (back.getWidth() < 400) {
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
            drawable.setBounds(new Rect(0, 0, metrics.widthPixels, metrics.heightPixels));
            drawable.draw(canvas);
            contentGroup.setBackground(drawable);
        }
    }

    /**
     * Swaps the spinner for an error icon and a tappable prompt, and tapping the prompt repeats
     * the same load that initView started. The text after the first comma is colored red. For
     * example, "A,B" starts the span at index 2, and a prompt with no comma gives start 0, so the
     * whole text is colored.
     */
    private void showLoadError() {
        ImageView loading_anim_image = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        TextView loading_anim_txt = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        View progress = loadingView.findViewById(R.id.loading_progress);
        progress.setVisibility(View.GONE);
        loading_anim_image.setVisibility(View.VISIBLE);
        loading_anim_image.setImageResource(R.drawable.cartoon_chapter_error_prompt);
        String prompt = getResources().getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder ssb = new SpannableStringBuilder(prompt);
        int start = prompt.indexOf(',') + 1;
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#e8554d")), start, prompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loading_anim_txt.setText(ssb);
        loading_anim_txt.setVisibility(View.VISIBLE);
        loading_anim_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                CartoonPaintListThread thread = new CartoonPaintListThread(new CartoonPaintListThread.ThreadParams(true, false, bookId));
                thread.setCallback(chapterLoadListener);
                thread.start();
            }
        });
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the spinner. The retry path in showLoadError calls this too, so the icon and text
     * it showed are hidden again.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        TextView loading_anim_txt = (TextView) loadingView.findViewById(R.id.loading_anim_txt);
        ImageView loading_anim_image = (ImageView) loadingView.findViewById(R.id.loading_anim_image);
        View progress = loadingView.findViewById(R.id.loading_progress);
        loading_anim_txt.setVisibility(View.GONE);
        loading_anim_image.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the existing rows without reloading the chapter list.
     */
    public void refreshChapters() {
        if (chapterAdapter != null) chapterAdapter.notifyDataSetChanged();
    }

    // 开始同步书签
    private long syncBookmarks(String bookId) {
        // Returns 0 when bookId is blank or has no local record; otherwise it returns the record's
        // mID after queuing keys for all its bookmarks.
        if (StringUtils.isBlank(bookId)) {
            return 0;
        }

        // The keys are built from the bookmarks still in the database. showDeleteAllDialog calls
        // this before deleting, so the queued keys cover the bookmarks being removed.
        final BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        if (null == book) {
            return 0;
        }

        final ArrayList<String> keys = new ArrayList<String>();
        final List<BookMark> marks = DBAdapter.getInstance().queryBookMarksA(book.mID);
        final int markCount = marks == null ? 0 : marks.size();
        for (int i = 0; i < markCount; i++) {
            String key = BookSyncUtils.joinBookKeyPair(bookId, marks.get(i).url);
            keys.add(key);
        }

        // 只上报
        CloudSyncManager.getInstance().queueUploadByKey(bookId, 1, keys);
        return book.mID;
    }

    /**
     * Moves a thread result onto the application handler so the views are touched from the main
     * thread. Only codes 910008 and 910009 are handled, and any other code is dropped.
     */
    private void postChapterResult(int what, Object o) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    case 910008:
                    case 910009:
                        BookInfo bookInfo2 = (BookInfo) o;
                        handleChapterList(bookInfo2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Hides the spinner and sets the title, preferring displayName over bookName. It then fills
     * the chapter list, or shows the retry prompt when there are no chapters.
     */
    private void handleChapterList(BookInfo bookInfo2) {
        hideLoading();// 去掉loading图层
        if (bookInfo2 != null && bookInfo2.bookName != null) {
            String displayTitle;
            if (TextUtils.isEmpty(bookInfo2.displayName)) {
                displayTitle = bookInfo2.bookName;
            } else {
                displayTitle = bookInfo2.displayName;
            }
            titleBar.setTitleText(StringUtils.stripBrackets(displayTitle));
        }
        List<ChapterCacheEntry> chaps = bookInfo2 == null ? null : bookInfo2.getChapters();
        if (chaps != null && chaps.size() > 0) {

            boolean isReverse = CartoonHelper.getChapterSort(bookId);
            if (isReverse) {
                // Reverses the loaded list in place when the stored sort is reversed, so the first
                // display matches the sort button's label.
                Collections.reverse(chaps);
            }
            chapterAdapter.setChapters(chaps);
            int selectedPos = 0;
            int n = chaps.size();
            // Finds the row whose index equals readingChapterId and falls back to row 0 if none
            // matches.
            for (int i = 0; i < n; i++) {
                if (readingChapterId == chaps.get(i).index) {
                    selectedPos = i;
                    break;
                }
            }
            if (selectedPos < 0) selectedPos = 0;
            // Places the reading chapter a third of the way down the list. For example, a list
            // measured at 1800 px puts that row 600 px from the top.
            chapterListView.setSelectionFromTop(selectedPos, chapterListView.getMeasuredHeight() / 3);
            downloadButton.setVisibility(View.VISIBLE);

            // For a new user who has not yet seen the download guide, the guide is marked as shown
            // after 500 ms. Any exception from saving that flag is only printed.
            if (GuideUtil.isNewUserOnCurrentVersion() && CartoonHelper.shouldShowChapterDownloadGuide()) {
                downloadButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CartoonHelper.setChapterDownloadGuideShown(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 500);
            }
        } else
            showLoadError();
    }

    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    /**
     * Serves the fixed views in pageViews as pager pages, and each page's key object is the view
     * itself.
     */
    public class ChapterPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps the default position, which is unchanged, so a new page list only appears when
            // a new adapter is set.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            if (view == null) return null;
            // A view can have only one parent, so the page is detached from any previous container
            // before it is added here.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager has no titles; ZYTabView draws the tab labels from tabTitleIds.
            return "";
        }
    }

    /**
     * Must be set before initView runs, because buildTab and the underline width read this array.
     * initTabs calls it from build().
     */
    public void setTabTitles(int[] tabTitles) {
        this.tabTitleIds = tabTitles;
    }

    /**
     * Like setTabTitles, these values are read by initView and applyBackground, so they must be
     * set before build() reaches initView.
     */
    public void setBackgroundStyle(int backgroundColor, int tabColor, String backgroundUrl) {
        this.backgroundColor = backgroundColor;
        this.tabColor = tabColor;
        this.backgroundImageUrl = backgroundUrl;
    }

    /**
     * Opens a popup for one bookmark that offers delete-one or delete-all, telling them apart by
     * the clicked item's id.
     */
    public void showBookmarkMenu(final BookMark tag, View view) {
        if (tag == null) return;
        menuPopWindow = new ZYMenuPopWindow(getContext(), IMenu.initMenuMark());
        menuPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (id == 2131821916L) {
                    HashMap<String, String> eventParameters = new HashMap<>();
                    eventParameters.put("set", "delete");
                    BEvent.event("bookmark_press", eventParameters);
                    // Queues the remote removal and deletes the local row. It then reloads the
                    // list from the database and shows the empty state when nothing is left.
                    removeBookmarkRemote(bookId, tag);
                    // 删除标记
                    DBAdapter.getInstance().deleteBookMark(tag.position);
                    BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
                    bookmarks = DBAdapter.getInstance().queryBookMarksA(book.mID);
                    if (bookmarks == null || bookmarks.size() < 1) {
                        showNoBookmarks();
                    }
                    bookmarkAdapter.setItems(bookmarks);
                } else if (id == 2131821915L) {
                    HashMap<String, String> eventParameters = new HashMap<>();
                    eventParameters.put("set", "drop");
                    BEvent.event("bookmark_press", eventParameters);
                    // Deleting all bookmarks goes through a confirmation dialog first.
                    showDeleteAllDialog(APP.getString(R.string.tanks_tip_all_delete_mark));
                }
            }
        });
        menuPopWindow.show(view);
    }

    /**
     * Queues a single bookmark key, built the same way as in syncBookmarks, under type 1. It skips
     * the call when bookId is blank.
     */
    private void removeBookmarkRemote(String bookId, BookMark tag) {
        if (StringUtils.isBlank(bookId)) return;
        String key = BookSyncUtils.joinBookKeyPair(bookId, tag.url);
        ArrayList<String> keys = new ArrayList<String>();
        keys.add(key);
        CloudSyncManager.getInstance().queueUploadByType(1, bookId, keys);
    }

    /**
     * The dialog reports confirmation as a Boolean true in obj, and any other value does nothing.
     * The local bookmarks are cleared only when the database delete by book id succeeds.
     */
    private void showDeleteAllDialog(String msg) {
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), msg, R.array.alert_btn_d,
                new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int index, Object obj,
                                        Object sender, int which) {
                        if (((obj != null) && (Boolean) obj)) {
                            long id = syncBookmarks(bookId);
                            if (DBAdapter.getInstance().deleteBookMarkByBookId(id)) {
                                bookmarks.clear();
                                showNoBookmarks();
                            }
                            bookmarkAdapter.setItems(bookmarks);
                        }
                    }
                }, true, null);
    }

    /**
     * Keeps the tab bar, the static selectedTab, the sort button and the content descriptions in
     * step with the pager. Any open bookmark popup is dismissed when the page changes.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int index) {
            selectedTab = index;
            tabView.setIndexSelected(index);
            selectedIndex = index;
            //清除ZYMenuPopWindow
            switchTabAnimation(index);
            if (menuPopWindow != null) menuPopWindow.dismiss();
            if (index == 0 && tabView != null) {
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/off");
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/on");
            } else {
                Util.setContentDesc(tabView.getChildAt(0), "bookmark_tab/off");
                Util.setContentDesc(tabView.getChildAt(1), "catalogue_tab/on");
            }
        }

        @Override
        public void onPageScrolled(int index, float arg1, int arg2) {
            // Moves the tab underline with the scroll offset fraction while the pages slide.
            tabView.updateSelectDive(index, arg1);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Slides the sort button in from one button-width to the right over 300 ms when the chapter
     * page is shown. On the bookmark page it slides the button out the same way, then sets it to
     * GONE when the animation ends. fillAfter keeps the end position in place after the animation.
     */
    public void switchTabAnimation(int tabIndex) {//0:bookmarks,1:chapters
        TranslateAnimation animation;
        if (tabIndex == 1) {
            sortButton.setVisibility(View.VISIBLE);
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(300);
            animation.setFillAfter(true);
            sortButton.startAnimation(animation);
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    sortButton.setVisibility(View.GONE);
                }
            });
            sortButton.startAnimation(animation);
            // Viewing the bookmark page is reported each time this branch runs, including the
            // initial call from initPages when page 0 is restored.
            BEvent.event("bookmark_view");
        }
    }
}
