/*
 * Callback that returns one selected string, named as an address.
 */
package account;

public interface StringCallback {
    /**
     * 回调字符串
     */
    void onSelected(String mail);
}
