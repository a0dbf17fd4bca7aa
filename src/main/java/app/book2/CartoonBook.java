/*
 * Ties one cartoon book's reader view to its data. The constructor builds a download manager and a
 * page loader, fetches or creates the stored book record, and starts a background thread that
 * loads the chapter list. That list arrives through stateListener and fills chapters; until then
 * chapters is null, and chapter-count checks treat it as empty. The reading position lives in the
 * book record as a string that CartoonBookUtil parses into chapter and page, and progress,
 * bookmarks and prefetching all read it. release stops the work and closes the static cache of
 * cartcore objects.
 */
package app.book2;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.download.CartoonHeadManager;
import app.download.RecordCache;
import app.download.TaskManager;
import app.reader.BookMark;
import app.reader.BookReader;
import app.reader.ui.ToastUtil;
import app.util.StringUtils;

/**
 * 阅读界面view与数据的连接类
 */

public class CartoonBook {
	public String bookId;
	public static final int BOOK_TYPE_CARTOON = 2;
	public int totalPages;
	public int pageIndex;
	public int chapterIndex;
	public int bookType;
	public CartoonPageLoader positionSaver;
	public List<ChapterCacheEntry> chapters;
	public PaintCacheManager downloadManager;
	public BookItem bookItem;

	/**
	 * Every terminal state (success, error, failed) applies the received BookInfo to this book
	 * before broadcasting. Success posts one message code and both error states post another,
	 * while other codes such as STATE_START are ignored.
	 */
	public DownloadCallback stateListener = new DownloadCallback() {
		@Override
		public void onStateChanged(int newState, BookInfo info, String message) {
			switch (newState) {
			case STATE_SUCCESS:
				onResultReceived(CartoonBook.this, info);
				APP.sendMessage(910009, info);
				break;
			case STATE_ERROR:
				onResultReceived(CartoonBook.this, info);
				APP.sendMessage(910008, info);
				break;
			case STATE_FAILED:
				onResultReceived(CartoonBook.this, info);
				APP.sendMessage(910008, info);
				break;
			default:
				break;
			}

		}
	};

	/**
	 * The chapter list loads asynchronously, so chapters may still be null when the constructor
	 * returns; mNewChapCount is set to -1 before that load starts.
	 */
	public CartoonBook(String bookId, int type, int bookType) {

		this.bookId = bookId;
		this.downloadManager = new PaintCacheManager();
		this.positionSaver = new CartoonPageLoader();

		this.bookItem = CartoonBookUtil.getOrCreateBook(bookId,
				type, bookType);

		bookItem.mNewChapCount = -1;
		loadChapters();
	}

	private int getChapterCount() {
		return chapters == null ? 0 : chapters.size();
	}

	private boolean isBookOver() {
		return bookItem != null && bookItem.mBookOverStatus == 1;
	}

	public static void onResultReceived(CartoonBook book, BookInfo info) {
		book.applyResult(info);
	}

	public void stopPositionSaver() {
		if (positionSaver != null)
			positionSaver.clearPending();
	}

	public long getBookId() {
		return bookItem == null ? -1 : bookItem.mID;
	}

	/**
	 * A position string parses into an array whose element 0 is the chapter and element 1 is the
	 * page; a position rejected by StringUtils.isNullString gives -1.
	 */
	public int getPageOf(String position) {
		if (StringUtils.isNullString(position))
			return -1;
		int array[] = CartoonBookUtil
				.parseOpenPosition(position);
		return array[1];
	}

	public int getCurrentPage() {
		return getPageOf(getReadPosition());
	}

	public int getCurrentChapter() {
		return getChapterOf(getReadPosition());
	}

	public int getChapterOf(String position) {
		if (StringUtils.isNullString(position))
			return -1;
		int array[] = CartoonBookUtil
				.parseOpenPosition(position);
		return array[0];
	}

	public String getReadPosition() {
		return bookItem == null ? "" : bookItem.mReadPosition;
	}

	public String getBookIdString() {
		return bookId;
	}

	public BookItem getBookItem() {
		return bookItem;
	}

