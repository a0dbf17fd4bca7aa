/*
 * Provides a book search panel: the user types a keyword, sees typed suggestions while typing, and
 * pages through results fetched from SearchHistory into a ListView whose footer shows a loading
 * animation or a retry button. The constructors only call super, so init must run before the view
 * is used; it creates the main-looper handler and the adapters, then builds the views. Each new
 * search resets the paging fields, and requestPage asks for page currentPage + 1. Replies are
 * posted to the UI thread and dropped when their keyword or page no longer matches. Scrolling to
 * the bottom loads the next page, and tapping a result either hands it to the activity's pickBook
 * or toggles its selection under a cart key.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

import data.bean.ConfigItem;
import data.bean.ListItem;
import data.bean.TextItem;
import data.bean.TypedItem;

import app.booklist.PagedResponse;
import app.booklist.SearchHistory;
import app.booklist.ui.SearchSuggestAdapter;
import app.plugin2.PluginPlatform;

public class BookListSearchBookFrameLayout extends FrameLayout {

	/**
	 * Number of results asked for in each page request.
	 */
	public static final int PAGE_SIZE = 20;
	/**
	 * State codes for showState; STATE_SEARCHING and STATE_RESULT produce the same visibility.
	 */
	public static final int STATE_SEARCHING = 0;
	public static final int STATE_ERROR = 1;
	public static final int STATE_RESULT = 2;
	public static final int STATE_EMPTY = 3;
	public static final int STATE_SUGGEST = 4;
	public static final int STATE_IDLE = 5;

	/**
	 * Last trimmed keyword that was submitted; the search callbacks compare against it to discard
	 * replies for older searches.
	 */
	public String keyword = "";
	/**
	 * Type sent with each page request: 0 for typed searches, or the TypedItem type of a tapped
	 * suggestion.
	 */
	public int searchType = 0;
	/**
	 * Stays null until init, and every callback posts through it.
	 */
	public Handler uiHandler = null;
	public View loadingFooterView = null;
	public View searchTitleView;
	public EditText inputView = null;
	public AnimationDrawable loadingAnimation = null;

	public ArrayList<ListItem> bookItems = new ArrayList<ListItem>();
	public ListView resultList;
	public ListView suggestList;
	public BaseAdapter adapter = new BookListAdapter();
	public SearchSuggestAdapter suggestAdapter;
	public View refreshView;
	public View errorView;
	public View emptyView;
	public View resultRootView;
	public View clearView;
	public int pageType;
	/**
	 * Last page number loaded, with 0 meaning none yet; requests always ask for currentPage + 1,
	 * so after page 2 has loaded the next request is for page 3.
	 */
	public int currentPage = 0;
	public boolean hasMore = true;
	/**
	 * Set while a page request is pending, so the scroll listener does not start a second load.
	 */
	public boolean loading = false;
	public ActivityBookListAddBook addBookActivity;

	/**
	 * Reloads only when the click came from the footer's reconnect layout.
	 */
	public View.OnClickListener retryClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == reConnectLayout) {
				loadPage();
			}
		}
	};
	
	/**
	 * Loads the next page without clearing the items already shown.
	 */
	private void loadPage() {
		showLoading();
		requestPage();
	}
	
	public LinearLayout reConnectLayout;
	
	/**
	 * Posts to the main looper, then stops the spinner and swaps the footer's loading row for the
	 * retry row.
	 */
	private void showReconnectView() {
		uiHandler.post(new Runnable() {  
            public void run() {  
                loadingAnimation.stop();
    			loadingFooterView.findViewById(R.id.loadMore).setVisibility(View.GONE);
    			reConnectLayout.setVisibility(View.VISIBLE);
            }  
		});
	}
	
	/**
	 * Touches views directly, so it must run on the main thread.
	 */
	private void showLoading() {
		loadingAnimation.start();
		loadingFooterView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
		reConnectLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Does not notify the adapter; doSearch calls notifyDataSetChanged afterwards so the emptied
	 * list is redrawn.
	 */
	private void resetSearchState() {
		bookItems.clear();
		currentPage = 0;
		hasMore = true;
		loading = false;
	}
	
	/**
	 * The footer is inflated and wired before it is added to resultList, and it is added before
	 * the adapter is set, which older ListView versions require.
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View contentView = inflater.inflate(R.layout.book_list__search_book_result_view, this, false);
		addView(contentView);

		// Inflated without a parent so it can be attached as the list footer.
		loadingFooterView = inflater.inflate(R.layout.online_loading_prompt_view, null);
		loadingAnimation = (AnimationDrawable) loadingFooterView.findViewById(R.id.online_loading_prompt_view__image)
			.getBackground();
		reConnectLayout = (LinearLayout) loadingFooterView.findViewById(R.id.reConnection);
		reConnectLayout.setOnClickListener(retryClickListener);

		clearView = findViewById(R.id.book_list__search_book_result_view__clear_view);
		clearView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				inputView.setText("");
			}
		});

		inputView = (EditText) findViewById(R.id.book_list__search_book_result_view__input_view);
		inputView.addTextChangedListener(inputWatcher);
		inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action submits; other actions return false so the
				// default handling runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search(inputView.getText().toString());
					return true;
				} else {
					return false;
				}
			}
		});
		
		findViewById(R.id.book_list__search_book_result_view__search_view).setOnClickListener(
			new OnClickListener() {
				@Override
				public void onClick(View v) {
					search(inputView.getText().toString());
				}
			}
		);
		
		searchTitleView = findViewById(R.id.book_list__search_book_result_view__search_title);
			
		TextView leftTitle = (TextView) searchTitleView.findViewById(R.id.common_left_title_tv);
		leftTitle.setText(R.string.book_list__search_book__result_title);

		resultRootView = findViewById(R.id.book_list__search_book_result_view__result_root);

		resultList = (ListView) findViewById(R.id.book_list__search_book_result_view__list);
		resultList.setOnScrollListener(scrollListener);
		resultList.addFooterView(loadingFooterView);
		resultList.setAdapter(adapter);
		
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position at or past the item count is the footer row, which has no book.
				if (position >= resultList.getAdapter().getCount())
					return;
				View addView = view.findViewById(R.id.book_list__book_item_view__add);
				View delView = view.findViewById(R.id.book_list__book_item_view__delete);
				ListItem item = (ListItem)resultList.getAdapter().getItem(position);
				if (null == item)
					return;
				// Cart key defaults to sortOrder as text (for example 42 gives "42"); a TextItem
				// uses "ISBN:" plus its subtitle instead. bindBookItem builds the same key, and
				// the two must stay equal for the selection state to match.
				String cartKey = Integer.toString(item.sortOrder);
				String bookTitle = "";
				if (item instanceof ConfigItem) {
					bookTitle = ((ConfigItem) item).title;
				} else if (item instanceof TextItem) {
					cartKey = "ISBN:" + ((TextItem)item).subtitle;
					bookTitle = ((TextItem)item).desc;
				} 
				// When the activity's pickBook returns true, the tap is fully handled and the
				// selection toggle is skipped.
				if (addBookActivity.pickBook(item.url, cartKey, bookTitle, item.label))
					return;
				
				// Toggles selection and swaps the add and delete buttons in place, reporting the
				// event with tg "0" for a removal and "1" for an addition.
				if (addBookActivity.isSelected(cartKey)) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("tg", "0");
					map.put("page", "1");
					BEvent.event("bookPlus_search", map);
					//remove
					addBookActivity.removeSelected(cartKey);
					addView.setVisibility(View.VISIBLE);
					delView.setVisibility(View.GONE);

				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("tg", "1");
					map.put("page", "1");
					BEvent.event("bookPlus_search", map);
					//add
					addBookActivity.selectBook(cartKey);
					addView.setVisibility(View.GONE);
					delView.setVisibility(View.VISIBLE);
				}
			}
		});
		
		suggestList = (ListView) findViewById(R.id.book_list__search_book_result_view__suggest_list);
		suggestList.setAdapter(suggestAdapter);
		suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The suggestion keyword is read from the row's tag; rows with an empty tag are
				// ignored, and type stays 0 unless the item is a TypedItem.
				String keyword = (String) view.getTag();
				if (!TextUtils.isEmpty(keyword)) {
					Object item = suggestAdapter.getItem(position);
					int type = 0;
					if (item instanceof TypedItem) {
						type = ((TypedItem)item).type;
					}
					// setText runs inputWatcher again, which may switch to the suggest state;
					// doSearch then switches to the searching state, which hides the suggestion
					// list.
					inputView.setText(keyword);
					inputView.setSelection(keyword.length());
					doSearch((String)view.getTag(), type);
				}
			}
		});

		errorView = findViewById(R.id.book_list__search_book_result_view__error);
		refreshView = errorView.findViewById(R.id.online_general_error_view__refresh);
		refreshView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Retries from the first page with the stored keyword and type.
				doSearch(keyword, searchType);
			}
		});

		emptyView = findViewById(R.id.book_list__search_book_result_view__empty);
	}

	/**
	 * Only calls super; views, handler and adapters exist only after init.
	 */
	public BookListSearchBookFrameLayout(Context context) {
		super(context);
	}

	public BookListSearchBookFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BookListSearchBookFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * SUGGEST and IDLE change only the result root and the suggestion list, leaving the other
	 * views as the last state set them; an unknown code changes nothing.
	 */
	private void showState(int state) {
		switch (state) {
			case STATE_SEARCHING:
			case STATE_RESULT:
				resultRootView.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
				searchTitleView.setVisibility(View.VISIBLE);
				resultList.setVisibility(View.VISIBLE);
				suggestList.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				break;
			case STATE_ERROR:
				resultRootView.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.VISIBLE);
				searchTitleView.setVisibility(View.GONE);
				resultList.setVisibility(View.GONE);
				suggestList.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				break;
			case STATE_EMPTY:
				resultRootView.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
				searchTitleView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.VISIBLE);
				resultList.setVisibility(View.GONE);
				suggestList.setVisibility(View.GONE);
				break;
			case STATE_SUGGEST:
				resultRootView.setVisibility(View.GONE);
				suggestList.setVisibility(View.VISIBLE);
				break;
			case STATE_IDLE:
				resultRootView.setVisibility(View.VISIBLE);
				suggestList.setVisibility(View.GONE);
				break;
		}
	}
	
	/**
	 * Marks loading and requests page currentPage + 1; the callbacks may arrive off the main
	 * thread, so each one posts its work to uiHandler.
	 */
	private void requestPage() {
		loading = true;
		SearchHistory.getInstance().searchBookLists(keyword, searchType, currentPage + 1, PAGE_SIZE, new SearchHistory.SearchBookListCallback() {

			@Override
			public void onSuccess(final String keyword, final int page,	final PagedResponse<ListItem[]> bookList) {
				uiHandler.post(new Runnable() {  
		             public void run() {
		            	 // Accepts a reply only for the current keyword and the next expected
		            	 // page; for example, with currentPage 1, a reply for page 2 of the same
		            	 // keyword is used, and a reply for an older keyword is ignored.
		            	 if (BookListSearchBookFrameLayout.this.keyword.equals(keyword) && currentPage + 1 == page) {
		            		 loading = false;
		            		 loadingAnimation.stop();
		         			// A null or empty reply on the first page shows the empty state with a
		         			// count of 0; on a later page it shows the retry footer instead, and
		         			// hasMore is left unchanged.
		         			if (bookList ==  null || bookList.data.length == 0) {
		         				if (currentPage == 0) {
		         					// first page is null 
		         					TextView rightTitle = (TextView) searchTitleView.findViewById(R.id.common_right_content_tv);
		         					rightTitle.setText(String.format(getContext().getString(R.string.book_list__general_title__book_count), 0));
		         					showState(STATE_EMPTY);
		         				} else {
		         					showReconnectView();
		         				}
		         				return;
		         			}

		         			TextView rightTitle = (TextView) searchTitleView.findViewById(R.id.common_right_content_tv);
		         			rightTitle.setText(String.format(getContext().getString(R.string.book_list__general_title__book_count), bookList.totalRecord));

		         			showState(STATE_RESULT);

		         			// Paging comes from the reply itself; with currentPage 3 and totalPage
		         			// 3, hasMore becomes false and the footer is hidden.
		         			currentPage = bookList.currentPage;
		         			hasMore = bookList.currentPage < bookList.totalPage;
		         			
		         			for (ListItem item : bookList.data) {
		         				bookItems.add(item);
		         			}
		         			
		         			if (!hasMore) {
		         				// doSearch makes the footer visible again for the next search.
		         				loadingFooterView.setVisibility(View.GONE);
		         			}
		         			
		         			adapter.notifyDataSetChanged();
		            	 }
		             }  
				});
			}
			
			@Override
			public void onFailed(final String keyword, final int page) {
				uiHandler.post(new Runnable() {  
		             public void run() {
		            	 if (BookListSearchBookFrameLayout.this.keyword.equals(keyword) && currentPage + 1 == page) {
		            		loading = false;
		            		showReconnectView();
		     				// A failure before any page has loaded replaces the list with the
		     				// error view; a later failure keeps the items and leaves only the
		     				// retry footer.
		     				if (currentPage == 0) {
		     					showState(STATE_ERROR);
		     				}
		            	 }
		             }
				});
			}
		});
	}
	
	/**
	 * Typed searches always use type 0.
	 */
	private void search(String keyword) {
		doSearch(keyword, 0);
	}
	
	/**
	 * A null or blank keyword shows a toast and leaves the current results untouched; otherwise
	 * the keyword is trimmed, so "  dune " is searched as "dune".
	 */
	private void doSearch(String keyword, int type) {
		if (keyword == null) {
			APP.showToast(getContext().getString(R.string.book_list_general__input_null));
			return;
		}
		
		keyword = keyword.trim();
		if (TextUtils.isEmpty(keyword)) {
			APP.showToast(getContext().getString(R.string.book_list_general__input_null));
			return;
		}
		
		// Clears the old results and paging before storing the new keyword, so any reply for the
		// previous search fails the keyword check.
		resetSearchState();
		this.keyword = keyword;
		this.searchType = type;
		UiUtil.hideVirtualKeyboard(this.getContext(), inputView);
		loadingFooterView.setVisibility(View.VISIBLE);
		showState(STATE_SEARCHING);
		adapter.notifyDataSetChanged();
		showLoading();
		requestPage();
	}
	
	/**
	 * Refreshes the clear button and suggestions after each edit; it returns early while clearView
	 * is not yet assigned.
	 */
	public TextWatcher inputWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		public void afterTextChanged(Editable text) {
			if (clearView == null)
				return;
			
			// Old suggestions are cleared on every edit, before any new query is sent.
			if (suggestAdapter != null)
				suggestAdapter.clearAll();
			
			// INVISIBLE hides the clear button but keeps its layout space.
			if (text.length() == 0) {
				clearView.setVisibility(View.INVISIBLE);
				showState(STATE_IDLE);
			}
			else {
				// Suggestions are queried only while the input has focus, so changing the text by
				// code while it is unfocused does not open the list.
				if (inputView.isFocused()) {	
					showState(STATE_SUGGEST);
					SearchHistory.getInstance().queryBookExists(text.toString(), new SearchHistory.BookDetailCallback() {

						@Override
						public void onSuccess(final String keyword, final TypedItem[] bookDetails) {
							uiHandler.post(new Runnable() {  
					             public void run() {
					            	 // The case-insensitive compare drops suggestions for text the
					            	 // user has since changed.
					            	 if (keyword.equalsIgnoreCase(inputView.getText().toString())) {
					            		 suggestAdapter.setBookSuggestions(keyword, bookDetails);
					            	 }
					             }  
							});
						}
						
						// Errors are ignored, and the suggestion list stays empty.
						@Override
						public void onError(int code, String message) {
						}
					});
				}
				clearView.setVisibility(View.VISIBLE);
			}
		}
	};
	
	/**
	 * Fills one result row: the cover, the name taken from the item's url, the author, the add and
	 * delete buttons, and the description.
	 */
	private void bindBookItem(View convertView, ListItem item, int position) {
		View bookRootView = convertView.findViewById(R.id.book_list__book_item_view__book_root);
		
		bookRootView.setVisibility(View.VISIBLE);
		
		ImageView coverView = (ImageView)convertView.findViewById(R.id.book_list__book_item_view__book_icon);
		// The row's current drawable and the ImageView are passed along with the fallback cover
		// resource.
		coverView.setImageDrawable(new PluginPlatform().getCoverDrawable(getContext(), R.drawable.booklist_channel_cover, item.url, "", item.label,coverView.getDrawable(), coverView));

		TextView nameView = (TextView)bookRootView.findViewById(R.id.book_list__book_item_view__book_name);
		nameView.setText(PATH.getBookNameNoQuotation(item.url));

		String cartKey = Integer.toString(item.sortOrder);
		
		String auther = "";
		String desc = ""; 
		// ConfigItem supplies the author from title and the description from cover; TextItem uses
		// desc and icon, and also replaces the cart key.
		if (item instanceof ConfigItem) {
			auther = ((ConfigItem)item).title;
			desc = ((ConfigItem)item).cover;
		} else if(item instanceof TextItem) {
			auther = ((TextItem)item).desc;
			cartKey = "ISBN:" + ((TextItem)item).subtitle;
			desc = ((TextItem)item).icon;
		}
		
		TextView autherView = (TextView)bookRootView.findViewById(R.id.book_list__book_item_view__author);
		autherView.setText(auther);

		TextView addSteView = (TextView)bookRootView.findViewById(R.id.book_list__book_item_view__add);
		TextView delSteView = (TextView)bookRootView.findViewById(R.id.book_list__book_item_view__delete);
		// In source-pick mode both buttons are hidden, because taps are handled by pickBook.
		if (addBookActivity.isSourcePick())
		{
			addSteView.setVisibility(View.GONE);
			delSteView.setVisibility(View.GONE);
		} else {
			// The add button gets a red frame with a darker red when pressed; the delete button
			// gets a grey frame with no pressed state.
			RoundRectDrawable addBackgroundNormal = new RoundRectDrawable(0);
			addBackgroundNormal.setFrameColor(Color.rgb(232, 85, 77));
			addBackgroundNormal.setHasFrame(true);
			
			RoundRectDrawable addBackgroundPressed = new RoundRectDrawable(0);
			addBackgroundPressed.setFrameColor(Color.rgb(194, 68, 62));
			addBackgroundPressed.setHasFrame(true);

			addSteView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(addBackgroundNormal, addBackgroundPressed));
			
			RoundRectDrawable delBackgroundNormal = new RoundRectDrawable(0);
			delBackgroundNormal.setFrameColor(Color.rgb(153, 153, 153));
			delBackgroundNormal.setHasFrame(true);
			
			delSteView.setBackgroundDrawable(delBackgroundNormal);
			
			//stage
			boolean isStage = addBookActivity.isSelected(cartKey);
			if (isStage)
			{
				addSteView.setVisibility(View.GONE);
				delSteView.setVisibility(View.VISIBLE);
			} else {
				addSteView.setVisibility(View.VISIBLE);
				delSteView.setVisibility(View.GONE);
			}
		}
		
		TextView descView = (TextView)bookRootView.findViewById(R.id.book_list__book_item_view__description);
		// The description is parsed as HTML, so markup in it is rendered rather than shown as
		// text.
		descView.setText(Html.fromHtml(desc));
	}
	
	/**
	 * Must run once before use. suggestAdapter is created before initViews because initViews binds
	 * it to suggestList.
	 */
	public void init(int pageType, ActivityBookListAddBook activity) {
		this.addBookActivity = activity;
		this.pageType = pageType;
		uiHandler = new Handler(Looper.getMainLooper());
		adapter = new BookListAdapter();
		suggestAdapter = new SearchSuggestAdapter(getContext());
		initViews();
	}
	
	public EditText getInputView() {
		return inputView;
	}
	
	/**
	 * Reads bookItems directly, so requestPage and doSearch must call notifyDataSetChanged after
	 * changing the list.
	 */
	public class BookListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bookItems.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null past the end, which the item click handler checks for.
			if (position >= bookItems.size())
				return null;

			return bookItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItem item = bookItems.get(position);
			
			if (convertView == null) {
				Context context = getContext();
				convertView = LayoutInflater.from(context).inflate(R.layout.book_list__book_item_view, parent, false);
			}
			
			BookListSearchBookFrameLayout.this.bindBookItem(convertView, item, position);
			return convertView;
		}
	}
	
	public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			
			// Loads more when the last row, the footer included, is visible, more pages exist, no
			// request is pending, and the retry row is hidden, so after a failure the next page
			// waits for a tap; for example, first 5 + visible 5 == total 10 triggers the load.
			if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && hasMore && !loading && BookListSearchBookFrameLayout.this.reConnectLayout.getVisibility() == View.GONE) {
				resultList.setSelection(resultList.getLastVisiblePosition());
				loadPage();
			}
		}
	};
}
