package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The comic reader's page pager. */
public class CartoonViewPager extends ViewPager {

    public CartoonViewPager(Context context) {
        super(context);
    }

    public CartoonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
