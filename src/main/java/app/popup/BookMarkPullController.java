/*
 * Drives the vertical pull gesture on the reading page. onScroll moves the book view with drag
 * resistance and, by how far it has been pulled, switches the hint text, the arrow rotation and
 * the two mark views. onRelease and resetPull animate the view back to zero. After a downward
 * release, PullBackListener posts work to the activity handler that adds or updates the bookmark
 * for the current page and can queue an upload through CloudSyncManager. The book view's
 * translationY and the highlighter's bookmark-animating flag are the shared state: onScroll sets
 * the flag, and the release paths clear it.
 */
package app.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.BookView;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ReadCloseAnimView;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.cloud.BookSyncUtils;
import app.cloud.CloudSyncManager;
import app.reader.BookMark;
import app.reader.BookReader;
import app.util.StringUtils;

public class BookMarkPullController {

	public BookView bookView;
	public LayoutCore layoutCore;
	public HighLighter highLighter;
	public BookReader bookMarkManager;
	public TextView readMarkText;
	public View readMarkArrow;
	public View readMarkLayout;
	public View readMark1;
	public View readMark2;
	public View backshelfLayout;
	public ReadCloseAnimView closeAnimView;
	public TextView backshelfText;
	public Activity_BookBrowser_TXT activity;
	public Animation arrowUpAnim;
	public Animation arrowDownAnim;

	/**
	 * Converted to pixels for the current density, like the other constants below.
	 */
	public static final float ARROW_HEIGHT_DP = Util
			.dipToPixel3(APP.getAppContext(), 13.3f);
	public static final float PULL_THRESHOLD = Util.dipToPixel3(
			APP.getAppContext(), 60f);
	/**
	 * Half the gap between the 60 dp threshold and the 13.3 dp arrow, so (60 - 13.3) / 2 = 23.35
	 * dp in pixels; ARROW_CENTER_Y then works out to 13.3 + 23.35 = 36.65 dp.
	 */
	public static final float TRIGGER_OFFSET = (PULL_THRESHOLD - ARROW_HEIGHT_DP) / 2;
	public static final float ARROW_CENTER_Y = ARROW_HEIGHT_DP + TRIGGER_OFFSET;
	public static final int SHOW_THRESHOLD = Util.dipToPixel(
			APP.getAppContext(), 30);
	/**
	 * Milliseconds for every snap-back translation started by this class.
	 */
	public static final int ANIMATION_DURATION = 150;

	/**
	 * When false, onScroll drops upward drags that begin with the page at rest.
	 */
	public boolean enablePullUpBack;

	/**
	 * Keeps the translation the page had at release and, once the mark layout's snap-back
	 * animation ends, runs the bookmark step for that pull.
	 */
	private class PullBackListener implements AnimationListener {

		private float translationY;

		private class ToggleRunnable implements Runnable {
			@Override
			public void run() {
				if ((bookMarkManager != null) && (layoutCore != null)
						&& (highLighter != null)) {
					// Only a downward pull does any work: past SHOW_THRESHOLD it changes
					// bookmarks, and any positive pull clears the animating flag and redraws. For
					// example, a release at 0 skips all of this and only hides readMark2.
					if (translationY > 0) {
						if (translationY > SHOW_THRESHOLD) {
							// 添加书签
							BookMark targetBookMark = null;
							// If several highlighter bookmarks fall on the current page, the last
							// one in the list is used.
							for (BookMark bookMark : highLighter.getBookMarks()) {
								if (layoutCore.isPositionInCurPage(bookMark.url))
									targetBookMark = bookMark;
							}
							if (targetBookMark == null) {
								// The page has no highlighter bookmark, so the reader handles it
								// through onTapAt, and the highlighter's list is then reloaded
								// from getPageRects.
								TaskMgr.getInstance().addFeatureTask(7);
								bookMarkManager.onTapAt(null, 0, 0);
								highLighter
										.setBookMarks(bookMarkManager
												.getPageRects());
							} else {
								// On success the entry leaves the highlighter's list and is sent
								// for sync; on failure the list is reloaded from the page rects
								// instead.
								if (bookMarkManager
										.addBookmark(targetBookMark)) {
									highLighter.getBookMarks().remove(
											targetBookMark);
									sendBookmark(targetBookMark);
								} else
									highLighter
											.setBookMarks(bookMarkManager
													.getPageRects());
							}
						}
						if (highLighter.getBookMarkAniming()) {
							highLighter.setBookMarkAniming(false);
						}
						layoutCore.onRefreshPage(false);
					}
				}
				// Runs on every path, including when the references above are null, and hides
				// readMark2 100 ms later.
				activity.mHandler.postDelayed(new HideRunnable(), 100);
			}

			private class HideRunnable implements Runnable {
				@Override
				public void run() {
					readMark2.setVisibility(View.INVISIBLE);
				}
			}

		}

		private ToggleRunnable runnable;

		public PullBackListener(float translationY) {
			this.runnable = new ToggleRunnable();
			this.translationY = translationY;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Posting moves the bookmark work out of the animation callback and onto the activity
			// handler's queue.
			activity.mHandler.post(runnable);
		}
	}

