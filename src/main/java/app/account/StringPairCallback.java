/*
 * Callback delivering two string values in a single result.
 */
package app.account;

public interface StringPairCallback {
    void onResult(String attr1, String attr2);
}
