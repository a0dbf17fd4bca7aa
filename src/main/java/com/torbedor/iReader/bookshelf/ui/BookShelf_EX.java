package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Root container of the home bookshelf page: head bar, shelf grid and pull layout. */
public class BookShelf_EX extends FrameLayout {

    public BookShelf_EX(Context context) {
        super(context);
    }

    public BookShelf_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
