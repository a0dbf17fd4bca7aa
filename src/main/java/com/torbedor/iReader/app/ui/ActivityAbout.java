/*
 * Runs the About screen. It shows the version and channel text, routes every settings row through
 * one shared click listener, and adds a title-bar menu for cache cleaning, backup, restore and a
 * full settings reset. The backup and restore rows and menu entries open confirmation dialogs with
 * this activity as the listener, tagged "bak" or "restore". The answer comes back through onEvent,
 * which starts a BackupRestoreTask. Handler messages reapply the theme and eye filter, show the
 * update prompt, or close the cache-cleaning progress dialog.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;

import app.backup.BackupRestoreTask;
import app.backup.CacheCleanTask;
import app.community.CommunityLinks;
import app.core.AppFacade;
import app.core.ProtectedDelegate;
import app.customtabs.CustomTabsUtil;
import devtools.DevFlavourDialog;
import app.update.SoftUpdateManager;
import app.util.PackageUtils;
import app.util.StringUtils;

/**
 * As the ListenerDialogEvent, the activity receives the answers of every backup and restore
 * confirmation opened from either the rows or the menu.
 */
public class ActivityAbout extends ActivityBase implements ListenerDialogEvent
{
	public ZYTitleBar titleBar;
	public ZYContextMenu contextMenu;
	/**
	 * onCreate assigns all eight rows, and itemClickListener tells them apart by object identity,
	 * so every field must be set before the first click.
	 */
	public Line_SlideText softBackupItem, softRecoveryItem, shareThisAppItem, betaTestingItem, likeUsItem,
			serviceTextItem, privacyTextItem, feedbackItem;
	public TextView sloganView;
	public ThemeRelativeLayout titleLayout;
	public ImageView logoQrcodeView;
	/**
	 * Length of the current run of rapid taps on the logo image; it is set back to 1 whenever a
	 * run breaks or completes.
	 */
	public int clickCount;
	public static final int CONTINUOUS_CLICK_LIMIT = 5;