	public BookMarkPullController(Activity_BookBrowser_TXT activity,
			BookView bookView, HighLighter highLighter, LayoutCore layoutCore,
			BookReader bookMarkManager) {
		this.activity = activity;
		this.bookView = bookView;
		this.highLighter = highLighter;
		this.layoutCore = layoutCore;
		this.bookMarkManager = bookMarkManager;
		initViews();
	}

	/**
	 * Returns early for a missing or finishing activity, which leaves every view field null; the
	 * public methods repeat the same guard before touching them.
	 */
	private void initViews() {
		if (activity == null || activity.isFinishing())
			return;

		readMarkArrow = activity.findViewById(R.id.read_mark_arrow);
		readMarkLayout = activity.findViewById(R.id.read_mark_ll);
		readMark1 = activity.findViewById(R.id.read_mark1);
		readMark2 = activity.findViewById(R.id.read_mark2);
		readMarkText = (TextView) activity
				.findViewById(R.id.read_mark_text);
		backshelfLayout = activity.findViewById(R.id.read_back_bookshelf_ll);
		backshelfText = (TextView) activity
				.findViewById(R.id.read_back_bookshelf_text);
		closeAnimView = (ReadCloseAnimView) activity
				.findViewById(R.id.read_back_anim_view);
		// Both rotations pivot at (3.75 dp, 5.25 dp) in pixels, and fill-after keeps the arrow at
		// its end angle between state changes.
		arrowUpAnim = new RotateAnimation(0, 180, Util.dipToPixel(activity,
				3.75f), Util.dipToPixel(activity, 5.25f));
		arrowDownAnim = new RotateAnimation(180, 0,
				Util.dipToPixel(activity, 3.75f),
				Util.dipToPixel(activity, 5.25f));
		arrowUpAnim.setDuration(200);
		arrowUpAnim.setFillAfter(true);
		arrowDownAnim.setDuration(200);
		arrowDownAnim.setFillAfter(true);

		// This is only the starting value; setEnablePullUpBack can change it later.
		enablePullUpBack = ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack;
	}

	/**
	 * Inside the band from -PULL_THRESHOLD to SHOW_THRESHOLD the page moves by half of diffY and
	 * is floored at 0; outside that band it moves by a quarter. For example, y = 10 with diffY =
	 * 20 gives 20, and y = 10 with diffY = -30 gives -5, which is floored to 0.
	 */
	public void onScroll(int diffX, int diffY) {
		if (activity == null || activity.isFinishing())
			return;

		int y = (int) bookView.getTranslationY();
		if (diffY < 0 && y == 0 && !enablePullUpBack)
			return;
		if (y <= SHOW_THRESHOLD && !(y < -PULL_THRESHOLD))
			bookView.setTranslationY((y + diffY / 2f > 0 ? y + diffY / 2f : 0));
		else
			bookView.setTranslationY(y + diffY / 4f);

		// Re-read after the update so the thresholds below compare the new, truncated position.
		y = (int) bookView.getTranslationY();
		boolean currPageIsHasBookMark = highLighter.currPageIsHasBookMark();

		if (y > 0) {
			// Runs once per pull, because the flag stays set until a release or reset clears it.
			// It shows readMark2 only when the page already has a bookmark, then redraws.
			if ((highLighter != null) && !highLighter.getBookMarkAniming()) {
				highLighter.setBookMarkAniming(true);
				if (currPageIsHasBookMark)
					readMark2.setVisibility(View.VISIBLE);
				else
					readMark2.setVisibility(View.INVISIBLE);
				layoutCore.onRefreshPage(false);
			}
		}
		// Comparing against the current hint text makes the arrow animation and view swaps run
		// once per state change instead of on every scroll event; the mark layout is pinned at
		// SHOW_THRESHOLD.
		if (y > SHOW_THRESHOLD) {
			if (!currPageIsHasBookMark
					&& !APP.getString(R.string.book_release_add_bookmark)
							.equals(readMarkText.getText().toString())) {
				readMarkText.setText(APP
						.getString(R.string.book_release_add_bookmark));
				readMarkArrow.startAnimation(arrowUpAnim);
				readMarkLayout.setTranslationY(SHOW_THRESHOLD);
				readMark2.setVisibility(View.VISIBLE);
				readMark1.setVisibility(View.INVISIBLE);
			}
			if (currPageIsHasBookMark
					&& !APP.getString(R.string.book_release_remove_bookmark)
							.equals(readMarkText.getText().toString())) {
				readMarkText.setText(APP
						.getString(R.string.book_release_remove_bookmark));
				readMarkArrow.startAnimation(arrowUpAnim);
				readMarkLayout.setTranslationY(SHOW_THRESHOLD);
				readMark1.setVisibility(View.VISIBLE);
				readMark2.setVisibility(View.INVISIBLE);
			}

		} else if (y > 0 && y <= SHOW_THRESHOLD) {
			if (!currPageIsHasBookMark
					&& !APP.getString(R.string.book_pull_down_add_bookmark)
							.equals(readMarkText.getText().toString())) {
				readMarkText.setText(APP
						.getString(R.string.book_pull_down_add_bookmark));
				readMarkArrow.startAnimation(arrowDownAnim);
				readMark2.setVisibility(View.INVISIBLE);
				readMark1.setVisibility(View.VISIBLE);
			}
			if (currPageIsHasBookMark
					&& !APP.getString(R.string.book_pull_down_remove_bookmark)
							.equals(readMarkText.getText().toString())) {
				readMarkText.setText(APP
						.getString(R.string.book_pull_down_remove_bookmark));
				readMarkArrow.startAnimation(arrowDownAnim);
				readMark1.setVisibility(View.INVISIBLE);
				readMark2.setVisibility(View.VISIBLE);
			}
			int currentY = (int) readMarkLayout.getTranslationY();
			readMarkLayout.setTranslationY(currentY + diffY / 2f);
		}

	}

