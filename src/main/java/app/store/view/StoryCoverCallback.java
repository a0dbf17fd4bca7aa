/*
 * Paged story cover callbacks that also receive the list of sort options.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;

import java.util.List;

public interface StoryCoverCallback extends PagedListCallback<StoryCoverItemBean> {
	public void onSortsLoaded(List<StorySortBean> data);

}
