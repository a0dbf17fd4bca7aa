package app.model;

/**
 * 图书详情
 */
public class BookDetail extends FileEntry {

  /**
   * 本地图书
   */
  public static final int TYPE_LOCAL = 0;

  /**
   * 在线图书
   */
  public static final int TYPE_ONLINE = 1;

  /**
   * 文件夹
   */
  public static final int TYPE_FOLDER = 2;

  /**
   * 标题
   */
  public String title = "";

  /**
   * 路径
   */
  public String path = "";

  /**
   * 标签
   */
  public String[] labels = new String[0];

  /**
   * 封面
   */
  public String cover = "";

  /**
   * Free text that defaults to empty. Unlike kind, it has no set of constant values defined in
   * this class.
   */
  public String format = "";

  /**
   * 图书位置
   */
  public int position;

  /**
   * 排序
   */
  public int sortOrder = 0;

  /**
   * 阅读书籍数量
   */
  public int readCount = 0;

  /**
   * 在书店是否可见
   */
  public boolean visible = true;

  /** The store's book id. */
  public int bookId;

  /** The cover picture's address. */
  public String coverPath = "";

  /** The book's display name without its 《》 marks. */
  public String bookName = "";

}
