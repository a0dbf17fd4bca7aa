/*
 * Callback with a single onError notification that takes no arguments.
 */
package app.newuser;

public interface RetryCallback {

  void onError();

}
