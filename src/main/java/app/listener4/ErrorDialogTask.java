/*
 * Carries one DRM error and the action to offer. When the handler runs it, it shows the confirm
 * dialog if the verifier's reader is still the current activity; otherwise the message is dropped.
 */
package app.listener4;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class ErrorDialogTask implements Runnable {

    final public EbkDrmVerifier verifier;
    final public String message;
    /**
     * 1 requests the token again and 2 reloads the chapter; ErrorDialogListener reads it.
     */
    final public int action;
    final public int bookId;
    final public int chapterId;

    public ErrorDialogTask(EbkDrmVerifier verifier, String msg, int action, int bookId, int chapterId) {
        this.verifier = verifier;
        this.message = msg;
        this.action = action;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @Override
    public void run() {
        if (APP.getCurrActivity() == EbkDrmVerifier.getReader(verifier) && EbkDrmVerifier.getReader(verifier) != null) {
            EbkDrmVerifier.showConfirmDialogOf(verifier, APP.getCurrActivity(), APP.getString(R.string.tts_dlg_restmind_title), message, new ErrorDialogListener(this));
        }
    }
}
