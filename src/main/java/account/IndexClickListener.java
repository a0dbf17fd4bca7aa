/*
 * Receives the confirmed selected index; FLAG_OFF and FLAG_ON are 0 and 1.
 */
package account;

public interface IndexClickListener {
    // 选中确定回调
    void onClick(int selectedIndex);

    int FLAG_OFF = 0, FLAG_ON = 1;
}
