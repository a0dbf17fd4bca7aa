package app.model;

/**
 * 搜索选择器
 */
public class SearchSection<T> extends BaseModel {

  /**
   * 可用状态
   */
  public static final int STATUS_IDLE = 0;

  /**
   * 加载状态
   */
  public static final int STATUS_LOADING = 1;

  /**
   * 成功状态
   */
  public static final int STATUS_SUCCESS = 2;

  /**
   * 无数据状态
   */
  public static final int STATUS_EMPTY = 3;

  /**
   * 错误状态
   */
  public static final int STATUS_ERROR = 4;

  /**
   * 取消状态
   */
  public static final int STATUS_CANCELLED = 5;

  /**
   * 超时状态
   */
  public static final int STATUS_TIMEOUT = 6;

  /**
   * 搜索的关键词
   */
  public String[] keywords;

  /**
   * 状态码
   */
  public int code = 0;

  /**
   * 页码
   */
  public int page;

  /**
   * 重试次数
   */
  public int retryCount = 0;

  /**
   * 总数
   */
  public int total = 0;

  /**
   * 子条目总数
   */
  public int loaded = 0;

  /**
   * 偏移量
   */
  public int offset = 0;

  /**
   * 数据类型
   */
  public T data = null;

}
