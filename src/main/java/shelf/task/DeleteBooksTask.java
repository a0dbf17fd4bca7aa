/*
 * Deletes book files and their database entries on the task's worker thread, posting progress to
 * the handler. Each book that is ready to open and loaded is removed from disk, then from the
 * database by absolute path, then from the list, so the list ends up holding only the books that
 * were not deleted.
 */
package shelf.task;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.book.BookFile;
import app.filebrowser.ui.FileUtils;

import java.util.ArrayList;

public class DeleteBooksTask extends ShelfTask{



	public ArrayList<BookFile> books2;
	public FileUtils bookDeleter;

    public DeleteBooksTask(BookFile book,
                           Handler handler) {
        super(handler);
        this.books2 =new ArrayList<BookFile>();
        this.books2.add(book);
        bookDeleter=new FileUtils();
    }

	/**
	 * The caller's list is used as is and shrinks as books are deleted.
	 */
	public DeleteBooksTask(ArrayList<BookFile> books2,
			Handler handler) {
		super(handler);
		this.books2=books2;
        bookDeleter=new FileUtils();
	}

	@Override
	public void run() {
        if(books2!=null&&books2.size()>0){
            Message msg=handler.obtainMessage();
            msg.arg1=5;
            msg.obj= APP.getResources().getString(
                R.string.tip_hint_book_del);
            msg.what=809;
            handler.sendMessage(msg);

            DBAdapter dbAdapter=DBAdapter.getInstance();
            BookFile book;
            int i = 0;
            while(i < this.books2.size()){
                book = this.books2.get(i);
                if(cancelled){
                    break;
                }
                if(book.isReadyToOpen()&&book.loaded){
                    // Drops any queued 810 first, so at most one 810 from this loop is pending at
                    // a time.
                    handler.removeMessages(810);
                    if(bookDeleter.deleteFileOnly(book.file)){
                    	dbAdapter.deleteBook(book.getAbsolutePath());
                        // the removed entry's successor now sits at index i
                        this.books2.remove(i);
                        addedCount++;
                        handler.sendEmptyMessage(810);
                        continue;
                    }
                }
                i++;
            }
        }
        // Sent even when the list is null or empty or the loop was cancelled, so the handler
        // always gets a finish signal.
        handler.sendEmptyMessage(806);
	}


}
