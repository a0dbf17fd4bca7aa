/*
 * Callbacks for showing, hiding and refreshing a mission list and for receiving its loaded book
 * store cards.
 */
package app.mission;

import java.util.List;

import bookstore.model.BookStoreCard;

public interface MissionDataListener {
	void onShow();
	void onHide();
	void onRefresh();
	void onItemsLoaded(List<BookStoreCard> items);
}
