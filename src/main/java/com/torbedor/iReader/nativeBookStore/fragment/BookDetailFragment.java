/*
 * Drives the store detail page for one book. onCreateView reads the launch arguments, shows a
 * cached cover (flying it in from its position on the previous screen when one is given), creates
 * both presenters and starts the detail and hot-comment loads. Presenter callbacks, mainly
 * onBookChanged, then fill the header, prices, countdown and a two-page pager: a description list
 * built from typed BookDescTypeBean items, and a chapter list. Download and shelf events arrive
 * through handleMessage and are matched against the book's file path or id before any button
 * changes. The helper listener classes reach the cover and preview state through the static
 * accessors.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.bookdetail.CommentListController;
import app.bookstore.ActivityBadgeFlags;
import app.bookstore.ScrollSyncController;
import app.store.view.BookDetailCallback;
import app.store.view.CommentCallback;
import app.download3.TaskInfo;
import app.download4.ChapterTaskManager;
import app.download4.BookDownloadManager;
import app.analytics5.UmengEvents;
import app.dialog2.ButtonDialog;
import app.plugin.api.PluginHost;
import app.navigation.DeepLinkBookOpener;
import app.util.BitmapUtils;
import app.util.StringUtils;
import app.util3.LanguageManager;
import app.util3.TabLayoutUtils;
import bookstore2.BookDetailCommentPresenter;
import bookstore2.BookDetailPresenter;
import image.ImageBlurHelper;

import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookDetailChapterSelectManager;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailChapterAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailContentAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.BookDetailDescAdapter;
import com.torbedor.iReader.nativeBookStore.adapter.CartoonPicViewPagerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookDescTypeBean;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.BookKrVolumesBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentMoreReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentReplyBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;
import com.torbedor.iReader.nativeBookStore.ui.view.AnimViewPager;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailFlyCoverView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTitleView;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTopContainer;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.DownloadStatusButton;
import com.torbedor.iReader.nativeBookStore.ui.view.PagerDot;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.TagChildLinearLayout;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.widget.ImageBlur;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for every header and bottom button; onClick tells them apart by
 * comparing view identity.
 */
