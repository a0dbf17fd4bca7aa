package data.bean;

/**
 * All strings default to "", so they are non-null after construction.
 */
public class TextItem extends ListItem {
    /** 名称 */
    public String name = "";
    /** 副标题 */
    public String subtitle = "";
    /** 图标：icon URL */
    public String icon = "";
    /** 描述 */
    public String desc = "";
    /** 备注 */
    public String note = "";
}
