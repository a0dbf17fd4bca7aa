/*
 * Two-outcome callback for a permission prompt: the user either allows the request or declines it.
 */
package app.permission;

public interface PermissionCallback {
    void cancel();

    void onAllow();
}
