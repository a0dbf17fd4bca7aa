/*
 * Callback receiving a clicked BookFile together with its list position.
 */
package app.filebrowser.ui;

import app.book.BookFile;

public interface ItemClickListener {
    public void onItemClick(BookFile file, int position);
}