	/**
	 * Full progress is stored scaled by 10,000,000. If the last chapter's index equals the chapter
	 * count, indexes are taken as 1-based and the current chapter is shifted down by one; if it
	 * equals count minus one they are 0-based; otherwise compareIndex stays 0. Example: 10
	 * chapters numbered 1..10, chapterIndex 3, pageIndex 4 of 20 pages gives (2 + 5/20) / 10 =
	 * 0.225, stored as 2,250,000. A negative result is not stored, but the record is saved through
	 * APP.post either way.
	 */
	public void updateReadProgress() {
		int chapterCount = getChapterCount();
		if (chapters != null && chapterCount > 0 && totalPages > 0) {
			int compareIndex = 0;
			int lastChapterId = chapters.get(chapterCount - 1).index;
			if (lastChapterId == chapterCount) {
				compareIndex = chapterIndex - 1;
			} else if (lastChapterId == chapterCount - 1) {
				compareIndex = chapterIndex;
			}
			float currChapterPercentage = (compareIndex + (pageIndex + 1)
					* 1.0f / totalPages)
					/ chapterCount;
			int progress = (int) (currChapterPercentage * 10000000);
			if (progress >= 0) {
				bookItem.mReadFullProgress = progress;
			}
		}

		APP.post(() -> CartoonBookUtil.updateBookInfo(bookItem));
	}

	public void loadChapters() {
		CartoonPaintListThread thread = new CartoonPaintListThread(
				new CartoonPaintListThread.ThreadParams(true, true, bookId));
		thread.setCallback(stateListener);
		thread.start();
	}

	/**
	 * Compares chapter first, then page. Against a current position of chapter 3 page 5, chapter 3
	 * page 7 or chapter 4 page 0 is newer, while chapter 3 page 5 or chapter 2 page 9 is not. A
	 * position rejected by isNullString counts as newer.
	 */
	public boolean isNewerPosition(String newPosition) {
		if (StringUtils.isNullString(newPosition))
			return true;

		int arrNew[] = CartoonBookUtil
				.parseOpenPosition(newPosition);
		int arrCurr[] = CartoonBookUtil
				.parseOpenPosition(getReadPosition());
		if (arrNew[0] > arrCurr[0] || arrNew[0] == arrCurr[0]
				&& arrNew[1] > arrCurr[1])
			return true;
		else
			return false;
	}

	/**
	 * Keeps the in-memory indexes, which updateReadProgress reads, in step with the position
	 * string stored in the book record.
	 */
	public void setChapterAndPage(int chapterIndex, int pageIndex) {
		this.chapterIndex = chapterIndex;
		this.pageIndex = pageIndex;
		CartoonBookUtil.setReadPosition(bookItem,
				chapterIndex, pageIndex);
	}

	public String getChapterUrl(int chapterId) {
		ChapterCacheEntry chapter = getChapter(chapterId);
		return chapter == null ? "" : chapter.url;
	}

	public void setTotalPages(int total) {
		totalPages = total;
	}

	public void deleteBook() {
		// Integer.parseInt throws NumberFormatException if bookId is not a decimal integer.
		DBAdapter.getInstance().deleteBookByBookId(Integer.parseInt(bookId));
		BookReader.deleteBook2(bookItem);
	}

	/**
	 * Downloads and the page loader stop first. The task record is then completed, saved and
	 * removed, and last the shared header cache and the static cart cache are cleared, closing
	 * every cached cartcore.
	 */
	public void release() {
		if (downloadManager != null) {
			downloadManager.stop();
		}
		if (positionSaver != null) {
			positionSaver.close();
		}


		TaskManager.getInstance().complete(String.valueOf(bookId));
		RecordCache.getInstance().save(bookId);
		TaskManager.getInstance().remove(bookId);

		CartoonHeadManager.getInstance().clearAll();
		
		CartCacheHolder.clearCarts();
	}

	public boolean addBookmark(String note) {
		BookMark bookMark = new BookMark();
		bookMark.url = bookItem.mReadPosition;
		bookMark.bookId = bookItem.mID;
		bookMark.note = note;
		bookMark.time = System.currentTimeMillis();

		// Only a result of -1 is treated as failure.
		return DBAdapter.getInstance().insertBookMark(bookMark) != -1;

	}

