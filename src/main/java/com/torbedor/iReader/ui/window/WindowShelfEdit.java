/*
 * Shows the bookshelf edit menu as a bottom bar, built from IMenu.initModuleBookShelfEidt and
 * registered with ShelfEditHelper. It refreshes two of the bar's items as the book selection
 * changes.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

import app.shelf.ShelfEditHelper;

import app.book.PageStateRecord;
import app.listener.ModuleListener;

/**
 * 编辑书架
 * 
 */
public class WindowShelfEdit extends WindowBase {

    public AliquotLinearLayout_EX aliquotLayout;

    public AliquotLinearLayout_EX getAliquot() {
        return aliquotLayout;
    }

    public WindowShelfEdit(Context context) {
        super(context);
    }


    @Override
    public void build(int initType) {
        super.build(initType);
        enableAnimation();
        aliquotLayout = new AliquotLinearLayout_EX(getContext());
        // The bar is handed to ShelfEditHelper right after it is populated, so the helper sees the
        // full item set.
        aliquotLayout.populate(IMenu.initModuleBookShelfEidt(), R.drawable.pop_buttom_bg, true);
        ShelfEditHelper.getInstance().bindMenu(aliquotLayout);
        addButtom(aliquotLayout);
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public boolean contains(float x, float y) {
        return false;
    }

    /**
     * Forwards the listener only after build has created the bar; an earlier call is dropped.
     */
    public void setListener_Module(ModuleListener listener) {
        if (aliquotLayout != null) {
            aliquotLayout.setListener_Module(listener);
        }
    }

    /**
     * Looks items up by id 1 and 3. Item 1's title is rebuilt with the book count. Item 3 reads
     * "cancel select all" only when every book is checked and there is at least one: 5 of 5 gives
     * cancel, 0 of 0 gives select all. With zero books item 3 is also disabled. build must have
     * run first.
     */
    public void updateMenuItems(int checkedCount, int bookSize) {
        PageStateRecord item = aliquotLayout.findItem(1);
        item.title = IMenu.file2ShelfHTML(APP.getString(R.string.Classification_move), bookSize);

        PageStateRecord item2 = aliquotLayout.findItem(3);
        item2.title = APP.getString(checkedCount == bookSize && checkedCount != 0 ? R.string.public_cancel_select_all : R.string.public_select_all);
        if (bookSize == 0) {
            aliquotLayout.disableItem(item2.id);
        }

        aliquotLayout.updateItem(item);
        aliquotLayout.updateItem(item2);
    }


}
