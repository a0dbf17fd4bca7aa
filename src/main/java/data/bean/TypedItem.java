/*
 * Holds an integer type and a title; TYPE_1 to TYPE_3 name 1, 2 and 3.
 */
package data.bean;

public class TypedItem extends BaseModel {
    /** 类型值 */
    public int type;
    /** 标题：显示标题 */
    public String title;

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
}
