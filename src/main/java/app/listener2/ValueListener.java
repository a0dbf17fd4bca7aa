/*
 * Reports a new int value. TYPE_A and TYPE_B are declared alongside.
 */
package app.listener2;

/**
 * 通用值变化监听器
 */
public interface ValueListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    void onValueChanged(int value);
}
