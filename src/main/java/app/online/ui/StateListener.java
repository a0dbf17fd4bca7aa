/*
 * Receives a single boolean notification that something became enabled or disabled.
 */
package app.online.ui;

public interface StateListener {
    
    void onStateChanged(boolean isEnabled);
}
