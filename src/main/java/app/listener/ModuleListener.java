package app.listener;

import android.view.View;

import app.book.PageStateRecord;

/**
 * Told when an item of a module's menu (its record in the view's tag) is tapped.
 */
public interface ModuleListener {
    void onItemClick(View view, PageStateRecord record);
}
