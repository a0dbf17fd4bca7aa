/*
 * Callback for click and long-click on a MenuItem, also passing the View involved.
 */
package ui.callback;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

public interface MenuItemListener {

   public void onItemClick(MenuItem item, View v);

   public void onItemLongClick(MenuItem item, View v);

}
