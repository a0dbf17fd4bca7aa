package listener;

import app.util2.SortableItem;

/**
 * Told which theme or text style the user picked in the reading settings; type says which list
 * it came from.
 */
public interface StyleItemListener {
    void onStyleItemClick(SortableItem item, int type);
}
