/*
 * Builds and fires the intents that open the text reader activity, along with thin variants that
 * only pass a file path. openBook and openBookWithDetail fill in defaults and funnel into
 * launchBookBrowser, which packs the extras, adds from-page tracking, starts the reader and may
 * queue the app-lock screen. A weak static reference remembers the last registered reader, so
 * setLastBrowser can close it before tracking the next one. The wrapper methods at the end log a
 * fixed marker line, ignore a null intent and then start the activity.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import app.core.AppFacade;
import app.statistic.FromPageHelper;
import app.statistic.TechEventTracker;

/**
 * Starts the reader activity.
 */
public class BookBrowserLauncher {
	/**
	 * Starts empty, and because it is weak it never keeps a closed reader in memory, so get() may
	 * return null at any time.
	 */
	public static WeakReference<Activity_BookBrowser_TXT> lastBrowser = new WeakReference<Activity_BookBrowser_TXT>(null);

	/**
	 * Defaults skipDetail to false, bookID to "0" and recommendInfo to null; openBookWithDetail
	 * then adds empty deepLink and isDeepLink strings, so every public open path ends in
	 * launchBookBrowser.
	 */
	public static void openBook(final String bookPath, final int chapIndex, final boolean onlineRead, final boolean shelfHide, final boolean fromWeb, final int requestIntCode, String fromPageType, String fromPageID, String fromPageName) {
		openBookWithDetail(bookPath, chapIndex, onlineRead, shelfHide, fromWeb, requestIntCode, fromPageType, fromPageID, fromPageName, false, "0", null);
	}

	public static void openBookWithDetail(final String bookPath, final int chapIndex, final boolean onlineRead, final boolean shelfHide, final boolean fromWeb, final int requestIntCode, String fromPageType, String fromPageID, String fromPageName, boolean skipDetail, String bookID, Serializable recommendInfo) {
		launchBookBrowser(bookPath, chapIndex, onlineRead, shelfHide, fromWeb, requestIntCode, fromPageType, fromPageID, fromPageName, skipDetail, bookID, recommendInfo, "", "");
	}

	public static void launchBookBrowser(final String bookPath, final int chapIndex, final boolean onlineRead, final boolean shelfHide, final boolean fromWeb, final int requestIntCode, String fromPageType, String fromPageID, String fromPageName, boolean skipDetail, String bookID, Serializable recommendInfo, String deepLink, String isDeepLink) {
		// Without a current activity there is no context for the intent, so nothing is logged or
		// started.
		if (APP.getCurrActivity() == null) {
			return;
		}
		TechEventTracker.info("app", "GA4F_openBook_inner", null);
		// Raised before the start request, so the flag is already set by the time the reader
		// activity runs.
		Activity_BookBrowser_TXT.isFirstLaunch = true;
		Intent intent = new Intent(APP.getCurrActivity(), Activity_BookBrowser_TXT.class);
		intent.putExtra("FilePath", bookPath);
		intent.putExtra("ChapIndex", chapIndex);
		intent.putExtra("ShelfHide", shelfHide);
		intent.putExtra("OnlineRead", onlineRead);
		intent.putExtra("FromWeb", fromWeb);
		intent.putExtra("isSkipDetail", skipDetail);
		// The book id goes out under both "bookId" and "book", so code reading either key gets the
		// same value.
		intent.putExtra("bookId", bookID);
		intent.putExtra("book", bookID);
		intent.putExtra("bookDetail", recommendInfo);
		intent.putExtra("deepLink", deepLink);
		intent.putExtra("isDeepLink", isDeepLink);

		// fromPage helper
		FromPageHelper.INSTANCE.putFromPageExtras(intent, fromPageType, fromPageID, fromPageName);

		// CLEAR_TOP is applied only below API 33; on 33 and later the intent keeps its default
		// flags.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// A request code of 0 means a plain start with no result callback; any other value goes
		// through startActivityForResult so the caller receives the reader's result.
		if (requestIntCode == 0) {
			safedkAppStartActivity(intent);
		} else {
			APP.startActivityForResult(intent, requestIntCode);
		}
		LOG.I("openBook", "start Activity_BookBrowser_TXT");
		// The lock screen is queued only when a lock is due, it is enabled in the general config
		// and isFirstRun is set. Posting to the handler runs it after this method returns, and the
		// 0, 0 animation ids switch off its transition.
		if (AppFacade.isAppLockDue) {
			if (ConfigMgr.getInstance().getGeneralConfig().appLockEnabled) {
				if (AppFacade.isFirstRun) {
					APP.getCurrHandler().post(new Runnable() {
						@Override
						public void run() {
							safedkAppStartActivity(new Intent(APP.getCurrActivity(), ActivityAppLock.class));
							Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
						}
					});
				}
			}
		}
	}

	/**
	 * Unlike launchBookBrowser, these variants pass only FilePath: there is no tracking event, no
	 * from-page extras, no flags and no app-lock check.
	 */
	public static void openBookForResult(Activity act, String bookPath, int requestIntCode) {
		Intent intent = new Intent(act, Activity_BookBrowser_TXT.class);
		intent.putExtra("FilePath", bookPath);
		safedkStartActivityForResult(act, intent, requestIntCode);
	}

	public static void openBookForResultIn(Activity act, String bookPath, int requestIntCode, Class<? extends Activity> klass) {
		Intent intent = new Intent(act, klass);
		intent.putExtra("FilePath", bookPath);
		safedkStartActivityForResult(act, intent, requestIntCode);
	}

	public static void openBookInActivity(Activity act, String bookPath) {
		Intent intent = new Intent(act, Activity_BookBrowser_TXT.class);
		intent.putExtra("FilePath", bookPath);
		safedkStartActivity(act, intent);
	}

	/**
	 * Uses the current activity as the context and starts through APP rather than through an
	 * activity supplied by the caller.
	 */
	public static void openBookInCurrentActivity(String bookPath, Class<? extends Activity> klass) {
		Intent intent = new Intent(APP.getCurrActivity(), klass);
		intent.putExtra("FilePath", bookPath);
		safedkAppStartActivity(intent);
	}

	/**
	 * Closes any previously tracked reader first, so only the newest one stays registered.
	 */
	public static void setLastBrowser(Activity_BookBrowser_TXT a) {
		closeLastBrowser();
		lastBrowser = new WeakReference<Activity_BookBrowser_TXT>(a);
	}

	/**
	 * A reader that is already finishing is not asked to exit again, and the reference is cleared
	 * in every case.
	 */
	public static void closeLastBrowser() {
		Activity_BookBrowser_TXT a = lastBrowser.get();
		if (a != null) {
			if (!a.isFinishing()) {
				a.exitReader(false);
			}
		}
		lastBrowser = new WeakReference<Activity_BookBrowser_TXT>(null);
	}
    /**
     * Each wrapper logs its marker before the null check, so a null intent still produces the log
     * line but starts nothing.
     */
    public static void safedkAppStartActivity(Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
    public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
    public static void safedkStartActivity(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
