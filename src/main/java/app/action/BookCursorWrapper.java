/*
 * Wraps a shelf book cursor so rows can be read in windows as BookSettings objects. The
 * constructor resolves every column index once, and loadBooks then moves the cursor row by row.
 * For each row with a nonzero bookId, getBookPosition adds download progress from the matching
 * download task. pageNo and pageSize are set by callers and are read only by getAdjustedCount.
 */
package app.action;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import app.book.BookPosition;
import app.book.BookSettings;
import app.download3.TaskInfo;
import app.download4.BookDownloadManager;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架游标包装类
 */
public class BookCursorWrapper {
	public Cursor cursor;
	public int pageNo;
	public int pageSize;
	/**
	 * Row total captured in the constructor or setCursor; getCursorCount asks the cursor directly
	 * instead.
	 */
	public int count;
	
	/**
	 * Column indexes are resolved once by the constructor; getColumnIndex gives -1 for any column
	 * the query did not select.
	 */
	public int nameColumn;
	public int idColumn;
	public int coverPathColumn;
	public int typeColumn;
	public int coverUserDefColumn;
	public int pathColumn;
	public int bookIdColumn;
	public int newChapterCountColumn;
	public int pinyinColumn;
	public int ext3Column;
	public int authorColumn;
	public int readSummaryColumn;
	
	public int readPercentColumn;
	public int readPositionColumn;
	
	public int getPageNo() {
		return pageNo;
	}
	
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	
	public Cursor getCursor() {
		return cursor;
	}
	
	public int getCursorCount() {
		return cursor.getCount();
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	public int getCachedCount() {
		return count;
	}
	
	/**
	 * Pads the count up to pageSize * pageNo when the cursor holds fewer rows: pageSize 20, pageNo
	 * 3 and 45 rows gives 60, while 70 rows gives 70.
	 */
	public int getAdjustedCount(){
		if(cursor.getCount() < pageSize * pageNo){
			return  pageSize * pageNo;
		}else {
			return cursor.getCount();
		}
	}

	/**
	 * The context is not kept; this behaves exactly like the cursor-only constructor.
	 */
	public BookCursorWrapper(Context context, Cursor cursor) {
		this(cursor);
	}
	
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	/**
	 * Column indexes are not recomputed here, so the new cursor must have the same column layout
	 * as the first one.
	 */
	public void setCursor(Cursor cursor) {
		this.cursor = cursor;
		this.count = cursor.getCount();
	}

	public BookCursorWrapper(Cursor cursor) {
		super();
		this.cursor = cursor;

		nameColumn = this.cursor.getColumnIndex("name");
		idColumn = this.cursor.getColumnIndex("_id");
		coverPathColumn = this.cursor.getColumnIndex("coverpath");
		typeColumn = this.cursor.getColumnIndex("type");
		coverUserDefColumn = this.cursor.getColumnIndex("coverusedef");
		pathColumn = this.cursor.getColumnIndex("path");
		bookIdColumn = this.cursor.getColumnIndex("bookid");
		newChapterCountColumn = this.cursor.getColumnIndex("newchapcount");
		pinyinColumn = this.cursor.getColumnIndex("pinyin");
		ext3Column = this.cursor.getColumnIndex("ext_txt3");
		authorColumn = this.cursor.getColumnIndex("author");
		readSummaryColumn = this.cursor.getColumnIndex("readsummary");
		readPercentColumn = this.cursor.getColumnIndex("readpercent");
		readPositionColumn = this.cursor.getColumnIndex("readposition");
		
		count = this.cursor.getCount();
	}

	// 读取从 startPos 开始的 pageSize 本书籍
	public List<BookSettings> loadBooks(int startPos, int pageSize) {
		// Inclusive end index, clamped to the last row: startPos 40 and pageSize 20 on 45 rows
		// reads rows 40 to 44. An empty cursor gives endPos -1, so the result is empty.
		int endPos = startPos + pageSize - 1;
		List<BookSettings> datas = new ArrayList<BookSettings>();
		if (endPos >= cursor.getCount())
			endPos = cursor.getCount() - 1;
		for (int i = startPos; i <= endPos; i++) {

			BookSettings item = new BookSettings();
			// Any read failure is only printed, and the partly filled item is still added to the
			// list.
			try {
				cursor.moveToPosition(i);
				item.id = cursor.getInt(idColumn);
				item.name = cursor.getString(nameColumn);
				item.type = cursor.getInt(typeColumn);
				// coverUserDef is true when the stored value is 0.
				item.coverUserDef = (cursor.getInt(coverUserDefColumn) == 0);
				item.coverPath = cursor.getString(coverPathColumn);
				item.path = cursor.getString(pathColumn);
				item.bookId = cursor.getInt(bookIdColumn);
				item.hasNewChapter = false;
				if (cursor.getInt(newChapterCountColumn) > 0) {
					item.hasNewChapter = true;
				}
				
				item.author = cursor.getString(authorColumn); 
				item.summary = cursor.getString(readSummaryColumn);
				item.readPosition = cursor.getString(readPositionColumn);
				item.readPercent = cursor.getString(readPercentColumn);
				// When no cover is stored but the path has a base name, the cover location is
				// derived from the path.
				if (TextUtils.isEmpty(item.coverPath) && !TextUtils.isEmpty(FILE.getNameNoPostfix(item.path))) {
					item.coverPath = PATH.getCoverImageByName(item.path);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only rows with a nonzero bookId look up download progress; all other rows get a
			// default BookPosition.
			if (item.bookId != 0) {
				item.position = getBookPosition(item.path);
			} else {
				item.position = new BookPosition();
			}
			datas.add(item);
		}
		return datas;
	}
	
	/**
	 * The position is keyed by the path's hash code. percent is downloadedBytes over totalSize, so
	 * 512 of 2048 bytes gives 0.25, and a totalSize of 0 gives 0 instead of dividing. If there is
	 * no task, percent and status keep their BookPosition defaults.
	 */
	public BookPosition getBookPosition(String path) {
		BookPosition pos = new BookPosition(path.hashCode());
		TaskInfo taskInfo = BookDownloadManager.getInstance().findTaskInfo(path);
        if (taskInfo == null) {
            return pos;
        }
        long l = taskInfo.totalSize;
        if (l == 0) {
            pos.percent = 0.0f;
        } else {
            pos.percent = taskInfo.downloadedBytes / (float) l;
        }

        pos.status = taskInfo.status;
		return pos;
	}
	
}