	public boolean hasBookmark() {
		BookMark bookMark = new BookMark();
		bookMark.url = bookItem.mReadPosition;
		bookMark.bookId = bookItem.mID;
		// A bookmark is matched by book ID plus the exact current position string, so it is found
		// only on the page stored in mReadPosition.
		return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(
				bookMark.bookId, bookMark.url);
	}

	public ChapterCacheEntry getChapter(int chapterIndex) {
		int chapterCount = chapters == null ? 0 : chapters.size();
		// Returns null for any index outside 0..size-1, including before chapters has been loaded.
		if (chapterIndex >= 0 && chapterIndex < chapterCount)
			return chapters.get(chapterIndex);
		else
			return null;
	}

	public void loadPage(String url, int chapterIndex, int imgIndex,
			int paintType) {
		// Chapter indexes here start at 1. An index below 1 or above the loaded chapter count
		// stops the request; for special book types a message code carrying the book-over flag is
		// posted first, with one code for before the first chapter and another for past the last.
		// With no chapters loaded yet the upper bound is not checked and the page is queued.
		if (chapterIndex < 1) {
			if (CartoonBookUtil
					.isSpecialBookType(paintType))
				APP.sendMessage(
						910020,
						isBookOver());
			return;
		}
		int len = getChapterCount();
		if (len != 0 && chapterIndex > len) {

			if (CartoonBookUtil
					.isSpecialBookType(paintType))
				APP.sendMessage(
						910019,
						isBookOver());

			return;
		}
		downloadManager.enqueue(url,
				PATH.getZyhPath(bookId, String.valueOf(chapterIndex)), bookId,
				chapterIndex, imgIndex, paintType);
	}

	public void cachePage(ChapterPages.PageInfo pageInfo, int priority) {
		// Pages whose owner is null are dropped without a request.
		if (positionSaver != null && pageInfo != null
				&& pageInfo.owner != null)
			positionSaver.submitPage(pageInfo, bookId, priority);
	}

	/**
	 * Cache keys from the last prefetchPages window. Each call replaces the list with its own
	 * window's keys, so pages that leave the window can be queued again later.
	 */
	public ArrayList<String> loadedPageKeys = new ArrayList<String>();

	/**
	 * 预加载当前章节后面几张图片，不足时预加载下一章节的图片
	 */
	public void prefetchPages(ChapterPages currChapter, String url,
			int chapterId, int pageIndex) {
		LOG.I("LOG", "PostionCache:" + chapterId + "  " + pageIndex);
		if (currChapter == null)
			return;
		// 预加载后面几张图片
		int maxOrder = 5;
		// The window is the maxOrder pages after pageIndex. Example: pageIndex 3 in a 6-page
		// chapter gives maxFetchPage 9; pages 4 and 5 are taken here, i ends at 6, and intoNext =
		// 3 pages, numbered 1 to 3, are sought from the next chapter.
		int maxFetchPage = pageIndex + 1 + maxOrder;
		int pages = currChapter.countPages();
		int i = pageIndex + 1;

		// 确保缓存的当前章节的图片
		ArrayList<String> tmpFileName = new ArrayList<String>();
		while (i < maxFetchPage && i < pages) {
			int pageNum = i++;
			ChapterPages.PageInfo pageInfo = currChapter.getPage(pageNum);
			String fileName = CartoonBookUtil.buildPageCacheKey(url, chapterId,
					pageInfo.pageNumber);

			tmpFileName.add(fileName);
			// Keys already queued in the previous window are recorded but not queued again.
			if (!loadedPageKeys.contains(fileName)) {

				loadedPageKeys.add(fileName);
				// 下载加载列表
				cachePage(pageInfo, 10);
			}
		}
		int intoNext = maxFetchPage - i;
		// 预加载下一章节
		if (intoNext > 0) {
			int nextChap = chapterId + 1;
			String nextUrl = PATH.getEpubPath(url, String.valueOf(nextChap));
			int j = 1;
			while (j <= intoNext) {
				int nextPage = j++;
				String fileName = CartoonBookUtil.buildPageCacheKey(url,
						nextChap, nextPage);
				tmpFileName.add(fileName);
				if (!loadedPageKeys.contains(fileName)) {
					loadedPageKeys.add(fileName);
					final ChapterPages cartoon = CartoonHeadManager
							.getInstance().getCartoon(
									PATH.getZyhPath(url,
											String.valueOf(nextChap)));
					// When the next chapter's header is not cached and the head manager's canFit
					// accepts it, a single loadPage request is issued and the loop stops; if
					// canFit is false the loop moves on to the next page.
					if (cartoon == null) {
						if (CartoonHeadManager.getInstance().canFit(url,
								nextChap)) {
							loadPage(nextUrl, nextChap, nextPage, 10);
							LOG.I("LOG", "PostionCache nextPaint:" + nextChap
									+ "  PageIndex:" + nextPage);
							break;
						}
					} else {
						ChapterPages.PageInfo fileCacheName = cartoon
								.getPage(nextPage);
						// A missing page, or one without an owner, ends the method at once, before
						// loadedPageKeys is replaced.
						if (fileCacheName == null || fileCacheName.owner == null)
							return;
						cachePage(fileCacheName, 10);
					}

				}
			}

		}
		loadedPageKeys = tmpFileName;

	}

