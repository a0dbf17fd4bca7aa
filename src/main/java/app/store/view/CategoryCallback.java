/*
 * Callbacks for a category picker: area and category data arriving, expansion, check toggles, and
 * selections flagged as manual or not.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;

public interface CategoryCallback {

	public void onAreaLoaded(boolean lastChoose, CategoryAreaBean areas);

	public void onCategoryLoaded(CategoryBean data);

	void onCategoryExpanded(boolean isExpaned);

	public void onCategorySelected(boolean manual);

	void onCategoryChecked(boolean checked);

}
