/*
 * Holds one public int that shiftLeft and shiftRight scale in place by one decimal digit, together
 * with a set of int state constants written as decimal digit patterns. Nothing here links the
 * field to the constants; callers set the value and shift it themselves.
 */
package account;

public class DecimalCounter {

    /**
     * 按十进制位移动的数值
     */
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * 左移一位（乘以 10）
     */
    public void shiftLeft() {
        // Java int arithmetic overflows silently, so any value above 214748364 wraps around when
        // multiplied by 10.
        this.value = this.value * 10;
    }

    /**
     * 右移一位（除以 10）
     */
    public void shiftRight() {
        // Integer division drops the last digit and truncates toward zero, e.g. 1201 becomes 120
        // and -15 becomes -1.
        this.value = this.value / 10;
    }


    // 按十进制位编码的状态值
    public static final int STATE_101 = 101;

    /**
     * Shifting moves between these constants: from STATE_12, shiftLeft gives STATE_120 and then
     * STATE_1200, and shiftRight from STATE_1201 gives STATE_120.
     */
    public static final int STATE_10 = 10;
    public static final int STATE_12 = 12;
    public static final int STATE_120 = 120;
    public static final int STATE_1200 = 1200;


    public static final int STATE_1000 = 1000;
    public static final int STATE_1 = 1;
    public static final int STATE_1001 = 1001;
    public static final int STATE_1010 = 1010;
    public static final int STATE_100 = 100;
    public static final int STATE_1201 = 1201;

    public static final int STATE_10100 = 10100;
    public static final int STATE_10101 = 10101;
    public static final int STATE_10011 = 10011;
    public static final int STATE_10010 = 10010;
    public static final int STATE_10000 = 10000;

    public static final int STATE_100111 = 100111;
    public static final int STATE_100110 = 100110;
    public static final int STATE_100000 = 100000;
    public static final int STATE_100001 = 100001;
}
