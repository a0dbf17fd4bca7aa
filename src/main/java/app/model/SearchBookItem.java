package app.model;

/**
 * 书籍搜索条目
 */
public class SearchBookItem extends BaseModel {

  /**
   * 上级节点，为空即为根节点
   */
  public BaseModel parent = null;

  /**
   * 文件夹名字
   */
  public String folderName = "";

  /**
   * 子节点数
   */
  public int childCount = 0;

}
