/*
 * Runs on the main thread after selected books were added: it empties the activity's selection
 * first, then notifies the caller's callback if there is one.
 */
package com.torbedor.iReader.online.ui.booklist;

public class ActivityBookListAddBook$BookAddCallback$SuccessRunnable implements Runnable {
    public final ActivityBookListAddBook$BookAddCallback parent;

    public ActivityBookListAddBook$BookAddCallback$SuccessRunnable(ActivityBookListAddBook$BookAddCallback parent) {
        this.parent = parent;
    }

    /**
     * Clearing before onSuccess matters: the callback may call finish(), and finish() then submits
     * an empty selection and succeeds at once instead of adding the same books again.
     */
    @Override
    public void run() {
        // 清除选中的书籍
        parent.activity.selectedIds.clear();
        if (parent.callback != null) {
            parent.callback.onSuccess();
        }
    }

}
