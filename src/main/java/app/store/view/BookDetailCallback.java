/*
 * Callbacks a book detail view receives as book lists, chapter lists, detail data and
 * recommendations arrive, plus favorite, shown, hidden and retry events.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;

import java.util.ArrayList;
import java.util.List;

public interface BookDetailCallback {
	public void onBooksLoaded(ArrayList<BookDetailBean> data);

	/**
	 * Delivers the chapters together with the current chapter, the unlocked chapter and foffset.
	 */
	public void onChaptersLoaded(List<ChapterBean> data, int curChapter, int unLockChapter, int foffset);

	public void onDetailShown();

	public void onFavoriteChanged(boolean show);

	void onDetailLoaded(BookDetailBean data);

	void onRecommendLoaded(boolean needRequestChapters, List<BookDetailBean> data);
	
	void onBookChanged(BookDetailBean data);
	
	void onDetailHidden();

	void onDetailRetry();

}