	/***************************************************************************************************************** 对结果的处理 *****************************************************************************************************************/
	private void applyResult(BookInfo bookInfo) {
		if (bookInfo == null)
			return;
		// 应用数据
		chapters = bookInfo.getChapters();
		bookType = bookInfo.reserved;

		// An empty name or author in the result keeps the stored value. The book-over flag becomes
		// 1 only when cs equals "Y", and the book-added toast shows only when both CartoonHelper
		// flags are set.
		if (!StringUtils.isNullString(bookInfo.bookName))
			bookItem.mName = bookInfo.bookName;
		if (!StringUtils.isNullString(bookInfo.author))
			bookItem.mAuthor = bookInfo.author;

		bookItem.mBookOverStatus = bookInfo.cs != null
				&& bookInfo.cs.equals("Y") ? 1 : 0;
		CartoonBookUtil.updateBookInfo(bookItem);

		// 添加成功
		if (CartoonHelper.getCachedFlag2() && CartoonHelper.getCachedFlag1()
				&& bookItem != null) {
			String toast_book_added = APP.getString(R.string.toast_book_added);
			ToastUtil.showIfNotEmpty(toast_book_added);
		}
	}

	public static class CartCacheHolder {
		/**
		 * Access-ordered LinkedHashMap (third argument true), so iteration starts at the least
		 * recently read or written entry, which trimming evicts first. All access locks on this
		 * map.
		 */
		public static final Map<String, cartcore> cartCache = new LinkedHashMap<String, cartcore>(
				0, 1.0f, true);

		public static String getCacheKey(String bookId, int index, boolean flag)
		{
			return CartoonBookUtil.buildCoreCacheKey(bookId, index, flag);
		}

		public static cartcore getCart(String cacheKey) {
			cartcore ret = null;
			if (!TextUtils.isEmpty(cacheKey)) {
				synchronized (cartCache) {
					ret = cartCache.get(cacheKey);
				}
			}
			return ret;

		}

		public static void putCart(String cacheKey, cartcore cart) {
			synchronized (cartCache) {
				// A null cart is ignored. After each insert the map is trimmed to two entries, and
				// the evicted carts are closed.
				if (cart != null) {
					cartCache.put(cacheKey, cart);
					trimCache(cartCache, 2);
				}
			}

		}

		public static void clearCarts() {
			synchronized (cartCache) {
				for (cartcore core : cartCache.values()) {
					if (core != null) {
						core.closeCart();
					}
				}
				cartCache.clear();
			}
		}

		/**
		 * Removes the first entry in iteration order until m holds at most size entries, closing
		 * each removed cart; each pass locks cartCache, whatever map is passed. A null map or a
		 * negative size does nothing.
		 */
		public static void trimCache(Map<String, cartcore> m, int size) {
			if (m == null) {
				return;
			}
			if (size < 0) {
				return;
			}
			Map.Entry<String, cartcore> eldest = null;
			while (true) {
				synchronized (cartCache) {
					if (m.size() <= size) {
						break;
					}
					eldest = m.entrySet().iterator().next();
					if (eldest == null) {
						break;
					}
					cartcore evicted = m.remove(eldest.getKey());
					if (evicted != null) {
						evicted.closeCart();
					}
				}
			}
		}
	}

}
