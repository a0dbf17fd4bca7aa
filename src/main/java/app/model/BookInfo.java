package app.model;

/**
 * 图书详情
 */
public class BookInfo extends FileEntry {

  /**
   * 作者
   */
  public String author = "";

  /**
   * 图书名称
   */
  public String bookName = "";

  /**
   * 封面
   */
  public String coverUrl = "";

  /**
   * 页码
   */
  public int pageCount;

  /**
   * 出版社
   */
  public String publisher = "";

  /**
   * isbn号
   */
  public String isbn = "";

  /** The store's book id. */
  public int bookId;

  /** The cover picture's address. */
  public String coverPath = "";

  /** The book's title without its 《》 marks. */
  public String title = "";

  /**
   * 是否收藏
   */
  public boolean favorite = false;

}
