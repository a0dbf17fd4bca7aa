/*
 * Reports a new int position. TYPE_A and TYPE_B are declared alongside.
 */
package app.listener2;

/**
 * 位置变化监听器
 */
public interface PositionChangeListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    void onPositionChanged(int position);
}
