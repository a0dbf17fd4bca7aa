package app.book;

/**
 * Per-page state holder; visible and bookmarked start false, and text starts null.
 */
public class PageStateRecord {
    public int pageIndex;
    public int pageCount;
    public int offset;
    public int scrollPosition;
    public boolean visible = false;
    public boolean bookmarked = false;
    public CharSequence text;
    /** As an item of a menu module: its id, text, background, icon and where the icon sits, whether it is checked, and whether it needs a selection to be enabled. */
    public int id;
    public CharSequence title;
    public int background;
    public int icon;
    public int gravity;
    public boolean checked;
    public boolean needCheck;
}
