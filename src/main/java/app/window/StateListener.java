/*
 * Callback receiving an int state; STATE_ONE to STATE_FOUR are 1 to 4.
 */
package app.window;

public interface StateListener {
    void onState(int state);

    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;
    int STATE_FOUR = 4;
}
