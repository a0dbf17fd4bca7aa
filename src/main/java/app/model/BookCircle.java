package app.model;

/**
 * 书店
 */
public class BookCircle extends BaseModel {

  /**
   * 状态
   */
  public String status = "";

  /**
   * 信息
   */
  public String message = "";

  /**
   * 时间戳
   */
  public String timestamp = "";

  /**
   * 详情
   */
  public String detail = "";

  /**
   * 进度条进度
   */
  public int progress = 0;

  /**
   * 进度条总大小
   */
  public int total = 0;

}
