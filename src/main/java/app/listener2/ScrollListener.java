/*
 * Reports an int scrollY value. TYPE_A and TYPE_B are declared alongside.
 */
package app.listener2;

/**
 * 滚动监听器
 */
public interface ScrollListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    void onScroll(int scrollY);
}
