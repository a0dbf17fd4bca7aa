/*
 * Holds the fields of one chapter entry; count is kept as text and parsed by fetchMaxChapterCount.
 */
package app.chaptercache;

public class BookChapterInfo {
  public String id;
  public String bookType;
  public String name;
  public String path;
  public String count; // 章节数
  public String url;
  public boolean locked;
}
