package app.model;

/**
 * 书架界面学习记录
 */
public class ActivityInfo extends BaseModel {

  /**
   * 图书编号
   */
  public String bookId = "";

  /**
   * 图书名称
   */
  public String bookName = "";

  /**
   * 添加时间
   */
  public long addTime = 0;

  /**
   * 是否已加入书架
   */
  public boolean inShelf = false;

  /**
   * 图书路径
   */
  public String bookPath = "";

}
