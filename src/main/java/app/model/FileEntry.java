package app.model;

/**
 * 文件条目
 */
public class FileEntry extends BaseModel {

  /**
   * 文件类型
   */
  public int kind;

  /**
   * 文件路径
   */
  public String filePath;

  /**
   * 文件名
   */
  public String name;

}
