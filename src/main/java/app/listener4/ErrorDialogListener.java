/*
 * Handles a click on a DRM error dialog, acting only while the verifier's reader is still the
 * current activity. A true obj runs the task's action: action 1 requests the token again and
 * action 2 reloads the chapter. A false obj exits the reader.
 */
package app.listener4;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

public class ErrorDialogListener implements Listener_CompoundChange {

    final public ErrorDialogTask task;

    public ErrorDialogListener(ErrorDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence text, int data, Object obj) {
        // Skipped when the reader was cleared or another activity is in front.
        if (APP.getCurrActivity() == EbkDrmVerifier.getReader(task.verifier) && EbkDrmVerifier.getReader(task.verifier) != null) {
            if ((Boolean) obj) {
                // 1：重新请求Token；2：刷新章节
                if (task.action == 1) {
                    EbkDrmVerifier.requestTokenFor(task.verifier, task.bookId, task.chapterId);
                } else if (task.action == 2) {
                    // Reloads from chapterId - 1, with mode 3 when the reader's requested state is
                    // 10 and 1 otherwise.
                    EbkDrmVerifier.getReader(task.verifier).reloadChapter(
                            task.chapterId - 1,
                            EbkDrmVerifier.getReader(task.verifier).getRequestedState() == 10 ? 3 : 1,
                            true);
                }
            } else {
                EbkDrmVerifier.getReader(task.verifier).exitReaderWithAd();
            }
        }
    }
}
