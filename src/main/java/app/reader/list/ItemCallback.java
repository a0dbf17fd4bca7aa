package app.reader.list;

import android.view.View;

/**
 * Gets item, adapter and position so implementations can refresh or act on that row.
 */
public interface ItemCallback {

    void onItemUpdate(Object item, ReadListAdapter adapter, int position);

    void onItemAction(View view, Object item, ReadListAdapter adapter, int position);

}
