/*
 * When a shelf item is moved, posts a smooth scroll to the top of the shelf list to the main
 * thread and clears the fragment's scroll-to-top flag; deletion is ignored.
 */
package app.home;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;

import app.shelf.ui.ShelfView;

public class ScrollToTopListener implements ShelfView.ItemActionListener {

    public final HomeBookShelfFragment.ShelfEventHandler owner;

    public ScrollToTopListener(HomeBookShelfFragment.ShelfEventHandler handler) {
        owner = handler;
    }

    @Override
    public void onItemDeleted() {

    }

    @Override
    public void onItemMoved() {
        // A new main-looper Handler lets this run from any thread while the view work itself runs
        // on the UI thread.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(() -> {
            HomeBookShelfFragment.getRecyclerView(owner.fragment).smoothScrollToPosition(0);
            HomeBookShelfFragment.setScrollToTopFlag(owner.fragment, false);
        });
    }
}
