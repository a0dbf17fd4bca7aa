/*
 * View callbacks for dismissal, connectivity changes, check toggles and retry.
 */
package app.store.view;

public interface BaseCallback {
	public void onDismiss();

	public void onNetworkChanged(boolean isNetAvaliable);

	void onCheckedChanged(boolean checked);

	void onRetry();

}
