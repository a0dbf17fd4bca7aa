/*
 * Data holder for a folder and its books; books starts as an empty array and bookCount as 0.
 */
package app.model;

/**
 * 作者
 */
public class AuthorItem extends BaseModel {

  /**
   * 父文件夹编号
   */
  public String folderId = "";

  /**
   * 父文件夹名字
   */
  public String folderName = "";

  public String folderPath = "";

  /**
   * 图书列表
   */
  public BookDetail[] books = new BookDetail[0];

  /**
   * 图书总数
   */
  public int bookCount = 0;

  public String sortKey = "";

}
