/*
 * A ListView that draws a pinned group header over the top of the list and turns taps on that
 * header into a callback. After the rows are drawn, dispatchDraw takes the header height from the
 * first visible row tagged as an IndexItem. It fills the label from the group of the first visible
 * adapter item and draws the hand-inflated label view at the top, shifted up while the next group
 * row pushes into it. The tap handler installed by setListenerLabelCall tests taps against the
 * headerHeight left by the most recent draw, so drawing and tapping share those fields.
 */
package com.torbedor.iReader.local.fileindex;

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

import app.filebrowser.ui.ActionCallback;
import app.filebrowser.BookEntry;
import app.filebrowser.ImportBookAdapter;
import app.localfiles.StorageUtil;

public class FileIndexListView extends ListView {
	public TouchGestureDetector gestureDetector;
	public View labelView;
	public TextView labelText;
	public int sortType;
	public int headerLeft;
	public int headerTop;
	public int headerRight;
	public int headerBottom;
	public ActionCallback labelListener;
	public ImportBookAdapter indexAdapter;
	public BookEntry currentItem;
	/**
	 * Stays -1 until a draw finds an IndexItem row. After that it keeps the last height found,
	 * even when a later draw finds no such row.
	 */
	public int headerHeight = -1;
	public int headerOffset;
	public int firstChildTop;
	public LayoutInflater inflater = null;
	private void initLabel(Context context){ 
		
		inflater = (LayoutInflater)( context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)); 
		// The label view is inflated with no parent and never added to the list. dispatchDraw
		// measures, lays out and draws it by hand on every frame.
		labelView =inflater.inflate(R.layout.file_browser_label_layout_index, null); 
		labelText= (TextView)labelView.findViewById(R.id.file_list_label_text); 
	} 

	public FileIndexListView(Context context) {
		super(context);
		initLabel(context);
	}

	public void setSortType(int type) {
		sortType = type;
	}

	public int getSortType() {
		return sortType;
	}

	public void setListenerLabelCall(ActionCallback listener) {
		labelListener = listener;
		// The detector exists only once a listener is set. Before that, no touch listener is
		// installed and touches go straight to the ListView.
		gestureDetector = new TouchGestureDetector(new TapGestureListener());
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A true result keeps ListView's own touch handling from seeing the event. A header
				// tap reaches it as a cancel, so it does not also click the row beneath.
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	public class TouchGestureDetector extends GestureDetector {
		public TouchGestureDetector(OnGestureListener listener) {
			super(listener);
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return super.onTouchEvent(ev);
		}
	}

	/**
	 * 仅用于处理吸附条目的点击 支持快速点击
	 */
	public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Adapter a = getAdapter();
			// The tap's Y is relative to this list. A tap counts as a header tap only when it
			// falls above the last measured header height, a listener and an adapter are present,
			// and the adapter has at least one item.
			if (e.getY() < headerHeight && labelListener != null && a != null) // 吸附头部
			{
				if (a.getCount() > 0) {
					// In sort type 1 a header tap goes to the label listener. Either way the event
					// is turned into a cancel before it is passed on, so the row beneath lets go.
					if (sortType == 1) {
						labelListener.onFinished();
					}
					e.setAction(MotionEvent.ACTION_CANCEL);
				}
			}
			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	public FileIndexListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLabel(context);
	}

	public FileIndexListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLabel(context);
	}

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Sort type 3 and an empty list draw no pinned header.
        if(sortType == 3 || getChildCount() <= 0)
            return;

        try {
            // Any exception in this block, a failed cast of the adapter included, is caught and
            // printed below. Only the header for that frame is skipped; the rows are already
            // drawn.
            indexAdapter = ((ImportBookAdapter)(getAdapter()));
            int first = getFirstVisiblePosition();
            currentItem = indexAdapter.getItem(first);

            int childCount = getChildCount();
            View childview = null;
            for (int i=0; i < childCount; ++i)
            {
                View child=getChildAt(i);
                if(child.getTag() instanceof ImportBookAdapter.IndexItem)
                {
                    // The first IndexItem row that is visible supplies both the header height and
                    // the row used for the push-up offset.
                    headerHeight = child.getMeasuredHeight();
                    childview = child;
                    break;
                }
            }

            headerLeft=getLeft() + getLeftPaddingOffset();
            headerTop=getTop() + getTopPaddingOffset();
            headerRight=getRight() - getRightPaddingOffset();
            headerBottom=headerTop + headerHeight;
            headerOffset=0;
            firstChildTop= (childview != null) ? childview.getTop() : 0;
            // Worked example: with a header height of 40 and the next group row's top at 25, the
            // offset is 25 - 40 = -15, so the header is drawn 15 pixels higher, as if pushed. A
            // top of 0 or less, or 40 or more, leaves the offset at 0.
            if (firstChildTop > 0 && firstChildTop < headerHeight)
                headerOffset= firstChildTop - headerHeight;

            if (currentItem != null) {
                char str = currentItem.letterGroup;
                String group;
                // Group chars 1 to 4 are turned into labels by StorageUtil.getTimeRangeLabel. Any
                // other char, such as 'A', is shown as itself.
                if ( (str <= 4) && (str >= 1) ) {
                    group = StorageUtil.getTimeRangeLabel(str);
                }
                else  {
                    group = String.valueOf(str);
                }

                labelText.setText(group);
            }
            // At the first position, with the group row still below the top, the real row is
            // visible, so the pinned copy is not drawn. The label text is still updated above.
            if (first == 0) {
                if (firstChildTop > 0) { // 隐藏吸附头部
                    return;
                }
            }
            labelView.measure(headerRight - headerLeft, headerHeight);
            labelView.layout(headerLeft, headerTop, headerRight, headerBottom);

            // Saving and restoring the canvas keeps the header's translation from affecting
            // anything drawn after it.
            canvas.save();
            canvas.translate(0, headerOffset);
            labelView.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
