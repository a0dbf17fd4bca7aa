/*
 * Reports a title string with an int type. TYPE_A and TYPE_B are declared here.
 */
package app.listener2;

/**
 * 标题变化监听器
 */
public interface TitleChangeListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    void onTitleChanged(int type, String title);
}
