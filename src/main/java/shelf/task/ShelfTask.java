/*
 * Base for shelf jobs that run once on a private worker thread and report through a handler. The
 * constructor creates the thread and startTask starts it, so a task can be started only once;
 * cancel sets a flag that subclasses poll.
 */
package shelf.task;

import android.os.Handler;

import app.book.BookFile;

import java.util.ArrayList;
import java.util.Comparator;

public abstract class ShelfTask implements Runnable{

	public ArrayList<BookFile> books=null;


    public Thread worker;
    public boolean cancelled=false;

    public int addedCount=0;


	public Comparator comparator;
	public int sortType;
    public Handler handler;



    public ShelfTask(Handler handler){
        this.cancelled=false;
        this.handler=handler;
        worker = new Thread(this);
        addedCount=0;
    }

    public void startTask(int sortType){
        cancelled=false;
        this.sortType=sortType;
        setSortType(this.sortType);
        if(worker!=null){
            worker.start();
        }

    }


	public void cancel() {
		this.cancelled=true;
	}


	public void setSortType(int sortType) {
		this.sortType=sortType;
		// Values 1 to 3 pick pinyin, date or name order; any other value keeps the previous
		// comparator, which is null until one is chosen.
		switch (sortType) {
		case 1:
			comparator=new BookFile.BookFilePinyinComparator();
			break;
		case 2:
			comparator=new BookFile.BookFileDateComparator();
			break;
		case 3:
			comparator = new BookFile.BookFileNameComparator();
			break;
		default:
			break;
		}
	}

}
