/*
 * Declares a single back-press callback that answers with a boolean.
 */
package app.event;

public interface BackPressHandler {
	boolean onBackPressed();
}
