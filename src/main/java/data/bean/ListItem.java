/*
 * List entry with url, label and an int sort order.
 */
package data.bean;

public class ListItem extends BaseModel {
    /** 列表项目 URL */
    public String url;  
    /** 标签 */
    public String label;
    public int sortOrder;
}
