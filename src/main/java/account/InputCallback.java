/*
 * Single-method callback that hands back one entered string.
 */
package account;

public interface InputCallback {
    /**
     * 回调
     */
    void onInput(String text);
}
