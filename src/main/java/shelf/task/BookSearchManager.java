/*
 * Keeps one shared pair of search threads, a local file search and a network search, and restarts
 * both for each new query.
 */
package shelf.task;

import app.action.ShelfItemCallback;

public final class BookSearchManager {

	public LocalBookSearchThread localSearchThread;
	public NetBookSearchThread netSearchThread;
	public static volatile BookSearchManager instance;

	/**
	 * Double-checked locking; the volatile field makes the constructed instance visible to other
	 * threads.
	 */
	public static BookSearchManager getInstance() {
		if(instance==null){
			synchronized (BookSearchManager.class) {
				if(instance==null){
					instance=new BookSearchManager();
				}

			}
		}
		return instance;
	}

	public void startSearch(ShelfItemCallback listener,String path,String key,boolean searchSubFolder) {
		// Old threads are cancelled and replaced with new ones, since a Thread cannot be started a
		// second time.
		if(this.localSearchThread!=null){
			localSearchThread.cancel();
			localSearchThread=null;
		}
		if(this.netSearchThread!=null){
			netSearchThread.cancelSearch();
			netSearchThread=null;
		}
		localSearchThread=new LocalBookSearchThread(path, key, searchSubFolder);
		localSearchThread.startSearch(listener);
		netSearchThread=new NetBookSearchThread(key);
		netSearchThread.startSearch(listener);
	}

	public void stopSearch(){
		if(this.localSearchThread!=null){
			localSearchThread.cancel();
		}
		if(this.netSearchThread!=null){
			netSearchThread.cancelSearch();
		}
		this.netSearchThread=null;
		this.localSearchThread=null;
	}
}
