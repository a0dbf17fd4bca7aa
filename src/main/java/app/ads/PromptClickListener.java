package app.ads;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

/**
 * Confirms a JavaScript {@code prompt} dialog with whatever text the
 * user typed into the input field.
 */
public final class PromptClickListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;
    public final EditText input;

    public PromptClickListener(JsPromptResult result, EditText input) {
        this.result = result;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The field is read at click time, not when this listener is built.
        result.confirm(input.getText().toString());
    }
}