	@Override
	public void finish()
	{
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * A single listener serves all eight rows. It picks the branch by reference equality between
	 * the clicked view and the row fields, and a view that matches none of them does nothing.
	 */
	public ListenerSlideText itemClickListener = new ListenerSlideText()
	{
		@Override
		public void onSlideClick(View v)
		{
			if (v == softBackupItem)
			{
				BEvent.event("mu050401");
				// Whether this file exists decides between asking before an overwrite and backing
				// up at once.
				File file = new File(PATH.getBackupDir() + "iReader.db");
				if (file.exists())
				{
					Util.mDate.setTime(file.lastModified());
					// The prompt shows the last-modified time of the existing backup, formatted
					// through the shared Util.mDate and Util.mDateFormatter. The tag "bak" makes
					// onEvent start the backup when the user confirms.
					APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.confirm_cover_curr_backup) + "\n" + Util.mDateFormatter.format(Util.mDate) + "\n" + APP.getString(R.string.confirm_curr_backup), ActivityAbout.this, "bak");
				}
				else
				{
					// With no earlier backup there is nothing to overwrite, so the backup starts
					// without a dialog. The first argument true selects backup; onEvent passes
					// false for restore.
					ConfigMgr.getInstance().loaded = true;
					BackupRestoreTask taskBackup = new BackupRestoreTask(true, PATH.getBackupDir(), "bak");
					taskBackup.start();
				}
			}
			else if (v == shareThisAppItem)
			{
				MessageReqLink messageReqLink = new MessageReqLink(APP.getString(R.string.share_text_title),
						APP.getString(R.string.share_text_content), APP.getString(R.string.share_text_summary), ShareUtil.getPosExp(),
						ShareUtil.getTypeExp(), URL.SHARE_URL, URL.SHARE_APP_IMAGE);
				Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, messageReqLink, new ShareStatus());
			}
			else if (v == likeUsItem)
			{
				CommunityLinks.openCommunityPage(ActivityAbout.this, false);
			}
			else if (v == betaTestingItem)
			{
				// The testing URL ends with the app's own package name, so a package "x.y" gives
				// ".../apps/testing/x.y".
				String url = "https://play.google.com/apps/testing/" + APP.getPackageName();
				CustomTabsUtil.openUrl(ActivityAbout.this, false, url);
			}
			else if (v == softRecoveryItem)
			{
				BEvent.event("mu050501");
				File file = new File(PATH.getBackupDir() + "iReader.db");
			
				// With no backup file there is nothing to restore, so only a toast is shown and no
				// dialog opens.
				if (!file.exists())
				{
					Util.mDate.setTime(System.currentTimeMillis());
					APP.showToast(R.string.confirm_curr_backUp_exsit);
				}
				else
				{
					Util.mDate.setTime(file.lastModified());
					// The tag "restore" makes onEvent start a restore task if the user confirms.
					APP.showConfirmDialog(APP.getString(R.string.setting_soft_recovery), getResources().getString(R.string.curr_backup_now) + " \n" + Util.mDateFormatter.format(Util.mDate),
							ActivityAbout.this, "restore");
				}
			}
			else if (v == serviceTextItem)
			{
			   String url = APP.getString(R.string.service_url);
			   // In a debug environment the main-site prefix is swapped for the test-site prefix.
			   // The privacy row and the slogan click do the same, so a change to either host must
			   // be made in all three places.
			   if (URL.isDebugEnv()) {
				   url = URL.replacePrefix(url, "https://www.reading-main.example", "https://www.reading-test.example");
			   }

				Online.openOnlineUrl(url, 0, "");
			}
			else if (v == privacyTextItem)
			{
				String url = APP.getString(R.string.privacy_url);
				if (URL.isDebugEnv()) {
					url = URL.replacePrefix(url, "https://www.reading-main.example", "https://www.reading-test.example");
				}
				Online.openOnlineUrl(url, 0, "");
			}
			else if (v == feedbackItem)
			{
				Online.startOnlineURL(ActivityAbout.this,"https://support.example/u/p/feedback.php",false);
			}
		}
	};

	/**
	 * Handles taps in the title-bar menu. It dismisses the menu first, then switches on the
	 * Aliquot stored in the tapped view's tag: 1 cleans the cache, 2 backs up, 3 restores, 4
	 * resets settings. Cases 2 and 3 repeat the row branches above, so edits must be kept in step.
	 */
	public class ContextMenuClickListener implements ListenerSlideText
	{

		@Override
		public void onSlideClick(View vw)
		{
			contextMenu.dismiss();
			Aliquot t = (Aliquot) vw.getTag();
			switch (t.mAliquotId)
			{
				case 2:
				{
					BEvent.event("mu050401");
					File file = new File(PATH.getBackupDir() + "iReader.db");
					if (file.exists())
					{
						Util.mDate.setTime(file.lastModified());
						APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.confirm_cover_curr_backup) + "\n" + Util.mDateFormatter.format(Util.mDate) + "\n" + APP.getString(R.string.confirm_curr_backup), ActivityAbout.this, "bak");
					}
					else
					{
						ConfigMgr.getInstance().loaded = true;
						BackupRestoreTask taskBackup = new BackupRestoreTask(true, PATH.getBackupDir(), "bak");
						taskBackup.start();
					}
				}

				break;
				case 3:
				{
					BEvent.event("mu050501");
					File file = new File(PATH.getBackupDir() + "iReader.db");
					if (!file.exists())
					{
						Util.mDate.setTime(System.currentTimeMillis());
						APP.showToast(R.string.confirm_curr_backUp_exsit);
					}
					else
					{
						Util.mDate.setTime(file.lastModified());
						APP.showConfirmDialog(APP.getString(R.string.setting_soft_recovery), getResources().getString(R.string.curr_backup_now) + " \n" + Util.mDateFormatter.format(Util.mDate),
								ActivityAbout.this, "restore");
					}
				}
				break;
				case 1:
				{
					// The task is kept in a field and given mHandler; the field is cleared again
					// on message 900 in onHandleMessage.
					cleanCacheTask = new CacheCleanTask(mHandler, PATH.getCacheDir());
					cleanCacheTask.start();
				}
				break;
				case 4:
				{
					// The reset confirmation uses its own anonymous listener, so its answer never
					// reaches onEvent. It acts only on type 1 with a true idx.
					APP.showConfirmDialog(APP.getString(R.string.tanks_tip), APP
							.getString(R.string.tip_reset), new ListenerDialogEvent()
					{
						@Override
						public void onEvent(int type, Object idx, Object msg, int id)
						{
							if (type == 1)
							{
								Boolean bool = (Boolean) idx;
								if (bool)
								{
									APP.showToast(R.string.tip_hint_resetting);
									// The order matters: general settings are cleared and reading
									// settings reset before init reloads ConfigMgr. The theme is
									// then rebuilt from the reloaded mReaderSkin.
									ConfigMgr.getInstance().getGeneralConfig().clearAll();
									ConfigMgr.getInstance().getReadConfig().reset();
									ConfigMgr.getInstance().init();
									AppFacade.isAppLockDue = false;
									APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
									// HomeActivity is relaunched with APPLY_SKIN_FLAG_KEY set to
									// true, after this screen has finished.
									Intent intent = new Intent(ActivityAbout.this, HomeActivity.class);
									intent.putExtra(APPLY_SKIN_FLAG_KEY, true);
									finish();
									safedkStartActivity(ActivityAbout.this, intent);

									// The eye-protection filter follows the mProtectEyes value
									// read after the reset.
									if (ConfigMgr.getInstance().getReadConfig().mProtectEyes)
									{
										ScreenFilterService.startFilterService(ActivityAbout.this);
									} else
									{
										ScreenFilterService.stopFilterService(ActivityAbout.this);
									}

									APP.showToast(R.string.tip_reset_state);
								}
							}
						}
					}, "reset");
				}
				break;
			}
		}

		/**
		 * Logs the call, returns without doing anything for a null intent, and otherwise starts
		 * the intent from the given activity.
		 */
		public static void safedkStartActivity(Activity activity, Intent intent)
		{
			Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
			if (intent == null)
			{
				return;
			}
			activity.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		// 10 dp converted to pixels; it is used below as both row padding and value padding on the
		// six rows other than backup and restore.
		int marginPadding = Util.dipToPixel(getApplicationContext(), 10);
		titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleTextResource(R.string.dialog_menu_about);
		Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
		// The right-hand title button opens the backup and reset menu through showBackupMenu.
		titleBar.addRightButton(APP.getString(R.string.about_menu_more), v -> showBackupMenu());

		softBackupItem = (Line_SlideText) findViewById(R.id.setting_soft_backup);
		softRecoveryItem = (Line_SlideText) findViewById(R.id.setting_soft_recovery);
		shareThisAppItem = (Line_SlideText) findViewById(R.id.about_share_this_app);
		likeUsItem = (Line_SlideText) findViewById(R.id.like_us_on_facebook);
		betaTestingItem = (Line_SlideText) findViewById(R.id.about_join_our_beta_testing_group);
		serviceTextItem = (Line_SlideText) findViewById(R.id.service_text_group);
		privacyTextItem = (Line_SlideText) findViewById(R.id.private_text_group);
		feedbackItem = (Line_SlideText) findViewById(R.id.feedback_text_group);
		sloganView = (TextView) findViewById(R.id.slogan);
		logoQrcodeView = (ImageView) findViewById(R.id.logo_qrcode_iv);

		PackageManager packageManager = getPackageManager();
		// Fallbacks used if the package lookup fails: VERSION_ID stands as the version name and
		// the code stays empty.
		String versionName = Device.VERSION_ID;
		String versionCode = "";
		try
		{
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionName = packageInfo.versionName;
			// versionCode is an int, so it is turned into its decimal string.
			versionCode = "" + packageInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		shareThisAppItem.setPadding(marginPadding);
		likeUsItem.setPadding(marginPadding);
		betaTestingItem.setPadding(marginPadding);
		serviceTextItem.setPadding(marginPadding);
		privacyTextItem.setPadding(marginPadding);
		feedbackItem.setPadding(marginPadding);

		softBackupItem.setListenerSlideText(itemClickListener);
		softRecoveryItem.setListenerSlideText(itemClickListener);
		shareThisAppItem.setListenerSlideText(itemClickListener);
		likeUsItem.setListenerSlideText(itemClickListener);
		betaTestingItem.setListenerSlideText(itemClickListener);
		serviceTextItem.setListenerSlideText(itemClickListener);
		privacyTextItem.setListenerSlideText(itemClickListener);
		feedbackItem.setListenerSlideText(itemClickListener);

		// A slogan tap opens the same service-terms page as serviceTextItem, with its own event
		// logged first.
		sloganView.setOnClickListener(view -> {
			BEvent.event("mu0801","2");

			String url = APP.getString(R.string.service_url);
			if (URL.isDebugEnv()) {
				url = URL.replacePrefix(url, "https://www.reading-main.example", "https://www.reading-test.example");
			}

			Online.openOnlineUrl(url, 0, "");
		});

		// The text reads "<about_version> <name> (<code><channel>)". There is no separator between
		// code and channel: name "2.0", code 20 and channel "abc" give "... 2.0 (20abc)".
		// Device.CUSTOMER_ID stands in when the channel id is null or empty.
		StringBuilder allVersion = new StringBuilder();
		allVersion.append(getString(R.string.about_version)).append(" ").append(versionName);
		allVersion.append(" (");
		if (!TextUtils.isEmpty(versionCode))
			allVersion.append(versionCode);
		allVersion.append(StringUtils.isNullString(DeviceInfor.getChannelId()) ? Device.CUSTOMER_ID : DeviceInfor.getChannelId());
		allVersion.append(")");
		TextView versionCodeTextView = findViewById(R.id.aboutVersion);
		versionCodeTextView.setText(allVersion.toString());
		// The long-press developer dialog is attached only in the dev flavour.
		if(Util.isDevFlavour()) {
			versionCodeTextView.setOnLongClickListener(v -> {
				DevFlavourDialog dialog = new DevFlavourDialog(ActivityAbout.this);
				dialog.show();
				return true;
			});
		}

		// Every row is bound with a 48 dp height.
		int itemHeight = Util.dipToPixel(APP.getAppContext(), 48);

		softBackupItem.bindTitleValue(APP.getString(R.string.setting_soft_backUp), "", itemHeight);
		softRecoveryItem.bindTitleValue(APP.getString(R.string.setting_soft_recovery), "", itemHeight);
		shareThisAppItem.bindTitleValue(APP.getString(R.string.zz_about_share_this_app), "", itemHeight);
		likeUsItem.bindTitleValue(APP.getString(R.string.zz_like_us_on_facebook), "", itemHeight);
		betaTestingItem.bindTitleValue(APP.getString(R.string.zz_about_join_our_beta_testing_group), "", itemHeight);
		serviceTextItem.bindTitleValue(APP.getString(R.string.login_bottom_text_two), "",itemHeight);
		privacyTextItem.bindTitleValue(APP.getString(R.string.login_bottom_text_third), "",itemHeight);
		feedbackItem.bindTitleValue(APP.getString(R.string.dialog_menu_feed), "",itemHeight);

		shareThisAppItem.setRightIcon(R.drawable.arrow_next);
		likeUsItem.setRightIcon(R.drawable.arrow_next);
		shareThisAppItem.setLeftIcon(R.drawable.about_share);
		likeUsItem.setLeftIcon(R.drawable.about_facebook);
		betaTestingItem.setRightIcon(R.drawable.arrow_next);
		betaTestingItem.setLeftIcon(R.drawable.about_google);
		serviceTextItem.setRightIcon(R.drawable.arrow_next);
		privacyTextItem.setRightIcon(R.drawable.arrow_next);
		feedbackItem.setRightIcon(R.drawable.arrow_next);
		softBackupItem.setRightIcon(R.drawable.arrow_next);
		softRecoveryItem.setRightIcon(R.drawable.arrow_next);

		titleLayout = findViewById(R.id.public_title_layout_ID);

		softBackupItem.setTitleAndValue(APP.getString(R.string.setting_soft_backUp), "");
		softRecoveryItem.setTitleAndValue(APP.getString(R.string.setting_soft_recovery), "");
		softBackupItem.setListenerSlideText(itemClickListener);
		softRecoveryItem.setListenerSlideText(itemClickListener);
		softBackupItem.setRightIcon(R.drawable.arrow_next);
		softRecoveryItem.setRightIcon(R.drawable.arrow_next);

		shareThisAppItem.setValuePadding(marginPadding);
		likeUsItem.setValuePadding(marginPadding);
		betaTestingItem.setValuePadding(marginPadding);
		serviceTextItem.setValuePadding(marginPadding);
		privacyTextItem.setValuePadding(marginPadding);
		feedbackItem.setValuePadding(marginPadding);

		// Needs five rapid taps in a row. The first tap of a run sets clickCount to 1, and each
		// tap that Util.continuousClick() counts as continued adds one. At 5 the toast path runs
		// and the count goes back to 1, so taps 2, 3 and 4 return early.
		logoQrcodeView.setOnClickListener(v -> {
			if (Util.continuousClick())
			{
				clickCount++;
				if (clickCount < CONTINUOUS_CLICK_LIMIT)
				{
					return;
				}
			}
			else
			{
				clickCount = 1;
				return;
			}
			clickCount = 1;

			// Only when ProtectedDelegate.isEmulator() is true is the signature read. An empty
			// signature shows the error toast, any other value is shown after the fixed prefix,
			// and the other case shows "No local source found.".
			if (ProtectedDelegate.isEmulator())
			{
				String signature = ProtectedDelegate.getSignature();
				if (TextUtils.isEmpty(signature))
				{
					APP.showToast("read channel file error");
				}
				else
				{
					APP.showToast("预装渠道号：" + signature);
				}
			}
			else
			{
				APP.showToast("No local source found.");
			}
		});

		// The lite version hides the community row.
		if (APP.isLiteVersion())
		{
			likeUsItem.setVisibility(View.GONE);
		}
	}

	/**
	 * Type 2 is ignored; for other types idx is cast to Boolean. msg is the tag given to
	 * showConfirmDialog and selects restore (first argument false) or backup (true), each only on
	 * a true answer. The tag string is passed on to the task.
	 */
	@Override
	public void onEvent(int type, Object idx, Object msg, int id)
	{
		if (type == 2)
			return;

		Boolean bool = (Boolean) idx;
		if (msg == "restore" && bool)
		{
			BackupRestoreTask taskRestore = new BackupRestoreTask(false, PATH.getBackupDir(), (String) msg);
			taskRestore.start();
		}
		else if (msg == "bak" && bool)
		{
			ConfigMgr.getInstance().loaded = true;
			BackupRestoreTask taskBackup = new BackupRestoreTask(true, PATH.getBackupDir(), (String) msg);
			taskBackup.start();
		}
	}

	/**
	 * Turns off the base class's gesture handling for this screen.
	 */
	@Override
	public boolean isEnableGuesture()
	{
		return false;
	}

	public CacheCleanTask cleanCacheTask;

	/**
	 * The base handler runs first. What 2004 reloads config, reapplies theme and eye filter,
	 * 1111113 shows the update dialog, 900 closes the cache-clean progress, and other codes are
	 * ignored.
	 */
	@Override
	public void onHandleMessage(Message msg)
	{
		super.onHandleMessage(msg);
		switch (msg.what)
		{
			case 2004:
			{
				ConfigMgr.getInstance().init();
				APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
				// titleLayout is looked up in onCreate and may be null if the layout lacks it,
				// hence the check.
				if(titleLayout != null) {
					titleLayout.applyTheme();
				}
				if (ConfigMgr.getInstance().getReadConfig().mProtectEyes)
				{
					ScreenFilterService.startFilterService(this);
				} else
				{
					ScreenFilterService.stopFilterService(this);
				}
			}
			break;

			case 1111113:
			{
				SoftUpdateManager.showUpdateDialog(this);
			}
			break;

			case 900:
			{
				cleanCacheTask = null;
				hideProgressDialog();
				APP.showToast(getResources().getString(R.string.clean_cache_succ));
			}
			break;

			default:
				break;

		}
	}

	public static final String APPLY_SKIN_FLAG_KEY = "apply_skin_flag_about";

	/**
	 * A new menu is built on every call and stored in contextMenu, so ContextMenuClickListener can
	 * dismiss the one that is showing. Its items come from IMenu.initModuleAboutBackUp.
	 */
	private void showBackupMenu()
	{
		contextMenu = new ZYContextMenu(this);
		ArrayList<Aliquot> unit = IMenu.initModuleAboutBackUp();
		contextMenu.build(unit, 19, new ContextMenuClickListener());
		contextMenu.show();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		BEvent.gaSendScreen("ActivityAbout");
	}

	public static final String FACEBOOK_PAGE_URL = "fb://page/000000000000000";

	@Override
	public void onStart()
	{
		super.onStart();
	}

	private boolean isFacebookInstalled()
	{
		return PackageUtils.isAppInstalled(APP.getCurrActivity(), "com.facebook.katana");
	}
}
