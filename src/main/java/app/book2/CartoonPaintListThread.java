/*
 * Loads one book's comic chapter list, first from the cached list file and then from the network
 * when needed, reporting state 3 after a cache load, 1 when a download starts, 2 on failure and 4
 * with the new list. Downloads go to a temporary file, and handleDownloaded merges or replaces
 * before renaming it over the list file. setCallback must be called before start, since the
 * callback is used without a null check.
 */
package app.book2;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

public class CartoonPaintListThread extends Thread {
	/**
	 * Per-run options: silent suppresses the state 2 reports; cancelled forces a download even
	 * when the cached list loaded.
	 */
	public static class ThreadParams {
		public ThreadParams(boolean cancelled, boolean silent, String bookId) {
			this.cancelled = cancelled;
			this.silent = silent;
			this.bookId = bookId;
		}

		public boolean cancelled;
		public boolean silent;
		public String bookId;
	}

	public DownloadCallback callback;
	public BookInfo bookInfo;
	public String listPath;
	public String tmpPath;
	public UrlRewritingClient downloader;
	public ThreadParams params;

	public CartoonPaintListThread(ThreadParams params) {
		super("---CartoonPaintListThread---");
		listPath = PATH.getCpsPath(params.bookId);
		// The download lands here first and is renamed to listPath only once handled, so a failed
		// download leaves the cached list untouched.
		tmpPath = listPath + ".o";
		this.params = params;
	}

	@Override
	public void run() {
		try {
			String bookString = CartoonBookUtil.readFileToString(listPath);
			bookInfo = CartoonBookUtil.parseBookInfo(bookString);
			// Throwing here sends an empty list through the same catch as a read or parse failure,
			// which deletes the cache file.
			if (bookInfo == null || bookInfo.getChapterCount() == 0) {
				throw new NullPointerException("--List is NUll--");
			}
			callback.onStateChanged(3, bookInfo, "");
		} catch (Exception e) {
			bookInfo = null;
			FILE.deleteFileSafe(new File(listPath));
		} finally {
			// With cancelled set, the list is downloaded even after state 3 was reported from
			// cache; otherwise only when no cache loaded.
			if (params.cancelled) {
				downloadList();
				return;
			} else {
				if (bookInfo == null) {
					downloadList();
				}
			}
		}
	}

	private String toJson(BookInfo info) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONObject attr = new JSONObject();
		JSONArray free = new JSONArray();
		JSONArray chapters = new JSONArray();
		attr.put("bookId", info.bookId);
		attr.put("totalcp", info.totalCoins);
		attr.put("author", info.author);
		attr.put("cs", info.cs);
		attr.put("version", info.version);
		attr.put("bookName", info.bookName);
		attr.put("displayName", info.displayName);
		// totalChapters, freeChapterLimit and reserved are not written; the indexes of cached
		// chapters are also listed under freecp.
		int size = info.getChapters().size();
		for (int i = 0; i < size; ++i) {
			ChapterCacheEntry c = info.getChapters().get(i);
			JSONObject chapter = new JSONObject();
			chapter.put("id", c.index);
			chapter.put("chapterName", c.url);
			chapter.put("size", c.pageCount);
			if (c.cached) {
				free.put(c.index);
			}
			chapters.put(chapter);
		}

		jsonObject.put("attr", attr);
		jsonObject.put("freecp", free);
		jsonObject.put("chapters", chapters);
		return jsonObject.toString();
	}

	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}

	private void downloadList() {
		callback.onStateChanged(1, bookInfo, "");
		FILE.deleteFileSafe(new File(tmpPath));
		// Cancelling any earlier downloader keeps two requests from writing the same temporary
		// file.
		if (null != downloader) {
			downloader.cancel();
		}
		FILE.delete(tmpPath);
		downloader = new UrlRewritingClient();
		downloader.setListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpRequest httpRequest, int type, Object instance) {
				// 0 reports a failed request, 7 a finished download
				switch (type) {
					case 0: {
						if (!params.silent) {
							callback.onStateChanged(2, bookInfo, "");
						}
						break;
					}
					case 7: {
						if (FILE.isExist(tmpPath)) {
							handleDownloaded(tmpPath);
						} else {
							if (!params.silent) {
								callback.onStateChanged(2, bookInfo, "");
							}
						}
						break;
					}
				}
			}
		});
		downloader.downloadAsyncNoCache(buildListUrl(bookInfo), tmpPath);
	}

	private String buildListUrl(BookInfo b) {
		String url = URL.COMIC_CHAPTER_URL;
		List<ChapterCacheEntry> chapters = null;
		if (b != null) {
			chapters = b.getChapters();
		}
		// Example: cached version 4 whose last chapter index is 12 gives sid=13 and vs=4; with no
		// cached list, sid=1 and vs=0.
		int version = (b == null ? 0 : b.version);
		int startId = 1;
		if (chapters != null && chapters.size() > 0) {
			startId = chapters.get(chapters.size() - 1).index + 1;
		}
		url += "&bid=" + params.bookId;
		url += "&sid=" + startId;
		url += "&vs=" + version;
		return URL.applyEnvAndParams(url);
	}

	private void handleDownloaded(String path) {
		List<ChapterCacheEntry> chapters = null;

		int version = (bookInfo == null ? 0 : bookInfo.version);
		try {
			String json = CartoonBookUtil.readFileToString(path);
			BookInfo store = CartoonBookUtil.parseBookInfo(json);
			if (store == null) {
				throw new NullPointerException("--List is Null--");
			}

			// update previous listPath
			if (version == store.version) {
				if (bookInfo != null) {
					chapters = bookInfo.getChapters();
				}
				if (chapters != null && !chapters.isEmpty()) {
					store.addChapters(0, chapters);
				}
				json = toJson(store);
				FILE.writeFile(json.getBytes("UTF-8"), path);
				FILE.rename(path, listPath);
				callback.onStateChanged(4, store, "");
			} else {
				FILE.rename(path, listPath);
				callback.onStateChanged(4, store, "");
			}
		} catch (Exception ex) {
			// Any read, parse, write or rename failure discards the temporary file and reports
			// state 2 unless silent.
			ex.printStackTrace();
			FILE.deleteFileSafe(new File(tmpPath));
			if (!params.silent) {
				callback.onStateChanged(2, bookInfo, "");
			}
		}
	}
}
