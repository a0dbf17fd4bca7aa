/*
 * Single-method callback that receives the View that was clicked.
 */
package ui.callback;

import android.view.View;

public interface ClickListener {

   public void onClick(View v);

}
