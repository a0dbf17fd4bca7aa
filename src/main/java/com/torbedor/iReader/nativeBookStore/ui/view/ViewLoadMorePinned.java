/*
 * A pinned-section list that adds a footer and asks a listener for more data once scrolling stops
 * with the last row visible. init() must be called after construction, because it adds the footer
 * and registers the list as its own scroll listener. onScroll keeps lastVisibleItem current, and
 * onScrollStateChanged compares it with the adapter count when scrolling goes idle.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

public class ViewLoadMorePinned extends PinnedSectionListView implements AbsListView.OnScrollListener {

	/**
	 * Stays null until init runs, which is why the hide methods check it.
	 */
	public View footView;
	public boolean hasAddBooksFootView;
	public int lastVisibleItem;
	 public LoadMoreListener loadMoreListener;
	 public ScrollIdleListener scrollIdleListener;
	  public ScrollListener scrollListener;
	  
	  
	public ViewLoadMorePinned(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
	}
	
	public ViewLoadMorePinned(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	 private void initFootView() {
			footView = View.inflate(getContext(), R.layout.book_detail_list_footer, null);
			addFooterView(footView);
		}
	public void init() {
		initFootView();
		setOnScrollListener(this);

	}
	 public void loadMore() {
		  
	     		if (loadMoreListener != null) 
	     			loadMoreListener.onLoadMore();
	     	}
	 public void removeFootView() {
	     	removeFooterView(footView);
	     }
	 public void hideFootView() {
	    	 if (footView != null) {
				footView.setVisibility(View.GONE);
			}
	     }
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index of the last row on screen, counted in the adapter that includes header and footer
		// rows.
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		 if (scrollListener != null) 
			 scrollListener.onScrolled();
		
	}

	@Override
	public void onScrollStateChanged(AbsListView scrollView, int scrollState) {
			// Fires when a touch drag or fling begins, not when scrolling goes idle.
			if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL||scrollState == OnScrollListener.SCROLL_STATE_FLING){
			if (scrollIdleListener != null) 
				scrollIdleListener.onScrollIdle();
		}
		
		// With a footer added, ListView.getAdapter returns the wrapping adapter, whose count
		// includes the footer. For 20 items and 1 footer, a first visible row of 15 with 6 rows
		// visible gives 20, which equals 21-1, so loadMore fires. Removing the footer stops this
		// trigger.
		if(scrollState == OnScrollListener.SCROLL_STATE_IDLE&&getAdapter()!=null&&lastVisibleItem==getAdapter().getCount()-1&&getFooterViewsCount()>0){
			loadMore();
		}
		
	}

	public interface LoadMoreListener {  

		public void onLoadMore(); 
	} 

	public void setHasAddBooksFootView(boolean hasAddBooksFootView) {

		this.hasAddBooksFootView = hasAddBooksFootView;
	}
	
	public interface ScrollListener {
		public void onScrolled();
	}
	public interface ScrollIdleListener {
		public void onScrollIdle();
	}
	public void setILoadMoreListener(LoadMoreListener loadMoreListener) {
	  	 this.loadMoreListener = loadMoreListener;

	}
	public void setIOnScrollIdleListener(ScrollIdleListener scrollIdleListener){
		this.scrollIdleListener=scrollIdleListener;
	}
	public void setIOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;

	}
	public void hideFootViewIfShown() {
		if (footView != null) {
			footView.setVisibility(View.GONE);
		}
		
	}
	public void hideFootViewNow() {
		if (footView != null) {
			footView.setVisibility(View.GONE);
		}
		
	}
}
