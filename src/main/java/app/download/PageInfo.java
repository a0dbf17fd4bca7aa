/*
 * Plain holder of a page's path, name, size and index.
 */
package app.download;

public class PageInfo {
    public String path;

    public String name;

    public int size;

    public int index;
}
