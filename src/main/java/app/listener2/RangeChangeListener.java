/*
 * Reports an int code plus the old start and end. CODE_31 and CODE_32 are written in hex as 0x1f
 * and 0x20.
 */
package app.listener2;

public interface RangeChangeListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_12 = 12;
    int CODE_13 = 13;
    int CODE_14 = 14;
    int CODE_15 = 15;
    int CODE_21 = 21;
    int CODE_22 = 22;
    int CODE_23 = 23;
    int CODE_31 = 0x1f;
    int CODE_32 = 0x20;

    void onRangeChanged(int code, int oldStart, int oldEnd);
}
