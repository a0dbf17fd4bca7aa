/*
 * A ListView that paints a floating group label over its top edge, showing the extension text of
 * the BookEntry tagged on the first visible row. dispatchDraw finds the first visible row whose
 * BookEntry has staticFlag 1 and uses that row's height for the label. As that row nears the top,
 * the label shifts up, so the incoming group pushes the old label out. dispatchTouchEvent forwards
 * touches inside the label to it, and a single tap on the label calls the ActionCallback set
 * through setListenerLabelCall.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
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
import app.booknote.BookEntry;

// 在顶部悬浮绘制当前分组标签的ListView
public class CloudBookListView extends ListView {
    public View labelView;
    public TextView labelText;// 显示分组名称
    public LayoutInflater inflater = null;
    /**
     * Stays -1 until a row with staticFlag 1 has been seen; later frames without such a row keep
     * the last value.
     */
    public int stickyHeight = -1;//分组标签的高度
    public int headerTop;
    public BookEntry currentTag;
    public ActionCallback listener;
    public StickyGestureDetector gestureDetector;
    public int stickyOffset;//滚动时头部View的偏移距离 上一个滚上来的分组紧靠在头部
    public int stickyBottom;
    public int stickyTop;
    public int left, right;
    public Rect hitRect = new Rect();

    public CloudBookListView(Context context) {
        super(context);
        initLabelView(context);
    }

    public CloudBookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabelView(context);
    }

    public CloudBookListView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initLabelView(context);
    }

    private void initLabelView(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so it is never a child of the list; dispatchDraw lays it out
        // and draws it by hand.
        labelView = inflater.inflate(R.layout.file_browser_label_layout, null);
        labelText = (TextView) labelView.findViewById(R.id.file_list_label_text);
    }

    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (getChildCount() <= 0)
            return;
        View v = null;
        try {
            int firstPostion = getFirstVisiblePosition();//当前显示的第一条在adapter中的位置
            // Every child's tag must be a BookEntry. Any other tag, or a null tag, throws, and the
            // catch below turns that into a frame without a label.
            currentTag = (BookEntry) getChildAt(0).getTag();// 当前第一个分组显示的内容
            int scnt = getChildCount();
            for (int i = 0; i < scnt; i++) {
                View child = getChildAt(i);
                BookEntry state = (BookEntry) child.getTag();
                if (state.staticFlag == 1) {
                    // The height includes two divider heights, to match the divider subtracted
                    // from headerTop below.
                    stickyHeight = child.getMeasuredHeight() + getDividerHeight() * 2;
                    v = child;
                    break;
                }

            }
            this.left = getLeftPaddingOffset();
            stickyTop = getTopPaddingOffset();
            right = this.getWidth() - getRightPaddingOffset();
            stickyBottom = stickyTop + stickyHeight;
            stickyOffset = 0;
            headerTop = 0;
            if (v != null) {
                headerTop = v.getTop() - getDividerHeight();
            }
            // Example: stickyHeight 60 with the header row at headerTop 20 gives stickyOffset -40,
            // so the label is drawn 40 px higher and its bottom meets the top of the incoming
            // header.
            if (headerTop > 0 && headerTop < stickyHeight)
                stickyOffset = headerTop - stickyHeight;

            if (currentTag != null)
                labelText.setText(currentTag.extension);
            // 列表在最顶部且分组标签尚未滚到顶部时，不绘制悬浮标签
            if (firstPostion == 0 && headerTop > 0) {
                // Collapsing the label to an empty rect also empties its hit rect, so
                // dispatchTouchEvent stops routing touches to it.
                labelView.layout(0, 0, 0, 0);
                return;
            }

            // The label is measured and laid out on every frame from the bounds computed above;
            // the translate moves only the drawing, not the layout.
            labelView.measure(right - left, stickyHeight);
            labelView.layout(left, stickyTop, right, stickyBottom);
            canvas.save();// 保存画布当前的状态
            canvas.translate(0, stickyOffset);// 滚动画布到当前的位置
            labelView.draw(canvas);
            canvas.restore();// 恢复画布之前保存的状态

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            // The list handles the event first. A touch inside the label's last laid-out rect is
            // then also given to the label and reported as consumed, whatever the list returned.
            ret = super.dispatchTouchEvent(ev);
            labelView.getHitRect(hitRect);
            if(hitRect.contains((int)ev.getX(), (int)ev.getY())) {
                labelView.dispatchTouchEvent(ev);
                return true;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    public int sortType;

    public void setSortType(int type) {
        sortType = type;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Label taps do nothing until this has been called, because labelView has no touch listener
     * before then; the listener consumes every event it receives.
     */
    public void setListenerLabelCall(ActionCallback l) {
        listener = l;
        gestureDetector = new StickyGestureDetector(new ItemGestureListener());
        labelView.setClickable(true);
        labelView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    public class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Adapter adapter = getAdapter();
            // A tap counts only when it falls within the first stickyHeight pixels, a listener is
            // set and the adapter has at least one item; otherwise the default handling applies.
            if (e.getY() < stickyHeight && null != listener && adapter != null && adapter.getCount() > 0) {
                listener.onFinished();
                return true;
            }

            return super.onSingleTapUp(e);
        }
    }

    public class StickyGestureDetector extends GestureDetector {
        public StickyGestureDetector(GestureDetector.OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }


}
