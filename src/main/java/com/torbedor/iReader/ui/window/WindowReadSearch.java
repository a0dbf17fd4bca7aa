/*
 * Shows an in-book text search panel: a query field, a result list that reads the Searcher's
 * SearchResultData through ResultAdapter, and placeholder views for the empty and not-found
 * states. Submitting the field goes through submitSearch into searchCallback action 1, which
 * resets the searcher and starts a search from the current position. Scrolling the list to its
 * bottom or top fires actions 2 or 3, which extend the results after the last item or before the
 * first. The searching flag and the result data's first/end flags gate those scroll loads so that
 * a new one starts only when none is pending. build must run before the other view methods,
 * because it inflates and wires every view field they use.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.read.Search.SearchListView;
import com.torbedor.iReader.read.Search.SearchResultData;
import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import callback.SearchCallback;

import app.util3.ScreenTypeUtil;

public class WindowReadSearch extends AbsWindow {
    /**
     * Set only by the two-argument constructor; the attribute-based constructors leave it null.
     */
    public Searcher searcher;

    /**
     * Taken from the searcher at construction and shared with it, so the adapter shows whatever
     * the searcher has stored; every private helper checks it for null.
     */
    public SearchResultData resultData;
    /**
     * True from the moment this window starts a search until resetSearch or onSearchFinished
     * clears it; onScroll checks it so a second page load is not started while one is pending.
     */
    public boolean searching;
    public SearchListView resultList;
    public View clearButton;

    public View emptyContent;
    public EditText searchInput;
    public SearchTextView startTextView;
    public ImageView resultImage;
    public ImageView backButton;
    public NoDataView noDataView;
    public InputMethodManager inputMethodManager;

    /**
     * Shown at the list bottom while more results may follow; showResultList or restoreSearchState
     * adds it, and it is removed once the end is reached.
     */
    public View footerView;

    public ResultAdapter adapter;
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {

            // Read before the checks because the top branch needs the first child's top edge to
            // tell whether the list sits exactly at its start.
            View firstChild = resultList.getChildAt(0);
            // totalItemCount from the list includes the footer, so with 10 first visible, 5
            // visible and 15 total the bottom is showing and the following results are requested,
            // unless the end is known, a search is running or the list is empty.
            if ((firstVisibleItem + visibleItemCount == totalItemCount) && !isSearchEnd()
                    && !searcher.isSearchRunning() && !searching
                    && totalItemCount != 0) {
                resultList.setSelection(resultList.getLastVisiblePosition());
                // adapter.getCount excludes the footer, so count - 1 is the last real result,
                // whose end position anchors the next search.
                int count = adapter.getCount();
                Object searchItem = adapter.getItem(count - 1);
                if (searchCallback != null && searchItem != null)
                    searchCallback.onAction(2, searchItem);
            } else if (firstVisibleItem == 0 && firstChild != null
                    && (firstChild.getTop() == getPaddingTop()) && !isSearchFirst2()
                    && !searching) {
                Object searchItem = adapter.getItem(0);
                resultList.setSelection(searchItem);
                if (searchCallback != null && searchItem != null) {
                    searchCallback.onAction(3, searchItem);
                }
            }
        }
    };
    public SearchListView.ScrollListener listViewListener = new SearchListView.ScrollListener() {

        @Override
        public void onReachTop() {

        }

        @Override
        public void onReachBottom() {

        }
    };
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Both the IME search action and a hardware Enter key (reported as IME_NULL with a key
            // event) submit; true is returned for every action, so the editor never handles it
            // further.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch();
            } else if (actionId == EditorInfo.IME_NULL) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    submitSearch();
                }
            }
            return true;
        }
    };

    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clearing the text also fires the text watcher, which hides the button as well;
            // tapping the field asks for the button, but setClearVisibility shows it only when the
            // field has text.
            if (clearButton == v) {
                searchInput.setText("");
                setClearVisibility(View.INVISIBLE);
            } else if (v == searchInput) {
                setClearVisibility(View.VISIBLE);
            } else if (backButton == v) {
                close();
            }
        }
    };

    // Actions: 1 starts a new search, 2 loads the following results, 3 loads the preceding results
    public SearchCallback searchCallback = (type, obj) -> {
        switch (type) {
            case 1:
                // Whitespace-only input arrives here as an empty string from submitSearch and is
                // rejected with a toast before any search state changes.
                TaskMgr.getInstance().addFeatureTask(8);
                String keyword = (String) obj;
                if (TextUtils.isEmpty(keyword) || keyword.trim().equals("")) {
                    APP.showToast(R.string.search_keywords_no_null);
                    return;
                }
                // The order matters: the list and footer are shown, the searcher's old results are
                // cleared, and the adapter is refreshed to empty before the new search starts from
                // the current reading position.
                showResultList();
                searcher.reset();
                refreshResults();
                BEvent.event("content_search", keyword);
                searcher.searchFromCurrent(keyword, true);
                searching = true;
                break;
            case 3:
                SearchItem item = (SearchItem) obj;
                if (item != null) {
                    BEvent.event("SR_up_slide");
                    // Searching back from the first item's start position fetches the results that
                    // precede it.
                    searcher.startSearch(item.mSearchPositionS, false);
                    searching = true;
                }
                break;
            case 2:
                SearchItem searchItem = (SearchItem) obj;
                if (searchItem != null) {
                    BEvent.event("SR_down_slide");
                    // Searching on from the last item's end position fetches the results that
                    // follow it.
                    searcher.startSearch(searchItem.mSearchPositionE, true);
                    searching = true;
                }
                break;

            default:
                break;
        }

    };
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int visibility;
            // A null or empty text hides the clear button; any character shows it.
            if (s != null && s.length() != 0) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            setClearVisibility(visibility);
        }
    };

    /**
     * Only this constructor binds a searcher and its result data; the other two leave both null.
     */
    public WindowReadSearch(Context context, Searcher searcher) {
        super(context);
        this.searcher = searcher;
        adapter = new ResultAdapter();
        resultData = this.searcher.getResultData();
    }

    public WindowReadSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ResultAdapter();
    }

    public WindowReadSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new ResultAdapter();
    }

    @Override
    public void build(int pageIndex) {
        super.build(pageIndex);
        enableAnimation();
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.pop_read_search_list, this);
        // On notched screens with the system bar hidden, a 20 dp mask view is shown at the top so
        // the panel content clears the notch.
        if (ScreenTypeUtil.hasNotch() && !ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            View topSysBarMask = root.findViewById(R.id.v_top_status_bar_view);
            topSysBarMask.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Util.dipToPixel(APP.getAppContext(),(int)20)));
            topSysBarMask.setVisibility(View.VISIBLE);
        }

        resultList = (SearchListView) root
                .findViewById(R.id.reading__search_text_view__result);
        searchInput = (EditText) root.findViewById(R.id.et_search);
        clearButton = root.findViewById(R.id.ivDelete);
        emptyContent = root.findViewById(R.id.search_keycode_empty_content);
        startTextView = (SearchTextView) root.findViewById(R.id.search_keycode_start);
        resultImage = (ImageView) root.findViewById(R.id.search_result_image);
        startTextView.setHighlightText(getResources().getString(R.string.search_keywords_start),"");
        startTextView.setVisibility(View.VISIBLE);
        emptyContent.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.INVISIBLE);
        noDataView = (NoDataView) root.findViewById(R.id.no_data_view);
        backButton = (ImageView) root.findViewById(R.id.search_back);
        // The footer is inflated once here and reused, so adding and removing it compare against
        // this same instance.
        footerView = mInflater.inflate(R.layout.pop_read_search_list_footer, null);
        // The list stays hidden behind the start prompt until a search begins or
        // restoreSearchState finds existing results.
        resultList.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(clickListener);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnClickListener(clickListener);

        searchInput.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setClearVisibility(searchInput.getText().toString()
                            .equals("") ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
        searchInput.setOnEditorActionListener(editorActionListener);
        resultList.setOnScrollListener(scrollListener);
        resultList.setSearchListViewListener(listViewListener);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        clearButton.setOnClickListener(clickListener);
        searchInput.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        setBackgroundResource(R.color.color_list_bg);
        searchInput.setSelection(0);
        // The soft keyboard is requested after 500 ms, giving the window time to attach and run
        // its enter animation first.
        APP.runDelayed(500L, () -> UiUtil.requestVirtualKeyboard(getContext(), searchInput));
    }

    public int getSelect(){
        return resultList.getFirstVisiblePosition();
    }

    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    @Override
    public void onCloseAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
        // mAnimationListener is attached only to the exit animation, so whatever it does runs when
        // closing ends, not on entry.
        anim.setAnimationListener(mAnimationListener);
        startAnimation(anim);
    }

    @Override
    public void onEnterAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_enter);
        startAnimation(animation);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        resultList.setOnItemClickListener(listener);
    }

    private String getKeywords() {
        if (resultData == null) {
            return null;
        } else {
            return resultData.getKeywords();
        }
    }

    private void removeFooterIfNeeded() {
        // Acts only when onSearchFinished has flagged an end, and clears the flag once the footer
        // is gone so later calls do nothing.
        if (resultData.isNeedSetSearchEnd()) {
            if (resultList.getFooterViewsCount() > 0) {
                resultList.removeFooterView(footerView);
                resultData.setNeedSetSearchEnd(false);
                // The jump to the last result is posted to run on a later pass of the main loop,
                // after the list has handled the footer removal.
                new Handler(getContext().getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        resultList.setSelection(resultData.getSize() - 1);
                    }
                });
            }
        }
    }

    private void setKeywords(String keywords) {
        if (resultData == null) {
            return;
        } else {
            resultData.setKeyWords(keywords);
        }
    }

    private boolean isSearchFirst2() {
        if (resultData == null) {
            return false;
        } else {
            return resultData.isSearchFirst();
        }
    }

    private void setSearchFirst(boolean isSearchFirst) {
        if (resultData == null) {
            return;
        } else {
            resultData.setSearchFirst(isSearchFirst);
        }
    }

    private boolean isSearchEnd() {
        if (resultData == null) {
            return false;
        } else {
            return resultData.isSearchEnd();
        }
    }

    private void setSearchEnd(boolean isSearchEnd) {
        if (resultData == null) {
            return;
        } else {
            resultData.setSearchEnd(isSearchEnd);
        }
    }

    /**
     * The keyboard is hidden before the text is read, so it closes even when the query is
     * rejected.
     */
    private void submitSearch() {
        hideKeyboard();
        String string = searchInput.getText().toString();
        // Blank input is not stored as the keywords; the callback receives an empty string and
        // shows the empty-keyword toast.
        if (string == null || TextUtils.isEmpty(string.trim())) {
            clearButton.setVisibility(View.INVISIBLE);
            string = "";
        } else {
            setKeywords(string);
        }

        if (searchCallback != null) {
            searchCallback.onAction(1, string);
        }
    }

    public void startSearching() {
        searching = true;
    }

    public void showResultList() {
        // The prompt and empty image are hidden together, and only when the prompt is still
        // showing.
        if (startTextView.getVisibility() == View.VISIBLE) {
            startTextView.setVisibility(View.INVISIBLE);
            emptyContent.setVisibility(View.INVISIBLE);
        }
        if (adapter == null) {
            adapter = new ResultAdapter();
        }

        // addFooterView needs the footer count check, or a repeated search would stack a second
        // footer.
        if (resultList.getFooterViewsCount() == 0) {
            resultList.addFooterView(footerView, null, true);
        }
        resultList.setAdapter(adapter);
        resultList.setVisibility(View.VISIBLE);
    }

    public class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (resultData == null) {
                return 0;
            } else {
                return resultData.getSize();
            }
        }

        /**
         * Positions outside 0..count-1 give null; with 3 results, position 3 returns null, which
         * getView and the scroll listener treat as no item.
         */
        @Override
        public synchronized Object getItem(int position) {
            if (resultData == null) {
                return 0;
            }
            Object result = null;
            if (position < getCount() && position >= 0) {
                result = resultData.getItem(position);
            }
            return result;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchTextView view;
            SearchItem item = (SearchItem) getItem(position);
            if (item == null) {
                // When no item exists, any recycled view is handed back unchanged.
                return convertView;
            }
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.pop_read_search_list_item, null);
                view = (SearchTextView) convertView.findViewById(R.id.search_content_id);
            } else {
                // Recycled rows keep their SearchTextView in the tag, set just below, which avoids
                // a findViewById on every bind.
                view = (SearchTextView) convertView.getTag();
            }
            // The row highlights the stored keywords inside the item's summary text.
            view.setHighlightText(item.mSearchSummary, getKeywords());
            convertView.setTag(view);
            return convertView;
        }

        public int getPositionOf(Object item) {
            if (resultData == null) {
                return 0;
            }
            int position = resultData.getPositionByItem(item);
            return position;
        }

    }

    public synchronized void refreshResults() {
        adapter.notifyDataSetChanged();
        // For direction 2 results are added before the current ones, so after the refresh the list
        // is moved back to the previously selected item; a position of 0 or below, such as -1 for
        // an item no longer found, falls back to the top.
        if (searcher.getDirection() == 2) {
            Object obj = resultList.getSelection();
            int position = adapter.getPositionOf(obj);
            if (position <= 0) {
                position = 0;
            }
            resultList.setSelection(position);
        }
    }

    public void resetSearch() {
        searching = false;
        removeFooterIfNeeded();
    }

    private void setClearVisibility(int visibility) {
        // Only VISIBLE and INVISIBLE are handled; the button is shown only if the field has text,
        // and each case skips the call when the state already matches.
        switch (visibility) {
            case View.VISIBLE:
                if (clearButton.getVisibility() != View.VISIBLE
                        && !searchInput.getText().toString().equals("")) {
                    clearButton.setVisibility(View.VISIBLE);
                }
                break;
            case View.INVISIBLE:
                if (clearButton.getVisibility() != View.INVISIBLE) {
                    clearButton.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    public void restoreSearchState() {
        int select = 0;
        String keywords = "";
        if (resultData != null) {
            select = resultData.getPosition();
            // The query is put back into the field only when results exist; an empty field is
            // shown otherwise.
            if (resultData.getKeywords() != null && resultData.getSize() != 0) {
                keywords = resultData.getKeywords();
            }
        }
        searchInput.setText(keywords);
        // The footer is restored unless the search already reached its end, and it must be added
        // before setAdapter.
        if (!isSearchEnd() && resultList.getFooterViewsCount() == 0) {
            resultList.addFooterView(footerView, null, true);
        }
        resultList.setAdapter(adapter);
        if (!TextUtils.isEmpty(keywords)) {
            searchInput.setSelection(keywords.length());
        } else {
            searchInput.setSelection(0);
        }
        searchInput.requestFocus();
        // The list is revealed and scrolled to the saved position only when there are results and
        // it is still hidden; otherwise the current views stay as they are.
        if (adapter.getCount() > 0 && resultList.getVisibility() == View.INVISIBLE) {
            startTextView.setVisibility(View.INVISIBLE);
            emptyContent.setVisibility(View.INVISIBLE);
            resultList.setVisibility(View.VISIBLE);
            resultList.setSelection(select);
        }

    }

    public void hideKeyboard() {
        // Skips the hide call when no input method is active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }

    }

    public synchronized void onSearchFinished(final boolean isSucceed) {
        // The view changes run inside a runnable posted to the main looper, so this method may be
        // called from any thread.
        new Handler(getContext().getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                int size = resultData.getSize();
                // A direction-1 search that produced fewer than 20 results, before the beginning
                // is known and while the last row is off screen, starts one more search before the
                // first result instead of finishing; with 5 results it searches back from item 0's
                // start position.
                if (searcher.getDirection() == 1) {
                    if (!resultData.isSearchFirst() &&
                            size < 20) {
                        if (!resultList.isLastItemVisible()) {
                            if (!searcher.isSearchRunning()) {
                                // Flagging the pending end lets removeFooterIfNeeded drop the
                                // footer when that extra search finishes.
                                resultData.setNeedSetSearchEnd(true);
                                if (size > 0 && resultData.getItem(0) != null) {
                                    String position = resultData.getItem(0).mSearchPositionS;
                                    searcher.startSearch(position, false);
                                } else {
                                    searcher.searchFromCurrent(resultData.getKeywords(), false);
                                }
                                // Returning here skips the end handling below, so searching stays
                                // true while the extra search runs.
                                return;
                            }
                        }
                    }
                }
                String key = getKeywords();
                // On failure with a non-empty query, the list is hidden and the prompt shows the
                // not-found message; query abc is shown as "abc" with quotes, and that same quoted
                // text is highlighted.
                if (!isSucceed) {
                    if (!TextUtils.isEmpty(key)) {
                        resultList.setVisibility(View.INVISIBLE);
                        emptyContent.setVisibility(View.VISIBLE);
                        startTextView.setVisibility(View.VISIBLE);
                        key = "\"" + key + "\"";
                        String notFound =
                                APP.getString(R.string.search_keywords_null);
                        String result = String.format(notFound, key);
                        startTextView.setHighlightText(result ,key);
                        resultImage.setImageDrawable(ContextCompat.getDrawable(WindowReadSearch.this.getContext() , R.drawable.icon_no_data_search_result_in_read));
                    }
                }
                // Direction 1 marks the end of the results and drops the footer at once; direction
                // 2 marks the beginning as found and drops the footer only if an end was flagged.
                if (searcher.getDirection() == 1) {
                    if (resultList.getFooterViewsCount() > 0) {
                        resultList.removeFooterView(footerView);
                    }
                    setSearchEnd(true);
                } else if (searcher.getDirection() == 2) {
                    setSearchFirst(true);
                    removeFooterIfNeeded();
                }

                // Clearing the flag re-enables the scroll listener's page loads, and the toast
                // reports that the search has ended.
                searching = false;
                APP.showToast(R.string.search_end);
            }
        });
    }
}
