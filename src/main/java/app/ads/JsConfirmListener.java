/*
 * Dialog click listener that confirms the held JsResult for whichever button is pressed, so the
 * page's JavaScript dialog receives a positive answer.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsConfirmListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }

    public JsConfirmListener(JsResult result) {
        this.result = result;
    }
}
