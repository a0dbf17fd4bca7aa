/*
 * Callback receiving an int code; CODE_ONE to CODE_FOUR are 1 to 4.
 */
package app.window;

public interface CodeListener {
    void onCode(int code);

    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
}
