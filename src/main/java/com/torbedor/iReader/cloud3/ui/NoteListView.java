/*
 * A ListView that paints a floating date label over its top edge for the BookHighLight at the
 * first visible position, formatted by Util.getyyyy_MM_dd from its style field. dispatchDraw sizes
 * the label from the first visible row that holds a BookNoteAdapter.LabelViewHolder. It slides the
 * label up as that row nears the top, so the incoming date row pushes the old label out. The
 * adapter must be a BookNoteAdapter.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.cloud.adapter.BookNoteAdapter;

public class NoteListView extends ListView {
	public LayoutInflater inflater = null;
	public View labelView;
	public TextView dateText;
	public BookNoteAdapter adapter;
	public int headerHeight = -1;
	public BookHighLight currentNote;
	
	public int left;
	public int right;
	public int top;
	public int bottom;
	public int offset;
	public int headerTop;
	
	public NoteListView(Context context) {
		super(context);
		initLabelView(context);
	}

	public NoteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLabelView(context);
	}
	
	public NoteListView(Context context,
            AttributeSet attrs, int defStyle) {
  		super(context, attrs, defStyle);
  		initLabelView(context);
  	}
	
	private void initLabelView(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		labelView = inflater.inflate(R.layout.cloud_note_book_list_item_label, null);
		dateText = (TextView) labelView.findViewById(R.id.cloudnoteDate);
	}

    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        int scnt = getChildCount();
        // With one child or none, no label is drawn.
        if (scnt <= 1) return;
        View v = null;
        try {
        	adapter = (BookNoteAdapter)getAdapter();
        	int position = getFirstVisiblePosition();
        	// If the item at this position is not a BookHighLight, the cast throws and the catch
        	// skips the label for this frame.
        	currentNote = (BookHighLight) adapter.getItem(position);
	      	for (int i = 0; i < scnt; i++) {
	               View child = getChildAt(i);
	               Object ob = child.getTag();
	               if(ob instanceof BookNoteAdapter.LabelViewHolder) {
	               	// Unlike CloudBookListView, no divider height is added here.
	               	headerHeight = child.getMeasuredHeight();
	               	v = child;
	               	break;
	               }
	        }
	      	// The bounds add the padding offsets to the view's own position in its parent.
	      	this.left = this.getLeft() + getLeftPaddingOffset();
	      	this.top = this.getTop() + getTopPaddingOffset(); 
	      	this.right = this.getRight() - getRightPaddingOffset();
	      	this.bottom = this.top + headerHeight;
	      	offset = 0;
	      	headerTop = 0;
	      	if(v != null) {
	      		headerTop = v.getTop();
	      	}
	      	// Example: headerHeight 48 with the label row at top 30 gives offset -18, which lifts
	      	// the label so its bottom touches that row.
	      	if(headerTop>0&&headerTop<headerHeight) {
	      		offset = headerTop - headerHeight;
	      	}
	      	
	      	if(currentNote!=null) {
	      		dateText.setText(Util.getyyyy_MM_dd(currentNote.style));
	      	}
	      	// 列表在最顶部且日期标签尚未滚到顶部时，不绘制悬浮标签
	      	if (position == 0 && headerTop > 0)
	      		return;

	      	labelView.measure(right - left, headerHeight);
	      	labelView.layout(left, top, right, bottom);
	      	canvas.save();// 保存画布当前的状态
	      	canvas.translate(0, offset);// 滚动画布到当前的位置
	      	labelView.draw(canvas);
	      	canvas.restore();// 恢复画布之前保存的状态
        }catch(Exception e) {
        	e.printStackTrace();
        }
    }
}
