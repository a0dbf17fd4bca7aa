/*
 * Callback with one method that receives a single boolean result.
 */
package app.analytics2;

public interface BooleanCallback {

    void onResult(boolean result);
}
