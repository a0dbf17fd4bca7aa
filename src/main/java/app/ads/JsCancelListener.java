/*
 * Dialog click handler that ends a pending JavaScript dialog by cancelling its JsResult.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.JsResult;

// Cancels the JavaScript dialog result when clicked.
public final class JsCancelListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsCancelListener(JsResult jsResult) {
        this.result = jsResult;
    }

    /**
     * The which argument is ignored, so every button leads to cancel.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
