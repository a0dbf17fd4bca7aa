/*
 * Holds one chapter's download record for a book (URL, index, page count, error text and progress)
 * and checks on disk whether the chapter file exists.
 */
package app.book2;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

import app.download.RecordCache;
import app.download3.TaskInfo;
import app.util.StringUtils;

public class ChapterCacheEntry implements Serializable
{
	public static final long serialVersionUID = 4073148979101354792L;
	public String bookId;
	public String url;
	public int index;
	public static final int STATE_CACHED = 1;
	public static final int STATE_PENDING = 2;
	public boolean cached;
	public boolean isFree;
	public String errorMessage;
	public double progress;
	public int pageCount;
	public TaskInfo info;

	public ChapterCacheEntry(String bookId, int index, String url, int pageCount)
	{
		this.index = index;
		this.bookId = bookId;
		this.url = url;
		this.pageCount = pageCount;
	}

	/**
	 * 判断章节是否出错
	 */
	public boolean hasError()
	{
		return !StringUtils.isNullString(this.errorMessage);
	}

	/**
	 * 根据书籍ID和章节序号，检查章节是否已下载完，未下载完时读取错误记录。
	 * 
	 * @return 是否已经缓存(false:加载中或没加载)
	 */
	public boolean loadFromCache()
	{
		// Error and progress are cleared first so an old error does not outlive a successful
		// check. When the chapter file is absent, the error text stored in RecordCache for this
		// book and index is loaded, and hasError then reports it.
		this.errorMessage = "";
		this.progress = 0;
		boolean isChapterExist = FILE.isExist(PATH.getEpubPath(bookId, String.valueOf(index)));
		if (!isChapterExist)
		{
			this.errorMessage = RecordCache.getInstance().getRecord(bookId, index);
		}
		return isChapterExist;
	}
}