public class BookDetailFragment extends BookStoreFragmentBase implements View.OnClickListener,
        BookDetailCallback, CommentCallback {
    /**
     * 参数key
     */
    public static String BOOK_ID_KEY          = "mBookId";
    /**
     * Bundle keys read in onCreateView and bindHeader; onDestroy writes the cover-from left and
     * top values back to 0.
     */
    public static String BOOK_NAME_KEY        = "mBookName";
    public static String AUTHOR_KEY           = "mAuthor";
    public static String IS_CARTOON_KEY       = "isCartoon";
    public static String COVER_PATH_KEY       = "mCoverPath";
    public static String COVER_FROM_LEFT_KEY  = "mCoverFromLeft";
    public static String COVER_FROM_TOP_KEY   = "mCoverFromTop";
    public static String COVER_FROM_WIDTH_KEY = "mCoverFromWidth";
    public static String COVER_FROM_HEIGHT_KEY     = "mCoverFromHeight";
    public static String COVER_FROM_LEFT_SCALE_KEY = "mCoverFromLeftScale";
    public static String COVER_FROM_WIDTH_SCALE_KEY  = "mCoverFromWidthScale";
    public static String COVER_FROM_HEIGHT_SCALE_KEY = "mCoverFromHeightScale";
    public static String COVER_FROM_TOP_SCALE_KEY = "mCoverFromTopScale";
    public static String KR_FORBID_KEY = "mKrForbid";
    /**
     * 参数
     */
    public Bundle arguments;
    /**
     * Book id from the arguments; it is passed to both presenters and used in analytics events and
     * in the FromPageParam for opening chapters.
     */
    public String bookId;
    /**
     * Screen position of the cover on the page that opened this one. When both values are zero no
     * fly-in runs; both are cleared once the animation starts and again in onDestroy, so it does
     * not replay.
     */
    public int coverFromLeft;
    public int coverFromTop;
    /**
     * Cover URL from the arguments; bindHeader sets it to null when no valid cached bitmap exists
     * for it.
     */
    public String coverPath;
    /**
     * Cache key hashed from coverPath; it fetches the cached cover and builds the blurred header
     * background.
     */
    public String coverKey;
    /**
     * Current cover: the cached bitmap at creation, later replaced by each loaded cover, and a
     * blurred copy when the book is forbidden.
     */
    public Bitmap coverBitmap;
    /**
     * 为true时封面做模糊处理
     */
    public boolean krForbid;
    /**
     * 过度动画父容器
     */
    public ViewGroup flyContainer;
    /**
     * 过度动画封面view
     */
    public BookDetailFlyCoverView flyCover;

    /**
     * 控制器层
     */
    public BookDetailPresenter presenter;
    /**
     * 评论控制器层
     */
    public CommentListController commentPresenter;
    /**
     * 评论数据控制器层
     */
    public BookDetailCommentPresenter shelfPresenter;
    /**
     * 图书详情返回数据
     */
    public BookDetailBean bookDetail;
    /**
     * 相关书籍数据
     */
    public ArrayList<BookDetailBean> krVolumes;
    /**
     * 章节适配器
     */
    public BookDetailChapterAdapter chapterAdapter;

    /**
     * 顶部
     */
    public BookDetailTopContainer topContainer;
    /**
     * 标题栏
     */
    public BookDetailTitleView titleView;
    /**
     * 加载进度条
     */
    public View loadingView;
    /**
     * 封面容器
     */
    public View coverContainer;
    /**
     * 封面
     */
    public ShadowBookCoverImageView coverView;
    /**
     * 书籍名
     */
    public TextView nameText;
    /**
     * 作者
     */
    public TextView authorText;
    /**
     * 字数统计
     */
    public TextView wordCountText;
    /**
     * 文章状态
     */
    public TextView updateStatusText;
    /**
     * 底部按钮容器
     */
    public TagChildLinearLayout tagContainer;
    /**
     * 返回
     */
    public View backView;
    /**
     * 分享
     */
    public View searchView;
    /**
     * Hidden in bindViews; a click sends an empty application message.
     */
    public View toShelfView;
    /**
     * 18禁标识
     */
    public View porn18View;
    /**
     * 19禁标识
     */
    public View porn19View;
    /**
     * 价格
     */
    public DiscountPriceTextView priceView;
    /**
     * 底部价格
     */
    public DiscountPriceTextView bottomPriceView;
    /**
     * 作者行
     */
    public LinearLayout authorLine;
    /**
     * 底部作者行
     */
    public LinearLayout authorLineBottom;
    /**
     * 倒计时
     */
    public TextView timeText;
    /**
     * 结束时间
     */
    public String freeEndTime;
    /**
     * 星级评分
     */
    public RatingBar ratingBar;
    /**
     * 评分
     */
    public TextView scoreText;
    /**
     * 下载按钮
     */
    public DownloadStatusButton downloadButton;
    /**
     * 添加书架按钮
     */
    public TextView addShelfButton;
    /**
     * 全文购买按钮
     */
    public TextView buyButton;
    /**
     * header 根目录
     */
    public LinearLayout headerRoot;
    /**
     * 内容tab
     */
    public TabLayout tabLayout;
    /**
     * 头部布局监听器
     */
    public GlobalLayoutListener layoutListener;
    /**
     * 底部分割线
     */
    public BottomLineLinearLayout bottomLine;
    /**
     * 内容ViewPager，与tabLayout绑定
     */
    public ZYViewPager contentViewPager;
    /**
     * 内容简介
     */
    public BookDetailDescAdapter descAdapter;
    /**
     * 目录页是否已自动加载过
     */
    public boolean chapterTabScrolled = false;
    /**
     * 19禁封面遮罩ViewStub
     */
    public ViewStub krCoverStub;
    /**
     * 19禁封面遮罩view
     */
    public View krCoverView;
    /**
     * 19禁提示框
     */
    public ButtonDialog forbidDialog;
    /**
     * 信息加载失败点击重试文字提示
     */
    public TextView netErrorText;
    /**
     * 信息加载失败点击重试文字展示
     */
    public View netErrorContainer;

    /**
     * 230dp minus the status-bar header height on KitKat and above; e.g. at density 3 with a 60px
     * header, 690 - 60 = 630px.
     */
    public float scrollThreshold;

    /**
     * Lazily built local path of the book file. Once set it is reused, even if bookDetail changes
     * later.
     */
    public String bookFilePath;

    /**
     * 缓存Root view
     */
    public View cachedRootView;
    /**
     * 当前选中章节索引
     */
    public int chapterIndex;

    /**
     * True after the read button starts reading, false after the buy button. Message 224 passes it
     * to updateDownloadingState, where it decides whether an existing file still shows the
     * downloading state.
     */
    public boolean isPaying;

    public boolean isPageReady = false;
    /**
     * Set once onBookChanged has built a non-Korean description list. After that, onBooksLoaded
     * inserts related books directly instead of leaving them in krVolumes.
     */
    public boolean isBatchLoaded;
    /**
     * Set when the user confirms the forbidden-content dialog. onResume then hides the cover mask
     * and reloads details, and onBookChanged clears the flag again.
     */
    public boolean krConfirmed = false;

    // 漫画大图预览分页器
    public AnimViewPager cartoonPager;
    /**
     * Dots under the cartoon preview; they follow the pager's scroll progress and are hidden when
     * closing starts.
     */
    public PagerDot pagerDot;
    /**
     * Full-screen preview overlay added to the window's decor view; the close listener removes it.
     */
    public View cartoonView;

    /**
     * Refreshes the countdown label and re-posts itself every 1000 ms for as long as timeText is
     * non-null and freeEndTime is non-empty. onBookChanged first posts it when a free or
     * promotional window is active.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {

            if (timeText != null && !TextUtils.isEmpty(freeEndTime)) {
                timeText.setText(String.format(APP.getString(R.string.book_end_time), formatCountdown(freeEndTime, APP.getResources())));
                handler.postDelayed(countdownTask, 1000);
            }
        }

    };

    /**
     * Static accessors used by the cover-loading and cartoon-close helper classes to reach this
     * fragment's state.
     */
    public static BookDetailBean getBookDetail(BookDetailFragment fragment) {
        return fragment.bookDetail;
    }

    public static Bitmap getCoverBitmap(BookDetailFragment fragment) {
        return fragment.coverBitmap;
    }

    public static ShadowBookCoverImageView getCoverView(BookDetailFragment fragment) {
        return fragment.coverView;
    }

    public static View getCartoonView(BookDetailFragment fragment) {
        return fragment.cartoonView;
    }

    /**
     * Stores the bitmap and returns that same bitmap.
     */
    public static Bitmap setCoverBitmap(BookDetailFragment fragment, Bitmap bitmap) {
        fragment.coverBitmap = bitmap;
        return bitmap;
    }

    public static void blurCoverStatic(BookDetailFragment fragment, String key) {
        fragment.blurCoverBackground(key);
    }

    public static BookDetailFragment newInstance() {
        return new BookDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are also read again in onCreateView when a new view is built.
        arguments = getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built earlier is reused without reloading anything. It is detached from its old
        // parent first, since a View can have only one parent and adding it again would throw.
        if (cachedRootView != null) {
            if (cachedRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) cachedRootView.getParent()).removeView(cachedRootView);
            }
            return cachedRootView;
        }

        arguments = getArguments();
        // Without arguments there is no book id, so the page closes itself and returns no view.
        if (arguments == null) {
            closeDetail();
            return null;
        }
        bookId = arguments.getString(BOOK_ID_KEY);
        // Logs the page-open analytics events keyed by book id.
        BEvent.gaEvent("NativeStoreActivity", "bookdetail_open",
                "bookdetail_open" + '_' + bookId, null);

        BEvent.umEvent("page_show", app.analytics5.UmengEvents.toEventMap("page_name", "store_bookdetails_page", "book_id", bookId));

        coverFromLeft = arguments.getInt(COVER_FROM_LEFT_KEY);
        coverFromTop = arguments.getInt(COVER_FROM_TOP_KEY);
        coverPath = arguments.getString(COVER_PATH_KEY);
        krForbid = arguments.getBoolean(KR_FORBID_KEY);
        presenter = new BookDetailPresenter(this, bookId);
        if (!TextUtils.isEmpty(coverPath)) {
            // Looks up a cover the previous screen may already have cached so it can show at once.
            // A forbidden book swaps it for a blurred version, but only when the cached bitmap
            // exists and is not recycled.
            coverKey = FileDownloadConfig.getDownloadFullIconPathHashCode(coverPath);
            coverBitmap = VolleyLoader.getInstance().getCachedBitmap(coverKey);
            if (krForbid && coverBitmap != null && !coverBitmap.isRecycled()) {
                coverBitmap = ImageBlurHelper.blurImage(coverKey);
            }
        }
        // The previous-page info becomes the presenter's track string; onClick compares it with
        // the book id to decide whether the read button just closes this page.
        presenter.setTrack(arguments.getString("PrePageInfo"));
        shelfPresenter = new BookDetailCommentPresenter(this, bookId);
        // Order matters here. coverBitmap must be known before bindViews, which hides the cover
        // container when a fly-in will play. The presenters must exist before bindViews passes
        // them to the description adapter.
        cachedRootView = inflater.inflate(R.layout.book_store_detail, container, false);
        bindViews(cachedRootView);

        // Starts the detail load and the hot-comment load, with two reply previews per comment.
        // bindHeader then fills name, author and cover from the arguments while the requests run.
        presenter.loadDetail();
        shelfPresenter.setReplyPreviewCount(2);
        shelfPresenter.loadHotComments(false);
        bindHeader();

        return wrapRootView(cachedRootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches both presenters so late results no longer reach this fragment. Removes the same
        // layout listener instance that registerLayoutListener added.
        if (presenter != null) {
            presenter.detach();
        }
        if (shelfPresenter != null) {
            shelfPresenter.detach();
        }
        if (nameText != null) {
            nameText.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        presenter = null;
        shelfPresenter = null;
        // Zeroing the stored cover coordinates keeps a fragment rebuilt from these arguments from
        // replaying the fly-in.
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putInt(COVER_FROM_LEFT_KEY, 0);
            arguments.putInt(COVER_FROM_TOP_KEY, 0);
        }
        coverFromLeft = coverFromTop = 0;
        APP.currentBookId = "";
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());

    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
        // krConfirmed is set when the dialog's confirm button opened the certification page. On
        // return the mask is hidden and details are reloaded; if the book is still forbidden, that
        // reload shows the dialog again.
        if (krConfirmed) {
            if (krCoverView != null) {
                krCoverView.setVisibility(View.GONE);
            }
            presenter.loadDetail();
        }
        // Re-checked on each resume because the book may have been shelved elsewhere. bookDetail
        // may still be null here, which refreshAddShelfState tolerates.
        refreshAddShelfState();
        if (isCurrentPage()) {
            BEvent.gaSendScreen("BookDetailFragment");
        }
        if (bookDetail != null) {
            APP.setAppLanguage(bookDetail.lang);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            data.getBooleanExtra("isRefreshOrderPage", false);
        }
    }

    @Override
    public void onClick(View v) {
        // 返回
        if (v == backView) {
            closeDetail();
        } else if (v == searchView) {
            // 分享
            ShareStatusBook shareBook = new ShareStatusBook();
            // Share button. It becomes visible only at the end of onBookChanged, so bookDetail is
            // set by then. mId must parse as an integer or parseInt throws. Types 1 and 2 map to
            // item type 5, all other types to 9.
            shareBook.mIsContainInvite = true;
            BookItem bookItem = new BookItem();
            bookItem.mBookID = Integer.parseInt(bookDetail.mId);
            bookItem.mAuthor = bookDetail.mAuthor;
            bookItem.mName = bookDetail.mName;
            if (bookDetail.mType == 2 || bookDetail.mType == 1) {
                bookItem.mType = 5;
            } else {
                bookItem.mType = 9;
            }
            if (bookDetail.mType == 2) {
                bookItem.mDownTotalSize = 4369L;
            }
            shareBook.onShareBook(bookItem, getActivity(), ShareUtil.getPosReadingMenu());
            BEvent.umEvent("book_detail_operation", app.analytics5.UmengEvents.toEventMap("operation", "click_share", "book_id", getBookId()));

        } else if (v == toShelfView) {
            // Sends the empty application message 1000002; this view is hidden in bindViews.
            APP.sendEmptyMessage(1000002);
        } else if (v == downloadButton) {
            // If the book id equals the presenter's track string, the read button just closes the
            // page. Otherwise, a true result from canTryRead ends the click; if not, reading
            // starts with isPaying set.
            if (presenter != null) {
                if (bookId.equalsIgnoreCase(presenter.getTrack())) {
                    closeDetail();
                    return;
                }
                if (canTryRead()) {
                    return;
                }
                isPaying = true;
                presenter.readNow();
            }
            // Analytics run even without a presenter. "Read" versus "free read" depends on whether
            // the local file exists; "all download" versus "batch buy" depends on fee unit 10.
            if (FILE.isExist(getBookFilePath())) {
                BEvent.umEvent("book_detail_operation", app.analytics5.UmengEvents.toEventMap("operation", "click_read", "book_id", getBookId()));
            } else {
                BEvent.umEvent("book_detail_operation", app.analytics5.UmengEvents.toEventMap("operation", "click_free_read", "book_id", getBookId()));
            }
            if (null != bookDetail) {
                if (bookDetail.mFeeUnit == 10) {
                    BEvent.umEvent("book_detail_operation", app.analytics5.UmengEvents.toEventMap("operation", "click_all_download", "book_id", getBookId()));
                } else {
                    BEvent.umEvent("book_detail_operation", app.analytics5.UmengEvents.toEventMap("operation", "click_batch_buy", "book_id", getBookId()));
                }
            }
        } else if (v == addShelfButton) {
            if (presenter != null) {
                // addToShelf returns true only when the id is not yet in the database, removing
                // any download task for the file; the presenter then adds the book. A book already
                // shelved opens HomeActivity with the openShelf extra instead.
                if (addToShelf()) {
                    presenter.addToBookshelf();
                } else {
                    Activity activity = APP.getCurrActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        intent.putExtra("openShelf", true);
                        startActivitySafely(activity, intent);
                    }
                }
            }
        } else if (v == buyButton) {
            if (presenter != null) {
                // The buy button clears isPaying before buyOrDownload, so a later message 224
                // skips the downloading display when the file already exists.
                isPaying = false;
                presenter.buyOrDownload();
            }
        }
    }

    /**
     * Returns true only when details are loaded, a download task exists for the book file with a
     * status other than 4, and the presenter reports the book as purchased. The read button then
     * does nothing more.
     */
    private boolean canTryRead() {
        if (bookDetail == null) {
            return false;
        }
        String filePath = getBookFilePath();
        TaskInfo taskInfo = BookDownloadManager.getInstance().findTaskInfo(filePath);
        if (taskInfo != null && taskInfo.status != 4) {
            return presenter.isPurchased();
        }
        return false;
    }

    /**
     * A parse failure and a null bookDetail are both caught and leave id at 0, so no database
     * query runs. The button text is only switched to the added state here, never back.
     */
    private void refreshAddShelfState() {
        int bookId = 0;
        try {
            bookId = Integer.parseInt(bookDetail.mId);
        } catch (Exception ignored) {
        }
        if (bookId > 0) {
            boolean isExist = DBAdapter.getInstance().queryBookIDIsExist(bookId);
            if (isExist) {
                addShelfButton.setText(R.string.book_detail_have_added_bookshelf);
            }
        }
    }

    /**
     * Shows the forbidden-content dialog only when the loaded detail is marked forbidden and no
     * dialog is already showing. The dialog cannot be cancelled by touching outside it. Back on
     * the current page, or the cancel button, dismisses it and closes the page.
     */
    private void showForbidDialog() {
        boolean isForbid = bookDetail.mIsKrForbid;
        if (isForbid) {
            boolean isShowing = forbidDialog != null && forbidDialog.isShowing();
            if (isShowing) {
                return;
            }
            forbidDialog = new ButtonDialog(getContext());
            forbidDialog.setCancelable(false);
            forbidDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && isCurrentPage()) {
                        if (forbidDialog.isShowing()) {
                            forbidDialog.dismiss();
                            closeDetail();
                            return true;
                        }
                    }
                    return false;
                }
            });
            forbidDialog.setCanceledOnTouchOutside(false);
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.nineteen_forbid_tip_layout, null);
            View cancelButton = dialogView.findViewById(R.id.cancel_btn);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forbidDialog.dismiss();
                    closeDetail();
                }
            });
            View confirmButton = dialogView.findViewById(R.id.confirm_btn);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks krConfirmed so onResume reloads details when the user returns from the
                    // certification page opened here.
                    krConfirmed = true;
                    String url = URL.applyEnvAndParams(URL.USER_CERTIFICATION_WAIT_URL);
                    Online.openWebPage(url, -1, null, false);
                    forbidDialog.dismiss();
                }
            });
            // Width is clamped to the screen width minus 50dp; e.g. a 1000px dimension on a 1080px
            // screen at density 3 becomes 1080 - 150 = 930px.
            Resources resources = getContext().getResources();
            int dialogWidth = resources.getDimensionPixelOffset(R.dimen.nineteen_forbid_dialog_width);
            int displayWidth = DeviceInfor.DisplayWidth();
            int dialogMaxWidth = displayWidth - Util.dipToPixel(APP.getAppContext(), 50);
            if (dialogWidth > dialogMaxWidth) {
                dialogWidth = dialogMaxWidth;
            }
            forbidDialog.setWidth(dialogWidth);
            forbidDialog.setContentView(dialogView);
            forbidDialog.show();
        }
    }

    /**
     * Returns early when the double-click filter fires. If the opening fly cover exists and is
     * already detached, it is added back full screen and played in reverse over the hidden cover;
     * the fragment is then popped with the matching transition. Otherwise the fragment is just
     * popped.
     */
    private void closeDetail() {
        if (Util.doubleClickFilter(0L)) return;
        if (flyContainer != null && flyCover != null && flyCover.getParent() == null) {
            coverContainer.setVisibility(View.INVISIBLE);
            flyContainer.addView(flyCover, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
            flyCover.playReverseAnimation(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted instead of done in the callback. It re-checks that the
                    // cover is still attached, since the fields may have changed by then.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (flyContainer == null || flyCover == null || flyCover.getParent() == null) {
                                return;
                            }
                            flyContainer.removeView(flyCover);
                        }
                    });

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            BookStoreFragmentManager.getInstance().setTransitionAnim(R.anim.book_detail_old_in,
                    R.anim.book_detail_new_out);
            BookStoreFragmentManager.getInstance().popFragment();
        } else {
            BookStoreFragmentManager.getInstance().popFragment();
        }
    }

    /**
     * Name and author come from the arguments, so the header shows them before the detail request
     * returns. Empty values leave the views unchanged.
     */
    private void bindHeader() {
        String name = arguments.getString(BOOK_NAME_KEY);
        String author = arguments.getString(AUTHOR_KEY);
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
            titleView.setText(name);
        }
        if (!TextUtils.isEmpty(author)) {
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(APP.getString(R.string.book_author_info), author));
        }

        // 图书封面
        if (!BitmapUtils.isBitmapInvalid(coverBitmap)) {
            // A usable cached cover is shown without animation and the blurred header is built
            // from it. A zero start position skips the fly-in. Otherwise an overlay cover is added
            // over the activity content and flown from its old screen position, with decorViewTop
            // subtracted from the top.
            coverView.setBitmapNoAnim(coverBitmap);
            blurCoverBackground(coverKey);
            if (!(coverFromLeft == 0 && coverFromTop == 0)) {
                flyContainer = (ViewGroup) getActivity().findViewById(android.R.id.content);
                flyCover = new BookDetailFlyCoverView(getContext());
                float width = arguments.getFloat(COVER_FROM_WIDTH_KEY, 0);
                flyCover.startFlyAnimation(coverBitmap, coverFromLeft, coverFromTop - BookStoreMainActivity.decorViewTop,
                        width, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // When the animation ends, the real cover is revealed first; the
                                // overlay is removed in a second post, so the removal runs after
                                // the reveal.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        coverContainer.setVisibility(View.VISIBLE);
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                flyContainer.removeView(flyCover);
                                            }
                                        });

                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                flyContainer.addView(flyCover, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
                // Cleared so the fly-in does not play again; closeDetail later reuses flyCover for
                // the reverse animation.
                coverFromLeft = coverFromTop = 0;
            }
        } else {
            // Without a usable cached cover the path is dropped, and the cover arrives only
            // through loadCover.
            coverPath = null;
        }
    }

    /**
     * Appends by copying into an array one element longer; e.g. two comments become three, with
     * the new one at index 2. A null array becomes a one-element array.
     */
    public void addComment(CommentBean commentBean) {
        if (bookDetail.mComments == null) {
            bookDetail.mComments = new CommentBean[]{commentBean};
        } else {
            CommentBean[] comments = new CommentBean[bookDetail.mComments.length + 1];
            System.arraycopy(bookDetail.mComments, 0, comments, 0, bookDetail.mComments.length);
            comments[bookDetail.mComments.length] = commentBean;
            bookDetail.mComments = comments;
        }
    }

    @Override
    public void onCommentPosted(String commentCount, int type) {
        // Comment results are forwarded to the CommentListController created in bindViews; these
        // null checks cover callbacks that arrive before it exists.
        if (commentPresenter != null) {
            commentPresenter.onCommentPosted(commentCount, type);
        }
    }

    @Override
    public void onReplyPosted(String commentCount, int commentId) {
        if (commentPresenter != null) {
            commentPresenter.onReplyPosted(commentCount, commentId);
        }
    }

    @Override
    public void onDetailShown() {
        // Returns early once the fragment is unavailable. Otherwise it clears the presenter's
        // detail and switches to the loading look: error hidden, tabs invisible, bottom buttons
        // gone, progress shown.
        if (isUnavailable()) {
            return;
        }
        if (presenter != null) {
            presenter.clearDetail();
        }
        netErrorContainer.setVisibility(View.GONE);
        bottomLine.setLineEnable(false);
        tabLayout.setVisibility(View.INVISIBLE);
        tagContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetailRetry() {
        if (isUnavailable()) {
            return;
        }
        // Opens the send-comment window only when ActivityBadgeFlags.requireLogin returns true for
        // the activity.
        if (shelfPresenter != null && ActivityBadgeFlags.requireLogin(getActivity())) {
            shelfPresenter.openSendCommentWindow();
        }
    }

    @Override
    public void onCommentCountLoaded(int count) {
        if (commentPresenter != null) {
            commentPresenter.onCommentCountLoaded(count);
        }
    }

    @Override
    public void onCommentTypesLoaded(boolean refresh, boolean hasMore, List<CommentTypeBean> commentList) {
        if (commentPresenter != null) {
            commentPresenter.onCommentTypesLoaded(refresh, hasMore, commentList);
        }
    }

    @Override
    public void onCommentLoaded(CommentBean commentBean) {
        if (commentPresenter != null) {
            commentPresenter.onCommentLoaded(commentBean);
        }
    }

    @Override
    public void onCommentError() {
        if (commentPresenter != null) {
            commentPresenter.onCommentError();
        }
    }

    @Override
    public void onCommentDeleted(int commentId) {
        if (commentPresenter != null) {
            commentPresenter.onCommentDeleted(commentId);
        }
    }

    @Override
    public void onMoreRepliesLoaded(int commentId, CommentMoreReplyBean moreReplyData,
                                    List<CommentTypeBean> replyList) {
        if (commentPresenter != null) {
            commentPresenter.onMoreRepliesLoaded(commentId, moreReplyData, replyList);
        }
    }

    @Override
    public void onReplyLoaded(CommentReplyBean replyBean, int commentId) {
        if (commentPresenter != null) {
            commentPresenter.onReplyLoaded(replyBean, commentId);
        }
    }

    private void showBottomPriceLine() {
        // Runs when the book name wraps: the author and price line moves below the name. Word
        // count is hidden if a status text exists. Status is hidden for free or promotional books,
        // which show the countdown label while their window is active.
        authorLine.setVisibility(View.GONE);
        authorLineBottom.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(updateStatusText.getText())) {
            wordCountText.setVisibility(View.GONE);
        }
        if (bookDetail.mIsFree || bookDetail.mPromoType != 0) {
            updateStatusText.setVisibility(View.GONE);
        }
    }

    private void updateDownloadButton() {
        // Reflects an existing download task for the book file. No task, or status 4, leaves the
        // button unchanged, and so does status 2 at 0 percent. Status 2 shows the pause text with
        // its percent; any other status shows the downloading text.
        if (bookDetail == null) {
            return;
        }
        String filePath = getBookFilePath();
        TaskInfo taskInfo = BookDownloadManager.getInstance().findTaskInfo(filePath);
        if (taskInfo != null && taskInfo.status != 4) {
            if (!(taskInfo.status == 2 && taskInfo.percent == 0)) {
                if (taskInfo.status == 2) {
                    downloadButton.setText(R.string.book_detail_download_pause);
                    downloadButton.setDownloadProgress((float) taskInfo.percent);
                } else {
                    showDownloading((float) taskInfo.percent);
                }
            }
        }
    }

    /**
     * Resets to zero progress and the default status text and shows the buy button; handleMessage
     * runs it for message 120 on this book's path.
     */
    private void resetDownloadButton() {
        downloadButton.setDownloadProgress(0);
        downloadButton.setStatusText(R.string.book_detail_top_str2);
        buyButton.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses one listener instance so onDestroy can remove exactly what was added.
     */
    private void registerLayoutListener() {
        if (layoutListener == null) {
            layoutListener = new GlobalLayoutListener();
        }
        nameText.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Type 1 shows file size; type 0 shows word count in thousands plus update status; type 2
     * shows status only; other types show neither. Example: 125000 words gives the word-count
     * prefix, then 125, then the unit text.
     */
    private void bindWordCountAndStatus() {
        String wordCount = "";
        String updateStatus = "";
        int type = bookDetail.mType;
        switch (type) {
            case 1:
                if (bookDetail.mFileSize > 0) {
                    wordCount = APP.getString(R.string.book_file_size) + Util.fileSize2Str(bookDetail.mFileSize);
                }
                break;
            case 0:
                if (bookDetail.mWordCount > 0) {
                    wordCount = APP.getString(R.string.book_word_num) + bookDetail.mWordCount / 1000 + APP.getString(R.string.book_detail_word_count_depict);
                }
                // A completed book shows the completed text. Otherwise the last chapter time
                // becomes relative text via formatRelativeTime.
                if (bookDetail.mIsComplete) {
                    updateStatus = APP.getString(R.string.book_status_completed);
                } else {
                    if (!TextUtils.isEmpty(bookDetail.mLastChapterTime)) {
                        updateStatus = formatRelativeTime(bookDetail.mLastChapterTime, APP.getResources());
                    }
                }
                break;
            case 2:
                if (bookDetail.mIsComplete) {
                    updateStatus = APP.getString(R.string.book_status_completed);
                } else {
                    if (!TextUtils.isEmpty(bookDetail.mLastChapterTime)) {
                        updateStatus = formatRelativeTime(bookDetail.mLastChapterTime, APP.getResources());
                    }
                }
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(wordCount)) {
            wordCountText.setVisibility(View.VISIBLE);
            wordCountText.setText(wordCount);
        } else {
            wordCountText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(updateStatus)) {
            // Only relative times are wrapped in the status format; the completed text is shown as
            // is. An empty status hides the view.
            if (bookDetail.mIsComplete) {
                updateStatusText.setText(updateStatus);
            } else {
                updateStatusText.setText(String.format(APP.getString(R.string.book_status_info), updateStatus));
            }
        } else {
            updateStatusText.setVisibility(View.GONE);
        }
    }

    private void bindPrices() {
        // Both price views receive true for the vouchers flag when mIsVouchers is 0.
        priceView.setIsVouchers(bookDetail.mIsVouchers == 0);
        bottomPriceView.setOnBottom(true);
        bottomPriceView.setIsVouchers(bookDetail.mIsVouchers == 0);
        // 价格单位：10：书币，20：iCoins
        String priceUnitText = " " + APP.getString(R.string.icoins);
        // Fee unit 20 adds a per-unit suffix: per cartoon chapter for type 2, otherwise chosen by
        // mChapterPriceUnit 0 or 1. Any other chapter unit, and fee unit 10, keep the plain coin
        // text.
        switch (bookDetail.mFeeUnit) {
            case 10:
                priceUnitText = " " + APP.getString(R.string.icoins);
                break;
            case 20:
                if (bookDetail.mType == 2) {
                    priceUnitText = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.chapter_cartoon);
                } else {
                    if (bookDetail.mChapterPriceUnit == 0) {
                        priceUnitText = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.book_detail_word_count_depict);
                    } else if (bookDetail.mChapterPriceUnit == 1) {
                        priceUnitText = " " + APP.getString(R.string.icoins) + "/" + APP.getString(R.string.chapter_txt);
                    }
                }
                break;
        }
        // A zero price shows the free text. A discount pair appears only for free or promotional
        // books whose unit price is below the base price; e.g. base 50 and unit 30 give ("30
        // unit", "50 unit"). Otherwise only the unit price is shown.
        String originalPrice = bookDetail.mBasePrice == 0 ? APP.getString(R.string.free) : bookDetail.mBasePrice + priceUnitText;
        String discountPrice = bookDetail.mPricePerUnit == 0 ? APP.getString(R.string.free) : bookDetail.mPricePerUnit + priceUnitText;
        if ((bookDetail.mIsFree || bookDetail.mPromoType != 0) && bookDetail.mPricePerUnit < bookDetail.mBasePrice) {
            priceView.setPrices(discountPrice, originalPrice);
            bottomPriceView.setPrices(discountPrice, originalPrice);
        } else {
            if (bookDetail.mPricePerUnit == 0) {
                discountPrice = APP.getString(R.string.free);
            }
            priceView.setPrices("", discountPrice);
            bottomPriceView.setPrices("", discountPrice);
        }
        authorLine.setVisibility(View.VISIBLE);

    }

    /**
     * Runs on each layout of the name view. Once details exist and the name takes more than one
     * line, it unregisters itself and moves the price line down. It waits while bookDetail is
     * null, because showBottomPriceLine reads it.
     */
    public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {


        @Override
        public void onGlobalLayout() {
            if (bookDetail == null) {
                return;
            }
            if (nameText != null && nameText.getLineCount() > 1) {
                nameText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                showBottomPriceLine();
            }
        }
    }

    private void bindViews(View view) {
        if (view == null) {
            return;
        }
        // Looks up the views, builds both content pages and wires scrolling. The presenters must
        // already exist, since the description adapter takes them.
        headerRoot = (LinearLayout) view.findViewById(R.id.book_detail_header_root_layout);
        titleView = (BookDetailTitleView) view.findViewById(R.id.book_detail_title_container);
        tagContainer = (TagChildLinearLayout) view.findViewById(R.id.bottom_btn_container);
        loadingView = view.findViewById(R.id.loading_progress_fl);
        tabLayout = view.findViewById(R.id.book_detail_content_tab_layout);
        bottomLine = view.findViewById(R.id.book_detail_tab_container);

        float threshold = Util.dipToPixel(APP.getAppContext(), 230);
        // On KitKat and above this subtracts the same status-bar header height that is added to
        // the padding below.
        scrollThreshold = threshold - (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? IMenu.MENU_HEAD_HEI : 0);

        contentViewPager = (ZYViewPager) view.findViewById(R.id.book_detail_content_viewpager);
        BookDetailContentAdapter contentAdapter = new BookDetailContentAdapter();
        RecyclerView descView = new RecyclerView(getContext());
        descView.setLayoutManager(new LinearLayoutManager(getContext()));
        descAdapter = new BookDetailDescAdapter(this, shelfPresenter, presenter);
        commentPresenter = new CommentListController(descAdapter, this);
        // Item type 0 is added here, before onBookChanged appends any of the other description
        // items.
        BookDescTypeBean headerType = new BookDescTypeBean();
        headerType.type = 0;
        descAdapter.addItem(headerType);
        descView.setAdapter(descAdapter);
        contentAdapter.addPage(descView);

        RecyclerView chapterView = new RecyclerView(getContext());
        chapterView.setLayoutManager(new LinearLayoutManager(getContext()));
        chapterAdapter = new BookDetailChapterAdapter(getActivity());
        // Sizes the chapter adapter measures from: the header is the tab height plus the title
        // height minus the title's bottom padding, and the placeholder is the header root's full
        // height.
        chapterAdapter.setSizeProvider(new BookDetailChapterAdapter.SizeProvider() {
            @Override
            public int getHeaderHeight() {
                return tabLayout.getMeasuredHeight() + titleView.getMeasuredHeight() - titleView.getPaddingBottom();
            }

            @Override
            public int getPlaceholderHeight() {
                return headerRoot.getMeasuredHeight();
            }
        });
        chapterAdapter.setListener(new BookDetailChapterAdapter.OnChapterListener() {
            @Override
            public void onRetry() {
                // Retry reloads the group stored in chapterIndex.
                presenter.loadChapters(chapterIndex);
            }

            @Override
            public void onChapterGroupClick(int groupSize, int totalGroupCount, int currGroupIndex) {
                BEvent.umEvent("book_detail_operation", app.analytics5.UmengEvents.toEventMap("operation", "click_chapter_division", "book_id", bookDetail.mId));

                BookDetailChapterSelectManager.ChapterSelectListener chapterSelectListener = new BookDetailChapterSelectManager.ChapterSelectListener() {

                    @Override
                    public void onChapterSelected(int groupIndex) {
                        presenter.loadChapters(groupIndex);
                    }
                };
                BookDetailChapterSelectManager.create(getActivity(), chapterSelectListener, bookDetail.mType, groupSize, totalGroupCount, currGroupIndex);
            }

            @Override
            public void onChapterClick(View view) {
                // The clicked view carries its ChapterBean as its tag.
                ChapterBean chapter = (ChapterBean) view.getTag();
                BookDetailFragment.this.onChapterClick(chapter);
            }
        });
        chapterView.setAdapter(chapterAdapter);
        contentAdapter.addPage(chapterView);
        contentViewPager.setAdapter(contentAdapter);
        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The first time the pager settles on page 1, group 1 is loaded;
                // chapterTabScrolled then stops later swipes from loading again.
                if (state == ViewPager.SCROLL_STATE_IDLE && contentViewPager.getCurrentItem() == 1
                        && !chapterTabScrolled) {
                    presenter.loadChapters(1);
                    // 首次切到目录页时自动加载一次
                    chapterTabScrolled = true;
                }
            }
        });
        // Created with the pager, the header root, both lists and the tab layout; the host reports
        // the collapsible height and receives scroll offsets.
        ScrollSyncController.create(contentViewPager, headerRoot, new RecyclerView[]{descView, chapterView}, tabLayout).bind(new ScrollSyncController.ScrollHost() {
            @Override
            public int getHeaderHeight() {
                // Collapsible height is the top container minus the title bar, plus the title's
                // bottom padding.
                return topContainer.getMeasuredHeight() - titleView.getMeasuredHeight() + titleView.getPaddingBottom();
            }

            @Override
            public void onScrollChanged(int position, int currentOffset) {
                // Title opacity follows the scroll, clamped to 0..1; e.g. offset 100 against a
                // 400px header gives 0.25, and 500 gives 1.
                float alpha = (float) currentOffset / getHeaderHeight();
                if (alpha > 1) {
                    alpha = 1;
                }
                if (alpha < 0) {
                    alpha = 0;
                }
                titleView.setAlpha(alpha);
            }
        });


        TabLayoutUtils.bindViewPager(tabLayout, contentViewPager);
        TabLayoutUtils.applyLightColors(tabLayout);

        krCoverStub = view.findViewById(R.id.nineteen_forbid_cover_view_stub);
        backView = view.findViewById(R.id.back_view);
        searchView = view.findViewById(R.id.search_view);
        // Share and to-shelf start hidden; onBookChanged shows the share button once details are
        // loaded.
        searchView.setVisibility(View.GONE);
        toShelfView = view.findViewById(R.id.to_shelf_view);
        toShelfView.setVisibility(View.GONE);
        topContainer = view.findViewById(R.id.book_detail_top_rl);
        coverView = view.findViewById(R.id.book_detail_cover);
        coverContainer = view.findViewById(R.id.book_detail_cover_container);
        nameText = view.findViewById(R.id.book_name_tv);
        authorText = view.findViewById(R.id.book_author_tv);
        wordCountText = view.findViewById(R.id.book_txt_count_tv);
        updateStatusText = view.findViewById(R.id.book_update_status);
        priceView = view.findViewById(R.id.book_price_tv);
        bottomPriceView = view.findViewById(R.id.book_price_tv_bottom);
        authorLine = view.findViewById(R.id.ll_author_line);
        authorLineBottom = view.findViewById(R.id.ll_author_line_bottom);
        timeText = view.findViewById(R.id.book_time_tv);
        ratingBar = view.findViewById(R.id.book_ratingbar);
        scoreText = view.findViewById(R.id.tv_book_score);
        downloadButton = view.findViewById(R.id.book_detail_read_now);
        // The read button starts at full progress.
        downloadButton.setDownloadProgress(100);
        addShelfButton = view.findViewById(R.id.book_detail_add_bookshelf);
        buyButton = view.findViewById(R.id.book_detail_buy);
        netErrorContainer = view.findViewById(R.id.net_error_container);
        netErrorText = view.findViewById(R.id.net_error_tv);
        porn18View = view.findViewById(R.id.book_detail_cover_18);
        porn19View = view.findViewById(R.id.book_detail_cover_19);

        registerLayoutListener();

        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        toShelfView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        addShelfButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        loadingView.setOnClickListener(this);
        // When a fly-in will play (a valid cover and a nonzero start position), the real cover
        // starts invisible; bindHeader reveals it when the animation ends.
        if (!(BitmapUtils.isBitmapInvalid(coverBitmap) || coverFromLeft == 0 && coverFromTop == 0)) {
            coverContainer.setVisibility(View.INVISIBLE);
        }

        // 4.4以上为状态栏补上paddingTop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Applied once per built view; reusing cachedRootView skips bindViews, so the extra
            // padding is never added twice.
            int targetTopPaddingTop = topContainer.getPaddingTop() + IMenu.MENU_HEAD_HEI;
            topContainer.setPadding(topContainer.getPaddingLeft(), targetTopPaddingTop, topContainer.getPaddingRight(), topContainer.getPaddingBottom());

            int titleTopPaddingTop = titleView.getPaddingTop() + IMenu.MENU_HEAD_HEI;
            titleView.setPadding(titleView.getPaddingLeft(), titleTopPaddingTop, titleView.getPaddingRight(), titleView.getPaddingBottom());

            ViewGroup.LayoutParams lp = titleView.getLayoutParams();
            lp.height = lp.height + IMenu.MENU_HEAD_HEI;
            titleView.setLayoutParams(lp);
        }

    }

    /**
     * Sets the bottom button labels by fee unit. Unit 10 shows full download, with "read now" for
     * a type 1 book whose file exists; unit 20 shows batch buy. A zero unit price overrides the
     * buy label with "download now". Other fee units keep the existing labels.
     */
    @Override
    public void onDetailLoaded(BookDetailBean bookDetail) {
        if (bookDetail == null) {
            return;
        }
        tagContainer.setVisibility(View.VISIBLE);
        buyButton.setVisibility(View.VISIBLE);

        switch (bookDetail.mFeeUnit) {
            case 10:
                buyButton.setText(APP.getString(R.string.book_detail_download_full));
                if (bookDetail.mType == 1) {
                    if (FILE.isExist(getBookFilePath())) {
                        downloadButton.setText(APP.getString(R.string.book_detail_read_now));
                    } else {
                        downloadButton.setText(APP.getString(R.string.book_detail_top_str2));
                    }
                } else {
                    downloadButton.setText(APP.getString(R.string.book_detail_top_str2));
                }
                break;
            case 20:
                downloadButton.setText(APP.getString(R.string.book_detail_top_str2));
                buyButton.setText(APP.getString(R.string.book_detail_buy_batch));
                break;
        }
        if (bookDetail.mPricePerUnit == 0) {
            buyButton.setText(APP.getString(R.string.book_detail_download_now));
        }
    }

    @Override
    public void onBookChanged(BookDetailBean bookDetail) {
        // Ignores results once the fragment has no context or activity, or while the activity is
        // finishing.
        if (getContext() == null || getActivity() == null || getActivity().isFinishing() || bookDetail == null) {
            return;
        }

        this.bookDetail = bookDetail;
        // Stores the detail first, since everything below reads this.bookDetail; the app language
        // follows the book's language.
        APP.setAppLanguage(this.bookDetail.lang);

        //--- 介绍页面 ---
        addPreviewSection(this.bookDetail);

        // 书籍信息
        BookDescTypeBean bookDesc = new BookDescTypeBean();
        // Description items are appended in display order: previews, description, tags, comment
        // title and header, hot comments or the empty state, see-more, the related block, then the
        // metadata rows.
        bookDesc.type = 2;
        bookDesc.data = this.bookDetail.mDescription;
        descAdapter.addItem(bookDesc);

        // 标签
        if (this.bookDetail.mTags != null && this.bookDetail.mTags.length > 0) {
            BookDescTypeBean tag = new BookDescTypeBean();
            tag.type = 3;
            tag.data = this.bookDetail.mTags;
            descAdapter.addItem(tag);
        }
        // 目录
        List<String> tabTitle = new ArrayList<>();
        tabTitle.add(APP.getString(R.string.book_detail_tab_desc));
        // The second tab title is a plural built from the chapter count; type 2 uses the cartoon
        // wording.
        if (this.bookDetail.mType == 2) {
            Resources resources = APP.getResources();
            int chapterCount = this.bookDetail.mChapterCount;
            String chapterTitle = resources.getQuantityString(
                    R.plurals.book_detail_tab_cartoon_chapter, chapterCount, chapterCount);
            tabTitle.add(chapterTitle);
        } else {
            Resources resources = APP.getResources();
            int chapterCount = this.bookDetail.mChapterCount;
            String chapterTitle = resources.getQuantityString(R.plurals.book_detail_tab_chapter,
                    chapterCount, chapterCount);
            tabTitle.add(chapterTitle);
        }
        TabLayoutUtils.setTabTitles(tabLayout, tabTitle);

        //--- 评论区域 ---
        BookDescTypeBean commentTitle = new BookDescTypeBean();
        commentTitle.type = 5;
        descAdapter.addItem(commentTitle);
        BookDescTypeBean commentHeader = new BookDescTypeBean();
        commentHeader.type = 6;
        descAdapter.addItem(commentHeader);

        // 有评论显示热评,无评论显示 空样式
        if (commentPresenter.getComments() != null) {
            // Hot comments may arrive before the detail; if they are already loaded they are shown
            // now, otherwise an empty placeholder item is added.
            commentPresenter.showComments(commentPresenter.getComments());
        } else {
            BookDescTypeBean emptyCommentDef = new BookDescTypeBean();
            emptyCommentDef.type = 10;
            descAdapter.addItem(emptyCommentDef);
        }

        BookDescTypeBean commentSeeMore = new BookDescTypeBean();
        commentSeeMore.type = 11;
        descAdapter.addItem(commentSeeMore);
        String language = LanguageManager.detectAppLanguage();
        // A Korean app language gets a type 13 placeholder, which onRecommendLoaded later fills or
        // removes. Other languages add related books only if onBooksLoaded already stored them,
        // then set isBatchLoaded so later results are inserted directly.
        if (language.startsWith("ko-")) {
            BookDescTypeBean krGiriBean = new BookDescTypeBean();
            krGiriBean.type = 13;
            descAdapter.addItem(krGiriBean);
        } else {
            if (krVolumes != null && krVolumes.size() > 0) {
                BookDescTypeBean krVolumesBean = new BookDescTypeBean();
                krVolumesBean.type = 12;
                krVolumesBean.data = krVolumes;
                descAdapter.addItem(krVolumesBean);
            }
            isBatchLoaded = true;
        }

        BookDescTypeBean workBean = new BookDescTypeBean();
        workBean.type = 14;
        descAdapter.addItem(workBean);

        // 字数
        if (this.bookDetail.mType != 2 && this.bookDetail.mWordCount > 0) {
            // Word count row only for non-type-2 books with a positive count, shown in thousands
            // as in the header.
            BookDescTypeBean wordCount = new BookDescTypeBean();
            wordCount.type = 15;
            wordCount.data = APP.getString(R.string.book_detail_word_count) + this.bookDetail.mWordCount / 1000 + APP.getString(R.string.book_detail_word_count_depict);
            descAdapter.addItem(wordCount);
        }

        // isbn
        if (!TextUtils.isEmpty(this.bookDetail.mIsbn)) {
            BookDescTypeBean isbn = new BookDescTypeBean();
            isbn.type = 16;
            isbn.data = APP.getString(R.string.book_detail_isbn) + this.bookDetail.mIsbn;
            descAdapter.addItem(isbn);
        }

        // 出版社
        if (!TextUtils.isEmpty(this.bookDetail.mPublisher)) {
            BookDescTypeBean publisher = new BookDescTypeBean();
            publisher.type = 17;
            publisher.data = APP.getString(R.string.book_detail_publisher) + this.bookDetail.mPublisher;
            descAdapter.addItem(publisher);
        }

        // 上架时间
        if (!TextUtils.isEmpty(this.bookDetail.mPutAwayDate)) {
            BookDescTypeBean packDate = new BookDescTypeBean();
            packDate.type = 18;
            packDate.data = APP.getString(R.string.book_detail_up_time) + this.bookDetail.mPutAwayDate;
            descAdapter.addItem(packDate);
        }

        // 状态
        if (!TextUtils.isEmpty(this.bookDetail.mLastChapterTime)) {
            BookDescTypeBean status = new BookDescTypeBean();
            status.type = 19;
            // The status row shows the last chapter time shortened by Util.dateFull2Short.
            status.data = APP.getString(R.string.book_detail_status) + Util.dateFull2Short(this.bookDetail.mLastChapterTime);
            descAdapter.addItem(status);
        }

        // One full refresh after all items are appended.
        descAdapter.notifyDataSetChanged();

        addShelfButton.setVisibility(View.VISIBLE);
        refreshAddShelfState();
        bottomLine.setLineEnable(true);
        tabLayout.setVisibility(View.VISIBLE);
        netErrorContainer.setVisibility(View.GONE);
        // Then the bottom buttons, any running download, the rating and the age marks are updated.
        onDetailLoaded(this.bookDetail);
        updateDownloadButton();
        if (this.bookDetail.mScore > 0) {
            ratingBar.setVisibility(View.VISIBLE);
            // The rating bar gets half the score; e.g. 8 gives a rating of 4 while the text shows
            // 8.
            ratingBar.setRating(this.bookDetail.mScore / 2);
            scoreText.setText(String.valueOf(this.bookDetail.mScore));
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        // 18 19 禁
        if (bookDetail.mPorn == 0) {
            // mPorn 1 shows the 19 mark and 2 shows the 18 mark; other values leave both marks as
            // they were.
            porn18View.setVisibility(View.GONE);
            porn19View.setVisibility(View.GONE);
        } else if (bookDetail.mPorn == 1) {
            porn18View.setVisibility(View.GONE);
            porn19View.setVisibility(View.VISIBLE);
        } else if (bookDetail.mPorn == 2) {
            porn18View.setVisibility(View.VISIBLE);
            porn19View.setVisibility(View.GONE);
        }

        if (!(this.bookDetail.mAuthors == null || this.bookDetail.mAuthors.length <= 0)) {
            // Authors are joined with the ideographic comma; e.g. two names give "A、B".
            String author = "";
            for (int i = 0; i < bookDetail.mAuthors.length; i++) {
                author += bookDetail.mAuthors[i].mName;
                if (i != bookDetail.mAuthors.length - 1) {
                    author += "、";
                }
            }
            authorText.setVisibility(View.VISIBLE);
            authorText.setText(String.format(APP.getString(R.string.book_author_info), author));
        }

        bindPrices();
        bindWordCountAndStatus();

        if (this.bookDetail.mIsFree) {
            // A countdown starts only when now lies strictly inside the free window; otherwise a
            // promotional window is checked the same way. Both store the end time in freeEndTime,
            // which countdownTask reads.
            long freeStartTime = Util.dateStr2Long(this.bookDetail.mFreeStartTime);
            long freeEndTime = Util.dateStr2Long(this.bookDetail.mFreeEndTime);
            long now = System.currentTimeMillis();
            if (now > freeStartTime && now < freeEndTime) {
                this.freeEndTime = this.bookDetail.mFreeEndTime;
                handler.post(countdownTask);
                timeText.setVisibility(View.VISIBLE);
                wordCountText.setVisibility(View.GONE);
            }
        } else if (this.bookDetail.mPromoType != 0) {
            long promoStartTime = Util.dateStr2Long(this.bookDetail.mPromoStartTime);
            long promoEndTime = Util.dateStr2Long(this.bookDetail.mPromoEndTime);
            long now = System.currentTimeMillis();
            if (now > promoStartTime && now < promoEndTime) {
                this.freeEndTime = this.bookDetail.mPromoEndTime;
                handler.post(countdownTask);
                timeText.setVisibility(View.VISIBLE);
                wordCountText.setVisibility(View.GONE);
            }
        }

        nameText.setText(this.bookDetail.mName);
        // Line count here comes from the previous layout. If the name wraps only after relayout,
        // the global layout listener handles it.
        if (nameText.getLineCount() > 1) {
            showBottomPriceLine();
        }
        titleView.setText(this.bookDetail.mName);
        // Fades the loading view over 250 ms and hides it at the end. The delayed post hides it
        // after 250 ms, whether or not the animation callback runs.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setDuration(250);
        loadingView.startAnimation(animation);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
            }
        }, 250);
        if (this.bookDetail.mCover != null) {
            if (this.bookDetail.mIsKrForbid) {
                // ViewStub.inflate can be called only once, so the inflated mask is kept and
                // reused.
                if (krCoverView == null) {
                    krCoverView = krCoverStub.inflate();
                }
                krCoverView.setVisibility(View.VISIBLE);
            } else {
                if (krCoverView != null) {
                    krCoverView.setVisibility(View.GONE);
                }
            }
            // Loads the network cover even when a cached one is shown; the listener applies it
            // only if the cache keys match.
            loadCover(this.bookDetail.mCover);
        }
        // Corner tag priority: original first, then free (unit price 0), then sale for a
        // discounted free or promo book.
        if (this.bookDetail.originalFlag) {
            tagContainer.setTagText(APP.getString(R.string.store_item_corner_original));
        } else if (this.bookDetail.mPricePerUnit == 0) {
            tagContainer.setTagText(APP.getString(R.string.store_item_corner_free));
        } else if (this.bookDetail.mPromoType != 0 || this.bookDetail.mIsFree) {
            if (this.bookDetail.mPricePerUnit < this.bookDetail.mBasePrice) {
                tagContainer.setTagText(APP.getString(R.string.store_item_corner_sale));
            }
        }

        // Reset before the dialog shows, so a reload needs another confirmation.
        krConfirmed = false;
        showForbidDialog();

        searchView.setVisibility(View.VISIBLE);
    }

    private void addPreviewSection(BookDetailBean bookDetail) {
        // Null previews change nothing. An empty array removes earlier type 1 items. Otherwise a
        // preview item holding the whole detail is added.
        if (bookDetail != null && bookDetail.mPreviews != null) {
            boolean notEmpty = bookDetail.mPreviews.length > 0;
            if (notEmpty) {
                BookDescTypeBean previewSection = new BookDescTypeBean();
                previewSection.type = 1;
                previewSection.data = bookDetail;
                descAdapter.addItem(previewSection);
            } else {
                descAdapter.removeItemsByType(1);
            }
        }
    }

    @Override
    public void onBooksLoaded(ArrayList<BookDetailBean> books) {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Empty lists are ignored. An existing type 12 item is updated in place. After
        // onBookChanged set isBatchLoaded, a new item is inserted in sorted position; before that,
        // the list waits in krVolumes for onBookChanged.
        if (books.size() == 0) return;
        // 更新数据
        BookDescTypeBean item = descAdapter.findItemByType(12);
        if (item != null) {
            item.data = books;
            descAdapter.notifyItemChanged(descAdapter.indexOfItem(item));
        } else if (isBatchLoaded) {
            BookDescTypeBean krVolume = new BookDescTypeBean();
            krVolume.type = 12;
            krVolume.data = books;
            descAdapter.insertSortedItem(krVolume);
            krVolumes = books;
            isBatchLoaded = true;
        } else {
            krVolumes = books;
        }
    }

    @Override
    public void onFavoriteChanged(boolean favorite) {
        // Posted to the application handler and re-checked with isUnavailable when it runs; the
        // flag becomes the chapter adapter's load-error state.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                chapterAdapter.setLoadError(favorite);
            }
        });
    }

    @Override
    public void onDetailHidden() {
        if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The error panel sits 55dp below the top, plus the status-bar header height on KitKat and
        // above.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) netErrorContainer.getLayoutParams();
        lp.topMargin = Util.dipToPixel(getContext(), 55) + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? IMenu.MENU_HEAD_HEI : 0);

        netErrorContainer.setLayoutParams(lp);
        netErrorContainer.setVisibility(View.VISIBLE);
        netErrorContainer.setOnClickListener(this);

        String text = APP.getString(R.string.cartoon_chapter_load_error);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // 全角逗号之后的文字改用正文颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
        // Colours from just after the full-width comma to the end. With no comma, indexOf returns
        // -1, so the span starts at 0 and covers the whole text.
        builder.setSpan(colorSpan, text.indexOf('，') + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        netErrorText.setText(builder);
        netErrorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error text reloads the details.
                if (presenter != null) {
                    presenter.loadDetail();
                }
            }
        });
    }

    @Override
    public void onRecommendLoaded(final boolean hasMore, final List<BookDetailBean> bookDetailBeans) {
        // Posted and re-checked like the other loaders. The type 13 item is removed for a null or
        // empty list, updated in place if present, or otherwise inserted in sorted position.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                BookKrVolumesBean bookKrVolumesBean = new BookKrVolumesBean();
                bookKrVolumesBean.hasMore = hasMore;
                bookKrVolumesBean.bookVolumesList = bookDetailBeans;

                BookDescTypeBean item = descAdapter.findItemByType(13);
                if (bookDetailBeans == null || bookDetailBeans.size() == 0) {
                    if (item != null) {
                        descAdapter.removeItemsByType(13);
                    }
                } else {
                    if (item != null) {// 更新数据
                        item.data = bookKrVolumesBean;
                        descAdapter.notifyItemChanged(descAdapter.indexOfItem(item));
                    } else {// 绑定数据
                        BookDescTypeBean krWorks = new BookDescTypeBean();
                        krWorks.type = 13;
                        krWorks.data = bookKrVolumesBean;
                        descAdapter.insertSortedItem(krWorks);
                    }
                }
            }
        });
    }

    @Override
    public void onChaptersLoaded(final List<ChapterBean> data, final int currIndex, final int pageSize, final int pageCountSize) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Also needs bookDetail, for the type and fee unit the chapter adapter uses.
                if (!isUnavailable() && bookDetail != null) {
                    chapterAdapter.setChapterData(data, currIndex, pageSize, pageCountSize, bookDetail.mType, bookDetail.mFeeUnit);
                }
            }
        });
    }

    /**
     * Opens some chapters directly. For type 1 with a local file that is not a trial epub, any
     * chapter opens; otherwise only price-0 chapters. For type 0 with fee unit 10, price-0
     * chapters open. Everything else goes through openBookFromActivity, with mode 3 for fee unit
     * 10 and 1 otherwise, and the click is logged.
     */
    private void onChapterClick(ChapterBean chapterBean) {
        // Does nothing once the fragment's handler is gone.
        if (this.handler == null) {
            return;
        }
        int chapterId = chapterBean.mId;
        if (bookDetail.mType == 1) {
            String filePath = getBookFilePath();
            if (FILE.isExist(filePath)) {
                Book_Property property = LayoutCore.getFileBookProperty(filePath);
                if (property == null || !property.isZYEpubTrail() || chapterBean.mPrice == 0) {
                    DeepLinkBookOpener.getInstance().openBookByType(bookDetail.mId, bookDetail.mFullName, bookDetail.mType, chapterId, new FromPageParam("书籍详情页", "bookdetail", bookId));
                    return;
                }
            } else {
                if (chapterBean.mPrice == 0) {
                    DeepLinkBookOpener.getInstance().openBookByType(bookDetail.mId, bookDetail.mFullName, bookDetail.mType, chapterId, new FromPageParam("书籍详情页", "bookdetail", bookId));
                    return;
                }
            }
        }
        // mFeeUnit=10： 书币，20： iCoins
        if (bookDetail.mType == 0 && bookDetail.mFeeUnit == 10 && chapterBean.mPrice == 0) {
            DeepLinkBookOpener.getInstance().openBookByType(bookDetail.mId, bookDetail.mFullName, bookDetail.mType, chapterId, new FromPageParam("书籍详情页", "bookdetail", bookId));
            return;
        }
        String filePath = getBookFilePath();
        int mFeeUnit = bookDetail.mFeeUnit;
        DeepLinkBookOpener.getInstance().openBookFromActivity(APP.getCurrActivity(), bookDetail.mFeeUnit, bookDetail.mId, filePath, mFeeUnit == 10 ? 3 : 1, String.valueOf(chapterId), bookDetail.mType);
        BEvent.gaEvent("NativeStoreActivity", "bookdetailcatalog_chapter", "bookdetailcatalog_chapter" + '_'
                + bookDetail.mId, null);
    }

    /**
     * Returns early on a filtered double click and on null or empty previews; index is read from
     * previews directly, so it must be a valid position.
     */
    public void showCartoonPreview(final View view, final BookDetailBean.Preview[] previews, int index) {
        if (Util.doubleClickFilter(0L)) return;
        if (previews == null) return;
        if (previews.length <= 0) return;
        cartoonView = View.inflate(getActivity(), R.layout.book_detail_cartoon, null);

        pagerDot = cartoonView.findViewById(R.id.pager_dot_view);
        pagerDot.setCount(previews.length);

        cartoonPager = cartoonView.findViewById(R.id.viewpager);
        cartoonPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pagerDot.setScrollProgress(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                pagerDot.setScrollProgress(position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The open animation starts from the tapped thumbnail's on-screen rectangle, using its
        // small image.
        cartoonPager.startOpenAnimation(previews[index].mSmall, index, location[0], location[1], view.getWidth(), view.getHeight());

        List<Fragment> list = new ArrayList<>();
        for (BookDetailBean.Preview preview : previews) {
            // One page fragment per preview, carrying its small and normal image URLs.
            CartoonPicFragment fragment = new CartoonPicFragment(this);
            Bundle args = new Bundle();
            args.putString("smallUrl", preview.mSmall);
            args.putString("normalUrl", preview.mNormal);
            fragment.setArguments(args);
            list.add(fragment);
        }
        CartoonPicViewPagerAdapter adapter = new CartoonPicViewPagerAdapter(getActivity().getSupportFragmentManager(), list);
        cartoonPager.setAdapter(adapter);
        cartoonPager.setCurrentItem(index);
        // Added to the window's decor view so the overlay covers the whole screen above this page.
        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // For PluginHost activities in immersive mode with a positive navigation bar difference,
        // that height is kept as a bottom margin.
        if (getActivity() != null && getActivity() instanceof PluginHost) {
            int hideBottomHeight = DeviceInfor.getNavigationBarHeightDiff(getActivity());
            // 沉浸式且有底部虚拟键时，为虚拟键留出底部间距
            if (DeviceInfor.isCanImmersive(getContext()) && hideBottomHeight > 0) {
                params.bottomMargin = hideBottomHeight;
            }
        }
        decorView.addView(cartoonView, params);
    }

    /**
     * Returns true when a preview is attached and its close animation has started toward endTo,
     * which is null from the back key; the listener later removes the overlay. The current page is
     * looked up in bookDetail.mPreviews, so those must be the previews the pager was opened with.
     */
    public boolean closeCartoonPreview(RectF endTo) {
        if (cartoonView != null && bookDetail != null && bookDetail.mPreviews != null) {
            final ViewGroup decorView = (ViewGroup) cartoonView.getParent();
            if (decorView != null) {
                if (pagerDot != null) {
                    pagerDot.setVisibility(View.GONE);
                }
                cartoonPager.startCloseAnimation(endTo, bookDetail.mPreviews[cartoonPager.getCurrentItem()].mSmall, cartoonPager.getCurrentItem(), new BookDetailFragment$CartoonCloseListener(this, decorView));
                return true;
            }
        }
        return false;
    }

    /**
     * 加载封面图
     *
     * @param url 地址
     */
    private void loadCover(String url) {
        // Uses the same hash as coverKey, so the listener can reject responses for other URLs.
        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        VolleyLoader.getInstance().get(url, key, new BookDetailFragment$CoverLoadListener(this, key));
    }

    private String getBookFilePath() {
        if (bookDetail == null) {
            return null;
        }
        if (TextUtils.isEmpty(bookFilePath)) {
            // Type 0 books use .ebk3 and all others .epub; e.g. full name Foo with type 0 gives
            // the books directory plus Foo.ebk3.
            String ext = bookDetail.mType == 0 ? ".ebk3" : ".epub";
            bookFilePath = PATH.getBooksDir() + bookDetail.mFullName + ext;
        }

        return bookFilePath;
    }

    public String getBookId() {
        // Returns the literal string "null" before details load; analytics events use this value.
        return bookDetail == null ? "null" : bookDetail.mId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes first to the deep-link opener, then any key to the presenter. An unhandled
        // back closes an open cartoon preview, or else the page, and is consumed in both cases.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && DeepLinkBookOpener.getInstance().handleBackPress()) {
            return true;
        }
        if (presenter != null && presenter.onKeyDown(keyCode, event)) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (closeCartoonPreview(null)) {
                return true;
            }
            closeDetail();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // SafeDK 对 startActivity 的包装：记录调用后再启动
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The log line is written before the null check, so a null intent is logged but not
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public String getStatName() {
        return "BookDetailFragment";
    }

    @Override
    public String getPageName() {
        return "store_bookdetails_page";
    }

    /**
     * Returns false when the id is already in the database. Otherwise it removes any download task
     * for the book path and returns true. mId must parse as an integer.
     */
    private boolean addToShelf() {
        String bookPath = getBookFilePath();
        int id = Integer.parseInt(bookDetail.mId);
        boolean isExist = DBAdapter.getInstance().queryBookIDIsExist(id);
        if (isExist) {
            return false;
        }

        BookDownloadManager.getInstance().removeTask(bookPath);
        return true;
    }

    /**
     * Download and shelf events. Cases carrying a path or id act only when it matches this book.
     */
    @Override
    public void handleMessage(Message msg) {
        Bundle bundle;
        switch (msg.what) {
            case 120:
                // 120 resets the read button.
                if (msg.obj != null && msg.obj.equals(getBookFilePath())) {
                    resetDownloadButton();
                }
                break;
            case 121:
                // 121 updates progress from the TaskInfo stored under downloadInfo; a missing
                // bundle returns without reaching the base handler.
                bundle = msg.getData();
                if (bundle == null) {
                    return;
                }
                TaskInfo taskInfo = (TaskInfo) bundle.getSerializable("downloadInfo");
                String bookPath = getBookFilePath();
                if (taskInfo != null && taskInfo.filePath.equals(bookPath)) {
                    float percent = (float) taskInfo.percent;
                    downloadButton.setDownloadProgress(percent);
                }
                break;
            case 122:
                // 122 shows the detail page through the presenter, sets progress to 100, sets the
                // book status to 3, calls ChapterTaskManager.openBookOnline with 0 and true, and
                // switches the shelf label to added.
                String currentBookPath = getBookFilePath();
                if (msg.obj != null && msg.obj.equals(currentBookPath)) {
                    if (presenter != null) {
                        presenter.showDetailPage();
                    }
                    downloadButton.setDownloadProgress(100);
                    APP.setBookStatus(currentBookPath, 3);
                    ChapterTaskManager.openBookOnline(currentBookPath, 0, true);
                    addShelfButton.setText(R.string.book_detail_have_added_bookshelf);
                }
                break;
            case 222:
                // 222 and 223 carry a book id: a match switches the label to added (222) or shows
                // the add-failed toast (223).
                String bookId = (String) msg.obj;
                if (bookDetail != null && !StringUtils.isNullString(bookDetail.mId) && bookDetail.mId.equals(bookId)) {
                    addShelfButton.setText(R.string.book_detail_have_added_bookshelf);
                }
                break;
            case 223:
                String book_id = (String) msg.obj;
                if (bookDetail.mId.equals(book_id)) {
                    APP.showToast(R.string.book_detail_add_bookshelf_fail);
                }
                break;
            case 224:
                // 224 shows 0% downloading unless isPaying is false and the file exists; 225 and
                // 226 only change the status text.
                updateDownloadingState(true, isPaying);
                break;
            case 225:
                downloadButton.setStatusText(R.string.book_detail_downloading_text);
                break;
            case 226:
                downloadButton.setStatusText(R.string.book_detail_download_pause);
                break;
            default:
                // Any other message goes to the base class.
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * Blurs the bitmap for key by passing 99 to ImageBlur, copies it into a new ARGB_8888 bitmap,
     * and paints translucent white and then translucent black (alpha 0x66 each) over it before
     * recycling the blur result. The header animates the new background only when no cover is
     * stored yet. Any Throwable, including out-of-memory, is caught and printed.
     */
    private void blurCoverBackground(String key) {
        try {
            Bitmap bitmap = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), key, 99);
            if (bitmap != null) {
                Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                Canvas canvas = new Canvas(tempBitmap);
                canvas.drawBitmap(bitmap, 0, 0, paint);
                paint.setColor(0x66FFFFFF);
                canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
                paint.setColor(0x66000000);
                canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
                bitmap.recycle();
                if (BitmapUtils.isBitmapInvalid(coverBitmap)) {
                    topContainer.setBackgroundBitmap(tempBitmap);
                } else {
                    topContainer.setBackgroundBitmapNoAnim(tempBitmap);
                }
                titleView.setBitmap(tempBitmap);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showDownloading(float progress) {
        downloadButton.setText(R.string.book_detail_downloading_text);
        downloadButton.setDownloadProgress(progress);
    }

    /**
     * With addShelf false, the downloading display starts at 0. Otherwise nothing happens without
     * details, or when not paying and the file already exists; in all other cases 0% downloading
     * is shown.
     */
    private void updateDownloadingState(boolean addShelf, boolean isPaying) {
        if (!addShelf) {
            showDownloading(0);
            return;
        }

        if (bookDetail == null) {
            return;
        }

        String filePath = getBookFilePath();
        if (!isPaying && FILE.isExist(filePath)) {
            return;
        }

        showDownloading(0);
    }

    /**
     * Formats the time left until a yyyy-MM-dd HH:mm:ss end as optional days, then two-digit
     * hours, minutes and seconds joined by " : ". Example: 93,784,000 ms left gives 1, the day
     * unit, then 02 : 03 : 04. A past end gives 00 : 00 : 00; empty or unparsable input returns an
     * empty string.
     */
    public static String formatCountdown(String endTimeText, Resources resources) {
        if (TextUtils.isEmpty(endTimeText)) {
            return "";
        }
        long duration = 0;
        long currentTimeMsecond = System.currentTimeMillis();
        // Without an explicit zone, SimpleDateFormat parses in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endDate = df.parse(endTimeText);
            long endTimeMsecond = endDate.getTime();
            duration = endTimeMsecond - currentTimeMsecond;
            StringBuilder sBuilder = new StringBuilder();
            final long oneDayMillis = 86400000;
            if (duration > oneDayMillis) {
                long day = duration / oneDayMillis;
                sBuilder.append(day).append(resources.getString(R.string.exp_one_day)).append(" ");
                duration = duration % oneDayMillis;
            }
            final long oneHourMillis = 3600000;
            int hour;
            if (duration > oneHourMillis) {
                hour = (int) (duration / oneHourMillis);
                if (hour < 10) {
                    sBuilder.append("0").append(hour).append(" : ");
                } else {
                    sBuilder.append(hour).append(" : ");
                }
                duration = duration % oneHourMillis;
            } else {
                sBuilder.append("00").append(" : ");
            }
            final long oneMinuteMillis = 60000;
            int minute;
            if (duration > oneMinuteMillis) {
                minute = (int) (duration / oneMinuteMillis);
                if (minute < 10) {
                    sBuilder.append("0").append(minute).append(" : ");
                } else {
                    sBuilder.append(minute).append(" : ");
                }
                duration = duration % oneMinuteMillis;
            } else {
                sBuilder.append("00").append(" : ");
            }
            final long oneSecondMillis = 1000;
            int second;
            if (duration > oneSecondMillis) {
                second = (int) (duration / oneSecondMillis);
                if (second < 10) {
                    sBuilder.append("0").append(second);
                } else {
                    sBuilder.append(second);
                }
            } else {
                sBuilder.append("00");
            }
            return sBuilder.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Turns a past time into a short relative label. Anything over 14 days gets the fixed
     * two-weeks text; shorter spans give whole days, hours or minutes, and anything under a minute
     * gives "now". Example: 11,400,000 ms ago gives 3 with the hour unit. Spanish passes the count
     * into a format string, English picks a plural unit, and other languages append a plain unit
     * string. A future time falls through to "now".
     */
    public static String formatRelativeTime(String serverTimeText, Resources resources) {
        if (TextUtils.isEmpty(serverTimeText)) {
            return "";
        }
        long duration = 0;
        long currentTimeMsecond = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endDate = df.parse(serverTimeText);
            long serverTimeMsecond = endDate.getTime();
            duration = currentTimeMsecond - serverTimeMsecond;
            StringBuilder sBuilder = new StringBuilder();
            final long oneDayMillis = 86400000;
            final long oneHourMillis = 3600000;
            final long oneMinuteMillis = 60000;
            // Computed as int: 1,209,600,000 still fits in an int.
            final long twoWeeksMillis = 86400000 * 14;
            boolean isEnglish = LanguageManager.isEnglishLocale();
            boolean isSpanish = LanguageManager.detectAppLanguage().startsWith("es");
            if (duration > twoWeeksMillis) {
                return resources.getString(R.string.time_two_weeks_ago);
            } else if (duration > oneDayMillis) {
                if (isSpanish) {
                    return resources.getString(R.string.time_day_ago_es, duration / oneDayMillis);
                } else {
                    String unit = isEnglish ? resources.getQuantityString(R.plurals.time_day_ago, (int) (duration / oneDayMillis)) : resources.getString(R.string.time_day_ago);
                    return sBuilder.append(duration / oneDayMillis).append(unit).toString();
                }
            } else if (duration > oneHourMillis) {
                if (isSpanish) {
                    return resources.getString(R.string.time_hour_ago_es, duration / oneHourMillis);
                } else {
                    String unit = isEnglish ? resources.getQuantityString(R.plurals.time_hour_ago, (int) (duration / oneHourMillis)) : resources.getString(R.string.time_hour_ago);
                    return sBuilder.append(duration / oneHourMillis).append(unit).toString();
                }
            } else if (duration > oneMinuteMillis) {
                if (isSpanish) {
                    return resources.getString(R.string.time_minute_ago_es, duration / oneMinuteMillis);
                } else {
                    String unit = isEnglish ? resources.getQuantityString(R.plurals.time_minute_ago, (int) (duration / oneMinuteMillis)) : resources.getString(R.string.time_minute_ago);
                    return sBuilder.append(duration / oneMinuteMillis).append(unit).toString();
                }
            } else {
                return resources.getString(R.string.time_now);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
