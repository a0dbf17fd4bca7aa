/*
 * Holds one book's metadata and chapter list as a serializable record; each chapter-list method
 * locks on the list itself, so adds, bulk inserts and count reads from different threads don't
 * interleave.
 */
package app.book2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookInfo implements Serializable {

	public static final long serialVersionUID = -6000334797092210353L;
	public String bookId;
	public String bookName;
	public String author;
	public String cs;
	public int totalCoins;
	public int totalChapters;
	public int freeChapterLimit;
	public int version;
	public int reserved;
	public String displayName;
	public final List<ChapterCacheEntry> chapters = new ArrayList<ChapterCacheEntry>();

	public int getChapterCount(){
		synchronized(chapters){
			return chapters.size();
		}
	}
	
	public void addChapter(ChapterCacheEntry e){
		synchronized(chapters){
			chapters.add(e);
		}
	}
	
	public void addChapters(int pos, List<ChapterCacheEntry> list){
		synchronized(chapters){
			chapters.addAll(pos, list);
		}
	}
	
	/**
	 * Hands out the list object itself, not a copy; the lock covers only fetching the reference.
	 */
	public List<ChapterCacheEntry> getChapters(){
		synchronized(chapters){
			return chapters;
		}
	}
	
}
