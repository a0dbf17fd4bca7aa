/*
 * Holds a name, path, directory flag and nesting level for one listing entry. The shared PARENT
 * instance, whose path is "..", is recognised by isParent. One constructor sets the level and the
 * other the directory flag, so the field not set keeps its default.
 */
package chm;

public final class PathEntry {

    public String name, path;
    public boolean directory;
    public int level;

    public final static PathEntry PARENT = new PathEntry("..", "..", false);

    public PathEntry() {

    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    public final boolean isDirectory() {
        return this.directory;
    }

    public final boolean isParent() {
        return ((this.path != null) && (this.path.equals("..")));
    }

    public final String toString() {
        return this.name;
    }

    public final int getLevel() {
        return this.level;
    }

    public PathEntry(String name, String path, int level) {
        this.name = name;
        this.path = path;
        this.level = level;
    }

    public PathEntry(String name, String path, boolean directory) {
        this.name = name;
        this.path = path;
        this.directory = directory;
    }

}
