/*
 * Dialog for entering a short text. onContextReady builds the input field with length and symbol
 * filters, and onCreate gets the input method service. showWithText then shows the dialog, fills
 * the field, installs a punctuation-removing watcher, places the cursor and raises the keyboard,
 * and dismiss hides the keyboard before closing.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.read.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入文字的 dialog
 */
public class EditTextDialog extends ButtonDialog {

    public EditText editText;
    public InputMethodManager inputMethodManager;
    private TextWatcher textWatcher;

    public EditTextDialog(Context context) {
        super(context);
    }

    public void showWithText(String val) {
        super.show();
        if (editText == null) return;
        editText.setText(val);
        // The old watcher is removed so repeated calls do not stack watchers on the same field.
        if (textWatcher != null) editText.removeTextChangedListener(textWatcher);
        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String editable = s.toString();
                    // If the text contains any of these punctuation marks, the matched mark is
                    // removed.
                    String str = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]";
                    Pattern p = Pattern.compile(str);
                    Matcher m = p.matcher(editable);
                    // Deleting a match edits the Editable, which calls afterTextChanged again, so
                    // each further mark is removed on a later pass until none is found.
                    if (m.find()) {
                        s.delete(m.start(), m.end());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        editText.addTextChangedListener(textWatcher);
        // The cursor goes to the end of the text, capped by the edit_Length resource and by what
        // the filters kept: for an 80-character value and edit_Length 60 the cap is 60, but
        // LengthFilter keeps 50 characters, so the cursor lands at 50.
        int length = val == null ? 0 : val.length();
        if (length > getContext().getResources().getInteger(R.integer.edit_Length)) {
            length = getContext().getResources().getInteger(R.integer.edit_Length);
        }
        Editable text = editText.getText();
        if (text != null) {
            String str = text.toString();
            if (length > str.length()) {
                length = str.length();
            }
        }
        editText.setSelection(length);
        showKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void onContextReady(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            editText = (EditText) inflater.inflate(R.layout.alert_simple_edit_confirm, null);
        }
        // 限制长度，并过滤代理字符和其他符号
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; ++i) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        }
        });
        setCenterViewOnly(editText);
    }

    private void showKeyboard() {
        // Posting runs the request on the UI thread after the current show work, once the field is
        // attached.
        editText.post(new Runnable() {

            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the field still has its window token, before the dialog
        // closes.
        if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        super.dismiss();
    }

}
