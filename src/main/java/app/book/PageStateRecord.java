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
}
