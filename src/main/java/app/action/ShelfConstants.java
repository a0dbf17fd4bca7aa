/*
 * Shared constants for shelf items: class names, item type codes, sort positions and a scroll
 * ratio.
 */
package app.action;

public class ShelfConstants {
    public static final String ALL_BOOKS_CLASS_NAME = "全部图书";
    public static final int SHELF_TYPE_ITEM = 1; // 普通书籍

    public static final String DEFAULT_CLASS_NAME = "书架";
    public static final String ITEM_CREATED_KEY = "bookshelfItemCreate";
    public static final int SHELF_TYPE_GROUP = 2; // 分组
    public static final int SHELF_TYPE_BOOK = 3; // 图书
    public static final int SHELF_TYPE_SHORTCUT = 4; // 快捷方式

    /**
     * Several type codes share values. SPECIAL and FINISHED are 5, ENTRY and ITEM are 1, FOLDER
     * and SHORTCUT are 4, CLASS and GROUP are 2, and FILE and BOOK are 3, so a stored type cannot
     * tell the members of each pair apart.
     */
    public static final int SHELF_TYPE_SPECIAL = 5;
    public static final int SHELF_TYPE_FINISHED = 5;
    public static final int SHELF_TYPE_PACKAGE = 6;
    public static final int SHELF_TYPE_ENTRY = 1;
    public static final int SHELF_TYPE_PRIVATE = 7;
    public static final int SHELF_TYPE_CUSTOM = 8;
    public static final int SHELF_TYPE_AD = 9;
    public static final int SHELF_TYPE_LAST = 10;
    public static final int SHELF_TYPE_FOLDER = 4;
    public static final int SHELF_TYPE_CLASS = 2;
    public static final int SHELF_TYPE_FILE = 3;

    /**
     * ShelfItemMigrator starts its counters from this base. It puts type-13 rows at POSITION_TOP,
     * far above any counter value.
     */
    public static final int POSITION_BASE = 1000000; // 基础
    public static final int POSITION_STEP_SMALL = 10000; // 小步
    public static final int POSITION_LAST = -100; // 最后一位
    public static final int POSITION_TOP = 100000000; // 第一位
    public static final int NO_GROUP = -1;
    public static final int NO_POSITION = -1;

    public static final float SCROLL_RATIO = 0.2f; // 滚动比例
}
