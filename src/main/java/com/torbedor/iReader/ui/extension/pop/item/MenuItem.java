package com.torbedor.iReader.ui.extension.pop.item;

import android.view.View;

/**
 * One entry of a menu: its label, icon, id, whether its view is shown (a View visibility) and whether it is offered at all.
 */
public class MenuItem {
    public String mName;
    public int mImageId;
    public int mId;
    public int mVISIBLE = View.VISIBLE;
    public boolean mEnable = true;

    public MenuItem(String name, int imageId, int id) {
        mName = name;
        mImageId = imageId;
        mId = id;
    }
}
