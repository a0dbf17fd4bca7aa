/*
 * Builds the end-of-chapter or end-of-book panel for the reader and hands its root view to a
 * ReadEndListener, which attaches and detaches it. show() inflates the layout once, sets the title
 * and buttons according to finishedBook, and reports onShown only when the panel is not already
 * marked as added. hide() clears that mark and reports onHidden. A back key press or a rightward
 * swipe hides the panel. Its buttons request a book update, ask the listener for more books, or
 * share the current book.
 */
package app.popup;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;
import app.reader.BookReader;

public final class ReadEndPanel {
	/**
	 * True between show() and hide(); stops show() from announcing the panel twice.
	 */
	public boolean contentAdded = false;
	public LayoutInflater inflater = null;
	public ViewGroup rootView;

	public BookReader host;
	public TextView titleView;// 内容
	public Button goodBookButton;// 按钮-好书
	public TextView moreBookView;// 按钮-更多书
	public TextView shareView;
	public ReadEndListener listener;
	public SwipeDetector gestureDetector;

	/**
	 * The two-argument constructor sets this to true; it decides between the finished-book layout
	 * and the chapter-end layout.
	 */
	public boolean finishedBook;

	public BackKeyListener keyListener;

	public ReadEndPanel(LayoutInflater inflater, BookReader host) {
		super();
		this.inflater = inflater;
		this.host = host;
		this.finishedBook = true;
	}

	public ReadEndPanel(LayoutInflater inflater, BookReader host, boolean flag) {
		super();
		this.inflater = inflater;
		this.host = host;
		this.finishedBook = flag;
	}

	public void show() {
		// Inflated once and reused; the gesture detector and key listener below are recreated on
		// every call.
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(R.layout.read_more_book, null);
			titleView = (TextView) rootView.findViewById(R.id.cui_s_id);
			goodBookButton = (Button) rootView.findViewById(R.id.more_good_book_id);
			moreBookView = (TextView) rootView.findViewById(R.id.more_book);
			shareView = (TextView) rootView.findViewById(R.id.weixin_share);
			moreBookView.setOnClickListener(clickListener);
			shareView.setOnClickListener(clickListener);
			moreBookView.setOnClickListener(clickListener);
			goodBookButton.setOnClickListener(clickListener);
			rootView.setOnTouchListener(touchListener);
		}

		gestureDetector = new SwipeDetector(new SwipeListener());

		keyListener = new BackKeyListener();
		rootView.setOnKeyListener(keyListener);

		titleView.setText(APP.getString(R.string.read_book_end_chap));// 标题
		// Finished books reuse the good-book button for "other reads", hide the more-books view
		// and replace the chapter-end title.
		if (finishedBook) {
			goodBookButton.setText(R.string.more_book_other_read);
			moreBookView.setVisibility(View.GONE);
			titleView.setText(APP.getString(R.string.read_book_end));// 全本内容
		}

		// contentAdded becomes true even when no listener is set, so a listener set later only
		// sees onShown after a hide().
		if (contentAdded == false && listener != null) {
			rootView.setAnimation(AnimationUtils.loadAnimation(rootView.getContext(), R.anim.push_left_in));
			listener.onShown(rootView);
		}

		contentAdded = true;
	}

	public void hide() {
		// While the root view's animation has started, hide() returns without changing any state.
		Animation anim = rootView.getAnimation();
		if (anim != null && anim.hasStarted()) {// 动画在执行
			return;
		}

		contentAdded = false;
		if (listener != null) {
			listener.onHidden(rootView);
		}
	}

	public void setListener(ReadEndListener listener) {
		this.listener = listener;
	}

	public View.OnKeyListener getKeyListener() {
		return keyListener;
	}

	public class BackKeyListener implements View.OnKeyListener {
		public BackKeyListener() {
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Returns true for every key, so the panel consumes all keys; only back hides it.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				hide();
			}
			return true;
		}
	}

	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Every touch is consumed after it is fed to the detector, so none reach the views
			// below.
			gestureDetector.onTouchEvent(event);
			return true;
		}

	};

	public class SwipeListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			try {
				// A rightward drag hides the panel when horizontal travel exceeds 50 px and
				// vertical travel stays under 50; e.g. (100,200) to (180,220) gives 80 and 20 and
				// hides. Exceptions while reading the events are swallowed.
				if (e1.getX() < e2.getX()) {
					if (Math.abs((e2.getX() - e1.getX())) > 50 && Math.abs((e2.getY() - e1.getY())) < 50) {
						hide();
					}
				}
			} catch (Exception e) {

			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	public class SwipeDetector extends GestureDetector {

		public SwipeDetector(OnGestureListener listener) {
			super(listener);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return super.onTouchEvent(event);
		}
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			int id = v.getId();
			// For an unfinished book the good-book button asks the server for an update; for a
			// finished book the same id falls through to the next branch and opens more books.
			if (id == R.id.more_good_book_id && !finishedBook) { // 更新书籍
				// A device type of -1 shows the failure toast and sends no request.
				if (Device.getDeviceType() == -1) {
					APP.showToast(R.string.reminder_update_fail);
					return;
				}
				hide();

				UrlRewritingClient http = new UrlRewritingClient();
				http.setListener(new OnHttpEventListener() {
					@Override
					public void onHttpEvent(HttpRequest httpRequest, int eventType, Object param) {
						// Only event types 0 and 4 show a toast (failure and success); other
						// events are ignored.
						switch (eventType) {
						case 0:
							APP.showToast(R.string.reminder_update_fail);
							break;
						case 4:
							APP.showToast(R.string.reminder_update_ok);
							break;
						}
					}
				});
				http.getAsync(URL.applyEnvAndParams(URL.CPT_UPDATE_URL + host.getBookItem().mBookID));
			} else if (id == R.id.more_book || id == R.id.more_good_book_id) {
				if (listener != null) {
					listener.onMoreBooksClick();
				}
			} else if (id == R.id.weixin_share) {
				BookItem book = host.getBookItem();
				// Shares the current book from the foreground activity.
				new ShareStatusBook().onShareBook(book, APP.getCurrActivity(), ShareUtil.getPosReadinglast());
			}
		};
	};

	/**
	 * Each callback receives the panel's root view; the listener owns adding it to and removing it
	 * from the screen.
	 */
	public interface ReadEndListener {
		void onShown(ViewGroup rootView);
		void onMoreBooksClick();
		void onHidden(ViewGroup rootView);
	}

}
