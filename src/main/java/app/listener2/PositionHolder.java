/*
 * A getter and setter pair for an int position held by the implementer.
 */
package app.listener2;

/**
 * 位置保持接口，获取和设置当前位置
 */
public interface PositionHolder {
    int getPosition();
    void setPosition(int pos);
}
