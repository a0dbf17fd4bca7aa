/*
 * Dialog click handler that cancels the held JavaScript prompt result, whichever button index was
 * clicked.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class CancelPromptListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;

    public CancelPromptListener(JsPromptResult jsPromptResult) {
        this.result = jsPromptResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.result.cancel();
    }
}
