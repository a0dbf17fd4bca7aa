/*
 * Builds a filter for books whose shelfhide is not 1 and whose addtoshelf is 0, then queries them
 * through the shared database adapter.
 */
package app.action;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

/**
 * 查询器类
 * 
 */
public final class BookQuery {
	/* 书架界面查询书籍信息 */
	public Cursor queryShelfBooks() {
		// 查询除了隐藏的书籍
		StringBuilder sb = new StringBuilder();
		sb.append("shelfhide<>1");
		sb.append(" and ").append("addtoshelf== 0");
		return DBAdapter.getInstance().queryBooks(sb.toString(), null, null);
	}
}
