/*
 * Base callbacks plus list delivery; the paged form also carries page and userForce.
 */
package app.store.view;

import java.util.List;

public interface PagedListCallback<T> extends BaseCallback {

	public void onDataReceived(List<T> data);

	void onListLoaded(int page, boolean userForce, List<T> data);

}
