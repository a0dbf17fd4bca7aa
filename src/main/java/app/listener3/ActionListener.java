/*
 * Callback contract with two no-argument notifications, one for completion and one for refresh.
 */
package app.listener3;

public interface ActionListener {
    void onComplete();

    void onRefresh();
}
