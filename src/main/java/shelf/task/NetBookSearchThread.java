/*
 * Starts an asynchronous keyword request on its own thread and can be cancelled from another. Run
 * and cancelSearch both lock this object, so a cancel either stops run before the client is
 * created or cancels and drops the client afterward.
 */
package shelf.task;

import com.torbedor.net.OnHttpEventListener;

import app.action.ShelfItemCallback;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

public class NetBookSearchThread extends Thread{

	public String keyword;
	public ShelfItemCallback resultListener;
	public boolean cancelled;
	public UrlRewritingClient bookSearcher;


	public NetBookSearchThread(String nameKeyword) {
		super("ThreadSeachNetBook");
		this.keyword=nameKeyword;
		cancelled=false;
	}

    private void releaseSearcher() {
        if(bookSearcher!=null){
        	bookSearcher.cancel();
            bookSearcher=null;
        }
    }


	// the search response is not used
	private void handleKeyword(String result){
	}


	@Override
	public void run() {
		super.run();
		synchronized(this){
		if(cancelled){
			return;
		}
		bookSearcher=new UrlRewritingClient();
		bookSearcher.setListener(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpRequest request, int eventType,
									Object param) {
				// Only event type 5 is forwarded, with its param cast to String.
				if(eventType==5){
					NetBookSearchThread.this.handleKeyword((String)param);
				}
			}
		});
		// Concatenation turns a null keyword into the text null.
		bookSearcher.getAsync(keyword+"");
		}
	}

	public void startSearch(ShelfItemCallback listener){
		this.resultListener=listener;
		this.start();
	}

	public synchronized void cancelSearch(){
		cancelled=true;
		releaseSearcher();
	}


}
