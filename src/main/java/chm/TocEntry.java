/*
 * A table-of-contents item built on ChapterItem. The title is kept in the inherited mName, while
 * the path, the leaf and expanded flags and the level are held here. PARENT, with path "..", is
 * detected by isParent.
 */
package chm;

import com.torbedor.iReader.JNI.parser.ChapterItem;

public final class TocEntry extends ChapterItem {

    public String path;
    public boolean leaf;
    public boolean expanded;
    public int level;
    public final static TocEntry PARENT = new TocEntry("..", "..", false);

    public TocEntry() {
        super("");
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public final boolean isParent() {
        return ((this.path != null) && (this.path.equals("..")));
    }

    public final String getPath() {
        return this.path;
    }

    public final boolean isLeaf() {
        return this.leaf;
    }

    public final String toString() {
        return super.mName;
    }

    /**
     * Ignores its argument and returns the stored title.
     */
    public final String getTitle(String text) {
        return super.mName;
    }

    public TocEntry(String text, String path, int level) {

        super(text);
        super.mName = text;
        this.path = path;
        this.level = level;
    }

    public TocEntry(String text, String path, boolean leaf) {
        super(text);
        super.mName = text;
        this.path = path;
        this.leaf = leaf;
    }

    public void setExpanded(boolean b) {
        this.expanded = b;
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * Start is fixed at 0 and end at -1; no byte range is tracked here.
     */
    public long getStartPos() {
        return 0;
    }

    public long getEndPos() {
        return -1;
    }

}
