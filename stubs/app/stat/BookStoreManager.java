// Stand-in for the manager of the exposure-statistics SDK (com.wh.stat, not served): no stat layer is laid over the screens, and the notices the app sends it go nowhere.
package app.stat;

import android.app.Activity;

public class BookStoreManager {
    private static final BookStoreManager INSTANCE = new BookStoreManager();

    public static BookStoreManager getInstance() {
        return INSTANCE;
    }

    /** Whether the SDK's stat layout goes over the activity: never here. */
    public boolean isStatLayoutEnabled(Activity activity) {
        return false;
    }

    /** The data of a tracked list changed. */
    public void onDataChanged() {
    }

    /** The free-time unlock request of a book was sent. */
    public void unLockBookFreeTimeApiCalled() {
    }
}
