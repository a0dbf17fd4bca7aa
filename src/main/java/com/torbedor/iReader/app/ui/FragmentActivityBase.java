/*
 * Serves as a common base for the app's FragmentActivity screens, tying each lifecycle step to
 * shared state held by AppFacade, ConfigMgr and several managers. A main-looper Handler turns
 * numbered messages into toasts, progress and alert dialogs, book opening and download notices,
 * and passes codes it does not handle to the overridable onHandleMessage. onCreate builds the
 * progress dialog and, for top-level activities, the swipe-to-close layout. onStart decides on the
 * app-lock and launch-ad screens, while onResume, onPause and onStop register the current activity
 * and toggle the screen filter and shake detector. Resources and the theme are swapped by
 * reflection to whatever PluginManager currently holds, and each window focus gain checks the
 * clipboard for a "native" link to route as a deep link.
 */
package com.torbedor.iReader.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import deeplink.AppsFlyerManager;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.applock.AppLockActivityBase;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import app.dialog2.AlertDialogManager;


import ad.SplashAdManager;

import backup.UrlRouter;

import app.ad2.AdConfigRepository;
import app.ad.callback.ResultListener;
import app.analytics2.SensorDataReporter;
import app.callback.ResultCallback;
import app.core.AppFacade;
import app.core.SmsSender;
import app.download4.ChapterTaskManager;
import app.overlay.LastReadRecord;
import app.permission.PermissionUtils;
import app.reader.ui.ProgressDialogHelper;
import app.reader.ui.SettingKeys;
import app.reader.ui.ToastUtil;
import app.reader.ui.TranslucentActivityHelper;
import app.shake.ShakeDetector;
import app.statistic.TechEventTracker;
import app.statistic2.StartAppEventHelper;
import app.util3.LanguageManager;
import app.util3.ScreenTypeUtil;

import java.lang.reflect.Field;
import java.util.List;

@SuppressLint("Registered")
public class FragmentActivityBase extends FragmentActivity
{
	public static long mCurrentTime;
	public long mLastClickTime; // 记录用户最近时间是否双击
	/**
	 * Read only in onResume, where it is passed to ScreenFilterService along with the hide
	 * request.
	 */
	public boolean mIsForceHideScreenFilter;
	/**
	 * Set true at the end of onStop and reset to false by onStart and onDestroy; isStoped reports
	 * it.
	 */
	public boolean mIsStoped;
	/**
	 * Checked only inside onCreate, so setInitBaseStatusBar must be called before super.onCreate
	 * for the status bar to be initialised.
	 */
	public boolean mIsInitBaseStatusBar = false;
	/**
	 * Created lazily by setDialogEventListener; while it is null, the handler's 3100 to 3103 cases
	 * show nothing.
	 */
	public AlertDialogManager mAlertDialog;
	/**
	 * Created in onCreate unless the restored state flags isWelcomeActivity, then released and
	 * nulled in onDestroy; every progress method checks it for null.
	 */
	public ProgressDialogHelper mDialogProgress;
	/**
	 * Stored by setDialogParam; nothing in this class reads it.
	 */
	public Object mDialogParam;
	/**
	 * Created once by setWindowControl and returned by getWindowControl.
	 */
	public WindowControl mControl;
	/**
	 * A new detector is built in every onCreate; it is bound in onResume and released in onPause,
	 * and only for activities without a parent.
	 */
	public ShakeDetector mShakeDetector;
	/**
	 * Non-null only for top-level activities where isEnableGuesture returned true; the gesture
	 * helpers below all check for null.
	 */
	public TranslucentActivityHelper mGuestureActivityManger;

	/**
	 * Bound to the main looper, so messages posted from any thread are handled on the UI thread.
	 * The anonymous subclass keeps a reference to this activity, and onDestroy removes only the
	 * dialog and progress codes.
	 */
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			// When this activity is embedded in a parent, dialogs are attached to the parent
			// instead.
			Activity activity = FragmentActivityBase.this;
			if (getParent() != null)
			{
				activity = getParent();
			}

