/*
 * Searches a directory tree on its own thread for book files whose names match a keyword. The
 * filter's accept callback does the work: each match that is ready to open is collected and
 * reported at once, and non-matching directories are walked with the same filter. When the walk
 * ends the collected books are sorted by pinyin and delivered in one final callback, which also
 * happens after a cancel with whatever was found.
 */
package shelf.task;

import app.action.ShelfItemCallback;
import app.book.BookFile;
import app.filebrowser.ui.BookFileFilter;
import app.filebrowser.ui.NameMatchFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LocalBookSearchThread extends Thread{

	public String rootPath;
	public String nameFilter;
	public boolean searchSubDirs;
	/**
	 * Set by cancel() from another thread and read inside the filter, hence volatile.
	 */
	public volatile boolean cancelled;
	public ShelfItemCallback resultListener;
	public Comparator comparator;


	public LocalBookSearchThread(String rootPath, String nameKeyword,
			boolean searchSubFolder) {
		super("ThreadSearchLocalBook");
		this.rootPath=rootPath;
		this.nameFilter=nameKeyword;
		this.searchSubDirs=searchSubFolder;
		cancelled=false;
		comparator = new BookFile.BookFilePinyinComparator();
	}

	@Override
	public void run() {
		super.run();
		if(!rootPath.endsWith("/")){
			rootPath=rootPath+"/";
		}
		ArrayList<BookFile> books=new ArrayList<BookFile>();
		collectBooks(books);
		if(books.size()>0){
			Collections.sort(books, comparator);
		}
		// Listener callbacks run on this search thread, not on the caller's.
		if(resultListener!=null){
			resultListener.onBookEvent(1, books);
		}
	}

	private void collectBooks(final ArrayList<BookFile> books){
		final File startDir=new File(rootPath);
		if(startDir.exists()){
			NameMatchFilter filter = new NameMatchFilter(true, this.nameFilter, BookFileFilter.bookExtensions,
					this.searchSubDirs) {

				@Override
				public boolean accept(File dir, String filename) {
			    	if(cancelled){
			    		return false;
			    	}
					boolean accepted=super.accept(dir, filename);
					if(accepted){
				    	if(cancelled){
				    		return false;
				    	}
				    	BookFile book = new BookFile(this.currentFile);
						if(book.isReadyToOpen()){
							books.add(book);
							if(resultListener!=null){
								resultListener.onFolderEvent(1, book);
							}

						}
					}else{
				    	// The listing result is ignored; the nested listing matters only for what
				    	// accept does to each entry.
				    	if(currentFile.isDirectory()){
				    		currentFile.list(this);
				    	}
					}
					return accepted;
				}
			};
			startDir.list(filter);
		}
	}

	public void setResultListener(ShelfItemCallback resultListener) {
		this.resultListener=resultListener;
	}


	public void startSearch(ShelfItemCallback listener) {
		// Assigned before start(), so the new thread is guaranteed to see it.
		this.resultListener=listener;
		this.start();
	}

	public void cancel() {
		this.cancelled=true;
	}

	private static void collectBooksFrom(LocalBookSearchThread thread,ArrayList<BookFile> books) {
		thread.collectBooks(books);
	}
}
