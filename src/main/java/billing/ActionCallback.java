/*
 * Callback interface with one no-argument onComplete method, taking no result.
 */
package billing;

public interface ActionCallback {
    void onComplete();
}
