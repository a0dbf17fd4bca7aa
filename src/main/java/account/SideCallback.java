/*
 * Callback reporting whether the left or right side was chosen.
 */
package account;

public interface SideCallback {

    enum Side {
        left,
        right,
    }

    void onSideChosen(Side side);
}
