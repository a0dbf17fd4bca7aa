/*
 * Callback that receives the RecyclerView view holder of a clicked item.
 */
package app.store.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder);
}
