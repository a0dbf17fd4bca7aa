/*
 * Declares the same four methods as BaseCallback, without extending it.
 */
package app.store.view;

public interface StatusCallback {
	public void onDismiss();

	public void onNetworkChanged(boolean isNetAvaliable);

	void onRetry();

	void onCheckedChanged(boolean checked);

}
