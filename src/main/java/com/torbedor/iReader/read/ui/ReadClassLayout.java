/*
 * Lists BookBytes items as tappable rows inside the child class_body and passes the tapped item to
 * a listener. setClassItem and setListener_ItemCallBack come first. populateItems then builds the
 * rows and must run after the class_body child exists.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.popup.ImageEventListener;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.book.BookBytes;

import java.util.ArrayList;
import java.util.List;

public class ReadClassLayout extends LinearLayout {

	public LinearLayout classBody;
	public List<BookBytes> classItems;
	public LayoutInflater inflater;
	public ImageEventListener callBack;

	
	
	public ReadClassLayout(Context context) {
		super(context);
	}

	public ReadClassLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ImageEventListener getClassCallBack(){
		return callBack;
	}	
	

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setClassItem(ArrayList<BookBytes> list){
		this.classItems = list;
	}
	
	public void setListener_ItemCallBack(ImageEventListener callBack){
		this.callBack = callBack;
	}
	
	
	/**
	 * Rebuilds all rows, clearing old ones first so repeated calls do not duplicate; a null list
	 * gives no rows.
	 */
	public void populateItems(){
		inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		classBody = (LinearLayout) findViewById(R.id.class_body);
		int size = classItems==null?0:classItems.size();
		classBody.removeAllViews();
		for(int i = 0; i<size ; i++){
			BookBytes item = classItems.get(i);
			ViewGroup view = (ViewGroup) inflater.inflate(R.layout.pop_check_item, null);
			// Each item's offset is overwritten with its row index, which changes the caller's
			// objects.
			item.offset = i;
			// The tag carries the item to bindItem and to the click listener.
			view.setTag(item);
			classBody.addView(view);
			bindItem(view);
			view.setOnClickListener(itemClickListener);
		}
	}

	/**
	 * Shows the item's path as the row text in the class font colour.
	 */
	private void bindItem(ViewGroup item) {
		TextView name = (TextView) item.findViewById(R.id.item_name);
		BookBytes obj =(BookBytes) item.getTag();
		name.setTextColor(APP.getResources().getColor(R.color.color_class_font));
		name.setText(obj.path);
	}

	

	/**
	 * A click does nothing when no callback is set or the row has no item tag.
	 */
	public OnClickListener itemClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			BookBytes obj = (BookBytes) v.getTag();
			if(callBack != null && obj != null)
				callBack.onEvent(obj);
			
		}
	};
}
