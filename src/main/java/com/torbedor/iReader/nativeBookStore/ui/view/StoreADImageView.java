package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.view.ViewGroup;

import com.torbedor.read.R;

/**
 * An ad picture of a horizontal store row: rounded, store_image_height high and as wide as its
 * picture's proportions give.
 */
public class StoreADImageView extends RoundedImageView {

    public StoreADImageView(Context context) {
        super(context);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.CENTER_CROP);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                context.getResources().getDimensionPixelSize(R.dimen.store_image_height)));
    }
}
