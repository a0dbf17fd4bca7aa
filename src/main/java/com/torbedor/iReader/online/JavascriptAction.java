/*
 * Exposes native app features to web pages through a WebView JavaScript bridge. Each
 * @JavascriptInterface method can be called by page script, and the JSON entry point do_command
 * dispatches named actions to account, download, share, payment and navigation helpers. The bound
 * webView supplies the page URL, the Context and the view hierarchy that many actions read.
 * isAppPage gates the methods that return signatures, session ids and cookies, so pages on other
 * hosts get empty strings. Bridge calls arrive on a background thread, so methods that touch views
 * or start UI post their work to a Handler or to the view's queue. The eventSource set by
 * setEventSource is kept and later chooses the source passed to recharge launches.
 */
package com.torbedor.iReader.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.window.WindowManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareStatusWeb;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.online.ui.ActivityDictOnline;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.ActivityTopUpCard;
import com.torbedor.read.kt.model.EventNeedRefreshFeeInfo;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.topup.model.FenmeNoItem;

import app.bookstore.RechargeLauncher;

import app.account.AuthorizeTask;

import app.action.LocalActionRouter;
import app.action.RateUsHelper;

import network.NetworkUtil;

import backup.BackupManager;
import backup.UrlRouter;
import backup.GooglePayManager;
import backup.HistoryStore;

import dialog.AdLinePayDialog;

import java.util.HashMap;

import app.kit.Sha1Util;
import app.kit.ActivityStack;

import app.util.StringUtils;
import app.util.PackageUtils;
import app.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.analytics2.SensorDataReporter;
import app.analytics2.AppPrefs;

import app.database.ServerConfigStore;

import app.download2.JsBridgeActions;

import app.statistic.TechEventTracker;

import push.BadgeManager;

import app.download4.BookDownloadManager;

import app.download3.TaskInfo;

import app.fee.AutoOrderManager;

import purchase.BookFeeLauncher;

import app.fenmeno.FenmeNoCache;

import app.eventbus.SetWrapper;

import app.util3.ApkMetaReader;
import app.util3.LanguageManager;

import app.login.error.ThirdPartyAuth;

/**
 * One instance is bound to one AbsDownloadWebView. Its public fields can be read and written by
 * whoever holds the bridge, and its methods are called by page script or by do_command.
 */
public class JavascriptAction {
	public boolean pendingFlag = false;
	/**
	 * Host view whose page URL, Context and parent chain the bridge methods read. Methods that
	 * check it for null return early when it is null.
	 */
	public AbsDownloadWebView webView;
	public boolean enableFlag;
	/**
	 * Last non-empty-or-empty "source" value sent by setEventSource. goNativeChargeList falls back
	 * to "web" while this is null or empty.
	 */
	public String eventSource = null;

	public JavascriptAction(AbsDownloadWebView webView) {
		this.webView = webView;
	}

	/**
	 * Whether the page shown is one of the app's own: on its hosts, or on the backend stand-in that the
	 * backend.url system property names. A plugin's bridge has no page and counts as the app's.
	 */
	private boolean isAppPage() {
		if (webView == null) {
			return true;
		}
		// pageUrl is compared against the app host check and against the backend.url prefix. The
		// prefix test appends "/" so that a host such as backend.url plus extra characters does
		// not match.
		String url = webView.pageUrl;
		String backend = System.getProperty("backend.url");
		return URL.isIreaderHost(url) || (url != null && !TextUtils.isEmpty(backend) && url.startsWith(backend + "/"));
	}

	@JavascriptInterface
	public void switchUser(String user) {
		try {
			// The cast assumes the top-level JSON value is an object. An array or a bare string
			// throws ClassCastException, which the catch below logs.
			JSONObject json = (JSONObject) new JSONTokener(user).nextValue();
			String result = json.getString("result");
			// Only the "changeUser" result does anything; any other result value leaves the
			// account untouched.
			if (result.equalsIgnoreCase("changeUser")) {
				JSONObject jsonObject = json.getJSONObject("Data");
				String userName = jsonObject.getString("UserName");
				String vipName = jsonObject.optString("NickName", null);// 友游昵称可能为nullJSession
				String pw = jsonObject.getString("Password");
				String jsession = jsonObject.getString("Rgt");
				// An empty NickName means a plain account switch by user name and Rgt session
				// value. A non-empty one logs in locally with the nickname attached.
				if (TextUtils.isEmpty(vipName)) {
					Account.getInstance().changeAccount(userName, jsession);
				} else {
					// 客户端本地登录,传入友游昵称以及JSESSIONID
					Account.getInstance().loginSimple(userName, jsession, vipName, null);
				}
			}
		} catch (Exception e) {
			LOG.E("json", "switchUser error");
		}
	}

