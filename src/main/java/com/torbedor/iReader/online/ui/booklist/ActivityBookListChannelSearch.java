/*
 * Runs a search screen for book lists: while the user types it shows saved history or live
 * suggestions, and after a search it shows paged results. Text changes go through textWatcher,
 * which swaps suggestList between HistoryAdapter and SearchSuggestAdapter. Every search entry
 * point ends in doSearch, which resets paging and calls requestSearchResults. Replies are posted
 * to the main thread and kept only if keyword and page still match. Accepted items are
 * de-duplicated by id into bookLists, which ResultAdapter draws. Scrolling to the end or tapping
 * the footer's reconnect layout loads the next page, and applyViewState decides which panels are
 * visible.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import app.booklist.PagedResponse;
import app.booklist.SearchHistory;
import app.booklist.ui.BookListFieldKeys;
import app.booklist.ui.SearchSuggestAdapter;
import app.launcher.BookListNavigator;
import app.util.BitmapUtils;
import data.bean.TypedItem;

public class ActivityBookListChannelSearch extends ActivityBase {

	/**
	 * View-state codes passed to applyViewState; each one selects a fixed set of visibility
	 * changes.
	 */
	public static final int STATE_LIST = 0;

	public static final int STATE_ERROR = 1;

	public static final int STATE_RESULT = 2;

	public static final int STATE_EMPTY = 3;

	public static final int STATE_SUGGEST = 4;

	public static final int STATE_HISTORY = 5;

	/**
	 * Shown only while the input has text; afterTextChanged switches it between INVISIBLE and
	 * VISIBLE.
	 */
	public View clearView;

	/**
	 * Trimmed keyword of the current search; the response callbacks compare against it to drop
	 * replies from older searches.
	 */
	public String keyword = "";

	/**
	 * List footer inflated in initViews that holds the loading animation and the reconnect layout;
	 * it is hidden once no more pages remain, and doSearch shows it again.
	 */
	public View loadMoreView = null;

	public EditText inputView = null;

	public View emptyView = null;

	public View resultRoot = null;

	/**
	 * Background of the footer image; it starts on each page request and stops on a reply or a
	 * failure.
	 */
	public AnimationDrawable loadingAnim = null;

	public View searchTitleView = null;

	public View errorView = null;

	public View retryView;

	/**
	 * Shown after a failed or empty later page. While it is visible, onScroll does not auto-load;
	 * tapping it retries through clickListener.
	 */
	public LinearLayout reconnectLayout;

	public ZYTitleBar titleBar;

	public ListView suggestList;

	public ListView resultList;

	/**
	 * Results gathered across pages in arrival order; ResultAdapter reads this list directly.
	 */
	public ArrayList<BookListFieldKeys> bookLists = new ArrayList<>();

	/**
	 * Ids already in bookLists, so an item repeated on a later page is added only once;
	 * resetSearch clears it together with bookLists.
	 */
	public HashSet<String> bookIds = new HashSet<>();

	public static final int PAGE_SIZE = 20;

	/**
	 * Last page number accepted from the server; it is 0 before the first reply, and each request
	 * asks for page + 1.
	 */
	public int page = 0;

	/**
	 * Set from currentPage < totalPage on each accepted reply; onScroll loads nothing more once it
	 * is false.
	 */
	public boolean hasMore = true;

	/**
	 * True while a page request is in flight, so onScroll cannot start a second one.
	 */
	public boolean loading = false;

	public BaseAdapter resultAdapter = new ResultAdapter();

	/**
	 * Mode passed to searchBooksInList: 0 for typed searches and the TypedItem type for suggestion
	 * taps. Retry reuses the last value.
	 */
	public int searchMode = 0;

	public final HistoryAdapter historyAdapter = new HistoryAdapter();

	/**
	 * Snapshot of SearchHistory's list. It is re-fetched after every clear or remove, because
	 * HistoryAdapter reads this field rather than the store.
	 */
	public LinkedList<String> historyList = new LinkedList<>();

	/**
	 * Tag sent with the "bklist_searchSrc" event. Each entry point sets it before calling
	 * doSearch: "sousuoci" for typed searches, "lishici" for history rows, "houxuanci" for
	 * TypedItem suggestions.
	 */
	public String source = "sousuoci";

	/**
	 * Suggestion adapter, put on suggestList while the input is non-empty and cleared on every
	 * text change.
	 */
	public SearchSuggestAdapter searchTask;

	/**
	 * Main-looper handler; every network callback posts through it before touching views or paging
	 * state.
	 */
	public Handler mainHandler = null;

	/**
	 * Passes 0 for both transition animations, so the screen closes without an animation.
	 */
	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, 0, 0);
	}

	/**
	 * For request code 0x00010001 with data, copies the "collect" and "doLike" extras into favNum
	 * and likeNum of the item at clickedPosition. A value of -1, the default when an extra is
	 * absent, leaves that count unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0x00010001 && data != null) {
			int collect = data.getIntExtra("collect", -1); // 是否收藏
			int doLike = data.getIntExtra("doLike", -1); // 是否喜欢
			// The size check skips the update if a new search has since shrunk bookLists below the
			// tapped position.
			if (bookLists != null && bookLists.size() > clickedPosition) {
				BookListFieldKeys item = bookLists.get(clickedPosition);
				if (item != null && resultAdapter != null) {
					if (collect != -1) {
						item.favNum = collect;
					}
					if (doLike != -1) {
						item.likeNum = doLike;
					}
					resultAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Back behaves the same as the title bar's return icon.
	 */
	@Override
	public void onBackPressed() {
		closePage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The handler and both adapters are created before initViews, which attaches resultAdapter
		// and registers textWatcher, and textWatcher uses searchTask.
		mainHandler = new Handler(Looper.getMainLooper());

		resultAdapter = new ResultAdapter();
		searchTask = new SearchSuggestAdapter(this);

		setContentView(R.layout.book_list_channel_search_view);

		// Tints the first child of the decor view; any failure is swallowed so the screen still
		// opens.
		try {
			ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
			View root = viewGroup.getChildAt(0);
			root.setBackgroundColor(
					getResources().getColor(R.color.book_list__general__fcfcfc));
		} catch (Throwable e) {
		}

		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Runs on the main thread: stops the animation, hides the spinner and shows reconnect.
	 * Auto-loading in onScroll stays off until the user retries.
	 */
	private void postStopLoading() {
		mainHandler.post(new Runnable() {
			public void run() {
				loadingAnim.stop();
				loadMoreView.findViewById(R.id.loadMore).setVisibility(View.GONE);
				reconnectLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Each state sets a fixed mix of resultRoot, errorView, searchTitleView, resultList,
	 * suggestList and emptyView visibility, and an unknown code changes nothing. STATE_LIST also
	 * hides the keyboard. STATE_HISTORY hides suggestList only when results already exist and
	 * otherwise leaves it as it is.
	 */
	private void applyViewState(int state) {
		switch (state) {
		case STATE_SUGGEST:
			resultRoot.setVisibility(View.GONE);
			suggestList.setVisibility(View.VISIBLE);
			break;
		case STATE_LIST:
			UiUtil.hideVirtualKeyboard(this, inputView);
			resultRoot.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			searchTitleView.setVisibility(View.GONE);
			resultList.setVisibility(View.VISIBLE);
			suggestList.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			break;
		case STATE_RESULT:
			resultRoot.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			searchTitleView.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.VISIBLE);
			suggestList.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			break;
		case STATE_ERROR:
			resultRoot.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.VISIBLE);
			searchTitleView.setVisibility(View.GONE);
			resultList.setVisibility(View.GONE);
			suggestList.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			break;
		case STATE_EMPTY:
			resultRoot.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			searchTitleView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
			suggestList.setVisibility(View.GONE);
			break;
		case STATE_HISTORY:
			resultRoot.setVisibility(View.VISIBLE);
			if (bookLists != null && bookLists.size() > 0) {
				suggestList.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reverse of postStopLoading, but called directly, so callers must already be on the main
	 * thread.
	 */
	private void startLoading() {
		loadingAnim.start();
		loadMoreView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
		reconnectLayout.setVisibility(View.GONE);
	}

	/**
	 * Clears gathered results and paging so the next request asks for page 1.
	 */
	private void resetSearch() {
		bookLists.clear();
		bookIds.clear();
		page = 0;
		hasMore = true;
		loading = false;
	}

	/**
	 * Fetches the next page for the current keyword and mode; onScroll and the reconnect tap use
	 * it.
	 */
	private void loadPage() {
		startLoading();
		requestSearchResults();
	}

	private void closePage() {
		finish();
	}

	private void requestSearchResults() {
		// Set before the request so a scroll event during the call cannot start another one.
		loading = true;
		SearchHistory.getInstance().searchBooksInList(keyword, searchMode, page + 1, PAGE_SIZE,
				new SearchHistory.BookPageCallback() {

					@Override
					public void onSuccess(final String query, final int pageNumber,
							final PagedResponse<BookListFieldKeys[]> response) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								// Drops stale replies. For example, if the user starts a new
								// search while page 2 of an old one is pending, resetSearch has
								// set page to 0 and keyword has changed, so the late reply fails
								// both checks.
								if (keyword.equals(query) && page + 1 == pageNumber) {
									loading = false;
									loadingAnim.stop();
									// An empty first page shows a count of 0 and the empty state.
									// An empty later page only switches the footer to reconnect,
									// keeping the results already loaded.
									if (response == null || response.data.length == 0) {
										if (page == 0) {
											TextView tv = (TextView) searchTitleView
													.findViewById(R.id.common_right_content_tv);
											tv.setText(String.format(
													getString(R.string.booklist_search_title_count),
													0));
											applyViewState(STATE_EMPTY);
										} else {
											postStopLoading();
										}
									} else {
										TextView tv = (TextView) searchTitleView
												.findViewById(R.id.common_right_content_tv);
										tv.setText(String.format(
												getString(R.string.booklist_search_title_count),
												response.totalRecord));
										applyViewState(STATE_RESULT);
										// Page advances to the server's currentPage, not simply
										// page + 1.
										page = response.currentPage;
										hasMore = response.currentPage < response.totalPage;

										final BookListFieldKeys[] data = response.data;
										// Appends only ids not seen before, keeping the server's
										// order.
										for (final BookListFieldKeys item : data) {
											if (!bookIds.contains(item.id)) {
												bookIds.add(item.id);
												bookLists.add(item);
											}
										}
										if (!hasMore) {
											loadMoreView.setVisibility(View.GONE);
										}
										resultAdapter.notifyDataSetChanged();
									}
								}
							}
						});
					}

					@Override
					public void onFailed(final String query, final int page) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								// Failures are matched the same way. Only a first-page failure
								// switches to the error view; later pages fall back to the
								// reconnect footer.
								if (keyword.equals(query) &&
										ActivityBookListChannelSearch.this.page + 1 == page) {
									loading = false;
									postStopLoading();
									if (ActivityBookListChannelSearch.this.page == 0) {
										applyViewState(STATE_ERROR);
									}
								}
							}
						});
					}
				});
	}

	private void initViews() {

		// Looks up and wires all views; the footer is inflated first because scroll and click
		// listeners reference its children.
		clearView = findViewById(
				R.id.book_list__search_book_result_view__clear_view);
		clearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inputView.setText("");
			}
		});

		loadMoreView = LayoutInflater.from(this).inflate(R.layout.online_loading_prompt_view, null);
		loadingAnim = (AnimationDrawable) loadMoreView
				.findViewById(R.id.online_loading_prompt_view__image).getBackground();

		reconnectLayout = (LinearLayout) loadMoreView.findViewById(R.id.reConnection);

		reconnectLayout.setOnClickListener(clickListener);

		titleBar = (ZYTitleBar) findViewById(R.id.book_list__search_book_result_view__titleBar);
		titleBar.setIcon(R.drawable.online_selector_return_button);
		titleBar.setTitleTextResource(R.string.book_list_channel_search_title);
		titleBar.setIconOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closePage();
			}
		});
		inputView = (EditText) findViewById(
				R.id.book_list__search_book_result_view__input_view);
		inputView.addTextChangedListener(textWatcher);
		inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's search action runs a typed search through searchKeyword, which
				// tags source "sousuoci" and mode 0.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) { // Search button clicked
					searchKeyword(inputView.getText().toString());
					return true;
				}
				return false;
			}
		});

		findViewById(R.id.book_list__search_book_result_view__search_view)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String keyword = inputView.getText().toString();
						searchKeyword(keyword);
					}
				});

		searchTitleView = findViewById(R.id.book_list__search_book_result_view__search_title);

		TextView leftTitle = (TextView) searchTitleView.findViewById(R.id.common_left_title_tv);
		leftTitle.setText(R.string.book_list__search_book__result_title);

		resultRoot = findViewById(R.id.book_list__search_book_result_view__result_root);
		resultList = (ListView) findViewById(R.id.book_list__search_book_result_view__list);
		resultList.setOnScrollListener(scrollListener);
		resultList.addFooterView(loadMoreView);
		resultList.setAdapter(resultAdapter);

		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				resultList.getAdapter().getCount();
			}
		});

		// Fills historyList before the adapter is set, so the first layout shows saved entries.
		historyList = SearchHistory.getInstance().getHistory();
		suggestList = (ListView) findViewById(
				R.id.book_list__search_book_result_view__suggest_list);
		suggestList.setAdapter(historyAdapter);
		suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click event on search suggestion or history item
				String content = (String) view.getTag();
				// The row tag carries the text to search; a row with an empty tag is ignored.
				if (!TextUtils.isEmpty(content)) {
					source = "lishici";
					int mode = 0;
					// A mode is taken only when the suggestion adapter is showing and the item is
					// a TypedItem; history rows search with mode 0.
					if (suggestList.getAdapter() == searchTask) {
						Object o = searchTask.getItem(position);
						if (o instanceof TypedItem) {
							mode = ((TypedItem) o).type;
							source = "houxuanci";
						}
					}
					// setText fires textWatcher first, which may show suggestions; doSearch then
					// applies STATE_LIST, which hides suggestList again.
					inputView.setText(content);
					inputView.setSelection(content.length());
					doSearch((String) view.getTag(), mode);
				}
			}
		});

		clearHistoryView = (TextView) findViewById(R.id.searching_view__clear_history_view);

		// Two framed drawables with different frame colours serve as the normal and pressed
		// backgrounds of the clear button.
		RoundRectDrawable rectDrawable = new RoundRectDrawable(0);
		rectDrawable.setHasFrame(true);
		rectDrawable.setFrameColor(getResources().getColor(R.color.general_share_color__e8554d));

		RoundRectDrawable rectDrawable1 = new RoundRectDrawable(0);
		rectDrawable1.setHasFrame(true);
		rectDrawable1.setFrameColor(getResources().getColor(R.color.general_share_color__c2443e));

		clearHistoryView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(
				rectDrawable, rectDrawable1));

		clearHistoryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After clearing, the snapshot is re-read; the "bklist_historyClear" event is
				// recorded only when the list is then empty.
				SearchHistory.getInstance().clearHistory();
				historyList = SearchHistory.getInstance().getHistory();
				historyAdapter.notifyDataSetChanged();

				if (historyList.size() > 0) {
					clearHistoryView.setVisibility(View.VISIBLE);

				} else {
					clearHistoryView.setVisibility(View.GONE);
					// Statistics: History cleared
					BEvent.event("bklist_historyClear");
				}
			}
		});

		// Sets the clear button's starting visibility from the loaded history.
		if (historyList.size() > 0) {
			clearHistoryView.setVisibility(View.VISIBLE);
		} else {
			clearHistoryView.setVisibility(View.GONE);
		}

		errorView = findViewById(R.id.book_list__search_book_result_view__error);
		retryView = errorView.findViewById(R.id.online_general_error_view__refresh);
		// Retry repeats the last keyword and mode, and source keeps whatever value it had.
		retryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doSearch(keyword, searchMode);
			}
		});

		emptyView = findViewById(R.id.book_list__search_book_result_view__empty);

	}

	/**
	 * Typed searches always use mode 0 and source "sousuoci".
	 */
	private void searchKeyword(String keyword) {
		source = "sousuoci";
		doSearch(keyword, 0);
	}

	/**
	 * Null or blank input only shows a toast. Otherwise the trimmed keyword is used, so " abc "
	 * becomes "abc". Paging is reset and the new keyword and mode stored before the request is
	 * sent, so the reply check in requestSearchResults matches.
	 */
	private void doSearch(String keyword, int searchMode) {
		if (keyword == null) {
			APP.showToast(getString(R.string.book_list_general__input_null));
			return;
		}

		keyword = keyword.trim();

		if (TextUtils.isEmpty(keyword)) {
			APP.showToast(getString(R.string.book_list_general__input_null));
			return;
		}

		resetSearch();
		this.keyword = keyword;
		this.searchMode = searchMode;

		// Re-shows the footer that an earlier search may have hidden after its last page.
		loadMoreView.setVisibility(View.VISIBLE);
		applyViewState(STATE_LIST);
		resultAdapter.notifyDataSetChanged();

		startLoading();
		requestSearchResults();

		// History stores the trimmed keyword, after the request has started.
		SearchHistory.getInstance().addHistory(keyword);

		HashMap<String, String> map = new HashMap<>();
		map.put("src", source);
		map.put("word", keyword);
		BEvent.event("bklist_searchSrc", map);
	}

	/**
	 * Its visibility is recomputed from historyList size after each clear, remove or text change.
	 */
	public TextView clearHistoryView = null;
	/**
	 * Set when a result row is tapped and read back in onActivityResult.
	 */
	public int clickedPosition;

	/**
	 * Reads the historyList field on each call, so assigning a new list and calling
	 * notifyDataSetChanged refreshes the rows.
	 */
	public class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return historyList.size();
		}

		@Override
		public Object getItem(int position) {
			return historyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = View.inflate(ActivityBookListChannelSearch.this,
						R.layout.searching_view__content_item_view, null);
			}

			TextView title = (TextView) convertView.findViewById(
					R.id.searching_view__content_item_view__title);
			title.setText(historyList.get(position));
			title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
							R.drawable.searching_view__content_item_view__history_icon), null, null,
					null);

			ImageView delete = (ImageView) convertView.findViewById(
					R.id.searching_view__content_item_view__delete);

			// Each row gets a visible delete icon with the history icon on its left.
			delete.setVisibility(View.VISIBLE);
			// The current position is stored in the tag, so a recycled row's shared listener
			// removes the entry it now shows.
			delete.setTag(position);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					// Removes by index in the store, then re-reads the snapshot before notifying.
					SearchHistory.getInstance().removeHistoryAt(position);
					historyList = SearchHistory.getInstance().getHistory();

					if (historyList.size() > 0) {
						clearHistoryView.setVisibility(View.VISIBLE);

					} else {
						clearHistoryView.setVisibility(View.GONE);
					}

					notifyDataSetChanged();
				}
			});
			// The row tag holds the history text that suggestList's click listener reads.
			convertView.setTag(historyList.get(position));
			return convertView;
		}
	}

	/**
	 * Loads the next page when the last row, including the footer, is visible. It also needs at
	 * least one row, more pages, no request in flight, and reconnect hidden. For example, 20
	 * results plus the footer give 21 rows, so first 12 with 9 visible triggers a load.
	 */
	public AbsListView.OnScrollListener scrollListener =
			new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0
							&& hasMore && !loading
							&& reconnectLayout.getVisibility() == View.GONE) {
						resultList.setSelection(resultList.getLastVisiblePosition());
						loadPage();
					}
				}
			};

	/**
	 * Only the reconnect layout uses this listener, and a tap retries the next page.
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == reconnectLayout) {
				loadPage();
			}
		}
	};

	public TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		// The null check keeps the watcher idle until initViews has found the clear button.
		@Override
		public void afterTextChanged(Editable s) {
			if (clearView == null) return;
			if (searchTask != null) {
				// Old suggestions are cleared on every change before new ones are requested.
				searchTask.clearAll();
			}
			// Empty input goes back to history. The clear button is shown only if suggestList ends
			// up on screen, and then the empty view is hidden.
			if (s.length() == 0) {
				suggestList.setAdapter(historyAdapter);
				historyAdapter.notifyDataSetChanged();

				clearView.setVisibility(View.INVISIBLE);
				applyViewState(STATE_HISTORY);

				if (suggestList.isShown()) {
					clearHistoryView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					clearHistoryView.setVisibility(View.GONE);
				}

			} else {
				clearHistoryView.setVisibility(View.GONE);
				// Non-empty input shows the suggestion adapter, seeded with history entries
				// matching the text.
				suggestList.setAdapter(searchTask);
				searchTask.setHistory(inputView.getText().toString(),
						SearchHistory.getInstance().searchHistory(s.toString()));

				// Only a focused input shows suggestions and sends the lookup request.
				if (inputView.isFocused()) {
					applyViewState(STATE_SUGGEST);
					SearchHistory.getInstance().queryBookExists(s.toString(),
							new SearchHistory.BookDetailCallback() {
								@Override
								public void onSuccess(String query, final TypedItem[] items) {
									mainHandler.post(new Runnable() {
										@Override
										public void run() {
											// A lookup reply is applied only if it still matches
											// the input, ignoring case; otherwise it came from
											// earlier text and is dropped.
											if (query.equalsIgnoreCase(
													inputView.getText().toString())) {
												searchTask.setBookSuggestions(query, items);
											}
										}
									});
								}

								@Override
								public void onError(int page, String errorMsg) {

								}
							});
				}

				clearView.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Per-row cache of child views, plus the bound book and the cache key of the cover requested
	 * for it.
	 */
	public static class BookViewHolder {
		public BookListFieldKeys book;

		public View titleLayout;
		public BookListChannelIconView iconView;
		public BookListItemTextView itemText;
		public TextView titleText;

		public ImageView bgImage;
		public TextView moreText;
		public String cacheKey;
	}

	public class ResultAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bookLists.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for positions past the data, such as the footer row.
			if (position >= bookLists.size()) {
				return null;
			} else {
				return bookLists.get(position);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses the holder from the row tag and sets a placeholder by position. It draws a cached
		 * cover at once, or resets the icon and loads the cover in the background.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final BookListFieldKeys book = bookLists.get(position);
			BookViewHolder vh;
			if (convertView == null) {
				vh = new BookViewHolder();
				convertView = View.inflate(ActivityBookListChannelSearch.this,
						R.layout.booklist_channel_item, null);
				vh.bgImage = (ImageView) convertView.findViewById(R.id.booklist_pic_bg);
				vh.titleLayout = convertView.findViewById(R.id.booklist_title_ll);
				vh.titleText = (TextView) convertView.findViewById(R.id.booklist_title_name);
				vh.moreText = (TextView) convertView.findViewById(R.id.booklist_title_more);
				vh.iconView = (BookListChannelIconView) convertView.findViewById(
						R.id.booklist_pic);
				vh.itemText = (BookListItemTextView) convertView.findViewById(
						R.id.booklist_item_textview);
				convertView.setTag(vh);
			} else {
				vh = (BookViewHolder) convertView.getTag();
			}

			vh.book = book;

			vh.titleLayout.setVisibility(View.GONE);
			vh.bgImage.setImageResource(ActivityBookListChannel.getPlaceholderImage(position));

			// The cache key is derived from the cover URL and kept on the holder for the later
			// match check.
			vh.cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(book.cover);

			Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(vh.cacheKey,
					ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);

			if (BitmapUtils.isBitmapInvalid(cachedBitmap)) {
				vh.iconView.reset();
				final BookViewHolder self = vh;
				VolleyLoader.getInstance()
						.get(book.cover, vh.cacheKey, new ImageListener() {
							@Override
							public void onResponse(ImageContainer response, boolean isImmediate) {
								if (!BitmapUtils.isBitmapInvalid(response.mBitmap)) {
									// A recycled row may have been bound to another book since the
									// request started; its cacheKey then differs, and the late
									// bitmap is discarded.
									if (response.mCacheKey.equals(self.cacheKey)) {
										self.iconView.setBitmapAnim(response.mBitmap);
										self.iconView.postInvalidate();
									}
								}
							}

							@Override
							public void onErrorResponse(ErrorVolley error) {

							}
						}, ActivityBookListChannel.COVER_WIDTH, ActivityBookListChannel.COVER_HEIGHT);
			} else {
				vh.iconView.setBitmap(cachedBitmap);
			}

			// The text fields are built inline: tags get a fixed prefix, count a unit suffix,
			// level an "LV" prefix, and counts are turned into strings.
			vh.itemText.setData(book.name, book.userNick,
					"标签：" + book.tags, book.description, book.count + "本",
					"LV" + book.userLevel,
					String.valueOf(book.favNum),
					String.valueOf(book.likeNum));

			// Records clickedPosition before opening the detail screen for a result, then logs
			// position and id; any exception is swallowed so a tap cannot crash the list.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					BookViewHolder vh = (BookViewHolder) view.getTag();
					try {
						clickedPosition = position;
						BookListNavigator
								.openBookListDetailForResult(ActivityBookListChannelSearch.this,
										vh.book.id);

						HashMap<String, String> map = new HashMap<>();
						map.put("pos", String.valueOf(position));
						map.put("bklist", vh.book.id);
						// Statistics: Search result view
						BEvent.event("searchresult_view", map);

					} catch (Exception e) {
					}
				}
			});
			return convertView;
		}
	}
}
