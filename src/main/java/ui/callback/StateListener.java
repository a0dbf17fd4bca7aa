/*
 * Callback for open, select, confirm, back, close, message and progress events; onConfirm and
 * onBackPressed return booleans.
 */
package ui.callback;

public interface StateListener {

   public void onOpen();

   public void onSelect(int type);

   public boolean onConfirm(boolean reload);

   public boolean onBackPressed(boolean changed);

   public void onClose();

   public void onMessage(String msg);

   public void onProgress(int value);

}
