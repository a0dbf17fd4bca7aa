/*
 * Extends ListItem with title, author, tags, cover, summary and visible; strings default to "",
 * tags to an empty array and visible to true.
 */
package data.bean;

public class ConfigItem extends ListItem {
    /** 标题：展示标题 */
    public String title = "";
    /** 作者 */
    public String author = "";
    /** 标签列表 */
    public String[] tags = new String[0];
    /** 封面地址 */
    public String cover = "";
    /** 简介 */
    public String summary = "";
    /** 可见性 */
    public boolean visible = true;
}
