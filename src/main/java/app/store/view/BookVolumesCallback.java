/*
 * Callbacks for a volume list that loads in pages and toggles group expansion.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;

import java.util.List;

public interface BookVolumesCallback {
	public void onVolumesLoaded(boolean isLoadOver, boolean needMoreContent, List<BookVolumesItemBean> data);
	
	public void onVolumesToggled(boolean expandedGroup);

}
