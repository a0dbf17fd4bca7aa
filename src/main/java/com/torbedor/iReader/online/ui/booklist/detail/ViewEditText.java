/*
 * An edit text that forwards every text change, together with itself, to a
 * BookListDetailAdapter.TextChangeListener, so one listener can tell which field changed.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.booklist4.BookListDetailAdapter;

public class ViewEditText extends AppCompatEditText {

    public BookListDetailAdapter.TextChangeListener listener;

    public ViewEditText(Context context) {
        super(context);
    }

    public ViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // The null check also covers changes made before setListener is called.
        if (listener != null) {
            listener.onTextChanged(this, text);
        }
    }

    public void setListener(BookListDetailAdapter.TextChangeListener listener) {
        this.listener = listener;
    }
}