			switch (msg.what)
			{

			case 2:
				// msg.obj must be a String or null; any other type fails the cast.
				ToastUtil.showIfNotEmpty((String) msg.obj);
				break;
			case 3:
				showProgressDialog((String) msg.obj);
				break;
			case 4:
				hideProgressDialog();
				break;
			// Hides the progress dialog before handing the whole message to AppFacade.openBook,
			// then records the event.
			case 110:
				hideProgressDialog();
				LOG.I("openBook", "Received open book message.");
				AppFacade.openBook(msg);
				TechEventTracker.info("app", "GA4F_openBook", null);
				break;
			case 5:
				cancelProgressDialog();
				break;
			case 3100:
			{
				// msg.obj must be a String array with at least two entries; index 1 is passed
				// before index 0.
				String str[] = (String[]) msg.obj;
				if (mAlertDialog != null)
				{
					mAlertDialog.showMessageDefault(activity, str[1], str[0]);
				}
				break;
			}
			case 3101:
			{
				String str[] = (String[]) msg.obj;
				if (mAlertDialog != null)
				{
					// Same array layout as 3100, but shown with the btn_ok button set; 3102
					// differs only in using btn_cancel.
					mAlertDialog.showMessageWithType(activity, str[1], str[0], R.array.btn_ok, Gravity.CENTER);
				}
				break;
			}
			case 3102:
			{
				String[] str = (String[]) msg.obj;
				if (mAlertDialog != null)
				{
					mAlertDialog.showMessageWithType(activity, str[1], str[0], R.array.btn_cancel, Gravity.CENTER);
				}
				break;
			}
			case 3103:
			{
				// needReport is true when arg2 is zero or negative; for example, arg2 of 0 reports
				// and arg2 of 1 does not.
				boolean needReport = false;
				if (msg.arg2 <= 0)
				{
					needReport = true;
				}
				String str[] = (String[]) msg.obj;
				if (mAlertDialog != null)
				{
					// arg1 is passed straight through as the option set for the dialog.
					mAlertDialog.showMessageWithOptions(activity, str[1], str[0], msg.arg1, Gravity.CENTER, needReport);
				}
				break;
			}
			case 6:
				SmsSender.abortSend();
				break;
			case 122:
			{

				// The login flag is consumed here: it is reset to false before the URL is checked,
				// so only the first 122 message after login opens the book.
				if (AppFacade.isLoggedIn)
				{
					AppFacade.isLoggedIn = false;
					if (msg.obj instanceof String)
					{
						String urlText = (String) msg.obj;
						// A refused URL returns from handleMessage entirely, skipping the break
						// and any later handling.
						if (!AppFacade.canOpenBook(urlText))
							return;
						// A negative arg1 is clamped to 0. For example, -1 opens at offset 0,
						// while 25 stays 25.
						int bkOffset = Math.max(msg.arg1, 0);
						AppFacade.saveInt(urlText, 3);
						ChapterTaskManager.openBookOnline(urlText, bkOffset, false);
					}
				} else
				{
					// Without the login flag, the message goes to the subclass hook instead.
					onHandleMessage(msg);
				}

				break;
			}
			case 120:
			{
				AppFacade.hideProgressDialog();
				// msg.obj is a file path; the toast shows the name that FILE.getNameNoPostfix
				// returns for it, followed by the failure text.
				String sDLoadPartPath = ((String) msg.obj);
				ToastUtil.showIfNotEmpty(FILE.getNameNoPostfix(sDLoadPartPath)
						+ getResources().getString(R.string.download_fail));
				break;
			}
			case 123:
			{
				final String sDLoadPartPath = ((String) msg.obj);
				ToastUtil
						.showIfNotEmpty(FILE.getNameNoPostfix(sDLoadPartPath)
								+ getResources().getString(R.string.download_complete));

				// The same completion text is also written to the debug log under the tag
				// toast2Log.
				SettingKeys.debugLog("toast2Log", FILE.getNameNoPostfix(sDLoadPartPath)
						+ getResources().getString(R.string.download_complete));
				break;
			}

			case 20:
			{
				// msg.obj must be a Spanned here, not a String.
				ToastUtil.showIfNotEmpty((Spanned) msg.obj);
				break;
			}
			case 9:
			{
				// msg.obj must be an Integer string resource id; a null value fails when it is
				// unboxed.
				ToastUtil.showResource((Integer) msg.obj);
				break;
			}
			default:
			{
				// Any code not listed above, such as 1 or 7, reaches the subclass hook.
				onHandleMessage(msg);
				break;
			}
			}

		}
	};

	public static void adjustSoftInput(Activity activity)
	{
		// Makes the window resize when the soft keyboard opens, rather than panning.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	public static void hideSoftInput(Activity activity)
	{
		// Combines both hidden states so the keyboard starts hidden and stays hidden when the
		// window regains focus.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public static void hideTitleBar(Activity activity)
	{
		// requestWindowFeature must run before the content view is set, or Android throws.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Enabling sets FLAG_FULLSCREEN through the attributes and also adds FLAG_LAYOUT_NO_LIMITS, so
	 * content can extend past the screen decorations; disabling reverses both.
	 */
	public static void setFullScreen(Activity activity, boolean fullScreen)
	{
		Window window = activity.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		if (fullScreen)
		{
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			window.setAttributes(params);
			window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else
		{
			params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.setAttributes(params);
			window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	public static void setScreenHorizontal(Activity activity)
	{
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public static void setScreenVertical(Activity activity)
	{
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Subclasses can return false to skip all launch-ad handling in onStart.
	 */
	public boolean isEnableLaunchAd() {
	    return true;
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Runs before anything else so AppFacade sees this activity as current and mControl exists
		// early.
		setCurrAcvitity();

		// A fresh launch (a null bundle) always builds the dialog; only a restored state whose
		// isWelcomeActivity is true skips both refresh and the dialog, leaving mDialogProgress
		// null.
		if (!(savedInstanceState != null && savedInstanceState.getBoolean("isWelcomeActivity")))
		{
			AppFacade.refresh();
			mDialogProgress = new ProgressDialogHelper();
			if (getParent() != null)
			{
				mDialogProgress.createDialog(getParent());
			} else
			{
				mDialogProgress.createDialog(this);
			}
		}

		// Only top-level activities get the swipe-to-close layout; it is attached later, in
		// onPostCreate.
		if (getParent() == null)
		{
			// 滑动到左侧关闭Activity
			if (isEnableGuesture())
			{
				mGuestureActivityManger = new TranslucentActivityHelper(this);
				mGuestureActivityManger.setupLayout();
				setEdgeFromLeft();
			}
		}

        LanguageManager.refreshLanguage(this);
		if (mIsInitBaseStatusBar)
		{
			AppFacade.initStatusBar(this,getStatusBarColor());
		}

		// Replaced on every onCreate; it is bound in onResume.
		mShakeDetector = new ShakeDetector(this);
	}

	public boolean isEnableGuesture()
	{
		// Gesture close is turned off on API 26 only; every other level returns true.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
			return false;
		}
		return true;
	}

	@Override
	public <T extends View> T findViewById(int id)
	{
		// Embedded activities use the plain lookup, without the gesture fallback.
		if (getParent() != null)
		{
			return super.findViewById(id);
		}
		View view = super.findViewById(id);
		// 当前布局中找不到时，再到手势布局中查找
		if (view == null && mGuestureActivityManger != null)
		{
			// The view id is searched in the gesture layout when the normal content has no match.
			return (T) mGuestureActivityManger.getGuestureLayout().findViewById(id);
		}
		return (T) view;
	}

	@Override
	public void onAttachedToWindow()
	{
		// Finishes an activity queued in AppFacade once this window is attached, then clears the
		// slot so it is finished only once.
		Activity pendingFinishActivity = AppFacade.pendingFinishActivity;
		if (pendingFinishActivity != null)
		{
			pendingFinishActivity.finish();
			AppFacade.pendingFinishActivity = null;
		}
		super.onAttachedToWindow();
	}

	public void onGotoSettingWifi()
	{
		// This action string equals Settings.ACTION_WIFI_SETTINGS, and the next method uses the
		// wireless settings action.
		Intent localIntent = new Intent("android.settings.WIFI_SETTINGS");
		startActivity(localIntent);
		Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
	}

	public void onGotoSettingWireless()
	{
		Intent localIntent = new Intent("android.settings.WIRELESS_SETTINGS");
		startActivity(localIntent);
		Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate, so the content view already exists when the gesture layout is
		// attached.
		if (getParent() == null && mGuestureActivityManger != null)
		{
			mGuestureActivityManger.attachToActivity();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards every result to PermissionUtils, which pairs it with the pending request by
		// requestCode.
		PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
        LanguageManager.refreshLanguage(this);
		// Re-registers the language and locale analytics properties after a configuration change,
		// since either may have changed.
		SensorDataReporter.INSTANCE.registerSuperPropertyPairs("language", LanguageManager.getCurrentLanguage(), "locale", LanguageManager.detectAppLanguage());
	}

	@Override
	public void onStart() {
	    // The lock screen opens only when a lock is due, app lock is enabled, this is not the
	    // first run, and this activity is not itself a lock screen. Posting defers the launch
	    // until after onStart returns.
	    if (AppFacade.isAppLockDue && ConfigMgr.getInstance().getGeneralConfig().appLockEnabled && !AppFacade.isFirstRun && !(this instanceof AppLockActivityBase)) {
	        mHandler.post(new Runnable()
	        {
	            @Override
	            public void run() {
	                Intent intent = new Intent();
	                // The component is given by class name string, with no animation on the
	                // transition.
	                intent.setComponent(new ComponentName(FragmentActivityBase.this, "com.torbedor.iReader.applock.ActivityAppLock"));
	                startActivity(intent);
	                Util.overridePendingTransition(FragmentActivityBase.this, 0, 0);
	            }
	        });
		}
		super.onStart();

		// The session is skipped only when the record has expired and this activity is neither a
		// TXT reader nor a cartoon reader; readers always mark the session.
		if (LastReadRecord.Companion.getInstance().isExpired()
				&& !(this instanceof Activity_BookBrowser_TXT)
				&& !(this instanceof ActivityCartoon)) {
			// 该Activity不计算停留时长
		} else {
            LastReadRecord.Companion.getInstance().markCurrentSession();
        }

		// When the app is ready and splash is not allowed, a cached ad that isShowingAd reports is
		// shown as an app-open ad, and a cached ad otherwise goes to startLaunchAdFree. With no
		// cached ad, or when splash is allowed, the config countdown is stopped. Every path
		// through this branch then resets splash to not allowed.
		if (APP.isAppReady() && isEnableLaunchAd()) {
		    if (!SplashAdManager.isSplashAllowed()) {
		        if (ads.splash.SplashAdManager.Companion.getInstance().hasCachedAd(false)) {
		            if (ads.splash.SplashAdManager.Companion.getInstance().isShowingAd()) {
                        ads.splash.SplashAdManager.Companion.getInstance().showAppOpenAd(false, new ResultListener() {
                            @Override
                            public void onResult(int resultCode, @Nullable String o, @Nullable String o2) {
                                // The countdown is stopped on every result before the code is
                                // logged; codes 0 to 4 and 7 are logged, and any other code is
                                // silent.
                                AdConfigRepository.INSTANCE.stopCountDownForUpdateConfig();
                                if (resultCode == 0) {
                                    LOG.logInfo("appOpenAd: resultType=$resultType, default");
                                } else if (resultCode == 1) {
                                    LOG.logInfo("appOpenAd: resultType=$resultType, show");
                                } else if (resultCode == 7) {
                                    LOG.logInfo("appOpenAd: resultType=$resultType, displayed");
                                } else if (resultCode == 2) {
                                    LOG.logInfo("appOpenAd: resultType=$resultType, showEnd");
                                } else if (resultCode == 3) {
                                    LOG.logInfo("appOpenAd: resultType=$resultType, fail");
                                } else if (resultCode == 4) {
                                    LOG.logInfo("appOpenAd: resultType=$resultType, notShow");
                                }
                            }

                        });
                    } else {
                        SplashAdManager.startLaunchAdFree(this);
                    }
                } else {
                    AdConfigRepository.INSTANCE.stopCountDownForUpdateConfig();
                }
            } else {
		        AdConfigRepository.INSTANCE.stopCountDownForUpdateConfig();
		    }
		    SplashAdManager.setSplashAllowed(false);
		} else if (SplashAdManager.canShowAd(this) && !SplashAdManager.isSplashDisabled() && isEnableLaunchAd()) {
		    SplashAdManager.setSplashAllowed(false);
		    SplashAdManager.startSplashAd(this);
        }
		mIsStoped = false;

		// With isIn true, this clears the pending app-lock callbacks when app lock is enabled and
		// no lock is due.
		isRunInBackground(true);
	}

	public boolean isCanInitStatusBar() {
	    return false;
	}

	public int getStatusBarColor()
	{
		// The resource id is always overwritten: API 23 and up get the resolved white colour, and
		// lower levels get the theme colour.
		int color = R.color.public_white;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			color = APP.getColor(R.color.public_white);
		} else
		{
			color = APP.getColor(R.color.app_theme_color);
		}

		return color;
	}

	private void clearClipboardText(Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// clearPrimaryClip exists from API 28; older levels overwrite the clip with an empty
		// plain-text clip.
		if (Build.VERSION.SDK_INT >= 28) {
			cm.clearPrimaryClip();
		} else {
			ClipData clipData = ClipData.newPlainText(null, "");
			cm.setPrimaryClip(clipData);
		}
	}

	private String getClipboardText(Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = cm.getPrimaryClip();
		if (clipData != null && clipData.getItemCount() > 0) {
			// Only the first item is read, coerced to text; a missing clip or an empty clip
			// returns null.
			return clipData.getItemAt(0).coerceToText(context).toString();
		}
		return null;
	}

	private boolean isValidOpenBookInfo(String openBookInfo) {
		try {
			if (TextUtils.isEmpty(openBookInfo)) {
				return false;
			}

			Uri uri = Uri.parse(openBookInfo);
			if ("native".equals(uri.getScheme()) && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	private void tryGetOpenBookInfoFromClipBoard(Activity activity) {
		try {
			String openBookInfo = getClipboardText(activity);
			Log.d("StartAppEventHelper", "openBookInfo = " + openBookInfo);
			if (isValidOpenBookInfo(openBookInfo)) {
				StartAppEventHelper helper = StartAppEventHelper.INSTANCE;
				// Order matters: the URL is recorded, the clipboard check flag is reset, and the
				// link is normalised and saved before it is handled. The clipboard is cleared
				// last, so the same link is not handled again on the next focus gain.
				helper.setLastUrlIfChanged(openBookInfo);
				UrlRouter.clipboardChecked.set(false);
                String linkUrl = AppsFlyerManager.deepLinkHelper.normalizeLink(openBookInfo, "clipboard");
                AppsFlyerManager.deepLinkHelper.saveLink("clipboard", linkUrl);
				helper.handleDeepLink(linkUrl, false, true);
				clearClipboardText(activity);
			}
		} catch(Exception e) {
			// Any failure is printed and swallowed, so a clipboard problem never interrupts focus
			// handling.
			e.printStackTrace();
		}
	}

	// 当窗口焦点改变的时候调用的这个方法
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus){
			// Runs on every focus gain, including a return from a dialog or another app.
			tryGetOpenBookInfoFromClipBoard(this);
		}
	}

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);

		// Keeps the first Resources object the system supplied, for getOriginResources.
		if (mOriginResources == null)
		{
			mOriginResources = newBase.getResources();
		}
		// Uses reflection to point the base context's outer context at this activity and its
		// resources at the plugin set; mMyResources records which set is installed so that
		// getTheme can detect a change.
		Util.setField(newBase, "mOuterContext", this);
		Util.setField(newBase, "mResources", PluginManager.mNowResources);
		mMyResources = PluginManager.mNowResources;
		
	}

	public WindowControl getWindowControl()
	{
		return mControl;
	}

	public void doScreenOrientation()
	{
		if (ConfigMgr.getInstance().getGeneralConfig().landscape)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	public boolean isScreenPortrait()
	{
		int i = getRequestedOrientation();
		if (i == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || i == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
		{
			return false;
		} else
		{
			return true;
		}
	}

	public void setBrightnessToConfig(){
		Window window = getWindow();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		float value = -1;
		if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness)
		{
			if (SPHelper.getInstance().getBoolean("first_get_bright", true))
			{
				float brightness;
				try {
					brightness = Settings.System.getInt(this.getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS) / 255f;
				}catch (Exception e){
					e.printStackTrace();
					brightness = ConfigMgr.getInstance().getReadConfig().mBrightness;
					if(brightness<0.03f){
						brightness = 0.03f;
					}
				}
				setBrightnessTo(brightness);

			} else
			{
				float brightness = ConfigMgr.getInstance().getReadConfig().mBrightness;
				if(brightness<0.03f){
					brightness = 0.03f;
				}
				value = brightness;
			}
		}
		params.screenBrightness = value;
		window.setAttributes(params);
	}
	public void setBrightnessTo(float mCurBrightness)
	{

	}
	public void setBrightnessToSystem()
	{
		Window window = getWindow();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		float value = -1;
		params.screenBrightness = value;
		window.setAttributes(params);
	}

	@Override
	public Resources.Theme getTheme() {
		Resources newResources = PluginManager.mNowResources;
		if (newResources != null)
		{
			// When PluginManager has switched resources since the last install, the new set is
			// pushed through the base context chain and the cached themes are nulled, so
			// super.getTheme rebuilds from the new resources. A null plugin set changes nothing.
			if (mMyResources != newResources)
			{
				mMyResources = newResources;
				Util.setFieldAllClass(getBaseContext(), "mResources", newResources);
				Util.setFieldAllClass(getBaseContext(), "mTheme", null);
				Util.setField(this, "mResources", null);
				Util.setField(this, "mTheme", null);
			}
		}
		return super.getTheme();
	}

	@Override
	public Resources getResources() {
		// Always delegates to PluginManager; getOriginResources gives the pre-plugin set.
		return PluginManager.getResources();
	}

	public Resources mMyResources = null;
	public Resources.Theme mMyTheme = null;

	public Resources mOriginResources = null;

	@Override
	public void onRestart() {
		super.onRestart();
		AppFacade.refresh();
	}

	@Override
	public void onResume()
	{
        // The locale is updated before super.onResume, so resumed views read the current language.
        LanguageManager.updateLocaleIfNeeded(FragmentActivityBase.this);
		try
		{
			// An exception from super.onResume is caught; callUpActivity then marks the super call
			// as made before the error is logged, and resume continues.
			super.onResume();
		} catch (Exception e)
		{
			callUpActivity();
			LOG.logError(e.getMessage());
		}
		// Re-registers this activity as current on every resume, since another activity may have
		// replaced it.
		setCurrAcvitity();

        ScreenTypeUtil.detectCutout();

		IMenu.initSysStatusBar(this);
        // Only top-level activities drive the screen filter and the shake detector.
        if (getParent() == null) {
            ScreenFilterService.updateFilterWithHide(FragmentActivityBase.this, true, mIsForceHideScreenFilter);
			mShakeDetector.bindActivity(FragmentActivityBase.this);
		}

		// The app directories are recreated on every resume, in case they were removed while the
		// activity was in the background.
		PATH.createAllDirs();

		isRunInBackground(true);

		NightThemeManager.refreshNightModeOnResume(this);
	}

	public void setCurrAcvitity()
	{
		if (getParent() == null)
		{
			AppFacade.setCurrentActivity(this);
		}

		setWindowControl();
	}

	public void setWindowControl()
	{
		if (mControl == null)
		{
			mControl = new WindowControl(this);
		}
	}

	/**
	 * With isIn true, the cache is cleared. With isIn false, sync starts only when the base
	 * activity of the top running task belongs to another package. Both branches need
	 * appLockEnabled and AppFacade.isAppLockDue false.
	 */
	public void isRunInBackground(boolean isIn){
	    // z mirrors appLockEnabled. Both branches run only when app lock is enabled and no lock is
	    // due, which differs from the comment above.
	    boolean z = true;
	    if (!ConfigMgr.getInstance().getGeneralConfig().appLockEnabled) {
	        z = false;
        }
        if(!AppFacade.isAppLockDue && isIn && z)
        {
            AppFacade.removeAppLockCallbacks();
            return;
        }
        if(!AppFacade.isAppLockDue && !isIn && z)
        {
            ActivityManager am = ((ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE));
            if (am == null) {
				return ;
			}
            // Only the top task is examined. If its base activity is from another package, as when
            // the user has switched apps, sync starts; for this app's own package, nothing
            // happens.
            List myList = am.getRunningTasks(1);
            if (myList != null && myList.size()>0) {
                ActivityManager.RunningTaskInfo info = (ActivityManager.RunningTaskInfo)myList.get(0);
                ComponentName topActivity = info.baseActivity;
                if (topActivity != null && !topActivity.getPackageName().equals(getPackageName()))
                {
                    AppFacade.startSync();
                    return;
                }
            }
        }
    }
	@Override
	public void onPause()
	{
		super.onPause();
		// Mirrors onResume: the filter is turned off and the shake detector released, for
		// top-level activities only.
		if (getParent() == null)
		{
            ScreenFilterService.updateFilter(FragmentActivityBase.this, false);
			mShakeDetector.release();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (getParent() == null)
		{
            ScreenFilterService.updateFilter(FragmentActivityBase.this, false);
		}

		// With isIn false, this checks whether another app is now in front.
		isRunInBackground(false);
		mIsStoped = true;
	}

	@Override
	public void onDestroy() {
		mIsStoped = false;
		// The dialog is released and pending dialog and progress messages are dropped, so they are
		// not shown after destroy. Only these six codes are removed.
		if (null != mDialogProgress) {
			mDialogProgress.release();
		}
		mDialogProgress = null;
		mHandler.removeMessages(3102);
		mHandler.removeMessages(3101);
		mHandler.removeMessages(3100);
		mHandler.removeMessages(3103);
		mHandler.removeMessages(3);
		mHandler.removeMessages(4);
		super.onDestroy();

		// Runs after super.onDestroy, and clears the current activity only if it is still this
		// one.
		cleanCurrActivity();

		AppFacade.release();
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void setDialogParam(Object param)
	{
		mDialogParam = param;
	}

	/**
	 * use AlertDialog in Activity
	 * it must be called before show AlertDialog
	 */
	public void setDialogEventListener(ListenerDialogEvent listDialogEvent, Object param)
	{
		// Built on first use; later calls replace the tag and the listener on the same manager.
		if (null == mAlertDialog)
		{
			mAlertDialog = new AlertDialogManager();
		}
		mAlertDialog.setTag(param);
		mAlertDialog.setDialogEvent(listDialogEvent);
	}

	public void setDialogEventListener(ListenerDialogEvent listDialogEvent, Object param, DialogInterface.OnKeyListener onKeyListener)
	{
		setDialogEventListener(listDialogEvent, param);

		// Relies on the two-argument call above having created mAlertDialog.
		mAlertDialog.setKeyListener(onKeyListener);
	}

	public void setDialogListener(ResultCallback runnable, Object param)
	{
		// Does nothing when no progress dialog was created, for example after a welcome-state
		// restore.
		if (mDialogProgress != null)
		{
			mDialogProgress.setListener(runnable, param);
		}
	}

	/** 处理基类未处理的消息 */
	public void onHandleMessage(Message msg) { }

	/**
	 * Hook that runs after both finish and finishNoAnim.
	 */
	public void onFinished() {}

	public void refreshGuesture() {}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
	}

	@Override
	public void finish()
	{
		super.finish();
		onFinished();
	}

	public void finishNoAnim()
	{
		super.finish();
		// Overriding the transition with 0, 0 right after finishing removes the exit animation.
		Util.overridePendingTransition(this, 0, 0);
		onFinished();
	}

	public void setEdgeFromLeft()
	{
		GuestureLayout layout = getGuestureLayout();
		if (layout != null)
		{
			layout.setEdgeTrackingEnabled(1);
		}
	}

	public GuestureLayout getGuestureLayout()
	{
		return mGuestureActivityManger == null ? null : mGuestureActivityManger.getGuestureLayout();
	}

	public void setGuestureEnable(boolean enable)
	{
		GuestureLayout layout = getGuestureLayout();
		if (layout != null)
		{
			layout.setEnableGesture(enable);
		}
	}

	/**
	 * Embedded activities never scroll to finish.
	 */
	public void scrollToFinishActivity()
	{
		if (getParent() == null)
		{
			GuestureLayout layout = getGuestureLayout();
			if (layout != null)
			{
				layout.scrollToFinish();
			}
		}
	}

	public void removeTopFragment()
	{
		// Both removeTopFragment variants end in finishNoAnim unless a subclass overrides one of
		// them.
		finishNoAnim();
	}

	public void removeTopFragmentNoAnim()
	{
		removeTopFragment();
	}

	public void setInitBaseStatusBar(boolean value)
	{
		mIsInitBaseStatusBar = value;
	}

	public boolean isDoubleClick()
	{
		return isDoubleClick(500);
	}

	public boolean isDoubleClick(int interval)
	{
		boolean flag;
		// Returns true when fewer than interval milliseconds have passed since the previous call,
		// and records the time on every call. For example, with calls at 1000 and 1300 ms, 300 <
		// 500 gives true, and a call at 2000 gives false. The first call compares against 0 and so
		// returns false.
		if (System.currentTimeMillis() - mLastClickTime < interval)
		{
			flag = true;
		} else
		{
			flag = false;
		}
		mLastClickTime = System.currentTimeMillis();
		return flag;
	}

	public void showProgressDialog(String msg)
	{
		showProgressDialog(msg, true);
	}

    public void showProgressDialog(String msg, ResultCallback runnable, Object param)
    {
        // The listener is set before the dialog is shown, so it applies to this showing.
        setDialogListener(runnable, param);
        showProgressDialog(msg);
    }

	public void showProgressDialog(String msg, boolean isCancel)
	{
		// Skipped while finishing, so a late message cannot show a dialog on a closing window; the
		// one-argument form always makes the dialog cancelable.
		if (isFinishing())
		{
			return;
		}
		if (mDialogProgress != null)
		{
			mDialogProgress.setCancelable(isCancel);
			mDialogProgress.showMessage(msg);
		}
	}

	public void hideProgressDialog()
	{
		if (isFinishing())
		{
			return;
		}
		if (mDialogProgress != null)
		{
			mDialogProgress.dismiss();
		}
	}

	public void cancelProgressDialog()
	{
		if (isFinishing())
		{
			return;
		}
		if (mDialogProgress != null)
		{
			// Unlike hideProgressDialog, this path calls cancel2 rather than dismiss.
			mDialogProgress.cancel2();
		}
	}

	public boolean isStoped()
	{
		return mIsStoped;
	}

	public boolean isShowDialog()
	{
		boolean flag = false;
		if (mAlertDialog != null && mAlertDialog.isDialogShowing())
		{
			flag = true;
		}
		return flag;
	}
	
	public boolean toastSdcard()
    {
        boolean flag;
        // Returns true when storage is unusable, after a toast explaining why. For example,
        // storage that is mounted but full shows the free-space toast and returns true; only
        // available storage with enough space returns false.
        if (!SDCARD.isExternalStorageAvailable())
        {
        	ToastUtil.showResource(R.string.tip_sdcard_error);
			flag = true;
        } else
        {
            if (!SDCARD.hasEnoughSpace())
            {
            	ToastUtil.showResource(R.string.storage_not_min_freeSpcae);
                flag = true;
            } else
            {
                flag = false;
            }
        }
        
        return flag;
    }
    
	
	/**
	 * 隐藏系统顶部状态栏
	 */
	public void hideSystemStatusBar()
	{
		Window window = getWindow();
		// Clearing FLAG_FORCE_NOT_FULLSCREEN lets a fullscreen window hide the status bar;
		// showSystemStatusBar sets the flag again.
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}
	
	
	/**
	 * 显示系统顶部状态栏
	 */
	public void showSystemStatusBar()
	{
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	/**
	 * get the resources from before a plugin
	 * @return resource
	 */
	public Resources getOriginResources()
	{
		// Falls back to the plugin resources when attachBaseContext never stored the original set.
		return mOriginResources == null ? getResources() : mOriginResources;
	}

	@Override
    public void startActivityForResult(Intent intent, int requestCode) {
		// Any exception is printed and swallowed, so the caller gets no sign that the launch
		// failed.
		try {
			super.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// super.onResume() 抛出异常时，标记父类方法已被调用
	private void callUpActivity() {
    	try {
    		// Sets Activity's mCalled field by reflection; a lookup or access failure is only
    		// logged.
    		Field f = Activity.class.getDeclaredField("mCalled");  
    		f.setAccessible(true);  
    		f.setBoolean(this, true);  
    	} catch (IllegalAccessException e) {
    	   LOG.logError(e.getLocalizedMessage() );  
    	} catch (NoSuchFieldException e) {
    	   LOG.logError(e.getLocalizedMessage() );  
    	} 
	}

	private void cleanCurrActivity() {
        Activity activity = AppFacade.getTopActivity();
        // Clears the current activity only if the top activity is still this one, so a newer
        // activity stays registered.
        if (activity == this) {
            AppFacade.setCurrentActivity(null);
        }
    }
	
}
