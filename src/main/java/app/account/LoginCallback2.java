package app.account;

/**
 * onComplete gives the outcome and the server code.
 */
public interface LoginCallback2 {
	public void onCancel();
	public void onStart();
	public void onComplete(boolean result, int code);
}
