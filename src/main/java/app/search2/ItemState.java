/*
 * Mutable holder for an item's index, label and enabled flag.
 */
package app.search2;

public class ItemState {
    public int index = 0;
    public String label = "";
    public boolean enabled = false;
}
