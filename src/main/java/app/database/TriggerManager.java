/*
 * Defines two SQLite triggers that fire after a booklist row is deleted. One removes the marklist
 * rows whose markbookid equals the old row's id, and the other removes the highlight rows whose
 * bookid equals it. createTriggers runs both statements, and upgrade does nothing.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * 触发器管理器 - 管理数据库级联删除的触发器
 */
public final class TriggerManager {
    
    public static TriggerManager instance;
    
    public static String bookMarkTriggerName = "BookMarkTrigger";
    public static String bookHighlightTriggerName = "BookHightTrigger";
    public static String bookHighlightExtTriggerName = "BookHightEXTTrigger";
    
    /**
     * IF NOT EXISTS makes a repeat run harmless. booklist must already exist when the trigger is
     * created.
     */
    public static String bookMarkTriggerSql =
        "CREATE TRIGGER IF NOT EXISTS " + bookMarkTriggerName +
        " AFTER DELETE ON booklist FOR EACH ROW  BEGIN DELETE FROM marklist WHERE markbookid= old.id ; END";
    
    public static String bookHighlightTriggerSql =
        "CREATE TRIGGER IF NOT EXISTS " + bookHighlightTriggerName +
        " AFTER DELETE ON booklist FOR EACH ROW  BEGIN DELETE FROM highlight WHERE bookid= old.id ; END";
    
    public static TriggerManager getInstance() {
        if (instance == null) {
            instance = new TriggerManager();
        }
        return instance;
    }
    
    /**
     * 创建触发器
     */
    public void createTriggers(SQLiteDatabase db) {
        // 书籍删除时，删除高亮
        db.execSQL(bookHighlightTriggerSql);
        // 书籍删除时，删除书签
        db.execSQL(bookMarkTriggerSql);
    }
    
    /**
     * 升级时不处理触发器
     */
    public void upgrade(SQLiteDatabase db) {
    }
}
