/*
 * Callback that delivers a pair of strings, left and right.
 */
package account;

public interface PairCallback {
    void onResult(String left, String right);
}
