/*
 * Callbacks for a book item list: start, refresh and load-more states, empty and error states, and
 * items delivered alone or with their tag strings.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;

import java.util.List;

public interface BookItemCallback {
	public void onLoadMoreState(boolean show);

	public void onRefreshingChanged(boolean refreshing);

	public void onBookItemsEmpty();

	public void onBookItemsError();

	public void onBookItemsRefreshed(List<BookItemBean> data);

	public void onBookItemsStart();

	public void onBookItemsAndTagsLoaded(List<BookItemBean> data, List<String> tagData);

}
