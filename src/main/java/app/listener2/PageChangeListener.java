/*
 * Reports a new int page index. TYPE_A and TYPE_B are declared alongside.
 */
package app.listener2;

/**
 * 页面变化监听器
 */
public interface PageChangeListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    void onPageChanged(int pageIndex);
}
