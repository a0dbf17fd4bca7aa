/*
 * Holds bookshelf data: tags and records both start as empty arrays, while shelfItems stays null
 * until assigned. TagCount pairs a tag with its count and order.
 */
package app.model;

import java.util.ArrayList;

/**
 * 书籍数据
 */
public class ShelfData {

  /**
   * 书籍标签
   */
  public String[] tags = new String[0];

  /**
   * 学习记录
   */
  public ActivityEntry[] records = new ActivityEntry[0];

  /**
   * 收藏数
   */
  public ArrayList<TagCount> shelfItems;

  public static class TagCount
  {
    /**
     * 类型
     */
    public int order;

    /**
     * 标签
     */
    public String tag;

    /**
     * 总数
     */
    public int count;

    /**
     * The arguments come in the order tag, count, order, which is not the order the fields are
     * declared in.
     */
    public TagCount(String tag,int count,int order){
      this.tag = tag;
      this.count = count;
      this.order = order;
    }

  }

  /**
   * 书籍记录
   */
  public static class ActivityEntry extends BaseModel {

    /**
     * 名称
     */
    public String bookName;

    /**
     * 封面
     */
    public String coverUrl;

    /**
     * 作者
     */
    public String author;

    /**
     * 出版社
     */
    public String publisher;

    /**
     * isbn号
     */
    public String isbn;

    /**
     * 页码
     */
    public int pageCount;

  }

}
