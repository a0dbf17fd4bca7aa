package app.chaptercache;

import java.util.ArrayList;

/**
 * 章节信息列表的提供者
 */
public interface BookListProvider {
    /**
     * 根据书籍类型返回对应的信息列表
     *
     * @param type 书籍类型
     */
    ArrayList<BookUpdateItem> queryBooks(int type);
}
