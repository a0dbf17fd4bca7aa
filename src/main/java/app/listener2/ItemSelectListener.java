/*
 * Reports a selected int position. TYPE_A and TYPE_B are separate constants.
 */
package app.listener2;

public interface ItemSelectListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    void onItemSelected(int position);
}
