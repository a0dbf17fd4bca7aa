/*
 * Plain holder pairing a BookFile with a public selected flag.
 */
package app.filebrowser.ui;

import app.book.BookFile;

public class SelectableItem {
    public boolean selected;
    public BookFile item;
}
