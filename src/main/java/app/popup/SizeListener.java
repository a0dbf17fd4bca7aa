/*
 * Callback interface that receives a new width and height when a size changes.
 */
package app.popup;

public interface SizeListener {

	public void onSizeChanged(int width, int height);
}
