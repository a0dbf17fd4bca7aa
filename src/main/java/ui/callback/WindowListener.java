/*
 * Callback given a type code and the AbsWindow when a window shows or hides.
 */
package ui.callback;

import com.torbedor.iReader.ui.window.AbsWindow;

public interface WindowListener {

   public void onWindowShow(int type, AbsWindow w);

   public void onWindowHide(int type, AbsWindow w);

}
