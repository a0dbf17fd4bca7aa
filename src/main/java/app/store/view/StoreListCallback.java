/*
 * Callbacks for a store book list: load start, finish, error and empty states, a loading
 * indicator, items replaced or appended, and category tags.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;

import java.util.List;

public interface StoreListCallback {

	void onLoadError();

	void onLoadFinished();

	void onLoadingChanged(boolean show);

	void onLoadStart();

	void onEmptyResult();

	public void onBookItemsAppended(List<BookItemBean> data);

	public void onBookItemsLoaded(List<BookItemBean> data);

	public void onCategoryTagsLoaded(List<CategoryTagBean> data);

}
