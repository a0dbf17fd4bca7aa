/*
 * Plain data holder for one shelf entry's name, count, type, id and sort order.
 */
package app.action;

public class ShelfGroupInfo {
    public String groupName;
    public int itemCount;
    public int shelfType;
    public int itemId;
    public int sortOrder;
}
