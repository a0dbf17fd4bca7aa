/*
 * Callbacks for a mission list's loading, empty and retry states and for taps on gift items.
 */
package app.mission;

import bookstore.model.GiftStore;

public interface MissionStateListener {
	void onLoading();
	void onEmpty();
	void onRetry();
	void onItemTap(int position, GiftStore giftStore);
}
