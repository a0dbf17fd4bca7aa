package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.read.Tts.TTSManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.iReader.ui.window.WindowReadSearch;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.Platform.Share.UIShareEdit;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.setting.ui.ActivitySettingRead;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.ActivityCorrect;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BrowserTxtBinding;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.model.EventOpenBookSuccess;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.read.forcerecommend.BookEndForceRecommendLayout;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.read.WindowReadSettingDetail;
import com.torbedor.read.kt.read.viewmode.ReadViewModel;

import api.RecommendRepository;
import app.bookdetail2.BookDetailInReadManager;
import app.launcher.ActivityLauncher;
import app.download4.ChapterTaskManager;
import app.eventbus.SetWrapper;
import app.popup.CouponArrivalPopup;
import app.popup.ReaderMoreMenu;
import billing.cache.RechargeController;
import billing.cache.ThirdPayManager;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.read.kt.batchbuy.BatchBuyDialog;
import app.reader.BookMark;
import app.reader.BookReader;
import app.reader.list.BookCatalogPanel;
import app.reader.list.ItemCallback;
import app.reader.list.ReadListAdapter;
import app.reader.ui.Checkable;
import reader.fee.ReaderFeeManager;
import ui.callback.MenuItemListener;
import ui.callback.StateListener;

/**
 * The reader of text books (TXT, EPUB, ebk, UMD...): opens the book given as "FilePath", lays it
 * out with the layout core and shows one page; a tap on the right third turns to the next page,
 * on the left third to the previous one, in the middle opens the read menu (catalog, settings,
 * bookmark). A long press selects the paragraph for a highlight or note.
 */
public class Activity_BookBrowser_TXT extends ActivityBase implements Checkable, WindowReadHighlight.OnHighlightClickListener {
    /** Set by whoever starts the reader from the shelf; cleared once the book is open. */
    public static boolean isFirstLaunch;
    /** Set when the reader is started from a web link. */
    public static boolean sOpenFromWeb;

