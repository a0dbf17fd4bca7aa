/*
 * Adds the given local books to the shelf on the task's worker thread and reports progress through
 * the handler. It posts a start tip, runs BookAnalyzer over each loaded book until done or
 * cancelled, then posts the number added, and can also send an app-wide message.
 */
package shelf.task;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import app.book.BookFile;
import app.filebrowser.ui.BookAnalyzer;

import java.util.ArrayList;

public class AddLocalBooksTask extends ShelfTask{

	/**
	 * When true, run() ends with an app-wide 3002 message; the two-argument constructor leaves it
	 * false.
	 */
	public boolean notifyShelf=false;

    public AddLocalBooksTask(ArrayList<BookFile> books, Handler handler) {
        super(handler);
        this.books=books;
    }

    public AddLocalBooksTask(ArrayList<BookFile> books, Handler handler,boolean notifyShelf) {
        super(handler);
        this.books=books;
		this.notifyShelf=notifyShelf;
    }

    @Override
    public void run() {
        long st=System.currentTimeMillis();
        LOG.I("LOG", "---------Thread Local File Add 2 Shelf---------------");
        Message msg=handler.obtainMessage();
        msg.arg1=5;
        msg.obj= APP.getString(R.string.tip_add_book);
        msg.what=809;
        handler.sendMessage(msg);
        BookAnalyzer analyzer=new BookAnalyzer();

        if(books!=null&&books.size()>0){
            int count=books.size();
            BookFile book;
            for(int i=0;i<count;i++){
                if(cancelled){
                    break;
                }
                book=books.get(i);
                // Only entries with loaded set are analyzed; on success loaded is cleared and
                // onShelf set. E.g. three loaded books where the second fails to analyze give
                // addedCount 2.
                if(book!=null&&book.loaded){
                    if(analyzer.analyzeBook(book, false, false)){
                        book.loaded=false;
                        book.onShelf=true;
                        addedCount++;
                    }
                }
            }
        }
        LOG.I("LOG", "---------Thread Local File Add 2 Shelf-  end --"+(System.currentTimeMillis()-st));
        // finish
        msg=handler.obtainMessage();
        msg.what=805;
        msg.arg1=addedCount;
        handler.sendMessage(msg);
		if(notifyShelf){
			Message message = new Message();
			message.what = 3002;
			message.obj = 0;
			APP.sendMessage(message);
		}
    }

}
