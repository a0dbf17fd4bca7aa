/*
 * Receives start, cancellation and failure notices, with code and message, for a bind.
 */
package app.account;

public interface BindListener {
	public void onStart();
	public void onCancel();
	public void onFail(int code, String msg);
}
