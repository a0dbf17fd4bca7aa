/*
 * Opens the paid-content flow for a book chapter: launchVipPage either sends the user to the VIP
 * home, opens an already-cached chapter or a comic directly, or hands the fee details to one
 * shared FeeWindow. That window lives in the static handler field, which launches create and bind
 * under lock, and which takeHandled or reset clear. The other static methods forward lifecycle
 * calls, messages and coupon picks to the current handler when one exists, reading the field once
 * into a local without locking.
 */
package app.vip.launcher;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;

import app.kit.ClickThrottle;

import app.book2.CartoonBookUtil;

import fee.ui.FeeWindow;
import fee.ui.FeeAnimBase;

import app.reader.ChapterCacheReader;

import app.statistic.PageEventTracker;

import app.download4.ChapterTaskManager;

public class VipLauncher {
    public static final int DEFAULT_LIMIT = 20;
    public static final String FROM_BOOKDETAIL_SUFFIX = "&from=bookdetail";
    public static final String FROM_READING_SUFFIX = "&from=reading";
    /**
     * Guards creation, binding and clearing of handler.
     */
    public static final Object lock = new Object();
    public static final int MAX_RETRY = 10;
    public static final int SOURCE_CLOUD = 2;
    public static final int SOURCE_SEARCH = 4;
    public static final int SOURCE_SHELF = 3;
    public static final int TYPE_PLAIN = 1;
    /**
     * Current fee window, shared across activities; null before the first launch and after
     * takeHandled or reset.
     */
    public static FeeAnimBase handler;
    public static String sourceTag;

    public static void dismissDialog() {
        FeeAnimBase handler = VipLauncher.handler;
        if (handler != null) {
            handler.onAttach();
        }
    }

    /**
     * Reads the window's dismissForCartoon result and drops the window in one locked step, so a
     * concurrent launch binds either the old window before this or a new one after it; returns
     * false when none exists.
     */
    public static boolean takeHandled() {
        boolean dismissForCartoon;
        synchronized (lock) {
            if (handler != null) {
                dismissForCartoon = handler.dismissForCartoon();
                handler = null;
            } else {
                dismissForCartoon = false;
            }
        }
        return dismissForCartoon;
    }

    public static void notifyPaused() {
        FeeAnimBase handler = VipLauncher.handler;
        if (handler != null) {
            handler.onDetach();
        }
    }

    /**
     * Shorthand that passes empty extraInfo and pageTag and null callbackData.
     */
    public static void launch(Activity activity, String bookId, int feeType, int source, String bookFile, String chapterId, int bookType) {
        launchVipPage(activity, bookId, feeType, source, bookFile, chapterId, "", bookType, "", null);
    }

    public static void launchVipPage(Activity activity, String bookId, int feeType, int source, String bookFile, String chapterId, String extraInfo, int bookType, String pageTag, String callbackData) {
        int resolvedFeeType;
        int chapterNum;
        // Only taps (the main thread) are throttled: a comic's chapter header asked for from its
        // worker thread (PageDownloader) must not be dropped, or that worker waits for it forever.
        if (Looper.myLooper() == Looper.getMainLooper() && ClickThrottle.INSTANCE.isShowDialogTooSoon(500L)) {
            return;
        }
        if (APP.isLaunchBlocked()) {
            return;
        }
        if (APP.shouldOpenVipHome()) {
            PageEventTracker.handleEvent(new EnterVipEventModel(0, "reading"));
            VipHomeActivity.launch(activity);
            return;
        }
        // A non-numeric chapterId becomes -1, which skips both direct-open paths below and goes
        // straight to the fee window.
        try {
            chapterNum = Integer.parseInt(chapterId);
        } catch (NumberFormatException e) {
            chapterNum = -1;
        }
        // Fee type 4 never opens directly. For bookType 0 with a file name, chapterId is 1-based,
        // so chapter 5 checks index 4; if that chapter needs no download the book opens online
        // there, or the launch stops if it cannot be opened.
        if (feeType != 4 && chapterNum != -1) {
            if (bookType == 0 && !TextUtils.isEmpty(bookFile)) {
                String booksDir = PATH.getBooksDir();
                String bookPath = booksDir + bookFile;
                int chapterIndex = chapterNum - 1;
                if (!ChapterCacheReader.shouldDownloadChap(bookPath, chapterIndex)) {
                    if (!APP.canOpenBook(bookPath)) {
                        Util.resetLastClickTime();
                        return;
                    }
                    APP.setBookOpenSource(bookPath, 3);
                    ChapterTaskManager.openBookOnline(bookPath, chapterIndex, false);
                    Util.resetLastClickTime();
                    return;
                }
            } else if (bookType == 2 && chapterNum > 0 && !(APP.getCurrActivity() instanceof ActivityCartoon)) {
                CartoonBookUtil.openCartoon(Integer.parseInt(bookId), chapterNum, 1);
                Util.resetLastClickTime();
                return;
            }
        }
        // Source 10 forces fee type 3 except for comics: source 10, bookType 0, feeType 1 gives 3,
        // while bookType 2 keeps 1.
        if (source == 10 && bookType != 2) {
            resolvedFeeType = 3;
        } else {
            resolvedFeeType = feeType;
        }
        // The window is reused across launches and attached to the current activity again before
        // it is bound.
        synchronized (lock) {
            if (handler == null) {
                handler = new FeeWindow(activity);
            }
            handler.attachActivity(activity);
            handler.bindFeeInfoFull(bookId, resolvedFeeType, bookFile, chapterId, extraInfo, bookType, pageTag, callbackData);
        }
    }

    public static void release() {
        FeeAnimBase handler = VipLauncher.handler;
        if (handler != null) {
            handler.onReset();
        }
    }

    public static void handleMessage(Message message) {
        FeeAnimBase handler = VipLauncher.handler;
        if (handler != null) {
            handler.handleMessage(message);
        }
    }

    public static void setSourceTag(String str) {
        sourceTag = str;
    }

    public static String getSourceTag() {
        return sourceTag;
    }

    /**
     * Clears the window under `lock`, so the next launch builds a fresh one.
     */
    public static void reset() {
        // release runs outside the lock, on whatever window is current at that moment.
        release();
        synchronized (lock) {
            handler = null;
        }
    }

    /**
     * Forwards only when a window exists and it has a coupon listener.
     */
    public static void showCoupon(CouponBean couponBean, int position) {
        FeeAnimBase handler = VipLauncher.handler;
        if (handler != null && handler.getCouponSelectListener() != null) {
            handler.getCouponSelectListener().onCouponSelected(couponBean, position);
        }
    }
}
