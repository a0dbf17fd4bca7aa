/*
 * A single no-argument callback, usable as a lambda target.
 */
package app.listener2;

/**
 * 动作监听器
 */
public interface ActionListener {
    void onAction();
}