    public BrowserTxtBinding mBinding;
    public BookReader mBook;
    public BookReader bookSession2;
    public LayoutCore layoutCore;
    public PageView readerView;
    public ConfigChanger configChanger;
    public HighLighter highLighter;
    public TTSManager ttsManager;
    public BookCatalogPanel chapterList;
    public Searcher searcher;
    public View feeView;
    public GestureDetector gestureDetector;
    public int freeChapterCount;
    public boolean ttsActive;
    public boolean pageLoading;
    public boolean loadingCatalog;
    public boolean fullscreen;
    public boolean dialogShowing;
    public CouponArrivalPopup couponPopup;
    /** The book id the launcher passed ("bookId"), "0" when none. */
    public String bookIDFromBundle = "0";
    /** The store detail of the open book, when the opener had it (read by the detail page in the reader). */
    public com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead bookDetail;
    /** Off while a fee view holds the keys. */
    public boolean keyTouchEnabled = true;
    /** Set once a chapter-end interstitial was counted as shown. */
    public boolean isInterstitialShown;
    /** The fee pages of the book's paid chapters. */
    public ReaderFeeManager feeHelper;
    public ReadViewModel readViewModel;
    /** The bottom banner slot and the page interstitials, with their rewarded free-ad offers. */
    public ReaderAdSlots adSlots;
    public final BookController mReaderHelper = new BookController();
    /** The book's fee unit from its price: 10 sells the whole book, 20 each chapter, 0 not known yet. */
    public int feeMode;
    /** True while the page after the last chapter shows. */
    public boolean isInBookEndPage;
    /** The book-end page, over the page view while it shows. */
    public BookEndForceRecommendLayout bookEndPage;
    public BookDetailInReadManager bookDetailHelper;
    /** Pays a top-up or VIP product picked on a fee page. */
    public final ThirdPayManager ttsHelper = new ThirdPayManager();
    /** Starts a VIP subscription picked on a fee page. */
    public final RechargeController pageTurnHelper = new RechargeController();
    /** Hides the chapter loading when the chapter did not come in time. */
    public final Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            onChapterLoaded(getCurrentChapterNumber());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = BrowserTxtBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        String path = getIntent().getStringExtra("FilePath");
        if (getIntent().getStringExtra("bookId") != null) bookIDFromBundle = getIntent().getStringExtra("bookId");
        // A store book read online opens once its first chapter is on disk (ChapterFileTask posts EventOpenBookInfoReady).
        if (getIntent().getBooleanExtra("OnlineRead", false) && path != null && !FILE.isExist(path)) {
            SetWrapper.register(this);
            return;
        }
        openBookFile(path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenBookInfoReady(EventOpenBookInfoReady event) {
        if (mBook == null && event.getFilePath() != null && event.getFilePath().equals(getIntent().getStringExtra("FilePath"))) {
            SetWrapper.unregister(this);
            openBookFile(event.getFilePath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenBookInfoError(EventOpenBookInfoError event) {
        if (mBook == null && bookIDFromBundle.equals(event.getBookId())) {
            APP.showToast(R.string.tip_openbook_fail);
            finish();
        }
    }

    private void openBookFile(String path) {
        mBook = BookReader.createFromFile(path);
        if (mBook == null) {
            APP.showToast(R.string.tip_openbook_fail);
            finish();
            return;
        }
        bookSession2 = mBook;
        readViewModel = new ViewModelProvider(this).get(ReadViewModel.class);
        layoutCore = new LayoutCore(this);
        mReaderHelper.setLayoutCore(layoutCore);
        readerView = layoutCore.getPageView();
        mBinding.bookView.addView(readerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        configChanger = new ConfigChanger(layoutCore);
        applyRenderConfig(configChanger.getRenderConfig());
        highLighter = new HighLighter(layoutCore);
        feeHelper = new ReaderFeeManager(this);
        ttsHelper.setActivity(this);
        pageTurnHelper.setActivity(this);
        bookDetailHelper = new BookDetailInReadManager(this);
        mBook.setLayoutCore(layoutCore);
        // A chapter the engine does not hold: a fetched chapter file is handed in, else the book fetches it
        // (ChapterCacheReader.onPageChanged asks for the chapters after the one given; message 111 brings the file).
        layoutCore.mChapterListener = index -> {
            String chapFile = PATH.getChap2Path(parseBookId(), index);
            if (FILE.isExist(chapFile)) {
                layoutCore.appendChap(chapFile, 10, null);
            } else {
                mBook.onPageChanged(index - 1);
            }
        };
        // A chapter the app reports paid (message 117) shows its price page, with the app's fee view in its slot.
        layoutCore.mFeePage = index -> feeHelper.buildFeeHtmlV2(mBook, index);
        layoutCore.mPageListener = this::showFeeView;
        LocalBroadcastManager.getInstance(this).registerReceiver(fontReceiver, new IntentFilter("com.torbedor.iReader.read.font_changed"));
        if (mBook.openBook() != 0) {
            APP.showToast(R.string.tip_openbook_fail);
            finish();
            return;
        }
        SetWrapper.post(new EventOpenBookSuccess(String.valueOf(mBook.getBookItem().mBookID)));
        // Opens at the saved read position and shows the book's highlights.
        mBook.supportsAnnotation();
        mBook.getChapters(false); // a store book's catalog is fetched from the store
        highLighter.setBookMarks(mBook.getPageRects());
        isFirstLaunch = false;
        adSlots = new ReaderAdSlots(this);
        initGestureDetector();
        startRestMind();
    }

    /** A font picked in a font list (the reader's, or the plug-in screen's) draws the page. */
    private final BroadcastReceiver fontReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            applyRenderConfig(ConfigMgr.getInstance().getReadConfig().buildRenderConfig());
            layoutCore.applyConfigChange();
            layoutCore.onRefreshPage(true);
        }
    };

    /** Gives the layout core the reading settings: font, colours and spacing. */
    private void applyRenderConfig(RenderConfig config) {
        layoutCore.setConfigFontSize(config.getFontSize());
        layoutCore.setConfigFontEnFamily(config.getFontPath());
        layoutCore.setConfigFontColor(config.getFontColor());
        layoutCore.setConfigBg(config.getBgColor(), config.getBgImagePath(), config.getUseBgImage());
        layoutCore.setConfigLineSpacePer(config.getLineSpacingRatio());
        layoutCore.setConfigSectSpacePer(config.getParagraphSpacingRatio());
        layoutCore.setConfigEnableFlag(ConfigMgr.getInstance().getReadConfig().getEnableFlag());
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The page takes the whole gesture, so its taps and flings come here.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int width = readerView.getWidth();
                if (e.getX() > width * 2 / 3f) {
                    turnPage(true);
                } else if (e.getX() < width / 3f) {
                    turnPage(false);
                } else {
                    showReadMenu();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Pulling the page down adds a bookmark at it.
                if (e1 != null && e2.getY() - e1.getY() > readerView.getHeight() / 8f
                        && Math.abs(velocityY) > Math.abs(velocityX)) {
                    addBookmark();
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (layoutCore.highlightSect(e.getX(), e.getY())) {
                    showHighlightMenu(e.getX(), e.getY());
                }
            }
        });
        readerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Turns one page forward or back; at the start of the book nothing moves. Past a store book's last page
     * the book-end page shows over it, until a turn back.
     */
    public boolean turnPage(boolean next) {
        if (mBook == null) {
            return false;
        }
        if (isInBookEndPage) {
            if (!next) {
                readerView.removeView(bookEndPage);
                isInBookEndPage = false;
            }
            return !next;
        }
        boolean moved = next ? layoutCore.hasNextPageThisChap() || mBook.hasNextChapter()
                : layoutCore.hasPrevPageThisChap() || mBook.hasPrevChapter();
        if (moved) {
            if (next) {
                mBook.goNextPage(0, 0);
            } else {
                mBook.goPrevPage(0, 0);
            }
            adSlots.onPageTurned();
        } else if (next && parseBookId() > 0) {
            showBookEndPage();
        }
        return moved;
    }

    /** The page after a store book's last chapter: "ended" (or "updating") and a book the store recommends (type 1: the book end). */
    private void showBookEndPage() {
        new RecommendRepository().fetchRecommendBooks(parseBookId(), 1).enqueue(new Callback<Result<RecommendBook>>() {
            @Override
            public void onResponse(Call<Result<RecommendBook>> call, Response<Result<RecommendBook>> response) {
                Result<RecommendBook> result = response.body();
                if (isInBookEndPage || result == null || !result.isOk() || result.body == null) {
                    return;
                }
                BookDetailBodyInRead detail = bookDetailHelper.getBookDetailBody();
                bookEndPage = new BookEndForceRecommendLayout(Activity_BookBrowser_TXT.this);
                bookEndPage.setBackgroundColor(configChanger.getRenderConfig().getBgColor()); // the page's colour, as the engine draws it
                bookEndPage.bindRecommend(detail != null && detail.getBook_detail().is_complete(), result.body, configChanger);
                readerView.addView(bookEndPage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                isInBookEndPage = true;
            }

            @Override
            public void onFailure(Call<Result<RecommendBook>> call, Throwable t) {
            }
        });
    }

    /** Opens the read menu, or closes it when it is open. */
    public void showReadMenu() {
        if (mControl.canCloseMenu()) {
            mControl.dissmiss(900000000);
            return;
        }
        if (!mControl.canOpenMenu()) {
            return;
        }
        ReadMenu_Bar menu = new ReadMenu_Bar(this);
        menu.book = mBook.getBookItem();
        menu.setNightCheck(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        menu.setListenerMenuBar(menuBarListener);
        menu.setListenerBright(brightListener);
        menu.setMenuOpenCloseListener(new ReadMenu_Bar.MenuOpenCloseListener() {
            @Override
            public void onMenuClose() {
            }

            @Override
            public void onMenuOpen() {
            }
        });
        menu.setInBookEndRecommendPage(isInBookEndPage);
        menu.setReaderState(layoutCore, true, 0, 1);
        menu.setMenus(IMenu.initReadMenu(getApplicationContext(), mBook, false));
        menu.setIWindowMenu(new MenuItemListener() {
            @Override
            public void onItemClick(MenuItem item, View view) {
                if (item == null) {
                    return;
                }
                mControl.dissmiss(900000000);
                switch (item.mId) {
                    case IMenu.MENU_ID_READ_MARK:
                        showCatalog();
                        break;
                    case IMenu.MENU_ID_READ_CONTENTS:
                        showBookSettings();
                        break;
                    case IMenu.MENU_ID_READ_SETTING:
                        startActivity(new Intent(Activity_BookBrowser_TXT.this, ActivitySettingRead.class));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemLongClick(MenuItem item, View view) {
            }
        });
        mControl.show(900000000, menu);
    }

    /**
     * The read menu's title bar and the more menu: 1 back, 4 more (search, bookmark, share), 9 read aloud,
     * 22 keep on the shelf; 2 searches the book, 3 bookmarks the page, 20 removes its bookmark.
     */
    public final ListenerMenuBar menuBarListener = new ListenerMenuBar() {
        @Override
        public void onMenuBar(int windowKey, int item, int x, int y) {
            switch (item) {
                case 1:
                    mControl.dissmiss(900000000);
                    exitReader(false);
                    break;
                case 2:
                    showSearch();
                    break;
                case 3:
                    addBookmark();
                    break;
                case 20:
                    DBAdapter.getInstance().deleteBookMark(mBook.getBookItem().mID, layoutCore.getPosition());
                    highLighter.setBookMarks(mBook.getPageRects());
                    break;
                case 4:
                    new ReaderMoreMenu(mBook).show(Activity_BookBrowser_TXT.this, mControl, this, false);
                    break;
                case 9:
                    mControl.dissmiss(900000000);
                    toggleTts();
                    break;
                case 22:
                    clearAddToShelfFlag(true);
                    break;
                default:
                    break;
            }
        }
    };

    /** Brightness and night mode picked in the read menu or the settings window. */
    public final ListenerBright brightListener = new ListenerBright() {
        @Override
        public void onChangeBright(float progress) {
            configChanger.brightnessTo(progress / 100.0F);
            if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                configChanger.enableAutoBrightness(false);
            }
            applyBrightness();
        }

        @Override
        public void onSwitchSys(boolean isUse) {
            configChanger.enableAutoBrightness(isUse);
            applyBrightness();
        }

        @Override
        public void onSwitchNight(boolean isUse) {
            if (isUse) {
                ConfigMgr.getInstance().getGeneralConfig().changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
            }
            configChanger.enableNightMode(isUse, false);
        }
    };

    /** The screen takes the reading brightness; with auto brightness the system's own. */
    private void applyBrightness() {
        android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        attrs.screenBrightness = config.mEnableAutoBrightness ? -1f : Math.max(0.03F, config.mBrightness);
        getWindow().setAttributes(attrs);
    }

    /** Adds a bookmark at the current page; false when the page has one already. */
    public boolean addBookmark() {
        boolean added = !mBook.hitTestPoint(null, 0, 0) && mBook.onTapAt(null, 0, 0);
        APP.showToast(getResources().getString(added ? R.string.toast_read_add_mark_success
                : R.string.toast_read_add_mark_fail));
        highLighter.setBookMarks(mBook.getPageRects());
        return added;
    }

    /** The in-book search window: a word searched from the page on (then before it); a hit picked opens its page. */
    public void showSearch() {
        if (searcher == null) {
            searcher = new Searcher(layoutCore);
        }
        final WindowReadSearch window = new WindowReadSearch(this, searcher);
        searcher.setListener(new Searcher.SearchListener() {
            @Override
            public void onSearchStart() {
                window.startSearching();
            }

            @Override
            public void onSearchResult(boolean isSuccessful, boolean isLastResult) {
                window.onSearchFinished(searcher.getResultData().getSize() > 0); // "not found" only with no hit at all
            }

            @Override
            public void onSearchCancelled() { // a hit came in
                window.refreshResults();
            }
        });
        mControl.show(900000004, window);
        window.restoreSearchState();
        window.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof SearchItem) {
                searcher.setPosition(position);
                mControl.dissmiss(900000004);
                layoutCore.onGotoPosition(((SearchItem) item).mSearchPositionS);
            }
        });
    }

    /** Whether the current page has a bookmark. */
    @Override
    public boolean check() {
        return mBook.hitTestPoint(null, 0, 0);
    }

    /** The catalog panel: chapters, bookmarks and notes; a pick goes to its place in the book. */
    public void showCatalog() {
        if (chapterList == null) {
            chapterList = new BookCatalogPanel();
        }
        chapterList.setPopupListener(new ItemCallback() {
            @Override
            public void onItemAction(View view, Object item, ReadListAdapter adapter, int position) {
            }

            @Override
            public void onItemUpdate(Object item, ReadListAdapter adapter, int position) {
                if (item instanceof ChapterItem) {
                    layoutCore.onGotoChap(((ChapterItem) item).getId());
                } else if (item instanceof BookMark) {
                    mBook.gotoPosition(((BookMark) item).url);
                } else if (item instanceof BookHighLight) {
                    mBook.gotoPosition(((BookHighLight) item).positionS);
                }
            }
        });
        chapterList.showChapterList(mControl, mBook, layoutCore, configChanger.getRenderConfig(),
                mBook.getBookItem().mName);
    }

    /** The reading settings: font size, theme, spacing, page mode and brightness. */
    public void showBookSettings() {
        final WindowReadSettingDetail window = new WindowReadSettingDetail(this);
        final Config_Read config = ConfigMgr.getInstance().getReadConfig();
        window.setBook(mBook);
        window.setConfigChanger(configChanger);
        window.setStyleMaps(ConfigMgr.getInstance().getDayThemes(), ConfigMgr.getInstance().getStyleThemes(),
                ConfigMgr.getInstance().getLayoutThemes());
        window.setThemeStyle(config.mUseTheme, config.mUseLayout, config.mUseStyle);
        window.getFontSetting().setFontSizeAndListener(config.mFontSizeLevel, new StateListener() {
            @Override
            public void onSelect(int level) {
                configChanger.sizeTo(level);
            }

            @Override
            public void onOpen() {
            }

            @Override
            public boolean onConfirm(boolean reload) {
                return false;
            }

            @Override
            public boolean onBackPressed(boolean changed) {
                return false;
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onMessage(String msg) {
            }

            @Override
            public void onProgress(int value) {
                // The font row: the font list opens over the page, as high as this window (value).
                ActivityLauncher.openFontDialog(Activity_BookBrowser_TXT.this, null, 0, value);
            }
        });
        // Line spacing picks a style file, the background buttons a theme file.
        window.getFontSetting().setStyleListener((item, type) -> {
            configChanger.setFontFamily(item.author);
            layoutCore.onRefreshPage(true);
        });
        window.getLightSetting().setThemeListener((item, type) -> {
            configChanger.setThemeName(item.author);
            window.applyTheme(window.getReadThemeeType());
            window.refreshTextColors();
        });
        window.getLightSetting().setBrightListener(brightListener);
        window.getLightSetting().setSliderState(100, 10, (int) (config.mBrightness * 100), 1, config.mEnableAutoBrightness);
        window.setOnOtherClickListener(v -> {
            if (v.getId() == R.id.iv_setting_buttom_night) {
                brightListener.onSwitchNight(!ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
            } else if (v.getId() == R.id.iv_setting_buttom_directory) {
                mControl.dissmiss(900000003);
                showCatalog();
            } else if (v.getId() == R.id.iv_setting_buttom_setting || v.getId() == R.id.layout_more) {
                mControl.dissmiss(900000003);
                startActivity(new Intent(this, ActivitySettingRead.class));
            }
        });
        mControl.show(900000003, window);
    }

    /** Stores the selected text as a highlight (colour 0) of the book. */
    public void toggleHighlight() {
        if (layoutCore.getHighlightPosition(true) == null) {
            return;
        }
        mBook.getChapterOffset(null, 0);
    }

    /** The selection menu over the long-pressed paragraph: colours, note, copy and correct. */
    public void showHighlightMenu(float x, float y) {
        TwoPointF points = highLighter.getTwoPointF();
        points.mPoint1.set(x, y);
        points.mPoint2.set(x, y);
        int width = readerView.getWidth();
        int height = Util.dipToPixel(this, 60);
        WindowReadHighlight window = new WindowReadHighlight(this, points, 0, (int) y, width, height,
                WindowReadHighlight.SHOW_WINDOW_POS_BOTTOM, false);
        window.setListener(this);
        window.setPaintColor(highlightColorAt(layoutCore.getHighlightPosition(true), layoutCore.getHighlightPosition(false)));
        mControl.show(900000002, window);
        window.setParams(0, (int) y, width, height, points, width, readerView.getHeight(),
                WindowReadHighlight.SHOW_WINDOW_POS_BOTTOM, 0, 0);
    }

    /** The colour of the book's highlight over the selection, 0 when it has none. */
    private int highlightColorAt(String start, String end) {
        if (start == null || end == null) {
            return 0;
        }
        Positon s = Positon.createFromString(start);
        Positon e = Positon.createFromString(end);
        for (BookHighLight h : DBAdapter.getInstance().queryHighLightsList(mBook.getBookItem().mID)) {
            Positon hs = Positon.createFromString(h.positionS);
            Positon he = Positon.createFromString(h.positionE);
            if (hs.mChapIndex == s.mChapIndex && hs.mOffset <= e.mOffset && he.mOffset >= s.mOffset) {
                return h.color;
            }
        }
        return 0;
    }

    @Override
    public void onClick(int menuId) {
        WindowReadHighlight window = (WindowReadHighlight) mControl.getWindow(900000002);
        mControl.dissmiss(900000002);
        String summary = layoutCore.getHighlightContent(-1, 0);
        switch (menuId) {
            case MENU_ID_COLOR_ORGANGE:
            case MENU_ID_COLOR_GREEN:
            case MENU_ID_COLOR_BLUE:
            case MENU_ID_COLOR_PURPLE:
                mBook.getChapterOffset(null, window.paintColor);
                break;
            case MENU_ID_NOTE:
                int color = window.paintColor;
                new UIShareEdit(this, R.array.alert_btn_light_note, (remark, image) -> mBook.getChapterOffset(remark, color),
                        UIShareEdit.initBundle(APP.getString(R.string.read_bz), "", summary, "", "", "", false)).show();
                break;
            case MENU_ID_COPY:
                Util.copyTextToClipBoard(summary);
                break;
            case MENU_ID_CORRECT:
                startActivity(new Intent(this, ActivityCorrect.class).putExtra("bookId", String.valueOf(parseBookId()))
                        .putExtra("bookName", mBook.getBookItem().mName)
                        .putExtra("chapterId", String.valueOf(getCurrentChapterNumber()))
                        .putExtra("chapterName", layoutCore.getChapterNameCur()).putExtra("summary", summary));
                break;
            default:
                break;
        }
    }

    /** Reads the book aloud from the current page, or stops reading. */
    public void toggleTts() {
        if (ttsManager == null) {
            ttsManager = new TTSManager(this, layoutCore, mBook);
        }
        if (ttsActive) {
            ttsManager.stop(BID.TTSStopReason.dlg, true);
        } else {
            ttsManager.startTTSPlayer();
        }
        setTtsActive(this, !ttsActive);
    }

    public static void setTtsActive(Activity_BookBrowser_TXT activity, boolean active) {
        activity.ttsActive = active;
    }

    public static CouponArrivalPopup getTurnHolder(Activity_BookBrowser_TXT activity) {
        return activity.couponPopup;
    }

    public static void setReadViewHelper(Activity_BookBrowser_TXT activity, CouponArrivalPopup popup) {
        activity.couponPopup = popup;
    }

    public static void setPageLoading(Activity_BookBrowser_TXT activity, boolean loading) {
        activity.pageLoading = loading;
    }

    public static void setLoadingCatalog(Activity_BookBrowser_TXT activity, boolean loading) {
        activity.loadingCatalog = loading;
    }

    public static void setFullscreen(Activity_BookBrowser_TXT activity, boolean fullscreen) {
        activity.fullscreen = fullscreen;
    }

    /** Hides the system navigation bar again once no menu or window of the reader is showing. */
    public void hideNavigationIfNoWindow() {
        if (!mControl.hasShowWindow()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static boolean isDialogShowing(Activity_BookBrowser_TXT activity) {
        return activity.dialogShowing;
    }

    public static FrameLayout getRootLayout(Activity_BookBrowser_TXT activity) {
        return activity.mBinding.rootLayout;
    }

    public void setScreenOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    /** Reloads a chapter after its file changed, keeping the reader on it. */
    public void reloadChapter(int chapIndex, int offset, boolean show) {
        layoutCore.onGotoPosition(com.torbedor.iReader.JNI.core.createPosition(chapIndex, offset, true));
    }

    /** Keeps the read position and leaves the reader; result 4 tells the shelf to refresh. */
    public void exitReader(boolean toShelf) {
        saveReadPosition();
        setResult(4);
        finish();
    }

    public void exitReaderWithAd() {
        exitReader(true);
    }

    private void saveReadPosition() {
        if (mBook != null && readerView != null) {
            mBook.setViewSize(readerView.getWidth(), readerView.getHeight());
        }
    }

    /** After mRestMindTime minutes of reading (when enabled) the rest reminder shows. */
    private void startRestMind() {
        mHandler.removeMessages(451);
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        if (config.mEnableRestMind && config.mRestMindTime > 0) {
            mHandler.sendEmptyMessageDelayed(451, config.mRestMindTime * 60 * 1000L);
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == 451) {
            startActivity(new Intent(this, Activity_RestMinder.class));
            startRestMind();
        } else if (msg.what == 111 && layoutCore != null) { // ChapterFileTask: a fetched chapter file (obj) of a book being read
            layoutCore.appendChap((String) msg.obj, 10, null);
        } else if (msg.what == 117 && layoutCore != null && ChapterTaskManager.getInstance().getChapterLimit(parseBookId()) > 0) { // CacheFeeTask: the book's chapters from its limit on are paid
            layoutCore.onChapterFee(ChapterTaskManager.getInstance().getChapterLimit(parseBookId()));
        }
    }

    /** The page's fee slot (ReaderFeeManager.ORDER_AD_TYPE) holds the app's fee view of its chapter. */
    private void showFeeView() {
        View fee = null;
        for (JNIAdItem item : layoutCore.getCurtPageAdList()) {
            fee = item.adType == ReaderFeeManager.ORDER_AD_TYPE ? feeHelper.getFeeView(mBook, item.adId) : fee;
        }
        if (fee != feeView) {
            readerView.removeView(feeView);
            feeView = fee;
            if (fee != null) {
                if (fee.getParent() != null) ((ViewGroup) fee.getParent()).removeView(fee);
                readerView.addView(fee, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
            }
        }
    }

    /** The open book's id, 0 for a book without one. */
    public int parseBookId() {
        return mBook == null ? 0 : mBook.mBookItem.mBookID;
    }

    public BookItem getCurrentBook() {
        return mBook == null ? null : mBook.mBookItem;
    }

    /** The chapter shown, 0-based. */
    public int getCurrentChapterIndex() {
        return mBook == null ? 0 : mBook.getChapterIndex();
    }

    /** The chapter shown as the server numbers it (1-based). */
    public int getCurrentChapterNumber() {
        return getCurrentChapterIndex() + 1;
    }

    public String getChapterNameByCatalogIndex(int index) {
        ArrayList<ChapterItem> chapters = mBook == null ? null : mBook.getChapters(false);
        return chapters == null || index < 0 || index >= chapters.size() ? "" : chapters.get(index).mName;
    }

    public ReadViewModel getReadViewModel() {
        return readViewModel;
    }

    /** The book's fee unit (see feeMode). */
    public int getRequestedState() {
        return feeMode;
    }

    /** Shows the loading over the page while chapter chapterId (1-based) is fetched; it goes after 10 s at most. */
    public void showChapterLoading(int chapterId) {
        APP.setShowingLoading(true);
        APP.showProgressDialog();
        if (APP.getCurrHandler() != null) {
            APP.getCurrHandler().removeCallbacks(hideLoadingRunnable);
            APP.getCurrHandler().postDelayed(hideLoadingRunnable, 10000);
        }
    }

    /** The fee page of a chapter came in: the chapter loading goes. */
    public void onChapterLoaded(int chapterId) {
        if (APP.getCurrHandler() != null) {
            APP.getCurrHandler().removeCallbacks(hideLoadingRunnable);
        }
        if (APP.isShowingLoading) {
            APP.setShowingLoading(false);
            APP.hideProgressDialog();
        }
    }

    /** Lays the page out again when one of the chapters (0-based) is the one shown. */
    public void refreshFeeHtml(int chapterIndex) {
        refreshFeeHtml(new int[]{chapterIndex});
    }

    public void refreshFeeHtml(int[] chapterIndexes) {
        if (layoutCore == null) {
            return;
        }
        for (int index : chapterIndexes) {
            if (index == getCurrentChapterIndex()) {
                layoutCore.onRefreshPage(true);
                return;
            }
        }
    }

    /** Asks for the book's price; once its fee unit is known the current chapter's fee page is fetched. */
    public void loadChapterFeeInfo() {
        readViewModel.loadBookPrice(String.valueOf(parseBookId())).observe(this, price -> {
            if (price != null) {
                feeMode = price.getFee_unit();
                feeHelper.showFeeDialog(getCurrentChapterNumber());
            }
        });
    }

    /** Opens the batch purchase from chapter index chapterIndex (0-based) on; type 2 is the fee page's button. */
    public void updateChapterPosition(int chapterIndex, int type) {
        BookItem item = getCurrentBook();
        if (item != null) {
            BatchBuyDialog.Companion.show(this, String.valueOf(item.mBookID), chapterIndex + 1, 0, item.mFile, "reading");
        }
    }

    /** Keeps the open book on the shelf: a book added for reading only (mAddToShelf 1) becomes a shelf book. */
    public void clearAddToShelfFlag(boolean keep) {
        BookItem item = getCurrentBook();
        if (keep && item != null && item.mAddToShelf == 1) {
            item.mAddToShelf = 0;
            DBAdapter.getInstance().updateBookAddShelf(item);
        }
    }

    /** Stops reading aloud, if it is on. */
    public void stopTTS() {
        if (ttsActive) {
            toggleTts();
        }
    }

    public void setKeyTouchEnabled(boolean enabled) {
        keyTouchEnabled = enabled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!keyTouchEnabled) {
            return true;
        }
        if (ConfigMgr.getInstance().getReadConfig().mEnableVolumeKey
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            turnPage(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitReader(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveReadPosition();
    }

    @Override
    public void onDestroy() {
        mHandler.removeMessages(451);
        SetWrapper.unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fontReceiver);
        if (adSlots != null) {
            adSlots.release();
        }
        if (ttsManager != null) {
            ttsManager.uninitTTSBroadcastReceiver();
        }
        if (feeHelper != null) {
            feeHelper.release();
        }
        super.onDestroy();
    }
}
