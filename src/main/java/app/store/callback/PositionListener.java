/*
 * Callback that receives the index of a selected position.
 */
package app.store.callback;

public interface PositionListener{
    void onPositionSelected(int position);
}