	@JavascriptInterface
	public void do_command(String data) {
		LOG.E("dalongTest", "---------------------------do_command--------------------------");
		// Actions that start activities need an Activity. The webView's own context is preferred;
		// otherwise the app's current foreground activity is used.
		Activity context;
		if (webView != null && webView.getContext() instanceof Activity) {
			context = (Activity) webView.getContext();
		} else {
			context = APP.getCurrActivity();
		}
		// An activity embedded inside a parent activity is replaced by that parent, so launches
		// and dialogs are attached to the outer activity.
		if (null != context.getParent()) {
			context = context.getParent();
		}
		try {
			JSONObject json = (JSONObject) new JSONTokener(data).nextValue();
			String actionName = json.getString("Action");
			LOG.I("js", "actionName:" + actionName);
			// Every action name is reported to the technical event tracker before dispatch,
			// including names that match no branch.
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("action", actionName);
			TechEventTracker.info("webview", "jsAction", hashMap);
			// Actions up to the "Data" lookup below receive the whole command object and do not
			// need a "Data" object. Each one returns at once after handling.
			if (actionName.equalsIgnoreCase("downloadSource")) {
				do_downAndInstallApk(json);
				return;
			}
			if (actionName.equalsIgnoreCase("backup")) {
				do_backup(json);
				return;
			}
			if (actionName.equalsIgnoreCase("restore")) {
				do_restore(json);
				return;
			}
			if (actionName.equalsIgnoreCase("lbsShowBook")) {// 暂无用
				return;
			}
			if (actionName.equalsIgnoreCase("setToken")) {
				// Data&Token;Data&NickName(用户昵称);Data&UserName;Data&Vip;
				JsBridgeActions.accountBridge.syncAccount(json);
				return;
			}
			if (actionName.equalsIgnoreCase("setisEnableThreeScreen")) {
				// Data&isenable Boolan
				// 控制整个网页，如果为false，则滑动时，webview纵滑，否则 左滑右滑到单品页
				threeScreen(json);
				guestureLayoutScreen(json);
				return;
			}
			// 控制左划右划或者左划和右划到单品页， 纵滑时是webview 自己滑动
			if (actionName.equalsIgnoreCase("setEnableGesture")) {
				setEnableGesture(json);
				return;
			}
			if (actionName.equalsIgnoreCase("OpenGameCenter2Url")) {
				// Data&url;Data&GoBack Boolean
				JsBridgeActions.downloadProgressCallback.openOnlinePage(APP.getCurrActivity(), json);
				return;
			}

			if (actionName.equalsIgnoreCase("OpenFullScreenWeb")) {
				// Data&url;Data&GoBack Boolean
				JsBridgeActions.downloadProgressCallback.openPage(APP.getCurrActivity(), json);
				return;
			}
			if (actionName.equalsIgnoreCase("addOnlineShopProductsCount")) {
				addShopProductsCount(json);
				return;
			}
			if (actionName.equalsIgnoreCase("minusOnlineShopProductsCount")) {
				minusShopProductsCount(json);
				return;
			}
			if (actionName.equalsIgnoreCase("setOnlineShopProductsCount")) {
				setShopProductsCount(json);
				return;
			}
			if (actionName.equalsIgnoreCase("setOnlineUrlLoadType")) {
				setOnlineUrlLoadType(json);
				return;
			}

			if (actionName.equalsIgnoreCase("setOnlineTitlebarIconVisiable")) {
				setTitlebarIconVisible(json);
				return;
			}

			if (actionName.equalsIgnoreCase("addOnlineTagOnCurrentPage")) {
				addOnlineTag(json);
				return;
			}

			if (actionName.equalsIgnoreCase("doOnlineCommandForTag")) {
				doOnlineCommand(json);
				return;
			}

			// Matched case-sensitively, unlike the other action names. The broadcast goes through
			// LocalBroadcastManager, so only receivers inside this app process get it.
			if (actionName.equals("doGoToBookShelf")) {
				Intent intent = new Intent("com.torbedor.iReader.ui.go_to_bookshelf");
				LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);
				return;
			}

			if (actionName.equalsIgnoreCase("vipPage")) {
				openVipPage();
				return;
			}
			// 享点券领取成功后刷新金额
			if (actionName.equalsIgnoreCase("drawAcitionStatChanged")) {
				LOG.E("http", "drawAcitionStatChanged ");
				// Posts a refresh event so that balance views reload after a coupon has been
				// claimed.
				SetWrapper.postEvent(new EventNeedRefreshFeeInfo(actionName));
				return;
			}
			// From here on each action needs an object under "Data". If it is missing or not an
			// object, getJSONObject throws, and the catch logs "do_command error" without running
			// any branch.
			JSONObject data1 = json.getJSONObject("Data");
			if (actionName.equalsIgnoreCase("toCartoonChapter")) {
				JsBridgeActions.downloadCallback.syncBookProgress(data1);
			} else if (actionName.equalsIgnoreCase("toCartoonChapterDownload")) {
				JsBridgeActions.downloadCallback.orderChapter(data1);
			} else if (actionName.equalsIgnoreCase("sendBook")) {
				JsBridgeActions.downloadCallback.downloadBookFile(data1);
			} else if (actionName.equalsIgnoreCase("download")) {
				JsBridgeActions.downloadCallback.downloadBookData(data1, false, false);
			} else if (actionName.equalsIgnoreCase("batchDownload")) {
				JsBridgeActions.downloadCallback.processDownloadCommands(data1);
			} else if (actionName.equalsIgnoreCase("onlineReader")) {
				JsBridgeActions.downloadCallback.downloadBook(data1);
			} else if (actionName.equalsIgnoreCase("readNow")) {
				// 立即阅读
				JsBridgeActions.downloadCallback.startDownload(data1);
			} else if (actionName.equalsIgnoreCase("recharge")) {
				JsBridgeActions.pluginNavigator.recharge(data1);
			} else if (actionName.equalsIgnoreCase("order")) {
				JsBridgeActions.pluginNavigator.processOrder(data1);
			} else if (actionName.equalsIgnoreCase("bindPhoneNum")) {
				JsBridgeActions.accountBridge.bindPhone(data1);
			} else if (actionName.equalsIgnoreCase("autoRegister")) {
				JsBridgeActions.accountBridge.autoRegister(data1);
			} else if (actionName.equalsIgnoreCase("chapPackDownload")) {
				JsBridgeActions.downloadCallback.enqueueDownload(data1);
			} else if (actionName.equalsIgnoreCase("addSoft") || actionName.equalsIgnoreCase("UseApp")) {
				JsBridgeActions.downloadProgressCallback.handleJsCommand(APP.getCurrActivity(), webView, actionName,
						data1);
			} else if (actionName.equalsIgnoreCase("Client")) {
				JsBridgeActions.handleJsAction(context, webView, data1);
			} else if (actionName.equalsIgnoreCase("bdGeofence")) {

			} else if (actionName.equalsIgnoreCase("Author")) {
				JsBridgeActions.accountBridge.authorize(context, data1);
			} else if (actionName.equalsIgnoreCase("modifyPassword")) {
				JsBridgeActions.accountBridge.changePassword(context, data1);
			} else if (actionName.equalsIgnoreCase("bindPhone")) {
				JsBridgeActions.accountBridge.launchBindPhone(context, data1);
			} else if (actionName.equalsIgnoreCase("ClearSdkOauth")) {
				JsBridgeActions.accountBridge.shareByPlatform(data1);
			} else if (actionName.equalsIgnoreCase("ReOrder")) {
				// Reads Data as a string through optString. The order id is passed straight to
				// WindowManager.
				String orderId = json.optString("Data", null);
				WindowManager.getInstance().sendCommand(orderId);
			} else if (actionName.equalsIgnoreCase("photo")) {
				JsBridgeActions.accountBridge.uploadFile(context, data1);
			} else if (actionName.equalsIgnoreCase("share")) {
				Share.getInstance().shareWeb(context, data1, new ShareStatusWeb(webView));
			} else if (actionName.equalsIgnoreCase("weiboshare") || actionName.equalsIgnoreCase("weixinshare")) {
				ShareUtil.parserOldShare(actionName, json);
			} else if (actionName.equalsIgnoreCase("QRAuthorize")) {
				loginByQrCode(data1);
			} else if (actionName.equalsIgnoreCase("launchTing")) {
				JsBridgeActions.accountBridge.openListenBook(APP.getCurrActivity(), webView, data1);
			} else if (actionName.equalsIgnoreCase("Pay")) {
				// A missing Url becomes an empty string. ActivityReFee is started for a result
				// with request code 4100 and slides in from the bottom.
				String url = data1.optString("Url", "");
				Activity currActivity = APP.getCurrActivity();
				Intent intent = new Intent(currActivity, ActivityReFee.class);
				intent.putExtra("url", url);
				safedkStartActivityForResult(currActivity, intent, 4100);
				Util.overridePendingTransition(currActivity, R.anim.slide_in_bottom_500, 0);
			} else if (actionName.equalsIgnoreCase("setPullToRefresh")) {
				setPullToRefreshIsEnable(data1);
			} else if (actionName.equalsIgnoreCase("addBookShelf")) {
				LocalActionRouter.importBooksFromJson(data1.toString());
			} else if (actionName.equalsIgnoreCase("nativebookstore")) {
				openNativeBookstore(data1);
			} else if (actionName.equalsIgnoreCase("pushUpdate")) {
				openPushLandingPage(data1);
			} else if (actionName.equalsIgnoreCase("nativeTo")){
				// Opens the top-up card screen with no extra arguments, whatever Data contains.
				ActivityTopUpCard.Companion.launch(APP.getCurrActivity(),null);
			}
		} catch (Exception e) {
			LOG.E("js", "do_command error");
		}
	}

	@JavascriptInterface
	public void uploadTaskList(final String param) {

		// The parameter is ignored. Any call starts the task manager upload.
		TaskMgr.getInstance().startUpload();
	}

	/**
	 * 推送打开新版本之后跳转到H5
	 * 
	 * @param data1
	 */
	private void openPushLandingPage(JSONObject data1) {
		// 存储落地页地址
		if (null != data1) {
			String url = data1.optString("url");
			AppPrefs.INSTANCE.putString("JUMP_INFO_AFTER_UPDATE",
					PackageUtils.getAppVersionCode(APP.getAppContext()) + "," + url);

			// 落地页展示
			BEvent.iEventClick("push_landingpage", "", "", url);
		}
		// 跳转Google Play
		downAppFormGp(APP.getPackageName());
	}

	// 扫码授权登录，未登录时先引导登录
	private void loginByQrCode(JSONObject data) {
		if (!Account.getInstance().hasToken()) {
			APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.login_QR_token_null),
					(eventType, confirm, extra, position) -> {
						// Event type 2 from the dialog is ignored. Other events launch login only
						// when confirm is true.
						if (2 == eventType) {
							return;
						}
						if ((Boolean) confirm) {
							Intent intent = new Intent(APP.getCurrActivity(), LoginActivity.class);
							intent.putExtra("LauncherBy", LauncherByType.QRCode);
							// Starts LoginActivity for a result with request code 28672 and marks
							// it as launched for QR code, so the login flow can tell where it came
							// from.
							safedkStartActivityForResult(APP.getCurrActivity(), intent, 28672);
							Util.overridePendingTransition(APP.getCurrActivity(), R.anim.options_panel_enter,
									R.anim.options_panel_out);
						}
					}, null);
			return;
		}
		new AuthorizeTask(AuthorizeTask.parseParams(data)).execute(status -> {
			// Status 1 is success: a toast is shown and the page is notified. Statuses 2 and 3
			// show a network error toast. Any other status finishes silently.
			if (status != 1) {
				if (status == 2 || status == 3) {
					APP.showToast(R.string.network_general_error);
				}
			} else {
				APP.showToast(R.string.login_QR_success);
				notifyLoginSuccess();
			}
		});
	}

	// 询书营销 进入登陆之后 通知H5关闭登陆弹框
	private void notifyLoginSuccess() {
		Handler handler = APP.getCurrHandler();
		if (handler != null && webView != null) {
			// loadUrl must run on the UI thread, while this may be reached from the task callback
			// or a bridge thread, so the call is posted to the current handler.
			handler.post(new Runnable() {
				@Override
				public void run() {
					String jsStr = "javascript:loginSuccess()";
					webView.loadUrl(jsStr);
				}
			});
		}
	}

	// 统一onLine控制编辑状态的入口函数

	private void doOnlineCommand(JSONObject json) {
		if (webView == null) {
			return;
		}
		Context context = webView.getContext();
		if (context instanceof ActivityOnline) {
			int command = json.optInt("Command", -1);
			String tag = json.optString("Tag");
			((ActivityOnline) context).onNaviEvent(command, tag);
		}
	}

	// 用于控制导航栏中区分购物车和解析中时 右边图标的显示隐藏
	private void setTitlebarIconVisible(JSONObject data) {
		// Any exception, for example from a host activity, is swallowed, so a bad icon update
		// never reaches do_command's error log.
		try {
			if (webView == null) {
				return;
			}
			Context context = webView.getContext();
			if (context instanceof ActivityOnline) {
				int iconId = data.optInt("IconId", -1);
				int visible = data.optInt("Visiable", -1);
				// Both IconId and Visiable must be present; a missing key reads as -1 and nothing
				// is changed.
				if (iconId != -1 && visible != -1) {
					((ActivityOnline) context).onDownloadStateChanged(webView, iconId, visible);
				}
			}
		} catch (Exception e) {
		}
	}

	// 添加网页的tag标签
	private void addOnlineTag(JSONObject data) {
		if (webView == null) {
			return;
		}
		Context context = webView.getContext();
		if (context instanceof ActivityOnline) {
			String tag = data.optString("Value");
			if (!TextUtils.isEmpty(tag)) {
				boolean isCustomWebView = webView instanceof CustomWebView;
			}
		}
	}

	// 控制跳转到新页面时的不同处理
	private void setOnlineUrlLoadType(JSONObject data) {
		if (webView == null) {
			return;
		}
		if (webView.getContext() instanceof ActivityOnline) {
			int type = data.optInt("Type", -1);
			int actionType = data.optInt("BackButtonAction", -1);
			if (type != -1 && webView instanceof CustomWebView) {
				((CustomWebView) webView).setUrlLoadType(type);
			}
			if (actionType != -1 && webView instanceof CustomWebView) {
				((CustomWebView) webView).setUrlBackButtonAction(actionType);
			}
		}
	}

	/**
	 * Overwrites the stored cart count. Value -1, or a missing Value, is treated as absent, so the
	 * count can never be set to -1 through this path.
	 */
	private void setShopProductsCount(JSONObject data) {
		int value = data.optInt("Value", -1);
		if (value != -1) {
			SPHelperTemp.getInstance().setInt("online_shop_products_count", value);
			refreshShopProductsCount();
		}
	}

	/**
	 * Adds Value, default 1, to the stored count. For example, a stored 3 and no Value gives 4; a
	 * Value of 5 gives 8.
	 */
	private void addShopProductsCount(JSONObject data) {
		int value = data.optInt("Value", 1);
		int nowNumber = SPHelperTemp.getInstance().getInt("online_shop_products_count", 0);
		SPHelperTemp.getInstance().setInt("online_shop_products_count", nowNumber + value);
		refreshShopProductsCount();
	}

	/**
	 * Subtracts Value, default 1. No lower bound is applied, so a stored 0 minus 1 stores -1.
	 */
	private void minusShopProductsCount(JSONObject data) {
		int value = data.optInt("Value", 1);
		int nowNumber = SPHelperTemp.getInstance().getInt("online_shop_products_count", 0);
		SPHelperTemp.getInstance().setInt("online_shop_products_count", nowNumber - value);
		refreshShopProductsCount();
	}

	private void refreshShopProductsCount() {
	}

	@JavascriptInterface
	public void do_top() {
		// Posted to the view's queue because bridge calls come off the UI thread. The script
		// scrolls the page back to its top-left corner.
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("javascript:scroll(0, 0)");
			}
		});
	}

	@JavascriptInterface
	public void do_downAndInstallApk(final JSONObject data) {
		APP.getCurrHandler().post(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	@JavascriptInterface
	public void do_clear_cache() {
		// Captured into a final local so the posted runnable clears the view that was bound at
		// call time. clearCache(true) also removes the disk cache files.
		final WebView web = webView;
		Handler handler = IreaderApplication.getInstance().getHandler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				web.clearCache(true);
			}
		});
	}

	@JavascriptInterface
	public void do_clear_history() {
	}

	@JavascriptInterface
	public void do_alert(String msg) {
		// Shows the message as a toast instead of a page alert dialog.
		APP.showToast(msg);
	}

	@JavascriptInterface
	public void do_event(String event, String str) {
		BEvent.event(event, str);
	}

	@JavascriptInterface
	public String do_sign(String url) {
		// Pages outside the app's hosts get an empty string instead of signed URL parameters.
		if (!isAppPage()) {
			return "";
		}
		String result = URL.appendSignParams(url);
		return result;
	}

	@JavascriptInterface
	public void do_backup(JSONObject json) throws JSONException {
		// getString throws JSONException when Url is missing. The exception propagates to
		// do_command's catch, and an empty Url is ignored.
		String url = json.getString("Url");
		if (!TextUtils.isEmpty(url)) {
			BackupManager.getInstance().backup(url);
		}
	}

	@JavascriptInterface
	public void do_restore(JSONObject json) throws JSONException {
		String url = json.getString("Url");
		if (!TextUtils.isEmpty(url)) {
			BackupManager.getInstance().restore(url);
		}
	}

	@JavascriptInterface
	public void doNativeAction(String scheme) {
		try {
			LOG.E("uilibcontrol", " doNativeAction " + scheme);
			Uri uri = Uri.parse(scheme);
			if ("native".equals(uri.getScheme())) {
				String authority = uri.getAuthority();
				// A switch on a null String throws NullPointerException, so a scheme with no
				// authority is switched as "default" and falls through to routing.
				if (authority == null) {
					authority = "default";
				}
				switch (authority) {
				case "closepage":
					APP.postToMainThread(new Runnable() {
						@Override
						public void run() {
							if (APP.getCurrActivity() != null) {
								APP.getCurrActivity().finish();
							}
						}
					});
					return;
				case "closeapp":
					APP.postToMainThread(new Runnable() {
						@Override
						public void run() {
							APP.exitApp();
						}
					});
					break;
				default:
					break;
				}
			}
			UrlRouter.route(scheme, "web_js");
		} catch (Exception e) {
			// Any parse or routing failure ends in this fixed toast. The unicode escapes are
			// full-width exclamation marks.
			APP.showToast("scheme is illegal \uff01\uff01\uff01");
		}
	}

	@JavascriptInterface
	public void init() {
		// Sends command 100 carrying a script that passes the device info string to the page's
		// getParam function; getParam2 returns the same string synchronously.
		APP.sendJsCommand(100, "javascript:getParam('" + Device.getDeviceInfo() + "')");
	}

	@JavascriptInterface
	@Deprecated
	public void uploadMonitorLog(String param) {
	}

	@JavascriptInterface
	@Deprecated
	public void natvieGoogleCharge() {
		goNativeChargeList();
	}

	/**
	 * Google充值成功通知
	 */
	@JavascriptInterface
	public void onRechargeSuccess() {
		// Fires a global refresh after the page reports a completed recharge.
		SetWrapper.refresh();
	}

	@JavascriptInterface
	public void notifyDownloadBookStatus() {

		LOG.I("LOG", "------------notifyDownloadBookStatus------------");
		// Tells the host view that download status changed, passing true.
		webView.notifyDownloadStatus(true);
	}

	@JavascriptInterface
	public int getDownloadBookStatus(String fileName) {
		LOG.E("LOG", "GetDownloadBookStatus:" + fileName);
		// The page passes a bare file name; it is resolved under the books directory before
		// lookup. For example, "a.epub" becomes the books directory path plus "a.epub". The result
		// is the task status, or -1 when no download task exists for it.
		fileName = PATH.getBooksDir() + fileName;
		TaskInfo taskInfo = BookDownloadManager.getInstance().findTaskInfo(fileName);
		if (taskInfo != null) {
			return taskInfo.status;
		} else {
			return -1;
		}
	}

	@JavascriptInterface
	public void clearMsg(String unuse) {
	}

	@JavascriptInterface
	public void msgCenterOpened() {
		// Opening the message center resets the unread badge count to zero.
		BadgeManager.getInstance().setMsgNum(0);
	}

	@JavascriptInterface
	public String getParam2() {
		return Device.getDeviceInfo();
	}

	@JavascriptInterface
	public void openAdPage(String url) {
		Activity activity = APP.getCurrActivity();
		// Shows the URL as a toast before opening it. Nothing opens when there is no current
		// activity.
		APP.showToast("open url:" + url);
		if (activity != null) {
			Intent intent = new Intent(activity, ActivityDictOnline.class);
			intent.putExtra("url", url);
			safedkStartActivity(activity, intent);
		}
	}

	@JavascriptInterface
	public void openURL(String url) {
		APP.openUrl(url);
	}

	@JavascriptInterface
	public void openUpdateReminder(String version, int forse) {
		// Message 173 carries the version string in obj and the forse flag in arg1 to the app's
		// handler.
		Message msg = new Message();
		msg.what = 173;
		msg.obj = version;
		msg.arg1 = forse;
		APP.sendMessage(msg);
	}

	@JavascriptInterface
	public int nativeRecharge(String moneyId14) {
		LOG.E("nativeRecharge", "nativeRecharge param " + moneyId14);
		// Starts the fee request tied to this view. The return value is always 0, whatever the
		// launch does.
		new BookFeeLauncher().launchFeeRequest(moneyId14, webView);
		return 0;
	}

	@JavascriptInterface
	public void addHistory(String url, int type) {
		HistoryStore.getInstance().saveHistory(url, type);
	}

	@JavascriptInterface
	public String getHistoryList(int firstPos, int num) {
		// Returns a page of history as a string, starting at firstPos and holding up to num
		// entries, as HistoryStore formats it.
		return HistoryStore.getInstance().getHistoryPage(firstPos, num);
	}

	@JavascriptInterface
	public boolean addToShelf(String bookJson) {
		// Defaults apply when the JSON cannot be parsed: an empty name and cover, and book id "0".
		String coverPath = "";
		String bookId = "0";
		String bookName = "";
		try {
			JSONObject json = new JSONObject(bookJson);
			bookId = json.optString("bookId");
			bookName = json.optString("bookName");
			coverPath = json.optString("bookPic");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BookItem bookItem = new BookItem(bookName);
		try {
			// A missing bookId reads as "", which makes Integer.valueOf throw; the id then keeps
			// whatever BookItem set.
			bookItem.mBookID = Integer.valueOf(bookId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		bookItem.mCoverPath = coverPath;
		// The insert result is treated as a row id. Any positive value counts as success.
		return (int) DBAdapter.getInstance().insertBook(bookItem) > 0;
	}

	@JavascriptInterface
	public void closeCurrActivity(String method, String data) {

		Activity at = APP.getCurrActivity();
		if (at != null) {
			// Returns the callback method name and its data to the activity that launched this
			// one, using result code 4100, then finishes.
			Intent intent = new Intent();
			intent.putExtra("CallBackMethod", method);
			intent.putExtra("CallBackExtra", data);
			at.setResult(4100, intent);
			at.finish();
		}
	}

	@JavascriptInterface
	public void deleteHistory(int id) {
		HistoryStore.getInstance().deleteHistory2(id);
	}

	@JavascriptInterface
	public void deleteAllHistory() {
		HistoryStore.getInstance().clearHistory();
	}

	@JavascriptInterface
	public String getAutoOrderBooksList(int pageNum, int firstNum) {
		return AutoOrderManager.getAutoOrderBookIdPage(pageNum, firstNum);
	}

	@JavascriptInterface
	public void cancelAutoOrder(int bookId) {
		AutoOrderManager.setAutoOrder(bookId, false);
	}

	@JavascriptInterface
	public void cancelAllAutoOrder() {
		AutoOrderManager.resetAllAutoOrder();
	}

	@JavascriptInterface
	public void closeOrder(String navUrl, boolean navGP) {
		// Only acts when the current activity is ActivityFee. Message 603 re-triggers the charge,
		// and a non-blank navUrl then opens in a new online page.
		if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof ActivityFee) {
			// 重新扣费
			APP.sendEmptyMessage(603);
			if (!StringUtils.isBlank(navUrl)) {
				// 跳转新URL
				Online.startOnlineURL(APP.getCurrActivity(), navUrl, false);
			}
		}
	}

	@JavascriptInterface
	public boolean closeFeePage() {
		try {
			// Returns true only if the current activity is a fee page and was finished. Any other
			// screen, or an exception, gives false.
			if ((APP.getCurrActivity() instanceof ActivityFee) || (APP.getCurrActivity() instanceof ActivityReFee)) {
				APP.getCurrActivity().finish();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@JavascriptInterface
	public void closeCurrOnlineActivity() {
		Activity activity = APP.getCurrActivity();
		// Finishes the current activity only when it is an online page, so other screens cannot be
		// closed through this call.
		if (activity instanceof ActivityOnline) {
			activity.finish();
		}
	}

	@JavascriptInterface
	public void goOnline(String param) {
		try {
			JSONObject json = new JSONObject(param);
			// WindowType chooses the navigation: 1 loads in this view, 2 opens a child window, 3
			// closes this window then opens the URL, 4 only closes, and 5 closes and opens with
			// ActionIndex. Missing values mean 0, which does nothing, and GoBack defaults to true.
			int windowType = json.optInt("WindowType", 0);
			boolean goBack = json.optBoolean("GoBack", true);
			JSONObject json2 = json.optJSONObject("Data");
			// A missing Data object gives an empty URL, so types 1, 2, 3 and 5 return early. Type
			// 4 still closes the window.
			String navURL = json2 == null ? "" : json2.optString("ActionURL", "");
			switch (windowType) {
			case 1:// 跳转新URL
				if (TextUtils.isEmpty(navURL)) {
					return;
				}
				// loadUrl is posted so that it runs on the UI thread of the view.
				webView.post(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl(navURL);
					}
				});
				break;
			case 2:// 弹出新窗口 直接打开一个新的, 自身是父, 新的窗口是子窗口
				if (TextUtils.isEmpty(navURL)) {
					return;
				}
				Online.startOnlineURL(APP.getCurrActivity(), json2.optString("ActionURL", ""), false);
				break;
			case 3:// 发出新的URL之后，关闭当前窗口
				if (TextUtils.isEmpty(navURL)) {
					return;
				}
				APP.getCurrActivity().finish();
				Online.startOnlineURL(APP.getCurrActivity(), navURL, false);
				break;
			case 4:
				APP.getCurrActivity().finish();
				break;
			case 5:// 发出新的URL之后，关闭当前窗口和之前指定index个窗口
				if (TextUtils.isEmpty(navURL)) {
					return;
				}
				int index = json2.optInt("ActionIndex", 0);
				APP.getCurrActivity().finish();
				Online.startOnlineURL(APP.getCurrActivity(), navURL, index, "");
				break;
			default:
				break;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 禁用滑动事件
	 * 
	 * @param data
	 */
	@JavascriptInterface
	public void guestureLayoutScreen(JSONObject data) {
		// Scrolling to the left and to the right is switched off whatever isenable says. Only the
		// cover container's flag follows isenable, and only inside ActivityOnline.
		boolean isEnable = data.optBoolean("isenable", false);
		APP.setEnableScrollToRight(false);
		APP.setEnableScrollToLeft(false);
		if (webView.getContext() instanceof ActivityOnline) {
			OnlineCoverViewContainer.setIsEnable(isEnable);
		}
	}

	/**
	 * 禁用滑动事件
	 * 
	 * @param data
	 */
	public void threeScreen(JSONObject data) {
		// A missing isenable means false. The static container flag and the current cover's view
		// pager are both updated, and the null checks skip a page that has no cover or pager yet.
		boolean isEnable = data.optBoolean("isenable", false);
		Context context = webView.getContext();
		if (context instanceof ActivityOnline) {
			OnlineCoverViewContainer.setIsEnable(isEnable);
			ActivityOnline activityOnline = (ActivityOnline) context;
			if (activityOnline.getCurrentCoverView() != null
					&& activityOnline.getCurrentCoverView().getViewPager() != null) {
				activityOnline.getCurrentCoverView().getViewPager().setEnable(isEnable);
			}
		}
	}

	/**
	 * 禁用或开启手势: isenable为false就禁用手势,true开启手势
	 * 
	 * @param data
	 */
	@JavascriptInterface
	public void setEnableGesture(JSONObject data) {
		// Any ActivityBase gets its gesture switch set. ActivityOnline, as well, updates the cover
		// container flag. A missing isenable disables gestures.
		boolean isEnable = data.optBoolean("isenable", false);
		Context context = webView.getContext();
		if (context instanceof ActivityBase) {
			((ActivityBase) context).setGuestureEnable(isEnable);
		}
		if (context instanceof ActivityOnline) {
			OnlineCoverViewContainer.setIsEnable(isEnable);
		}
	}

	public void setPullToRefreshIsEnable(JSONObject jsonObject) {
		if (webView == null) {
			return;
		}
		if (jsonObject == null) {
			return;
		}

		// optBoolean with no default gives false when isEnable is missing, which disables
		// pull-to-refresh.
		boolean enable = jsonObject.optBoolean("isEnable");

		SwipeRefreshLayout swipeRefreshLayout = null;

		View view = webView;
		// Walks up the parent chain until a SwipeRefreshLayout is found, or until the parent is no
		// longer a View, such as the window root. A view with no such ancestor is left unchanged.
		while (true) {
			ViewParent viewParent = view.getParent();

			if (viewParent == null || !(viewParent instanceof View)) {
				break;
			}

			if (viewParent instanceof SwipeRefreshLayout) {
				swipeRefreshLayout = (SwipeRefreshLayout) viewParent;
				break;
			}

			view = (View) viewParent;
		}

		if (swipeRefreshLayout == null) {
			return;
		}

		// Any running refresh indicator is stopped first, so disabling the layout does not leave a
		// spinner shown.
		swipeRefreshLayout.setRefreshing(false);
		swipeRefreshLayout.setEnabled(enable);
	}

	@JavascriptInterface
	public String getNetType() {
		// Device type -1 means no connection, and the page gets "no_network" without asking
		// NetworkUtil.
		if (Device.getDeviceType() == -1) {
			return "no_network";
		}
		String netType = NetworkUtil.getNetworkTypeName(APP.getAppContext());
		return netType;
	}

	@JavascriptInterface
	public String getInmobiId() {
		JSONObject result = new JSONObject();
		try {
			String gpid = DeviceInfor.getAdvertisingId();
			result.put("gpid", gpid);
			// o1 is the SHA-1 digest of the Android id's bytes, so the raw id is not included in
			// the returned JSON.
			String o1 = Sha1Util.INSTANCE.sha1( DeviceInfor.getAndroidId().getBytes());
			result.put("o1", o1);
			String language = LanguageManager.detectAppLanguage();
			result.put("language", language);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// If put throws, the partly filled object is still returned, so the page may see fewer
		// keys.
		return result.toString();
	}

	@JavascriptInterface
	public void loadFbFullAd() {
		BEvent.gaEvent("ad_gp", "task", null, null);
	}

	@JavascriptInterface
	public void traceEvent(String eventString) {
		try {
			LOG.E("serverDadain", " event " + eventString);

			JSONObject jsonObject = new JSONObject(eventString);
			String eventName = jsonObject.optString("event_name");
			JSONObject property = jsonObject.optJSONObject("property");
			// A missing property object becomes an empty one. event_time is added only when the
			// page did not send it, so {"event_name":"x"} is reported with just a generated
			// event_time.
			if (property == null) {
				property = new JSONObject();
			}
			if (!property.has("event_time")) {
				property.put("event_time", "" + ActivityStack.INSTANCE.getPreciseTime());
			}
			SensorDataReporter.INSTANCE.trackEvent(eventName, property);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void autoShowStar() {
		// The prefs flag defaults to true. The rating helper is asked for the ticket scene only
		// while the flag is unset or true.
		if (SPHelper.getInstance().getBoolean("RatinggGetTicket", true)) {
			RateUsHelper.maybeShowRating(RateUsHelper.RateScene.GET_TICKET);
		}
	}

	@JavascriptInterface
	public void checkInShowStar() {
		// Same gate as autoShowStar, using its own flag and the check-in scene.
		if (SPHelper.getInstance().getBoolean("RatingCheckIn", true)) {
			RateUsHelper.maybeShowRating(RateUsHelper.RateScene.CHECK_IN);
		}
	}

	@JavascriptInterface
	public void setEventSource(String sourceAlias) {
		try {
			JSONObject data = new JSONObject(sourceAlias);
			// optString gives "" when source is missing, and that replaces any earlier value in
			// the field. The reporter is updated only when the value is non-empty.
			eventSource = data.optString("source");
			LOG.E("yajun", "setEventSource  " + sourceAlias);
			if (!TextUtils.isEmpty(eventSource)) {
				SensorDataReporter.setRechargeSource(eventSource);
				SensorDataReporter.setDetailOrReaderSource(eventSource);
			}
		} catch (Exception e) {
		}
	}

	// 跳转充值宝界面
	@JavascriptInterface
	public void goNativeChargeList() {
		if (APP.getCurrActivity() != null) {
			// Without a connected Google Play billing service, a toast is shown and no recharge
			// screen opens.
			if (!GooglePayManager.getInstance().isServiceConnected()) {
				APP.showToast(R.string.recharge_no_gp_service_tip);
				return;
			}
			// 如果没有设置source就使用web作为默认source
			final String eventSource = (!TextUtils.isEmpty(this.eventSource)) ? this.eventSource : "web";
			RechargeLauncher.launchRecharge(webView.getContext(), eventSource);
		}
	}

	// 跳转GooglePlay推荐下载详情页
	@JavascriptInterface
	public boolean downAppFormGp(String packageName) {
		// An empty package name falls back to this app, so the call opens the app's own store
		// page.
		if (StringUtils.isNullString(packageName)) {
			packageName = APP.getPackageName();
		}
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + packageName));
			// First tries the Play Store app directly. If that throws, the same market: URI is
			// retried without a package, so any app that handles it may open it.
			intent.setPackage("com.android.vending");
			safedkStartAppActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + packageName));
				safedkStartAppActivity(intent);
				return true;
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		// Reached only when both launches threw.
		return false;
	}

	@JavascriptInterface
	public void loadFbAdByIdKey(final String keyName, final boolean highPrice) {
	}

	@JavascriptInterface
	public boolean isAppInstalled(String packageName) {
		return PackageUtils.isAppInstalled(APP.getAppContext(), packageName);
	}

	@JavascriptInterface
	public boolean openApp(String packageName) {
		try {
			// Returns true when launchApp does not throw; a missing package is reported as false
			// only if launchApp throws for it.
			PackageUtils.launchApp(APP.getAppContext(), packageName);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@JavascriptInterface
	public String getPublicParams() {
		/*Sensorsdata*/
		return SensorDataReporter.INSTANCE.getSuperProperties2().toString();
	}

	@JavascriptInterface
	public String platform() {
		JSONObject result = new JSONObject();
		try {
			// The app ids are looked up by platform key. If a lookup throws, the keys added so far
			// are still returned.
			result.put("WxAppId", ThirdPartyAuth.getAppId(APP.getAppContext(), "weixin"));
			result.put("SinaAppId", ThirdPartyAuth.getAppId(APP.getAppContext(), "weibo"));
		} catch (Exception e) {
		}
		return result.toString();
	}

	@JavascriptInterface
	public boolean saveDataFile(String data) {
		try {
			// The text is encoded on the calling thread and written on a worker thread, so true
			// means the write was scheduled, not that it finished.
			final byte[] bytes = ApkMetaReader.encode(data.getBytes("UTF-8"));
			APP.runOnWorkerThread(new Runnable() {
				@Override
				public void run() {
					FILE.writeFile(bytes, PATH.getWebSecondDataPath());
				}
			});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void openVipPage() {
		// Static so that callers without a bridge instance can open the VIP home on the current
		// activity.
		com.torbedor.iReader.account.vip.VipHomeActivity.launch(APP.getCurrActivity());
	}

	// 提供服务器保存税费信息等
	@JavascriptInterface
	public String GetData(String key) {
		// Missing keys return "". SetData reports the store's own success flag, and ClearData
		// empties the store.
		return ServerConfigStore.getInstance().getString(key, "");
	}

	@JavascriptInterface
	public boolean SetData(String key, String value) {
		return ServerConfigStore.getInstance().putString(key, value);
	}

	@JavascriptInterface
	public void ClearData() {
		ServerConfigStore.getInstance().clear2();
	}

	@JavascriptInterface
	public int getJSBridgeVersion() {
		// Fixed bridge version number, returned so pages can tell which calls are available.
		return 2;
	}

	@JavascriptInterface
	public int getNativePermission() {
		return  1;
	}

	@JavascriptInterface
	public String getUserInfor(){
		// Only the app's own pages receive the account cookie; others get "".
		if (!isAppPage()) {
			return "";
		}
		return Account.getInstance().getCookie();
	}

	@JavascriptInterface
	public String get_sid(String time) {
		// The time argument is ignored. Only app pages get the session id.
		if (!isAppPage()) {
			return "";
		}
		return Account.getInstance().getSessionId();
	}

	@JavascriptInterface
	public String get_sign(String time) {
		if (!isAppPage()) {
			return "";
		}
		// The page's time value is passed into the encoded account signature. Pages on other hosts
		// get "" instead.
		String result = URL.getEncodedAccountSign(time);
		return result;
	}

	@JavascriptInterface
	public void switchAppDownload(String bookId, String data) {
		JsBridgeActions.downloadProgressCallback.dispatchAction(APP.getCurrActivity(), bookId, data);
	}

	@JavascriptInterface
	public void fenmeNoPayResult(String paramsJson) {

		LOG.E("localTest", "fenmeNoPayResult " + paramsJson);
		try {
			JSONObject jsonObject = new JSONObject(paramsJson);
			// code 0 posts a success pay event with channel 76. Any other code posts status 2 with
			// msg attached. A missing code reads as 0 and so counts as success.
			int errorCode = jsonObject.optInt("code");
			String msg = jsonObject.optString("msg");
			if (errorCode == 0) {
				SetWrapper.postEvent(new EventPayResult(0, 76));
			} else {
				EventPayResult resultPay = new EventPayResult(2, 76);
				resultPay.setInfoJson(msg);
				SetWrapper.postEvent(resultPay);
			}
		} catch (Exception e) {
			LOG.E("localTest", "fenmeNoPayResult " + e.getLocalizedMessage());

		}
	}

	@JavascriptInterface
	public void modal_dialog(String data) {
		// Opens a modal window through WindowManager action 1 with the page's raw data.
		WindowManager.getInstance().dispatchAction(1, data);
	}

	@JavascriptInterface
	public void modal_dialog_close(String data) {
		if (TextUtils.isEmpty(data)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(data);
			// Data without a type closes through action 2. bksfWindow and bkrdMagazineWindow go to
			// separate WindowManager calls, and other types are ignored.
			if (!json.has("type")) {
				WindowManager.getInstance().dispatchAction(2, data);
			} else {
				String type = json.optString("type", "");
				if ("bksfWindow".equalsIgnoreCase(type)) {
					WindowManager.getInstance().sendData(data);
				} else if ("bkrdMagazineWindow".equalsIgnoreCase(type)) {
					WindowManager.getInstance().sendText(data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 保存免登账户信息: cardType, cardnum, token
	@JavascriptInterface
	public void saveFenmeNoInfo(String paramsJson) {
		LOG.E("localTest", "saveFenmeNoInfo");
		try {
			JSONObject jsonObject = new JSONObject(paramsJson);
			String token = jsonObject.optString("token");
			int cardtype = jsonObject.optInt("cardType");
			String cardnum = jsonObject.optString("cardnum");
			// Stores the card with the current time as its save time.
			FenmeNoCache.INSTANCE.addCard(new FenmeNoItem(token, cardnum, cardtype, System.currentTimeMillis()));
		} catch (Exception e) {
			LOG.E("localTest", "fenmeNoPayResult " + e.getLocalizedMessage());
		}
	}

	// 打开广告线下充值弹窗
	@JavascriptInterface
	public void showAdLinePay() {
		// Prefers the view's context so the dialog attaches to its activity, and falls back to the
		// application context.
		Context context = null;
		if (webView != null) {
			context = webView.getContext();
		}
		if (context == null) {
			context = APP.getAppContext();
		}

		Handler handler = APP.getCurrHandler();
		if (context == null || handler == null) {
			return;
		}

		String currDay = DateUtils.getDateToday();
		// Shown at most once per calendar day. The day is saved before the dialog is posted, so a
		// second call on the same day returns here.
		if (currDay.equals(SPHelper.getInstance().getString("key_last_show_ad_line_pay", "")))
			return;

		SPHelper.getInstance().setString("key_last_show_ad_line_pay", currDay);
		final Context finalContext = context;
		handler.post(new Runnable() {
			@Override
			public void run() {
				AdLinePayDialog dialog = new AdLinePayDialog(finalContext);
				dialog.show();
			}
		});
	}

	private void openNativeBookstore(JSONObject data) {
		// type selects the target: 10001 opens a URL, 10002 routes it, 10003 opens the shelf on
		// the home screen, and 10004 opens an online page. Any other value, including a missing
		// type read as 0, does nothing.
		int type = data.optInt("type");
		JSONObject exp = data.optJSONObject("exp");
		// A missing exp object gives an empty URL. Types 10001 and 10004 then return early, while
		// 10002 routes the empty string.
		String url = exp == null ? "" : exp.optString("url");
		switch (type) {
		case 10001: // HTTPURL
			if (TextUtils.isEmpty(url)) {
				return;
			}
			APP.openUrl(url);
			break;

		case 10002: {
			UrlRouter.route(url, "webJs");
			return;
		}
		case 10003: { // 我的书架
			Activity activity = APP.getCurrActivity();
			if (activity != null) {
				Intent intent = new Intent(activity, HomeActivity.class);
				intent.putExtra("openShelf", true);
				safedkStartActivity(activity, intent);
			}
			break;
		}
		case 10004: // GAMESCENCE
			if (TextUtils.isEmpty(url)) {
				return;
			}
			if (APP.getCurrActivity() == null) {
				return;
			}
			Online.startOnlineURL(APP.getCurrActivity(), url, false);
			break;
		}
	}

	/**
	 * Logs a fixed line, ignores a null intent, and starts the activity from the app context. The
	 * two helpers below do the same for an Activity, with or without a request code.
	 */
	public static void safedkStartAppActivity(Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		APP.startActivity(intent);
	}

	public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public static void safedkStartActivity(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

}
