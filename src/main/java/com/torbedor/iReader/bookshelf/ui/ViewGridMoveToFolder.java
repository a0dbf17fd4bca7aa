/*
 * A book-shelf grid that adds nothing beyond fixed answers: it reports zero from getFingureCount,
 * uses the folder cover's top image padding, and makes cancelLongPress a no-op.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;

public class ViewGridMoveToFolder extends AbsViewGridBookShelf {
    public ViewGridMoveToFolder(Context context) {
        super(context);

    }

    public ViewGridMoveToFolder(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ViewGridMoveToFolder(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

    }

    @Override
    public int getFingureCount() {
        return 0;

    }

    @Override
    public int getImagePaddingTop() {
        return BookImageFolderView.imagePaddingTop2;

    }

    @Override
    public void cancelLongPress() {
    }

}
