/*
 * Deletes a list of downloaded chapters on its own thread. For each ID it removes the chapter
 * file, its error record, its selection mark and its index entry, then tells the listener. cancel
 * stops the loop before the next chapter; either way the error records are saved and a message
 * carrying only the IDs actually deleted is posted.
 */
package app.book2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.ArrayList;

import app.cartoon.CartoonSelection;
import app.download.RecordCache;
import app.download.TaskManager;

public class ChapterDeleteThread extends Thread {

	public String bookId;
	public ArrayList<Integer> chapterIds;
	public volatile boolean cancelled;
	public DeleteListener listener;

	public ChapterDeleteThread(String bookId, ArrayList<Integer> chapterIds) {
		super("CartoonThreadDelete");
		this.bookId = bookId;
		this.chapterIds = chapterIds;
		cancelled = false;
	}

	@Override
	public void run() {
		ArrayList<Integer> deleteIds = new ArrayList<>();
		int count = chapterIds == null ? 0 : chapterIds.size();
		for (int i = 0; i < count && !cancelled; i++) {
			int id = chapterIds.get(i);

			// 删除本地漫画和头信息
			String path = PATH.getEpubPath(bookId, String.valueOf(id));
			FILE.deleteFileSafe(new File(path));
			// 清除错误缓存
			RecordCache.getInstance().removeRecord(bookId, id);
			// 清除Download Item选中状态
			CartoonSelection.deselect("Cartoon_Download_Edit",
					id);
			// 更新缓存的索引信息
			TaskManager.getInstance().updateIndex(bookId, id);
			// 记录已经删除的章节ID
			deleteIds.add(id);
			// Read into a local so the null check and the call use the same reference even if
			// setListener runs in the meantime.
			DeleteListener currentListener = listener;
			if (currentListener != null)
				currentListener.onChapterDeleted(id);
		}
		RecordCache.getInstance().save(bookId);
		// The listener is dropped once the run ends, so it gets no further calls.
		listener = null;
		APP.sendMessage(202, deleteIds);
	}

	public void cancel() {
		cancelled = true;
	}

	public void setListener(DeleteListener listener) {
		this.listener = listener;
	}

	public interface DeleteListener {
		void onChapterDeleted(int chapterId);
	}

}
