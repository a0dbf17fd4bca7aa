/*
 * Callback interface: one method receives a BookBytes value, the other signals cancellation.
 */
package app.popup;

import app.book.BookBytes;

public interface ImageEventListener {

	public void onEvent(BookBytes bookImageBigPosition);
	
	public void onCancel();

}
