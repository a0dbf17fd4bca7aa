/*
 * Receives the start, the cancellation, and the boolean outcome with a code of an email check.
 */
package app.account;

public interface EmailCheckCallback {
	public void onCancel();
	public void onStart();
	public void onComplete(boolean result, int code);
}
