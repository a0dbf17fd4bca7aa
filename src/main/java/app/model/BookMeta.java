package app.model;

/**
 * 图书元数据
 */
public class BookMeta {

  /**
   * 图书名称
   */
  public String title = "";

  /**
   * 作者
   */
  public String author = "";

  /**
   * isbn号
   */
  public String isbn = "";

  /**
   * 出版社
   */
  public String publisher = "";

  /**
   * 语言
   */
  public String language = "";

  /**
   * 图书版本号
   */
  public int version;

  /**
   * 书籍时间戳
   */
  public long timestamp;

}
