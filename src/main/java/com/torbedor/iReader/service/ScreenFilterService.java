/*
 * Runs the reader's eye-care color filter as a started, unbound service that owns one
 * ScreenFilterView overlay. The static helpers send intents to it. A plain start creates the
 * overlay from the read config's color, intensity and dim values, or pushes those values to the
 * existing overlay. Update intents carry an update flag and a force-hide flag. onStartCommand
 * sends update=true to showFilter and update=false to the background check, then hides the overlay
 * if force-hide is set, and onDestroy releases the overlay.
 */
package com.torbedor.iReader.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.torbedor.iReader.View.box.ScreenFilterView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.List;

public class ScreenFilterService extends Service {
	public static final String EXTRA_UPDATE = "update";
	public static final String EXTRA_FORCE_HIDE = "forceHide";

	/**
	 * Created lazily by the first start or show request and reused afterwards; onDestroy sets it
	 * back to null only when it reports itself shown.
	 */
	public ScreenFilterView mView;
	public KeyguardManager mKeyMgr;

	/**
	 * 当用户进入其他应用界面时，不再显示颜色滤镜
	 */
	private void disableFilterWhenAppBackground() {
		// Returns early only when an overlay exists and is hidden; with no overlay the method runs
		// on, but the final check then does nothing.
		if (mView != null && !mView.isShowing())
			return;
		String pkgName = null;
		ActivityManager activityMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (activityMgr != null) {
			// Takes the base activity of the single most recent task to learn which package is on
			// top.
			ComponentName topActiviy = activityMgr.getRunningTasks(1).get(0).baseActivity;
			if (topActiviy != null) {
				pkgName = topActiviy.getPackageName();
			}
		}
		if (pkgName != null && mView != null && mView.isShowing()) {
			// Keeps the filter only when the top package is this app, the process counts as
			// foreground and the keyguard is not restricting input; in every other case with a
			// known package the overlay is hidden.
			if (pkgName.equals(getPackageName()) && isAppInForeground()) {
				if (mKeyMgr.inKeyguardRestrictedInputMode()) {
					mView.hide();
				}
			} else {
				mView.hide();
			}
		}
	}

	private void showFilter() {
		// Nothing to do when the overlay is already visible, and nothing is shown while the
		// keyguard restricts input.
		if (mView != null && mView.isShowing())
			return;
		if (mKeyMgr.inKeyguardRestrictedInputMode())
			return;
		// A new overlay is shown whatever the mProtectEyes setting is, whereas an existing hidden
		// one is restored only when that setting is on.
		if (mView == null) {
			mView = new ScreenFilterView(getApplicationContext(), ConfigMgr.getInstance().getReadConfig().mProtectEyesColor,
					ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity, ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
			mView.show();
		} else {
			if (!mView.isShowing() && ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
				mView.restore();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// Without a current activity the service stops at once, and mKeyMgr is left unassigned.
		if (APP.getCurrActivity() == null) {
			stopSelf();
			return;
		}
		mKeyMgr = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (mView != null && mView.isShown()) {
			mView.release();
			mView = null;
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// 检测滤镜显示状态(更新)
			if (intent != null && (intent.hasExtra(EXTRA_UPDATE) || intent.hasExtra(EXTRA_FORCE_HIDE))) {
				if (intent.getBooleanExtra(EXTRA_UPDATE, false) == true) {
					showFilter();
				} else {
					// An update value of false means a background check, not an explicit hide.
					disableFilterWhenAppBackground();
				}
				// Force-hide runs after either branch, so update=true together with forceHide=true
				// ends with the overlay hidden.
				if (mView != null && intent.getBooleanExtra(EXTRA_FORCE_HIDE, false)) {
					mView.hide();
				}
			} else {
				if (mView == null) {
					mView = new ScreenFilterView(getApplicationContext(), ConfigMgr.getInstance().getReadConfig().mProtectEyesColor,
							ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity, ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
					mView.show();
				} else {
					// Repeated plain starts reapply the current color, intensity and dim values to
					// the same overlay.
					mView.updateParams(ConfigMgr.getInstance().getReadConfig().mProtectEyesColor,
							ConfigMgr.getInstance().getReadConfig().mProtectEyesIntensity, ConfigMgr.getInstance().getReadConfig().mProtectEyesDim);
				}
			}

		} catch (Exception | Error e) {
			// Any Exception or Error is printed and swallowed, so the default start mode is still
			// returned.
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 判断应用是否在前台
	 * 
	 * @return true 是在前台
	 */
	public boolean isAppInForeground() {
		// Looks up this process id among the running processes and returns true only for
		// IMPORTANCE_FOREGROUND, false for any other importance. It also returns true when the
		// manager, the list or a matching entry is missing.
		int pid = Process.myPid();
		ActivityManager activityManager = (ActivityManager) IreaderApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager != null) {
			List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
			if (appProcesses != null && !appProcesses.isEmpty()) {
				for (RunningAppProcessInfo process : appProcesses) {
					if (process.pid == pid) {
						if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
							return true;
						} else {
							return false;
						}

					}
				}
			}
		}
		return true;
	}

	/**
	 * 停止护眼滤镜服务
	 */
	public static void stopFilterService(Context context) {
		Intent i = new Intent(context, ScreenFilterService.class);
		context.stopService(i);
	}

	/**
	 * 启动护眼滤镜服务
	 */
	/** At start-up: the eye-care filter comes back if the reading settings have it on. */
	public static void initScreenFilter(Context context) {
		if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
			startFilterService(context);
		}
	}

	public static void startFilterService(Context context) {
		Intent i = new Intent(context, ScreenFilterService.class);
		context.startService(i);
	}

	/**
	 * 更新滤镜
	 * 
	 * @param show 是否显示
	 */
	public static void updateFilter(Context context, boolean show) {
		// Always passes forceHide as false; show=false triggers the background check rather than
		// hiding outright.
		updateFilterWithHide(context, show, false);
	}

	/**
	 * 更新滤镜
	 * 
	 * @param show      true 显示
	 * @param forceHide true 强制不显示
	 */
	public static void updateFilterWithHide(Context context, boolean show, boolean forceHide) {
		// Nothing is sent while the eye-care setting is off, and a failing startService is printed
		// and ignored.
		if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
			Intent i = new Intent(context, ScreenFilterService.class);
			i.putExtra(EXTRA_UPDATE, show);
			i.putExtra(EXTRA_FORCE_HIDE, forceHide);
			try {
				context.startService(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
