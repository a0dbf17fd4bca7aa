/*
 * Shows the shelf's books in a paging detail dialog, sorted by shelf order and opened at the first
 * book of the manager's list. Books with shelfOrder -1 or 100000000 take an order loaded from
 * DBAdapter by bookClass, with each class looked up once. A page indicator shows "current/total"
 * and is refreshed on each page change. The first change to any page other than the starting one
 * logs "check_more_detail" once per dialog. The pager adapter closes the dialog through
 * dismissListener.
 */
package bookshelf.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.bookshelf.ui.bookDetail.BookDetailPagerAdapter;
import com.torbedor.iReader.bookshelf.ui.bookDetail.PagerTextView;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import app.action.BookShelfManager;
import app.book.BookSettings;
import app.dialog2.CenterLayoutDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

public class BookDetailDialog extends CenterLayoutDialog {

	/**
	 * Seeds the current-page slot of the indicator; setupPager overwrites it with currentIndex + 1
	 * before the pager is shown.
	 */
	public static final String DEFAULT_TEXT = "1";
	/**
	 * Becomes true on the first change to another page, so the event is logged at most once per
	 * dialog instance.
	 */
	public boolean moreDetailChecked;
	
	public BookDetailDialog(Context context) {
		super(context, R.style.DialogYesDimEnabled);
		setWindowAnimations2(R.style.Animation_menuAnim);
		setupPager(context);
	}
	
	/**
	 * Given to the pager adapter so that it can close this dialog.
	 */
	public BookDetailPagerAdapter.DismissCallback dismissListener = new BookDetailPagerAdapter.DismissCallback() {

		@Override
		public void onDismiss() {
			BookDetailDialog.this.dismiss();
		}
	};

	private void setupPager(Context context) {
		// Shared with the page listener: slot 0 holds the 1-based current page and slot 1 the
		// total, so the third of five books gives {"3", "5"}.
		final String[] pageTexts = new String[]{DEFAULT_TEXT, null};
		LinkedList<BookSettings> bookShelfInfoQueue = BookShelfManager.getInstance().getBookList();
	
		ArrayList<BookSettings> bookShelfQueue = new ArrayList<BookSettings>();
		{
		// Sorting this copy leaves the manager's list in its own order. The BookSettings objects
		// are shared, though, so the orders written below change the manager's entries too.
		bookShelfQueue.addAll(bookShelfInfoQueue);
		final HashMap<String, Long> savedClassShelfOrder = new HashMap<String, Long>();
		for (BookSettings bsi : bookShelfQueue) 
		{
			if(null == bsi)
				continue;
			// Only these two values are replaced from the database; every other order is used as
			// stored.
			if (bsi.shelfOrder != -1L
					&& bsi.shelfOrder != 100000000L)
			{// other orders are kept as they are
							
			}
			else
			{	
				if(savedClassShelfOrder.containsKey(bsi.bookClass)== false)
				{
					final long order = DBAdapter.getInstance().queryShelfOrderByClass(bsi.bookClass);
					bsi.shelfOrder = order;
					savedClassShelfOrder.put(bsi.bookClass, bsi.shelfOrder);
				}else
				{//already processed
					bsi.shelfOrder = savedClassShelfOrder.get(bsi.bookClass);
				}				
			}
		}				
		Collections.sort(bookShelfQueue, new ShelfOrderComparator());
		}
		
		LinearLayout bookLayout = (LinearLayout) (LayoutInflater.from(context).inflate(R.layout.book_detail_gallary_view, null));
		
		final ZYViewPager detailBookPager = (ZYViewPager) bookLayout.findViewById(R.id.book_detail_view_pager);
		final PagerTextView pagerTextView = (PagerTextView) bookLayout.findViewById(R.id.pagerTextView);
		// Finds where the manager's first book landed after sorting. For example, if it sorts
		// third, the pager opens at index 2 and shows "3". An empty list makes getFirst throw
		// NoSuchElementException.
		final int currentIndex = bookShelfQueue.indexOf(bookShelfInfoQueue.getFirst());
		
		detailBookPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int i) {
				pageTexts[0] = (i + 1) + "";
				pagerTextView.setPagerText(pageTexts);
				pagerTextView.postInvalidate();
		
				
				if(i != currentIndex)
				{
					if(isMoreDetailChecked(BookDetailDialog.this) == false)
					{
						BEvent.event("check_more_detail");
						setMoreDetailChecked(BookDetailDialog.this, true);
						
					}
				}		
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
		});
		final BookDetailPagerAdapter pgAdapter = new BookDetailPagerAdapter(context, bookShelfQueue);
		pgAdapter.setDismissCallback(dismissListener);
		detailBookPager.setAdapter(pgAdapter);
		// set current pager info
		pageTexts[0] = (currentIndex + 1) + "";
		pageTexts[1] = bookShelfQueue.size() + "";
		pagerTextView.setPagerText(pageTexts);
		// Called after the adapter and the indicator text are set, so the pager opens on the
		// matching book.
		detailBookPager.setCurrentItem(currentIndex);
		setButtonVisibility(View.GONE);
		
		replaceCenterView(bookLayout);
	}
	
	public static boolean isMoreDetailChecked(BookDetailDialog dialog)
	{
		return dialog.moreDetailChecked;
	}
	
	public static boolean setMoreDetailChecked(BookDetailDialog dialog, boolean checked)
	{
		dialog.moreDetailChecked = checked;
		return dialog.moreDetailChecked;
	}
	
	@Override
	public void replaceCenterView(View view)
	{
		// Clears every child of centerLayout's grandparent, including centerLayout's own parent,
		// and puts the view in their place at full width. Nothing happens if either ancestor is
		// missing.
		if(centerLayout != null)
		{
			ViewGroup mainParent = (ViewGroup) centerLayout.getParent();
			ViewGroup topParent = null;
			if(mainParent != null)
			{
				topParent = (ViewGroup) mainParent.getParent();
				if(topParent != null)
				{
					topParent.removeAllViews();
					topParent.addView(view, new LinearLayout.LayoutParams
							(ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));				
				}
			}
		}
	}
}
