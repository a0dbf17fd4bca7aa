/*
 * Holds one local book or magazine to check: its type, local book id, the server's vId, and extra
 * int values such as the magic id.
 */
package app.chaptercache;

import java.util.HashMap;
import java.util.Map;

/**
 * 书籍更新项
 * 
 * 
 */
public class BookUpdateItem {

  public static enum ItemType {
    EBK3, MAGIC
  }

  public ItemType type; // 项类型
  public int bookId; // 本地书籍id
  public int updateId; // 服务端返回的vId，与本地最大章节数比较

  // 以key-value的形式存储额外属性
  public Map<String, Integer> extras;

  public static final String MAGIC_ID = "magicId";

  public void putExtra(String key, Integer value) {
    if (extras == null) {
      extras = new HashMap<String, Integer>();
    }
    extras.put(key, value);
  }

  /**
   * Returns -1 when no extra has been stored yet.
   */
  public int getExtraInt(String key) {

    if (extras == null || extras.isEmpty()) {
      return -1;
    }

    return extras.get(key);
  }
}