	/**
	 * Uses three bands of translation. Beyond -PULL_THRESHOLD upward nothing is animated here.
	 * Between that and 0, the page and the shelf layout spring back. At 0 or below it, the page
	 * and the mark layout spring back and PullBackListener runs.
	 */
	public void onRelease(int diffY) {
		if (activity == null || activity.isFinishing())
			return;

		float translationY = bookView.getTranslationY();
		if (translationY < -PULL_THRESHOLD) {
		} else if (translationY < 0) {
			if (highLighter.getBookMarkAniming()) {
				highLighter.setBookMarkAniming(false);
			}
			// 上拉阈值之内的回弹动作
			AnimationHelper.translateViewY(bookView, translationY, 0,
					ANIMATION_DURATION, false, null);
			// When the shelf layout's animation ends, the page is redrawn and readMark2 is hidden
			// 100 ms later; the null check covers a controller whose views were never found.
			AnimationHelper.translateViewY(backshelfLayout,
					backshelfLayout.getTranslationY(), 0, ANIMATION_DURATION,
					false, new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							activity.mHandler.post(new Runnable() {

								@Override
								public void run() {
									layoutCore.onRefreshPage(false);

									activity.mHandler.postDelayed(
											new Runnable() {

												@Override
												public void run() {
													if (readMark2 != null) {
														readMark2
																.setVisibility(View.INVISIBLE);
													}

												}
											}, 100);
								}
							});

						}
					});

		} else {
			// 下拉动画执行完毕后回调listener,需要重新绘制给出slider后的页面
			AnimationHelper.translateViewY(bookView, translationY, 0,
					ANIMATION_DURATION, false, null);
			// The listener receives the release position, so the bookmark step sees how far the
			// pull went even though the view is already animating back to 0.
			AnimationHelper.translateViewY(readMarkLayout,
					readMarkLayout.getTranslationY(), 0, ANIMATION_DURATION,
					false, new PullBackListener(translationY));
		}
	}

	/**
	 * Does the same spring-back as onRelease's upward band, but for any negative translation with
	 * no -PULL_THRESHOLD check; a downward pull is left as it is.
	 */
	public void resetPull() {
		if (activity == null || activity.isFinishing())
			return;

		float translationY = bookView.getTranslationY();
		if (translationY < 0) {
			if (highLighter.getBookMarkAniming()) {
				highLighter.setBookMarkAniming(false);
			}
			AnimationHelper.translateViewY(bookView, translationY, 0,
					ANIMATION_DURATION, false, null);
			AnimationHelper.translateViewY(backshelfLayout,
					backshelfLayout.getTranslationY(), 0, ANIMATION_DURATION,
					false, new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							activity.mHandler.post(new Runnable() {

								@Override
								public void run() {
									layoutCore.onRefreshPage(false);

									activity.mHandler.postDelayed(
											new Runnable() {

												@Override
												public void run() {
													if (readMark2 != null) {
														readMark2
																.setVisibility(View.INVISIBLE);
													}

												}
											}, 100);
								}
							});

						}
					});
		}

	}

	private void sendBookmark(BookMark bookMark) {
		if (null == activity || activity.isFinishing()) {
			return;
		}
		// Books whose type is 3 or 4 are not uploaded, and neither is a book with a blank sync
		// key.
		if (bookMarkManager.getBookItem().mType == 3
				|| bookMarkManager.getBookItem().mType == 4)
			return;

		String bookPath = BookSyncUtils.getBookKey(bookMarkManager
				.getBookItem());
		if (StringUtils.isBlank(bookPath))
			return;

		// Builds a single key that pairs the book key with the bookmark's url, and queues only
		// that key.
		String bookmarkKey = BookSyncUtils.joinBookKeyPair(bookPath,
				bookMark.url);
		ArrayList<String> bookMarkKeys = new ArrayList<String>();
		bookMarkKeys.add(bookmarkKey);

		CloudSyncManager.getInstance().queueUploadByType(
				1, bookPath, bookMarkKeys);
	}

	public void setEnablePullUpBack(boolean enablePullUpBack) {
		this.enablePullUpBack = enablePullUpBack;
	}
}
