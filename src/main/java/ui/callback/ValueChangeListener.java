/*
 * Callback that reports an int value change and a boolean toggle.
 */
package ui.callback;

public interface ValueChangeListener {

   public void onValueChanged(int value);

   public void onToggled(boolean on);

}
