/*
 * List view that pins a label over its top edge when sortType is 1. On each draw, dispatchDraw
 * finds the first visible row whose isDownloaded() is true and uses its height as the label
 * height. The label text comes from findPreviousDirectory for the top row, and the label slides up
 * as that row nears the top. A tap inside the label area calls onFinished on the callback set
 * through setListenerLabelCall.
 */
package com.torbedor.iReader.local.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

import app.book.BookFile;

import app.filebrowser.ui.ActionCallback;
import app.filebrowser.ui.FileBrowserAdapter;

public class LocalListView extends ListView {

	public ActionCallback listener;
	public FileBrowserAdapter adapter;
	public LabelGestureDetector gestureDetector;
	public BookFile currentItem;
	public View labelView;
	public TextView labelText;
	/**
	 * Stays -1 until a draw finds a header row. Until then no tap satisfies y < labelHeight.
	 */
	public int labelHeight = -1;
	public int labelOffset;
	public int labelBottom;
	public int listTop;
	public int listLeft;
	public int listRight;
	public int headerTop;
	public int sortType;
	public LayoutInflater inflater = null;
	public View headerView;

	public LocalListView(Context context) {
		super(context);
		initLabel(context);
	}

	public LocalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLabel(context);
	}

	public LocalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLabel(context);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Sort type 1 is the only mode with a pinned label.
		if (sortType != 1 || getChildCount() <= 0)
			return;
		try {
			int count = getChildCount();
			// headerView is not cleared between draws, so it keeps the last row found if none
			// matches now.
			for (int i = 0; i < count; i++) {
				View view = getChildAt(i);
				BookFile bf = (BookFile) view.getTag();
				currentItem = bf;
				if (bf.isDownloaded()) {
					headerView = view;
					labelHeight = view.getMeasuredHeight();
					break;
				}
			}
			adapter = (FileBrowserAdapter) getAdapter();
			BookFile item = currentItem = (BookFile) getChildAt(0).getTag();
			// The label shows the title of the entry that findPreviousDirectory returns for the
			// top row; a null result keeps the old text.
			currentItem = adapter.findPreviousDirectory(item);
			listLeft = this.getLeft() + this.getLeftPaddingOffset();
			listTop = this.getTop() + this.getTopPaddingOffset();
			listRight = this.getRight() - this.getRightPaddingOffset();
			labelBottom = listTop + labelHeight;
			labelOffset = 0;
			if (headerView != null) {
				headerTop = headerView.getTop();
			}
			// Push the pinned label up while the next header scrolls into its place
			if (headerTop > 0 && headerTop < labelHeight) {
				// For example, with labelHeight 60 and headerTop 20, the offset is -40, so the
				// label is drawn 40px higher.
				labelOffset = headerTop - labelHeight;
			}
			// At the very top of the list, the header row is fully visible, so no label is drawn.
			if (getFirstVisiblePosition() == 0 && headerTop > 0)
				return;
			if (currentItem != null)
				labelText.setText(currentItem.title);

			// The label is never attached to a parent, so it is measured and laid out here by hand
			// on every draw.
			labelView.measure(listRight - listLeft, labelHeight);
			labelView.layout(listLeft, listTop, listRight, labelBottom);

			canvas.save();

			canvas.translate(0, labelOffset);
			labelView.draw(canvas);
			canvas.restore();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public int getLabelHeight() {
		return labelHeight;
	}

	/**
	 * Taps on the label are detected only after this call, because the touch listener is installed
	 * here.
	 */
	public void setListenerLabelCall(ActionCallback listener) {
		this.listener = listener;
		gestureDetector = new LabelGestureDetector(new GestureListener());
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	private void initLabel(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		labelView = inflater.inflate(R.layout.file_browser_label_layout, null);
		labelText = (TextView) labelView.findViewById(R.id.file_list_label_text);
		labelView.setTag(labelView);
	}

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {
		public GestureListener() {
			super();
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Adapter adapter = getAdapter();
			// The tap must be within the label's height from the top and needs a listener and a
			// non-empty adapter.
			if ((e.getY() < labelHeight) && (listener != null)
					&& (adapter != null) && (adapter.getCount() > 0)) {
				// The same checks as dispatchDraw: no label is drawn, so no label tap happens,
				// unless sortType is 1 and the top header is scrolled away.
				if (sortType != 1 || (getFirstVisiblePosition() == 0 && headerTop > 0))
					return super.onSingleTapUp(e);
				listener.onFinished();
				return true;
			} else {
				return super.onSingleTapUp(e);
			}
		}
	}

	public class LabelGestureDetector extends GestureDetector {
		public LabelGestureDetector(GestureDetector.OnGestureListener listener) {
			super(listener);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return super.onTouchEvent(ev);
		}
	}
}
