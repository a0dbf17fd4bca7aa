/*
 * Adds a single typed data delivery to the base view callbacks.
 */
package app.store.view;

public interface GenericCallback<T> extends BaseCallback {
	public void onDataLoaded(T data);

}
