/*
 * A ListView that, while sortType is 1, paints a pinned label header over its rows on every draw,
 * shows the first visible item's lastOpenTime in it, and pushes the header up as the next label
 * row scrolls into it. The header view and its text view are inflated once by initLabelView, which
 * every constructor calls. After setListenerLabelCall, the list's touches go through a gesture
 * detector whose single-tap listener calls labelListener.onFinished for taps that land within the
 * header height. headerHeight is only set by dispatchDraw, so the tap check relies on a frame
 * having been drawn with a label row visible.
 */
package com.torbedor.iReader.local.filelocal;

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

import app.localfiles.FileListAdapter;

import app.filebrowser.ui.ActionCallback;

/**
 * 本地列表显示
 * 
 */
public class FileLocalListView extends ListView {
    /*最上面的那个View*/
    public View headerView;

    public TextView labelView;

    /*左顶点、右顶点、顶端、底端、标签高度*/
    public int listLeft, listRight, listTop, listBottom, headerHeight = -1;

    /*标签View绘制时的纵向偏移*/
    public int topOffset;

    /*当前第一个可见项*/
    public BookFile currentItem;
    
    public int firstChildTop;

    public ActionCallback labelListener;

    public int sortType;

    public FileListAdapter adapter;

    public LayoutInflater inflater = null;

    public FileLocalListView(Context context) {
        super(context);
        initLabelView(context);
    }

    public FileLocalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabelView(context);
    }

    public FileLocalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLabelView(context);
    }

    public static int headerHeightOf(FileLocalListView view) {
        return view.headerHeight;
    }

    public static int sortTypeOf(FileLocalListView view) {
        return view.sortType;
    }

    public static LabelGestureDetector gestureDetectorOf(FileLocalListView view) {
        return view.gestureDetector;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only sort type 1 gets the overlay; any exception inside, such as a cast failure on the
        // adapter, is caught and printed so the normal rows still draw.
        if (sortType == 1 && getChildCount() > 0) {
            try {
                adapter = (FileListAdapter) getAdapter();
                int firstPosition = getFirstVisiblePosition();
                currentItem = adapter.getItem(firstPosition);
                View firstView = null;
                // The first visible child tagged with a LabelViewHolder sets both the header
                // height and the row whose top decides the push-up offset.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    Object lvh = child.getTag();
                    if (lvh instanceof FileListAdapter.LabelViewHolder) {
                        headerHeight = child.getMeasuredHeight();
                        firstView = child;
                        break;
                    }
                }
                listLeft = FileLocalListView.this.getLeft() + getLeftPaddingOffset();
                listTop = this.getTop() + getTopPaddingOffset();
                listRight = this.getRight() - getRightPaddingOffset();
                listBottom = listTop + headerHeight;
                topOffset = 0;
                firstChildTop = 0;
                if (firstView != null) {
                    firstChildTop = firstView.getTop(); // 标签View的上顶点
                }
                // When a label row sits partly under the pinned header, the header is shifted up
                // by the overlap. For example, headerHeight 40 and a row top of 25 give topOffset
                // -15, so the header's bottom meets that row's top.
                if (firstChildTop > 0 && firstChildTop < headerHeight) {
                    topOffset = firstChildTop - headerHeight;
                }
                if (currentItem != null) {
                    labelView.setText(currentItem.lastOpenTime);
                }
                // At position 0 with the label row still below the top edge, the real row is fully
                // visible, so no overlay is drawn.
                if (firstPosition == 0 && firstChildTop > 0) {
                    return;
                }
                headerView.measure(View.MeasureSpec.makeMeasureSpec(listRight - listLeft, View.MeasureSpec.EXACTLY),
                        headerHeight >= 0 ? View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY)
                                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                headerView.layout(listLeft, listTop, listRight, listBottom);

                // save and restore keep the translation from affecting anything drawn after the
                // header.
                canvas.save();
                canvas.translate(0, topOffset);
                headerView.draw(canvas);
                canvas.restore();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * The header is inflated without a parent and only drawn manually in dispatchDraw. labelView
     * is cached here so each frame only has to set its text.
     */
    private void initLabelView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = inflater.inflate(R.layout.file_browser_label_layout, null);
        labelView = (TextView) headerView.findViewById(R.id.file_list_label_text);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 单击监听
     * 
     */
    public class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Adapter adapter = FileLocalListView.this.getAdapter();
            // A tap counts as a label tap only above headerHeight, with a listener set, a
            // non-empty adapter and sort type 1. The event is then marked ACTION_CANCEL after the
            // callback runs.
            if (e.getY() < headerHeightOf(FileLocalListView.this) && labelListener != null && adapter != null
                    && adapter.getCount() > 0 && sortTypeOf(FileLocalListView.this) == 1) {
                labelListener.onFinished();
                e.setAction(MotionEvent.ACTION_CANCEL);
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        };
    }

    /**
     * 手势
     * 
     */
    public class LabelGestureDetector extends GestureDetector {

        public LabelGestureDetector(GestureDetector.OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }

    public LabelGestureDetector gestureDetector;

    /**
     * Each call replaces both the detector and the list's touch listener. The detector's return
     * value is passed back, so whenever it reports an event as handled, the list's own touch
     * handling is skipped for that event.
     */
    public void setListenerLabelCall(ActionCallback listener) {
        labelListener = listener;
        gestureDetector = new LabelGestureDetector(new SingleTapListener());
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetectorOf(FileLocalListView.this).onTouchEvent(event);
            }
        });
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
