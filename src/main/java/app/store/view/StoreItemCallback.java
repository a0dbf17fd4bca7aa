/*
 * Callbacks for loading store items: start, finish, error and plain messages, retry, and the
 * loaded item list.
 */
package app.store.view;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import java.util.List;

public interface StoreItemCallback {
	public void onStoreItemsLoaded(List<BaseStoreItemBean> data);

	public void onStoreError(String message);

	public void onStoreFinish();

	public void onStoreStart();

	public void onStoreMessage(String message);

	void onStoreRetry();

}
