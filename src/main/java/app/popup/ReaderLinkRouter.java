/*
 * Routes links tapped inside the reader by their scheme prefix. Store links go to Online.openUrl,
 * app links go to DownloadTaskFactory and are reported as a recommendation event, and chapter
 * links queue a one-chapter download. Epub links open the current book or show its fee dialog, and
 * ad-video links check the network. Any other link is opened as a web page through an ACTION_VIEW
 * intent. Custom schemes are matched case-sensitively, while the web fallback lowercases the link
 * before checking for http and https. Exceptions inside routeLink are caught and printed.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import app.download2.DownloadTaskFactory;
import app.download4.BookDownloadManager;
import app.navigation.DeepLinkBookOpener;
import app.reader.BookReader;

public class ReaderLinkRouter {
	
	public final static String HTTP_PREFIX = "http://";
	public final static String BOOK_ID_PARAM = "bookid";
	public final static String CHAP_ID_PARAM = "chapid";
	public final static String BOOK_NAME_PARAM = "bookname";
	public final static String ZYAD_ID_PARAM = "zyadid";
	
	/**
	 * 跳转打开url
	 * 
	 * @param url
	 *            要打开的url
	 */
	public void routeLink(Activity_BookBrowser_TXT host, BookReader chapterHost, String url) {
		try {
			// 商店
			if (url.startsWith("iReaderStore://")) {
				// url要完整
				String newUrl = url.replace("iReaderStore://", HTTP_PREFIX);
				Online.openUrl(newUrl, -1, "");
				return;
			}
			// 广告视频
			else if (url.startsWith("iReaderAdVideo://")) {
				openAdVideo(host, url);
				return;
			}
			// 听书
			else if (url.startsWith("iReaderAudio://")) {

				return;
			}
			// 下载应用弹链
			else if (url.startsWith("iReaderApp://")) {
				DownloadTaskFactory.startDownloadFromUri(APP.getCurrActivity(), url);
				reportBookRecommendation(chapterHost, url);
				return;
			}
			// 阅读器弹链
			else if (url.startsWith("iReaderChap://")) {
				addEbookToDownload(url); // 下载链接
				return;
			} else if (url.startsWith("iReaderEpub://")) {
				// 如果是epub

				if (chapterHost == null || chapterHost.getBookItem() == null) {
					// Epub links need a current book, because its name becomes the file name.
					return;
				}
				openEpubLink(host, chapterHost, url);
				return;
			}

			if (!(url.startsWith("/") || url.toLowerCase().startsWith(HTTP_PREFIX) || url.toLowerCase().startsWith("https://"))) {
				url = HTTP_PREFIX + url;
			}
			// 打开页面前清除书籍状态信息
			APP.clearBookStatus();
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// An ActivityNotFoundException thrown by startActivity lands in the catch below.
			startActivitySafely(host, intent);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 打开epub类型的书籍
	 */
	private void openEpubLink(Activity_BookBrowser_TXT host, BookReader chapterHost, String url) {
		if (url == null) { // 无效url
			return;
		}
		try {
			// The name comes from the reader's current book, not from the link; only bookid is
			// read from the URL, and a non-numeric id throws into the catch.
			String bookName = chapterHost.getBookItem().mName;
			String bookID = Uri.parse(url).getQueryParameter(BOOK_ID_PARAM);
			if (TextUtils.isEmpty(bookID) || TextUtils.isEmpty(bookName)) {
				return;
			}
			int mBookId = Integer.parseInt(bookID);
			
			
			String mUrl = BookDownloadManager.getInstance().buildBookDownloadUrl(mBookId);
			URL.applyEnvAndParams(mUrl + "&pk=EPS"); // 加pk参数

			// Saved as books dir + book name + ".epub", with the 《》 marks still in the name.
			String saveFileName = PATH.getBooksDir() + bookName + ".epub";
			bookName = bookName.replace("《", "").replace("》", "");

			if (Device.getDeviceType() == -1) {
				APP.showToast(R.string.tip_net_error);
				return;
			}
			boolean isCharge = APP.isChargeEnabled();
			// With charging enabled, the fee dialog for the current chapter is shown instead of
			// opening the book.
			if (isCharge) {
				host.feeHelper.showFeeDialog(host.getCurrentChapterNumber());
			} else {
				DeepLinkBookOpener.getInstance().openBookFromActivity(host, 10, bookID, saveFileName, 3, null, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加章节到下载
	 */
	private void addEbookToDownload(String url) {
		if (url == null) { // url不能为空
			return;
		}
		try {
			Uri uri = Uri.parse(url);
			String bookID = uri.getQueryParameter(BOOK_ID_PARAM);
			String chapID = uri.getQueryParameter(CHAP_ID_PARAM);
			String bookName = uri.getQueryParameter(BOOK_NAME_PARAM);
			String pk = uri.getQueryParameter("pk");

			// bookid, chapid and bookname are all required; pk is optional and appended only when
			// present.
			if (TextUtils.isEmpty(bookID) || TextUtils.isEmpty(chapID) || TextUtils.isEmpty(bookName)) {
				return;
			}

			int bydefault = 0;

			int mBookId = Integer.parseInt(bookID);
			int mChapIdBegin = Integer.parseInt(chapID);
			// Start and end chapter are the same id, so exactly one chapter is requested.
			String mUrl = buildChapterUrl(mBookId, mChapIdBegin);
			if (!TextUtils.isEmpty(pk)) {
				mUrl = mUrl + "&pk=" + pk;
			}
			mUrl = URL.applyEnvAndParams(mUrl);

			String saveFileName = PATH.getBooksDir() + bookName + ".ebk3";
			// Rejects book names that resolve outside the books directory, e.g. a name containing
			// "../".
			if (!isWithinDir(PATH.getBooksDir(), saveFileName)) {
				return;
			}
			bookName = bookName.replace("《", "").replace("》", "");
			HashMap<String, Object> data = new HashMap<String, Object>();
			// Default download metadata: no DRM auth, empty resource name, zero versions and ids.
			data.put("getDRMAuth", false);
			data.put("bookVersion", 0);
			data.put("resourceName", "");
			data.put("resourceId", 0);
			data.put("resourceType", 0);
			data.put("resourceVersion", 0);

			BookDownloadManager.getInstance().addBookTaskOrRetry(mBookId, saveFileName, bydefault, "", mUrl, data);
			APP.showToast(R.string.txt_tip_addbooktodownload);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares canonical paths, so ".." and symlinks are resolved first. With dir "/a/books" and
	 * path "/a/books/../x.ebk3", the target becomes "/a/x.ebk3", which lacks the "/a/books/"
	 * prefix, so the result is false. The added separator stops "/a/booksX" from matching. A null
	 * dir is treated as the empty path.
	 */
	private static boolean isWithinDir(String dir, String path) throws IOException {
		String base = new File(dir == null ? "" : dir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}

	/**
	 * Returns "" when no dynamic download base is set; otherwise bookID 12 and chapID 5 yield base
	 * + "&ebk2_offset=0&bid=12&startChapID=5&endChapID=5".
	 */
	private String buildChapterUrl(int bookID, int chapID) {
		if (TextUtils.isEmpty(URL.DYN_DOWNLOAD_URL)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(URL.DYN_DOWNLOAD_URL);
		sb.append("&");
		sb.append("ebk2_offset" + "=");
		sb.append(0);
		sb.append("&");
		sb.append("bid=");
		sb.append(bookID);
		sb.append("&");
		sb.append("startChapID=");
		sb.append(chapID);
		sb.append("&");
		sb.append("endChapID=");
		sb.append(chapID);
		return sb.toString();
	}

	/**
	 * 打开广告视频
	 */
	private void openAdVideo(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// A network type of -1 shows the video network error toast and stops.
		int type = DeviceInfor.getNetType(context);
		if (type == -1) {
			APP.showToast(R.string.video_network_error);
			return;
		}

		String newUrl = url.replace("iReaderAdVideo://", HTTP_PREFIX);
	}

	/**
	 * 阅读器广告链接推荐统计
	 */
	private void reportBookRecommendation(BookReader host, String url) {
		BookItem bookItem = null;
		String bookName = "";
		String bookID = "";
		String chapIdx = "";
		// Book fields stay empty strings when there is no reader or no book; a link without zyadid
		// gives null from getQueryParameter.
		if (host != null) {
			bookItem = host.getBookItem();
			if (bookItem != null) {
				bookName = bookItem.mName;
				bookID = String.valueOf(bookItem.mBookID);
			}
			chapIdx = String.valueOf(host.getChapterIndex());
		}
		if (url == null) { // 无效url
			return;
		}
		String zyadID = "";
		try {
			zyadID = Uri.parse(url).getQueryParameter(ZYAD_ID_PARAM);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", bookName); // 书名
		map.put("bid", bookID); // 书id
		map.put("cid", chapIdx); // 章id
		map.put("zyadid", zyadID); // 广告id
		BEvent.event("book_rec_appdown", map);
	}

	/**
	 * Logs the call, ignores a null intent and otherwise starts the activity; exceptions from
	 * startActivity propagate to the caller.
	 */
	public static void startActivitySafely(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
