package com.torbedor.iReader.View.box.listener;

import android.view.View;

/** Click on an item of a slide-text row or context menu; the item's tag holds its Aliquot. */
public interface ListenerSlideText {
    void onSlideClick(View view);
}
