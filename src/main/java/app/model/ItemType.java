package app.model;

/**
 * 文件条目
 */
public class ItemType {

  /**
   * 类别描述
   */
  public String label;

  /**
   * 总数
   */
  public int count;

  /**
   * 类型：文件
   */
  public static final int TYPE_FILE = 1;

  /**
   * 类型：文件夹
   */
  public static final int TYPE_FOLDER = 2;

  /**
   * 类型：图书
   */
  public static final int TYPE_BOOK = 3;

}
