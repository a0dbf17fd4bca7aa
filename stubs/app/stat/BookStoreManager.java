// Stand-in for the exposure-statistics SDK's manager (com.wh.stat, see app.stat.StatConfig; not served): it adds no layout and counts nothing.
package app.stat;

import android.app.Activity;

public class BookStoreManager {

    private static final BookStoreManager INSTANCE = new BookStoreManager();

    public static BookStoreManager getInstance() {
        return INSTANCE;
    }

    /** Whether the SDK's full-window exposure layout goes on the activity: never here. */
    public boolean isStatLayoutEnabled(Activity activity) {
        return false;
    }

    /** A list's rows changed, so the SDK would look again at what is on screen: nothing to look at here. */
    public void onDataChanged() {
    }

    /** A view was reported as exposed: nothing is counted here. */
    public void unLockBookFreeTimeApiCalled() {
    }
}
