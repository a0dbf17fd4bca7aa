package app.model;

/**
 * 图书摘要
 */
public class BookSummaryInfo extends BaseModel {

  /**
   * 书本数量
   */
  public int count = 0;

  /**
   * 书名
   */
  public String title = "";

  /**
   * 作者
   */
  public String author = "";

  /**
   * 封面
   */
  public String cover = "";

  /**
   * 摘要
   */
  public String summary = "";

  /**
   * 更新时间
   */
  public String updated = "";

}
