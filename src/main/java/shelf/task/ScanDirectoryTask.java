/*
 * Lists book files under a path on the task's worker thread and reports the result to the handler,
 * for one directory or for the whole tree. In single-directory mode it also starts a FileObserver
 * on that directory, which posts create and delete messages to the same handler and keeps running
 * until stopWatching is called. The handler receives a start tip, then the path being scanned,
 * then the list with the sort type and the count of openable books.
 */
package shelf.task;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.book.BookFile;
import app.filebrowser.ui.BookFileFilter;
import app.filebrowser.ui.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;

public class ScanDirectoryTask extends ShelfTask{

	public String path="";
	public String[] filters;
	public DirectoryWatcher watcher;
	public ItemClickListener progressListener;
	/**
	 * Counts only books that are ready to open; a single-directory scan may list more entries than
	 * this.
	 */
	public int fileCount;
	public boolean recursive;
	public Matcher matcher;

	public ScanDirectoryTask(String path, Handler handler,
			String[] filters,boolean recursive) {
		super(handler);
		this.path=path;
		this.recursive=recursive;
		this.filters=filters;
		// The stored preference (default 1) picks the comparator, but startTask replaces it with
		// its own argument.
		setSortType(SPHelper.getInstance().getInt("fileSortType", 1));
	}

	@Override
	public void run() {
		fileCount=0;
		if(cancelled){
			return;
		}
		Message msg=handler.obtainMessage();
        msg.what=809;
        msg.arg1=recursive?1:0;
		msg.obj=APP.getString(R.string.file_come_frist);
		handler.sendMessage(msg);
		// One trailing slash is removed, e.g. /books/ becomes /books.
		if(path.endsWith("/")){
			path=path.substring(0,path.length()-1);
		}
		sendPathMessage();

        ArrayList<BookFile> newers=new ArrayList<BookFile>();
        if(recursive){
        	scanRecursive(new File(path), newers);
        }else{
        	// May return null, which is sent on as the result without sorting.
        	newers=scanFiles();
        }
        if(newers!=null&&!newers.isEmpty()&&comparator!=null){
        	Collections.sort(newers, comparator);
        }
        // Removes the start tip if the handler has not taken it yet.
        handler.removeMessages(809);
        msg=handler.obtainMessage();
        msg.what=802;
        msg.obj=newers;
        msg.arg1=sortType;
        msg.arg2=fileCount;
        handler.sendMessage(msg);
	}

	private void sendPathMessage() {
		Message msg=handler.obtainMessage();
		msg.what=807;
		msg.obj=path;
		handler.sendMessage(msg);
	}

	/**
	 * Lists the current directory only; falls back to "/" when the path is not a readable directory.
	 */
	private ArrayList<BookFile> scanFiles() {
		try{
			fileCount=0;
        	File root=new File(path);
        	// A missing or non-directory path falls back to the root; if the root itself fails,
        	// the scan yields null. The 807 message already sent still holds the old path.
        	if(!root.exists()||!root.isDirectory()){
        		if(path.equals("/")){
        			return null;
        		}else{
        			path="/";
        			root=new File(path);
        		}
        	}
        	// The previous watcher is stopped before the new one starts, so only one directory is
        	// watched per task.
        	stopWatching();
        	watcher=new DirectoryWatcher(path, 3008);
        	watcher.startWatching();

			final ArrayList<BookFile> result=new ArrayList<BookFile>();
        	root.listFiles(new BookFileFilter(filters, true) {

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
				    	// Unreadable entries are skipped; readable ones are listed even when not
				    	// ready to open, but only openable ones raise fileCount. E.g. two books
				    	// and one entry that is not ready to open give a list of 3 and fileCount
				    	// 2.
				    	if(!currentFile.canRead()){
				    		return false;
				    	}
				    	BookFile book = new BookFile(currentFile);
						if(book.isReadyToOpen()){
							fileCount++;
						}

						result.add(book);

						if(getProgressListener()!=null){
							getProgressListener().onItemClick(book, fileCount);
						}
			    	}
					return accepted;
    			}
            });
			return result;
		}catch(NullPointerException en){
			en.printStackTrace();
		}catch(SecurityException es){
			es.printStackTrace();
		}
		return null;
	}

	/**
	 * Collects the openable books below the given directory, descending into subdirectories.
	 */
	private void scanRecursive(File dir, final ArrayList<BookFile> result) {
		if(cancelled){
			return;
		}
		dir.listFiles(new BookFileFilter(filters, false) {

			@Override
			public boolean accept(File parent, String filename) {
				if(cancelled){
					return false;
				}
				boolean accepted=super.accept(parent, filename);
				if(accepted){
					BookFile book = new BookFile(currentFile);
					if(book.isReadyToOpen()){
						if(cancelled){
							return false;
						}
						fileCount++;
						// Unlike the single-directory scan, only openable books are listed here,
						// each with loaded cleared.
						book.loaded=false;
						result.add(book);
						if(getProgressListener()!=null){
							getProgressListener().onItemClick(book, fileCount);
						}
					}
				}else if(currentFile.isDirectory()){
					scanRecursive(currentFile, result);
				}
				return accepted;
			}
		});
	}

	public void setProgressListener(ItemClickListener progressListener) {
		this.progressListener=progressListener;
	}

	private ItemClickListener getProgressListener() {
		return progressListener;
	}

	public final void stopWatching() {
		if(watcher!=null){
    		watcher.stopWatching();
    	}
	}

	public class DirectoryWatcher extends FileObserver {

		public String path="";

	    public DirectoryWatcher(String path, int mask) {
	        super(path,mask);
	        this.path=path;
	    }

	    public DirectoryWatcher(String path) {
	        super(path);
	        this.path=path;
	    }

	    @Override
	    public void onEvent(int event, String path) {
	        Message msg=new Message();
	        // only events whose flag bits are exactly the directory flag (0x40000000)
	        if(path!=null&&(0xf0000000&event)==1073741824){
		        msg.obj=path;
		        // Clearing the top four bits leaves the event kind; CREATE and DELETE become 803
		        // and 804 carrying the entry name, and other kinds are dropped.
		        switch(event&0xfffffff){
		        case FileObserver.CREATE:
		            msg.what=803;
		            ScanDirectoryTask.this.handler.sendMessage(msg);
		            break;
		        case FileObserver.DELETE:
		            msg.what=804;
		            ScanDirectoryTask.this.handler.sendMessage(msg);
		            break;
		        }
	        }

	    }

	}


}
